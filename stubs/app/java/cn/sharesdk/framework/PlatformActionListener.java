/*
 * Stand-in for ShareSDK (cn.sharesdk, an outside sharing/sign-in service).
 * Result callback of a platform action (share or user info).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
