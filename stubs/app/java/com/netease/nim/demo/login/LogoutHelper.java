// Stand-in for the NetEase NIM demo app's logout clean-up (the IM cloud can't be had here): forgets
// the IM account and closes the kit's progress dialog. The caller logs out of AuthService itself.
package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

public class LogoutHelper {

    public static void logout() {
        DemoCache.setAccount(null);
        DialogMaker.dismissProgressDialog();
    }
}
