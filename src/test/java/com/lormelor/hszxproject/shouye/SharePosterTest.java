/*
 * Tests the share-poster dialog opened over a shop page in SingleWebActivity. Either the page
 * calls gotoShareimg on the JS bridge, or the test shows ShareImageDialog itself. The backend's
 * ShouYeApi records each poster request, ShareSDK records each share, and the application records
 * the media-scan broadcast after a save. The second test checks a goods poster request and a shop
 * request without a name, whose failure must leave save and share without effect.
 */
package com.lormelor.hszxproject.shouye;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.ShouYeApi;
import com.lormelor.hszxproject.data.remote.app.Const;
import com.lormelor.hszxproject.data.remote.bean.request.ShareImgRequestBean;
import com.lormelor.hszxproject.ui.main.shouye.image.ShareImageDialog;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share poster: the server draws it, save downloads and scans it, WeChat shares it. */
public class SharePosterTest extends ShouYeTestCase {

    /**
     * Opens the browser on a shop detail URL, which gives the bridge a page to act for.
     */
    private SingleWebActivity shopPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleWebActivity.class)
                .putExtra("url", "https://mobile.shop.example/aroundDetail?id=5");
        return Robolectric.buildActivity(SingleWebActivity.class, intent).setup().get();
    }

    /**
     * Waits for the fragment tagged ShareImageDialog, then looks the view up in its Dialog, which
     * exists only once the fragment is shown.
     */
    private View button(SingleWebActivity page, int id) throws Exception {
        waitUntil("the poster dialog", () -> page.getSupportFragmentManager().findFragmentByTag("ShareImageDialog") != null);
        return ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ShareImageDialog")).getDialog().findViewById(id);
    }

    @Test
    public void shopPosterIsSavedAndShared() throws Exception {
        signIn();
        SingleWebActivity page = shopPage();
        bridge(webView(page)).gotoShareimg("{\"shopName\":\"老王水果店\",\"shopTypeName\":\"水果\",\"type\":2,"
                + "\"qrUrl\":\"https://mobile.shop.example/aroundDetail?id=5\"}");
        // The count of share records before this test, so the new records are read from this index
        // whatever earlier tests added.
        int shares = ShareSDK.getShareRecords().size();
        View weixin = button(page, R.id.share_img_weixin);
        // Until the poster has come, WeChat has nothing to share.
        waitUntil("the poster shared", () -> {
            // Each poll clicks again, and the poll passes once the record count rises above the
            // saved one.
            weixin.performClick();
            return ShareSDK.getShareRecords().size() > shares;
        });
        List<ShareSDK.ShareRecord> records = ShareSDK.getShareRecords();
        // The shared image is the server's first poster, so its URL ends in /poster/1.png.
        String poster = records.get(shares).params.getImageUrl();
        assertEquals(Wechat.NAME, records.get(shares).platform);
        assertTrue(poster.endsWith("/poster/1.png"));
        // The shop name from the page's JSON reached the backend's poster request.
        assertEquals("老王水果店", backend.state().area(ShouYeApi.class).posters.get(0).get("shopName").getAsString());

        button(page, R.id.share_img_pyq).performClick();
        // The Moments share is recorded right after the WeChat one.
        assertEquals(WechatMoments.NAME, ShareSDK.getShareRecords().get(shares + 1).platform);

        button(page, R.id.share_img_save_lin).performClick();
        // Saving ends with a media-scan broadcast whose data path is the saved file. That file
        // must lie under Const.getExtraDataDir and must not be empty.
        waitUntil("the media scan", () -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.getPath().startsWith(Const.getExtraDataDir()));
        assertTrue(saved.length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功"));
    }

    @Test
    public void goodsPosterOverRsaAndAFailedOne() throws Exception {
        signIn();
        SingleWebActivity page = shopPage();
        ShareImgRequestBean goods = new ShareImgRequestBean();
        goods.goodsName = "红富士苹果";
        goods.qrUrl = "https://mobile.store.example/goodsDetail?goodsId=1";
        // Shown directly with a goods bean instead of through a bridge call.
        ShareImageDialog.getInstance(goods).show(page.getSupportFragmentManager(), "ShareImageDialog");
        // One recorded poster request means the goods request reached the backend.
        waitUntil("the goods poster", () -> backend.state().area(ShouYeApi.class).posters.size() == 1);
        assertEquals("红富士苹果", backend.state().area(ShouYeApi.class).posters.get(0).get("goodsName").getAsString());

        // A shop without a name gets no poster: the error shows, and save and share do nothing.
        SingleWebActivity other = shopPage();
        bridge(webView(other)).gotoShareimg("{\"qrUrl\":\"https://mobile.shop.example/aroundDetail?id=5\"}");
        // This toast is the sign that the nameless shop's poster request failed.
        waitUntil("the error", () -> "店铺信息不完整".equals(ShadowToast.getTextOfLatestToast()));
        int shares = ShareSDK.getShareRecords().size();
        button(other, R.id.share_img_save_lin).performClick();
        button(other, R.id.share_img_weixin).performClick();
        // After settle, neither click may have added a share record or a broadcast.
        settle();
        assertEquals(shares, ShareSDK.getShareRecords().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
