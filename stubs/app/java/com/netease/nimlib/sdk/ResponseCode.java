// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the result codes that the
// local IM cloud answers with.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** wrong account or token */
    public static final int RES_EUIDPASS = 302;
    /** no such account, team or file */
    public static final int RES_ENONEXIST = 404;
    /** a bad argument (empty account, adding oneself, ...) */
    public static final int RES_EPARAM = 414;
    /** local failure: not logged in, or the file could not be written */
    public static final int RES_EXCEPTION = 1000;
}
