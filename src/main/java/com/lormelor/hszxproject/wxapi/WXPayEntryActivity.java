package com.lormelor.hszxproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.event.PayStatueEvent;
import com.mg.mvp.baserx.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat pay callback, started by WeChat after a payment. It has no UI: it posts the outcome as
 * PayStatueEvent (result = errCode, 0 = paid) on RxBus for the paying screen and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (baseResp instanceof PayResp) {
            PayStatueEvent event = new PayStatueEvent();
            event.result = baseResp.errCode;
            if (baseResp.errCode == 0) {
                // a recharge or a payment moved the red-envelope balance
                UserManager.isRefreshRedpacket = true;
            }
            RxBus.getInstance().post(event);
        }
        finish();
    }
}
