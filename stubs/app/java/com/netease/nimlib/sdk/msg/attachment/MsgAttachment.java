// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): the payload of a custom
// message, sent as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
