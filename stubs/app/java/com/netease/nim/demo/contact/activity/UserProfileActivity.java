// Stand-in for the NetEase NIM demo app's user card screen (the IM cloud can't be had here): shows
// an account's name and birthday, adds it as a friend (direct add) when it is not one yet, and
// opens the chat with it.
package com.netease.nim.demo.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.demo.main.activity.P2PMessageActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserProfileActivity extends UI {
    public static final String EXTRA_ACCOUNT = "account";

    private String account;
    private Button addFriend;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        NimUserInfo info = LocalImCloud.get().getUserInfo(account);
        setTitle("个人资料");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        TextView text = new TextView(this);
        text.setText(LocalImCloud.get().displayName(account) + "\n帐号：" + account
                + (info != null && !TextUtils.isEmpty(info.getBirthday()) ? "\n生日：" + info.getBirthday() : ""));
        root.addView(text);

        addFriend = new Button(this);
        addFriend.setText("添加好友");
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAddFriend();
            }
        });
        root.addView(addFriend);
        boolean me = TextUtils.equals(account, LocalImCloud.get().getAccount());
        addFriend.setVisibility(me || LocalImCloud.get().getMyFriends().contains(account) ? View.GONE : View.VISIBLE);

        Button chat = new Button(this);
        chat.setText("发消息");
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P2PMessageActivity.start(UserProfileActivity.this, account, SessionHelper.getP2pCustomization(), null, 0);
            }
        });
        chat.setVisibility(me ? View.GONE : View.VISIBLE);
        root.addView(chat);
        setContentView(root);
    }

    private void doAddFriend() {
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.DIRECT_ADD, null))
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            Toast.makeText(UserProfileActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                            addFriend.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(UserProfileActivity.this, "添加好友失败：" + code, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
