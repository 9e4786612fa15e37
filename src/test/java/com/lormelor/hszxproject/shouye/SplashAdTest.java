/*
 * Tests the splash ad. splashWithAd waits until the skip label is counting down. The tests then
 * skip, let six seconds of main-looper time pass, or tap the ad. Between taps the seeded ad is
 * edited in place, so it opens a URL, a goods page, or nothing.
 */
package com.lormelor.hszxproject.shouye;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.welcome.SpalashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash shows the /getFirstPage ad with a skip countdown; a tap on it opens its page. */
public class SplashAdTest extends ShouYeTestCase {

    private SpalashActivity splashWithAd() throws Exception {
        SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.wel_image_cancel);
        // The label must be visible and read 跳过, then one digit from 1 to 5, then s.
        waitUntil("the skip countdown", () -> skip.getVisibility() == View.VISIBLE
                && skip.getText().toString().matches("跳过[1-5]s"));
        return splash;
    }

    @Test
    public void skipOrCountdownEndOpensMain() throws Exception {
        splashWithAd().findViewById(R.id.wel_image_cancel).performClick();
        started(MainActivity.class);

        splashWithAd();
        // Six seconds is longer than a countdown that starts at 5 or less.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        started(MainActivity.class);
    }

    @Test
    public void adTapOpensItsUrlOrGoods() throws Exception {
        splashWithAd().findViewById(R.id.wel_image).performClick();
        assertEquals("https://mobile.shop.example/activity/newcomer.html",
                started(SingleWebActivity.class).getStringExtra("url"));

        // The seed object is edited in place, so the next splash's ad has type 1 and goodsId 1.
        JsonObject ad = backend.state().seed().getAsJsonObject("firstPage");
        ad.addProperty("type", "1");
        ad.addProperty("goodsId", "1");
        SpalashActivity splash = splashWithAd();
        splash.findViewById(R.id.wel_image).performClick();
        assertEquals("1", started(GoodsActivity.class).getStringExtra("goodsId"));
        // Opening the goods page also finishes the splash.
        assertTrue(splash.isFinishing());

        // an ad with nothing to open leaves the countdown running on to the main screen
        ad.addProperty("goodsId", "");
        // The tap starts nothing here, and six seconds of looper time then carry the countdown on
        // to MainActivity.
        splashWithAd().findViewById(R.id.wel_image).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        started(MainActivity.class);
    }
}
