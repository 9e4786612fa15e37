// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): the contacts of the
// logged-in IM account.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.LocalImCloud;

import java.util.List;

public class ContactProvider {

    /** The accounts of my friends, in the order they were added; empty when logged out. */
    public List<String> getUserInfoOfMyFriends() {
        return LocalImCloud.get().getMyFriends();
    }
}
