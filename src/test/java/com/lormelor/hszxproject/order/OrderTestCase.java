package com.lormelor.hszxproject.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.Account;
import com.lormelor.hszxproject.backend.OrderApi;
import com.lormelor.hszxproject.data.remote.api.JsonUtils;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.widget.webview.JavascriptInterface;
import com.lormelor.hszxproject.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the cart, order and payment tests. */
abstract class OrderTestCase extends AppTestCase {
    /** Seed variants: apple 5斤/80mm ¥39.9, tea set 梅子青 ¥299 (stock 5). */
    static final long APPLE = 1001, TEA = 1011;

    Account me;

    @Before
    public void signInFirst() {
        me = signIn();
    }

    OrderApi api() {
        return backend.state().area(OrderApi.class);
    }

    /** An unpaid order of the variant, as the goods page's buy-now creates it. */
    ReponseCreateOrderBean buyNow(long detailId, int qty) {
        String json = "{\"code\":0,\"data\":" + api().buyNow(me, detailId, qty) + "}";
        return JsonUtils.getInstance().jsonToOrderCreateBean(json).getData();
    }

    /** Builds the activity the app started, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent started) {
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The web order list (AddressManagerActivity) whose page opens order and after-sale details. */
    JavascriptInterface orderPage() {
        return bridge(open(AddressManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddressManagerActivity.class).putExtra("url", "https://mobile.shop.example/order")));
    }

    /** The dialog of the dialog fragment shown under this tag, or null. */
    static Dialog dialog(FragmentActivity a, String tag) {
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getDialog();
    }

    /** The row view at this adapter position, scrolled into view. */
    View row(Activity a, final int position) throws Exception {
        final RecyclerView recycler = (RecyclerView) a.findViewById(R.id.recycler);
        recycler.scrollToPosition(position);
        waitUntil("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recycler.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps pay unless the pay chooser shows already (a page's payment), then this option. */
    static void choose(FragmentActivity a, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        if (dialog(a, "OrderPayDialogFragment") == null) {
            a.findViewById(R.id.order_pay_commit_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        dialog(a, "OrderPayDialogFragment").findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chooser's red-envelope option: its dialog once the balance has loaded into it. */
    Dialog redPacketDialog(FragmentActivity a, String balance) throws Exception {
        choose(a, R.id.order_pay_redpacket_tv);
        Dialog d = dialog(a, "RedPacketPayDialog");
        waitText(d.getWindow().getDecorView(), R.id.tv_red_all_price, balance);
        return d;
    }

    /** What WeChat's pay answer does: the WeChat SDK hands it to WXPayEntryActivity. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }

    /** The n-th pay request (from 0) that reached the stand-in, once it has. */
    OrderApi.Payment payment(final int n) throws Exception {
        waitUntil("pay request " + n, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api().payments().size() > n;
            }
        });
        return api().payments().get(n);
    }

    /** The stand-in's state of the order's first sub-order. */
    int status(String orderId) {
        return api().order(orderId).getAsJsonArray("subOrder").get(0).getAsJsonObject().get("status").getAsInt();
    }

    /** Clicks 确定 of the confirm dialog once the screen's work has run, then lets its work run. */
    @Override
    protected void confirmDialog() throws Exception {
        settle();
        super.confirmDialog();
        settle();
    }

    /** Waits until the app starts an intent for this activity class name, or with this action. */
    Intent waitStarted(final String classOrAction) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil("started " + classOrAction, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next;
                while ((next = nextStarted()) != null) {
                    if (classOrAction.equals(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
