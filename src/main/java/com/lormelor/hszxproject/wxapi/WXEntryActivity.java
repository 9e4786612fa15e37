package com.lormelor.hszxproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.data.remote.event.LoginStatueEvent;
import com.mg.mvp.baserx.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat callback for sign-in (and shares), started by WeChat. It has no UI: a sign-in answer is
 * posted as LoginStatueEvent (result = errCode, message = the auth code) on RxBus for the login
 * screen; then it closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent that does not carry a WeChat response leaves nothing to wait for.
        if (MyApplication.mWxapi == null || !MyApplication.mWxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            LoginStatueEvent event = new LoginStatueEvent();
            event.result = baseResp.errCode;
            event.message = ((SendAuth.Resp) baseResp).code;
            RxBus.getInstance().post(event);
        }
        finish();
    }
}
