/*
 * Holds the points summary as Gson fills it, with each history entry as a Creditse; callers read
 * it through getters only.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.util.ArrayList;

/**
 * The user's points: credited and not yet credited totals and the history.
 */
public class UserCreditBean {
    /**
     * Whole points; a missing key reads as 0.
     */
    private int totalUserCredits;
    private int totalUnearnedCredits;
    private ArrayList<Creditse> creditses;

    public int getTotalUserCredits() {
        return totalUserCredits;
    }

    public int getTotalUnearnedCredits() {
        return totalUnearnedCredits;
    }

    public ArrayList<Creditse> getCreditses() {
        // A reply without history gives a new empty list on each call, so callers may loop without
        // a null check, but anything added to that list is lost.
        return creditses == null ? new ArrayList<Creditse>() : creditses;
    }

    /**
     * One points movement: optType 1 adds, others take; creditsType 1 credited, others pending.
     */
    public static class Creditse {
        private String reason;
        private int optType;
        private int orderIntegral;
        private long createTime;
        private int creditsType;

        public String getReason() {
            return reason;
        }

        public int getOptType() {
            return optType;
        }

        public int getOrderIntegral() {
            return orderIntegral;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreditsType() {
            return creditsType;
        }
    }
}
