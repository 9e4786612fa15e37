// Stand-in for the NetEase NIM demo app's settings screen (the IM cloud can't be had here): shows
// the logged-in IM account and its card.
package com.netease.nim.demo.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class SettingsActivity extends UI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        String account = LocalImCloud.get().getAccount();
        NimUserInfo info = LocalImCloud.get().getUserInfo(account);
        TextView text = new TextView(this);
        text.setPadding(24, 24, 24, 24);
        if (info == null) {
            text.setText("未登录");
        } else {
            text.setText("帐号：" + account
                    + "\n昵称：" + (TextUtils.isEmpty(info.getName()) ? "未设置" : info.getName())
                    + "\n生日：" + (TextUtils.isEmpty(info.getBirthday()) ? "未设置" : info.getBirthday()));
        }
        setContentView(text);
    }
}
