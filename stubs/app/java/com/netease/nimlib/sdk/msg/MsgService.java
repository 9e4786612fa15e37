// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): sends messages through the
// local IM cloud, which keeps each one in this device's history (read it back with
// queryMessageListBlock; a message that could not go out is kept with status fail).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalFuture;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgService {

    /**
     * @param resend true when the message was sent before and failed
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        return LocalFuture.of(LocalImCloud.get().send(msg), null);
    }

    /** The messages of one session on this device, oldest first. */
    public List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        return LocalImCloud.get().query(sessionId, sessionType);
    }
}
