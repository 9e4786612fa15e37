// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): the kit's entry point. It is
// ready as soon as init() ran (the Application's onCreate), and hands out the contact and user
// card providers and the contact selector.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

public class NimUIKit {
    private static final ContactProvider contactProvider = new ContactProvider();
    private static final UserInfoProvider userInfoProvider = new UserInfoProvider();
    private static boolean initComplete;

    public static void init(Context context) {
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Opens the selector for a result: RESULT_OK brings the chosen accounts (or team ids) as the
     * string list extra "RESULT_DATA" and their names as "select_names".
     *
     * @param context an Activity, which gets the result in onActivityResult
     */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }

    /** Opens the one-to-one chat with account (the demo's chat screen). */
    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, SessionHelper.getP2pCustomization(), null, 0);
    }
}
