// Stand-in for the NetEase NIM demo app's chat screen (the IM cloud can't be had here): shows this
// device's messages with one account, or in a team (text, a share card's kind and title, or a red
// envelope) and sends text messages through MsgService. Its "红包" button starts the app's send
// screen for a result (RPSendSingleActivity one-to-one, RPSendGroupActivity in a team) and sends
// the red envelope it returns; a tap on a red envelope opens RPOpenActivity.
// With a shop agent user id, it is the app's MessageContract.MessageView: a panel under the title
// shows whether the user has booked the shop behind the account and favourites/unfavourites it.
package com.netease.nim.demo.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.shop.ShopBookStatusBean;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.redpacket.RPOpenActivity;
import com.lormelor.hszxproject.ui.redpacket.RPSendGroupActivity;
import com.lormelor.hszxproject.ui.redpacket.RPSendSingleActivity;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.netease.nim.demo.main.fragment.messageext.MessageContract;
import com.netease.nim.demo.main.fragment.messageext.MessagePresenterImpl;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.demo.session.extension.RedPacketAttachment;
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

public class P2PMessageActivity extends UI implements MessageContract.MessageView {
    public static final String EXTRA_ACCOUNT = "account";
    /** the app's shop agent user id behind the account (0 when not a shop) */
    public static final String EXTRA_AGENT_USER_ID = "agentUserId";
    /** true: the account is a team id (a team session) */
    public static final String EXTRA_TEAM = "team";
    private static final int REQUEST_RED_PACKET = 1;

    private final List<String> lines = new ArrayList<>();
    private final List<IMMessage> shown = new ArrayList<>();
    private SessionTypeEnum sessionType;
    private String account;
    private ArrayAdapter<String> adapter;
    private EditText input;
    private MessagePresenterImpl shopPresenter;
    private ShopBookStatusBean shop;
    private LinearLayout shopPanel;
    private TextView shopStatus;
    private Button shopCollect;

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
        sessionType = getIntent().getBooleanExtra(EXTRA_TEAM, false) ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        String name = LocalImCloud.get().displayName(account);
        setTitle(name);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(name);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);
        addShopPanel(root);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRedPacket(shown.get(position));
            }
        });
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
        Button redPacket = new Button(this);
        redPacket.setText("红包");
        redPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> screen = sessionType == SessionTypeEnum.Team ? RPSendGroupActivity.class : RPSendSingleActivity.class;
                startActivityForResult(new Intent(P2PMessageActivity.this, screen), REQUEST_RED_PACKET);
            }
        });
        bar.addView(redPacket);
        root.addView(bar);
        setContentView(root);
        refresh();
        int agentUserId = getIntent().getIntExtra(EXTRA_AGENT_USER_ID, 0);
        if (agentUserId != 0) {
            shopPresenter = new MessagePresenterImpl(this);
            shopPresenter.getShopAgentUserId(agentUserId);
        }
    }

    /** The shop panel, hidden until the shop behind the account is known. */
    private void addShopPanel(LinearLayout root) {
        shopPanel = new LinearLayout(this);
        shopPanel.setPadding(24, 0, 24, 12);
        shopPanel.setVisibility(View.GONE);
        shopStatus = new TextView(this);
        shopPanel.addView(shopStatus, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        shopCollect = new Button(this);
        shopCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shop.isCollection) {
                    shopPresenter.collectionDelete(shop.id);
                } else {
                    shopPresenter.collectionCreate(shop.id);
                }
            }
        });
        shopPanel.addView(shopCollect);
        root.addView(shopPanel);
    }

    private void showShop() {
        shopPanel.setVisibility(View.VISIBLE);
        shopStatus.setText(shop.isBooking ? "已预约该店铺" : "未预约该店铺");
        shopCollect.setText(shop.isCollection ? "取消收藏" : "收藏店铺");
    }

    @Override
    public void getShopAgentUserIdResult(ShopBookStatusBean data) {
        shop = data;
        showShop();
    }

    @Override
    public void collectionCreateResult(BaseResult data) {
        shop.isCollection = true;
        showShop();
        ToastUtil.showCente("收藏成功");
    }

    @Override
    public void collectionDeleteResult(BaseResult data) {
        shop.isCollection = false;
        showShop();
        ToastUtil.showCente("已取消收藏");
    }

    @Override
    public void showLoading(String msg) {
        LoadDialog.show(this, msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String msg) {
        if ("401".equals(code)) {
            startActivity(new Intent(this, LoginForActivity.class));
        } else {
            ToastUtil.showCente(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (shopPresenter != null) {
            shopPresenter.onDestroy();
        }
        super.onDestroy();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RED_PACKET && resultCode == RESULT_OK && data != null) {
            RedPacketShareBean bean = (RedPacketShareBean) data.getSerializableExtra("redPacketShareBean");
            IMMessage message = MessageBuilder.createCustomMessage(account, sessionType, "[红包]",
                    new RedPacketAttachment(bean.id), null);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
            refresh();
        }
    }

    /** A red envelope opens RPOpenActivity with its id and its sender; other messages do nothing. */
    private void openRedPacket(IMMessage message) {
        if (!(message.getAttachment() instanceof RedPacketAttachment)) {
            return;
        }
        OpenRedPacketBean bean = new OpenRedPacketBean();
        bean.sendUser = new OpenRedPacketBean.RedUserInfo();
        bean.sendUser.userName = LocalImCloud.get().displayName(message.getFromAccount());
        Intent intent = new Intent(this, RPOpenActivity.class);
        intent.putExtra("envId", ((RedPacketAttachment) message.getAttachment()).getRedPacketId());
        intent.putExtra("openRedPacketBean", bean);
        startActivity(intent);
    }

    private void refresh() {
        lines.clear();
        shown.clear();
        String me = LocalImCloud.get().getAccount();
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageListBlock(account, sessionType)) {
            String who = TextUtils.equals(message.getFromAccount(), me) ? "我" : LocalImCloud.get().displayName(message.getFromAccount());
            String what = message.getContent();
            if (message.getAttachment() instanceof CustomHsAttachment) {
                CustomHsAttachment card = (CustomHsAttachment) message.getAttachment();
                what = "[" + card.getTypeTitle() + "] " + card.getTitle();
            }
            shown.add(message);
            lines.add(who + "：" + what + (message.getStatus() == MsgStatusEnum.fail ? "（发送失败）" : ""));
        }
        adapter.notifyDataSetChanged();
    }
}
