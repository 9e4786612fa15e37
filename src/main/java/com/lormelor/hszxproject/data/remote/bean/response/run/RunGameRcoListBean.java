package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable game-race record with counts, times, status and integral. It holds one
 * RunGameRcoBean in myGameRaceUserVo and a list of them in gameRaceUserVos.
 */
public class RunGameRcoListBean implements Serializable {

    public int id;
    public int type;
    public String name;
    public String prizeRemark;
    public int peoples;
    public long startTime;
    public long createTime;
    public int joinPeoples;
    public int rankingStatus;
    public boolean isLease;
    public int status;
    public long updateTime;
    public String activityId;
    public int goodsDetailId;
    public int integral;
    /**
     * Separate from the list below; nothing in this class links it to an element of that list.
     */
    public RunGameRcoBean myGameRaceUserVo;
    public ArrayList<RunGameRcoBean> gameRaceUserVos;
}
