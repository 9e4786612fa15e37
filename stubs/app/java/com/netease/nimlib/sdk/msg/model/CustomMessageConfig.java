// Stand-in for the NetEase NIM SDK (the IM cloud can't be had here): per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** whether the cloud keeps the message in the session's history (this device always keeps it) */
    public boolean enableHistory = true;
}
