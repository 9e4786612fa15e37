// Stand-in for the NetEase NIM demo app's red-envelope message attachment (the IM cloud can't be
// had here): the id of the red envelope the app's send screens handed out, sent as JSON in a
// custom message.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketAttachment implements MsgAttachment {
    private final String redPacketId;

    public RedPacketAttachment(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    /** {"redPacketId":..} */
    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("redPacketId", redPacketId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
