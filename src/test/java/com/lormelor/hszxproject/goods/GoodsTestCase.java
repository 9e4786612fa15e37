package com.lormelor.hszxproject.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lormelor.hszxproject.AppTestCase;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.backend.GoodsApi;
import com.lormelor.hszxproject.backend.OrderApi;
import com.lormelor.hszxproject.backend.WishApi;
import com.lormelor.hszxproject.data.remote.api.HttpClient;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressOrderBean;
import com.lormelor.hszxproject.data.remote.bean.response.ResultBean;
import com.netease.nimlib.LocalImCloud;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Shared steps of the goods area's tests. */
abstract class GoodsTestCase extends AppTestCase {
    static final String PHONE2 = "13900139000";
    static final String ME = "hs_2_10001";
    static final String FRIEND = "hs_2_10002";

    /** A second user, signed in the same way. */
    void signInSecondUser() {
        signInAs(PHONE2, PASSWORD, "小红");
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

    /** The IM cloud with this user logged in, one friend (FRIEND) and one team of both; answers the team id. */
    static String imWithFriendAndTeam() {
        LocalImCloud im = LocalImCloud.get();
        im.reset();
        im.login(ME, "im-token");
        im.addFriend(FRIEND, VerifyType.DIRECT_ADD);
        return im.createTeam("好友群", Arrays.asList(ME, FRIEND));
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
