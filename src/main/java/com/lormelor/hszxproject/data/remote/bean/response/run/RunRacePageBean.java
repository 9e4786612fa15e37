/*
 * Serializable race record, close to RunGameRcoListBean but with a long id, shareUrl, goodsPublish
 * and a RunRaceMyBean in myGameRaceUserVo. It has no user list.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RunRacePageBean implements Serializable {

    public long id;
    public int type;
    public String name;
    public String shareUrl;
    public String prizeRemark;
    public int peoples;
    public long startTime;
    public long createTime;
    public int joinPeoples;
    public long updateTime;
    public String activityId;

    public int integral;
    public int status;
    public int goodsDetailId;
    public RunRaceMyBean myGameRaceUserVo;
    public GoodsInfo.DataBean goodsPublish;

    /**
     * Holds prize text as a list alongside the single prizeRemark String above; the class lets the
     * two be set independently.
     */
    public ArrayList<String> prizeRemarks;

}
