package com.lormelor.hszxproject.data.remote.bean.response.run;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;

/**
 * Serializable activity record with ids, code, title, share URL, time window, join state, password
 * fields and remaining time. It also nests a RunSubGiftBean and a GoodsInfo.DataBean.
 */
public class RunGiftBean implements Serializable {

    public int id;
    public int type;
    public long startTime;
    public long endTime;
    public String code;

    public String title;
    public String shareUrl;
    public int prizeNum;
    /**
     * A String here, while the nested RunSubGiftBean keeps its own int configId and String id.
     */
    public String subConfigId;
    public long createTime;
    public boolean isJoin;


    /**
     * Holds text while isPassword below is a separate flag; this class does not tie the two
     * together.
     */
    public String password;
    public int joinPeoples;
    public String prizeRule;
    public long remainTime;
    public RunSubGiftBean subConfig;
    public GoodsInfo.DataBean goodsPublish;
    public int status;

    public int goodsDetailId;

    public int themeActivityId;
    public boolean isPassword;
}
