/*
 * Groups fully qualified permission name strings, all prefixed with the app package, in a nested
 * class so callers can refer to them as Manifest.permission constants.
 */
package com.lormelor.hszxproject;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lormelor.hszxproject.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.lormelor.hszxproject.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.lormelor.hszxproject.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.lormelor.hszxproject.permission.RECEIVE_MSG";
    }
}
