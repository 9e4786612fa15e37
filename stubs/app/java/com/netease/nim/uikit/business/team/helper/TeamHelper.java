// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): options for the contact
// selector.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {

    /** Pick up to max of the given accounts. */
    public static ContactSelectActivity.Option getSelectContactOption(String title, ArrayList<String> accounts, int max) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.title = title;
        option.itemAccounts = accounts;
        option.maxSelectNum = max;
        return option;
    }

    public static ContactSelectActivity.Option getSelectContactOption(ArrayList<String> accounts, int max) {
        return getSelectContactOption("选择好友", accounts, max);
    }

    /** Pick any of my teams. */
    public static ContactSelectActivity.Option getSelectContactOption() {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.TEAM;
        option.title = "选择群组";
        return option;
    }
}
