/*
 * Holds two lists side by side, RunGiftBean activities and RunRacePageBean races.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.util.ArrayList;

public class RunWaitListBean {

    public ArrayList<RunGiftBean> activityVos;

    public ArrayList<RunRacePageBean> gameRaceVos;

}
