// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): makes messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalImCloud.get().newMessage(sessionId, sessionType, text, null, new CustomMessageConfig());
    }

    /**
     * @param content the text shown where the attachment can't be (notification, session list)
     */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        return LocalImCloud.get().newMessage(sessionId, sessionType, content, attachment,
                config != null ? config : new CustomMessageConfig());
    }
}
