// Stand-in for the NetEase NIM demo app's one-to-one chat screen (the IM cloud can't be had here):
// shows this device's messages with one account (text, or a share card's kind and title) and
// sends text messages through MsgService.
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends UI {
    public static final String EXTRA_ACCOUNT = "account";
    /** the app's shop agent user id behind the account (0 when not a shop) */
    public static final String EXTRA_AGENT_USER_ID = "agentUserId";

    private final List<String> lines = new ArrayList<>();
    private String account;
    private ArrayAdapter<String> adapter;
    private EditText input;

    /**
     * @param anchor a message to scroll to; the stand-in shows the whole history
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, int agentUserId) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        intent.putExtra(EXTRA_AGENT_USER_ID, agentUserId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        String name = LocalImCloud.get().displayName(account);
        setTitle(name);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
        refresh();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        refresh();
    }

    private void refresh() {
        lines.clear();
        String me = LocalImCloud.get().getAccount();
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageListBlock(account, SessionTypeEnum.P2P)) {
            String who = TextUtils.equals(message.getFromAccount(), me) ? "我" : LocalImCloud.get().displayName(message.getFromAccount());
            String what = message.getContent();
            if (message.getAttachment() instanceof CustomHsAttachment) {
                CustomHsAttachment card = (CustomHsAttachment) message.getAttachment();
                what = "[" + card.getTypeTitle() + "] " + card.getTitle();
            }
            lines.add(who + "：" + what + (message.getStatus() == MsgStatusEnum.fail ? "（发送失败）" : ""));
        }
        adapter.notifyDataSetChanged();
    }
}
