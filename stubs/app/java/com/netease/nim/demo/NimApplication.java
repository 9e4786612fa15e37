// Stand-in for the NetEase NIM demo app's Application (the IM cloud can't be had here): starts the
// NIM SDK and UIKit stand-ins; the app's own Application extends it.
package com.netease.nim.demo;

import android.app.Application;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;

public class NimApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DemoCache.setContext(this);
        NIMClient.init(this);
        NimUIKit.init(this);
    }
}
