// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): one IM message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public interface IMMessage extends Serializable {

    String getUuid();

    /** the other account (P2P) or the team id */
    String getSessionId();

    SessionTypeEnum getSessionType();

    /** the sender, set when it is sent */
    String getFromAccount();

    String getContent();

    /** null for a text message */
    MsgAttachment getAttachment();

    CustomMessageConfig getConfig();

    long getTime();

    MsgStatusEnum getStatus();
}
