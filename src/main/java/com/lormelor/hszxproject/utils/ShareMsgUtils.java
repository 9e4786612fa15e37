/*
 * Shows a share panel for a points or treasure-hunt item and sends it as a custom chat message to
 * friends or teams the user picks. A share call stores the content in the instance fields and
 * opens the panel through ShareUtils. The panel's two click listeners open the contact selector
 * with one of two request codes. The host Activity must pass its onActivityResult to this same
 * instance, which sends one message per selected account using the stored fields. The expected
 * order is build, then shareIntegral or shareIntegralImage, then onActivityResult.
 */
package com.lormelor.hszxproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lormelor.hszxproject.helper.share.ShareUtils;
import com.netease.nim.demo.session.extension.CustomHsAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ShareMsgUtils {

    /**
     * These hold the content of the latest share call until the selector returns, because
     * sendHsMessage reads them only then.
     */
    public String customId;
    public String customId2;
    public String title;
    public String text;
    public String imageUrl;
    public String url;

    // 请求码
    private static final int REQUEST_WISH_CONTACT_SELECT = 1004;
    /**
     * onActivityResult uses these codes to tell the friend selector from the team selector, so the
     * host Activity must not use them for other requests.
     */
    private static final int REQUEST_WISH_TEAM_SELECT = 1005;

    /**
     * 响应类型
     * 0 : 积分消息
     * 1 : 全民夺宝消息
     */
    public int mType = 0;

    /**
     * The type picks the label and message-type string in sendHsMessage: 0 gives the points
     * variant, and any other value gives the treasure-hunt variant.
     */
    public static ShareMsgUtils build(int type){
        ShareMsgUtils util = new ShareMsgUtils();
        util.mType = type;
        return util;
    }

    /**
     * The fields are set before the panel appears because the listeners only fire later, on a tap.
     * The first listener sends to friends and the second sends to teams.
     */
    public void shareIntegral(final Activity activity, String customId, String customId2, String title, String text, String imageUrl, String url){
        this.customId = customId;
        this.customId2 = customId2;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        ShareUtils.showShare(activity, title, text, this.imageUrl, url, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenWish(activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTeamWish(activity);
            }
        });
    }

    /**
     * Works like shareIntegral, except the image panel is used and saveListener is passed to
     * ShareUtils unchanged.
     */
    public void shareIntegralImage(final Activity activity, String customId, String customId2, String title, String text, String imageUrl, String url, View.OnClickListener saveListener){
        this.customId = customId;
        this.customId2 = customId2;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.url = url;
        ShareUtils.showShareImage(activity, title, text, this.imageUrl, url, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenWish(activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTeamWish(activity);
            }
        }, saveListener);
    }

    /**
     * 发送给好友
     */
    private void onOpenWish(Activity activity) {
        // Copies the untyped friend list into an ArrayList<String> before giving it to TeamHelper
        // with the selector title.
        List accounts = NimUIKit.getContactProvider().getUserInfoOfMyFriends();
        ArrayList<String> list = new ArrayList<String>(accounts);
        NimUIKit.startContactSelector(activity, TeamHelper.getSelectContactOption("选择分享的好友", list, 5), REQUEST_WISH_CONTACT_SELECT);
    }

    /**
     * 发送到群聊
     */
    private void openTeamWish(Activity activity) {
        // Uses the default selector option. Its result comes back under the team request code, so
        // the chosen IDs are sent as Team sessions.
        NimUIKit.startContactSelector(activity, TeamHelper.getSelectContactOption(), REQUEST_WISH_TEAM_SELECT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection returns here, and request codes other than these two match no case
        // and do nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        ArrayList<String> selected;
        ArrayList<String> names;
        switch (requestCode) {
            case REQUEST_WISH_CONTACT_SELECT:
                // 获取选择结果
                selected =
                        data.getStringArrayListExtra("RESULT_DATA");    //选中的账号
                names =
                        data.getStringArrayListExtra("select_names");    //选中的名字
                // A null or empty selection shows a toast and sends nothing.
                if (selected == null || selected.isEmpty()) {
                    ToastUtil.showCente("没有选择正确的好友");
                } else {
                    Log.d("SOLON", "selected == >" + selected);
                    // Each selected account gets its own P2P message. For example, three friends
                    // means three sends and three toasts.
                    for (String s : selected) {
                        sendHsMessage(s, SessionTypeEnum.P2P);
                    }
                }
                break;
            case REQUEST_WISH_TEAM_SELECT:
                // 获取选择结果
                selected =
                        data.getStringArrayListExtra("RESULT_DATA");    //选中的账号
                names =
                        data.getStringArrayListExtra("select_names");    //选中的名字
                if (selected == null || selected.isEmpty()) {
                    ToastUtil.showCente("没有选择正确的群组");
                } else {
                    Log.d("SOLON", "selected == >" + selected);
                    for (String s : selected) {
                        // IDs from this selector are treated as team IDs.
                        sendHsMessage(s, SessionTypeEnum.Team);
                    }
                }
                break;
        }
    }

    /**
     * 发送自定义消息
     *
     * @param account     接收对象
     * @param sessionType 发送到群 / 个人
     */
    private void sendHsMessage(String account, SessionTypeEnum sessionType) {

        // 创建hs积分消息附件
        CustomHsAttachment attachment = new CustomHsAttachment();
        attachment.setHsCustomId(customId);
        attachment.setHsCustomId2(customId2);
        attachment.setTitle(title);
        // The message content comes entirely from the instance fields. mType 0 gives the first
        // label and "1004", and any other mType gives the second label and "1005".
        attachment.setTypeTitle(mType == 0 ? "积分酷跑" : "全民夺宝");
        // A null text becomes an empty string.
        attachment.setContent(text != null && text.length() != 0 ? text : "");
        attachment.setImgUrl(imageUrl);
        attachment.setUrl(url);
        attachment.setMsgType(mType == 0 ? "1004" : "1005");

        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        IMMessage msg = MessageBuilder.createCustomMessage(account, sessionType, "发来了一个酷跑分享", attachment, config);
        // The false argument marks this as a first send, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        // The toast appears as soon as sendMessage returns, without waiting for the send result.
        ToastUtil.showCente("消息分享成功");
    }

}
