// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): how a chat screen is
// dressed (extra buttons, backgrounds). The stand-in chat screen has one plain look, so it carries
// nothing.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
