/*
 * Serializable per-user entry holding identity and contact fields, ranking, grade, role, prize
 * flags and text, join time and a completion flag.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.io.Serializable;

public class RunGameRcoBean implements Serializable {

    public long userId;
    public String headImg;
    public int roleCode;
    public String userName;
    public String phone;
    public int ranking;
    public int grade;
    public String roleName;
    /**
     * isReceivePrize and isWinning are independent booleans, so the class itself allows any
     * combination of them.
     */
    public boolean isReceivePrize;
    public boolean isWinning;
    public String prize;

    public long joinTime;
    public boolean isComplete;



}
