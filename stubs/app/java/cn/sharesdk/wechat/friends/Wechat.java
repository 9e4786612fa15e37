/*
 * Stand-in for ShareSDK (cn.sharesdk, an outside sharing/sign-in service).
 * The WeChat friends platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
