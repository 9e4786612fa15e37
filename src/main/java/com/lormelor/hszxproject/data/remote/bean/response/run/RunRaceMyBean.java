/*
 * Serializable per-user race result holding role, ranking, prize text and flags, plus a
 * GoodsInfo.DataBean. Unlike RunGameRcoBean, it carries isLook and goodsPublish but no profile
 * fields.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;

import java.io.Serializable;

public class RunRaceMyBean implements Serializable {

    public long userId;
    public int roleCode;
    public int ranking;
    public String roleName;
    public boolean isReceivePrize;
    public boolean isWinning;
    public String prize;
    public GoodsInfo.DataBean goodsPublish;
    public boolean isLook;

}
