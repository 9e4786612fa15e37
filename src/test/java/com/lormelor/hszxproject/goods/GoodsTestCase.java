package com.lormelor.hszxproject.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.GoodsApi;
import com.lormelor.hszxproject.backend.OrderApi;
import com.lormelor.hszxproject.backend.WishApi;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the goods area's tests. */
abstract class GoodsTestCase extends AppTestCase {
    static final String PHONE2 = "13900139000";
    static final String ME = "hs_2_10001";
    static final String FRIEND = "hs_2_10002";

    /**
     * ButterKnife re-enables clicks by a post on the main looper; a test (of any class in this JVM)
     * that ends right after a click never runs it, and every later click would be dropped.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs the seed user in and keeps what the login screens keep. */
    void signIn() {
        login();
        keep(PHONE);
    }

    /** A second user, logged in the same way. */
    void signInSecondUser() {
        if (backend.state().account(PHONE2) == null) {
            backend.state().createAccount(PHONE2, PASSWORD, "小红");
        }
        assertEquals(0, HttpClient.getInstance().login(PHONE2, PASSWORD, "device").getCode());
        keep(PHONE2);
    }

    private void keep(String phone) {
        UserManager user = UserManager.getInstance();
        user.setUserId(backend.state().account(phone).id);
        user.setUserType(2);
        user.setPhone(phone);
        user.setPwd(PASSWORD);
    }

    int me() {
        return backend.state().account(PHONE).id;
    }

    GoodsApi goodsApi() {
        return backend.state().area(GoodsApi.class);
    }

    OrderApi orders() {
        return backend.state().area(OrderApi.class);
    }

    JsonObject wish(String id) {
        return backend.state().area(WishApi.class).detailOf(id);
    }

    /** Opens a wish of one piece of the variant, address 1, public, through HttpClient; answers its id. */
    static String openWish(String detailId, int copies) {
        ResultBean<ExpressOrderBean> r = HttpClient.getInstance().orderExpress("", 1, copies, "一起来帮我实现愿望", detailId, "1", false);
        assertEquals(r.getMessage(), 0, r.getCode());
        return r.getData().getId();
    }

    /** Starts the activity with the intent, as its caller does, and waits until view `id` shows `shows`. */
    <T extends Activity> T start(Class<T> type, Intent intent, int id, String shows) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        waitText(a.getWindow().getDecorView(), id, shows);
        return a;
    }

    /** Starts GoodsActivity with one extra and waits for the goods. */
    <T extends Activity> T openGoods(Class<T> type, String goodsId, String activityId, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("goodsId", goodsId);
        return start(type, activityId == null ? intent : intent.putExtra("activityId", activityId),
                type.getSimpleName().startsWith("Gift") ? R.id.goods_gift_name : R.id.tv_goodName, name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    void waitText(final View root, final int id, final String text) throws Exception {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewById(id) instanceof TextView && text.equals(text(root, id));
            }
        });
    }

    /** The first child of the list that has view `id` showing `text`. */
    View row(final ViewGroup list, final int id, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                    View v = list.getChildAt(i);
                    found[0] = v.findViewById(id) != null && text.equals(text(v, id)) ? v : null;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The shown dialog of the DialogFragment with this tag. */
    Dialog dialog(final FragmentActivity a, final String tag) throws Exception {
        waitUntil(tag, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
                return f != null && f.getDialog() != null && f.getDialog().isShowing();
            }
        });
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Clicks the view and runs the main looper. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks `id` on the latest plain dialog (the confirm dialogs, the share panel). */
    static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    void waitToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the app starts this activity class, and returns its intent. */
    Intent waitStarted(final Class<?> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(type.getSimpleName() + " started", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                    if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The IM cloud with this user logged in, one friend (FRIEND) and one team of both; answers the team id. */
    static String imWithFriendAndTeam() {
        LocalImCloud im = LocalImCloud.get();
        im.reset();
        im.login(ME, "im-token");
        im.addFriend(FRIEND, VerifyType.DIRECT_ADD);
        return im.createTeam("好友群", Arrays.asList(ME, FRIEND));
    }

    /** Runs the NIM contact selector the host started for a result: ticks the first row, confirms, hands the result back. */
    static void pickFirstContact(Activity host) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(root.getChildAt(3));
        shadowOf(host).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The custom messages sent to this session, as their attachments' JSON. */
    static List<String> sentTo(String session, SessionTypeEnum type) {
        List<String> sent = new ArrayList<>();
        for (IMMessage m : LocalImCloud.get().query(session, type)) {
            sent.add(m.getAttachment().toJson(true));
        }
        return sent;
    }
}
