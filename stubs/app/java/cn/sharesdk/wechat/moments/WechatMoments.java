/*
 * Stand-in for ShareSDK (cn.sharesdk, an outside sharing/sign-in service).
 * The WeChat moments (朋友圈) platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
