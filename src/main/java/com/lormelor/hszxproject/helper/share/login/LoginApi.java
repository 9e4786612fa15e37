/*
 * Signs a user in through a ShareSDK platform in three steps: setPlatform names the platform,
 * setOnLoginListener gives the receiver, and login hangs a callback on that platform and asks it
 * for the user's info. Only a completed user-info request reaches the listener, as a UserInfo
 * delivered through the main thread's handler.
 */
package com.lormelor.hszxproject.helper.share.login;

import android.content.Context;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Third-party sign-in through ShareSDK: asks the named platform for the user's account and hands
 * it to the OnLoginListener on the main thread. Failure and cancel show a toast.
 */
public class LoginApi {
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void login(Context context) {
        // Without a platform name, login does nothing and reports nothing.
        if (platform == null) {
            return;
        }
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
                // Other actions and an empty answer are dropped without any message.
                if (action != Platform.ACTION_USER_INFOR || res == null) {
                    return;
                }
                // The platform's callback is not assumed to be on the main thread; posting to the
                // main handler lets the listener touch views.
                MyApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the runnable runs, so a later
                        // setOnLoginListener(null) silences a pending answer.
                        if (loginListener != null) {
                            loginListener.onRegister(UserInfo.fromMap(res));
                        }
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtil.showCente("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.showCente("已取消授权");
            }
        });
        plat.showUser(null);
    }
}
