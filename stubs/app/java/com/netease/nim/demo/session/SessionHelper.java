// Stand-in for the NetEase NIM demo app's session helper (the IM cloud can't be had here).
package com.netease.nim.demo.session;

import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class SessionHelper {
    private static SessionCustomization p2pCustomization;

    /** the look of one-to-one chat screens */
    public static SessionCustomization getP2pCustomization() {
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
        }
        return p2pCustomization;
    }
}
