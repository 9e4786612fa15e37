// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): string checks.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    /** null, "" or only white space */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
