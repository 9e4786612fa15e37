/*
 * Drives the cart tab of MainActivity against the backend's cart. Each test seeds cart rows
 * through api(), opens the tab with openCartTab, then taps rows, checks and bottom-bar buttons. It
 * reads totals from the views and results from the backend or from the intents the app starts.
 * openCartTab must run before row, check, click or tab, because it sets main, cart and recycler.
 * row settles pending work before reading a view holder, so positions are read only after the
 * adapter's updates are laid out.
 */
package com.lormelor.hszxproject.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.ReponseCreateOrderBean;
import com.lormelor.hszxproject.ui.login.LoginForActivity;
import com.lormelor.hszxproject.ui.main.MainActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.order.CommitOrderActivity;
import com.lormelor.hszxproject.ui.main.wode.address.AddressManagerActivity;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab: rows, checks and totals, quantities, edit and delete, checkout, badge, errors. */
public class CartTest extends OrderTestCase {

    private MainActivity main;
    /** The cart tab's view. */
    private View cart;
    private RecyclerView recycler;

    /** MainActivity with the cart tab tapped, once the cart shows this many rows. */
    private void openCartTab(final int rows) throws Exception {
        // setup() runs create, start and resume, so the bottom bar exists before the tab is
        // tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab().performClick();
        settle();
        // The tab's fragment is found by the tag main_tab_2. Its view holds both the recycler and
        // the bottom-bar buttons that click looks up.
        cart = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
        recycler = (RecyclerView) cart.findViewById(R.id.recycler);
        waitUntil(rows + " cart rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for the holder at position 0 as well as the count keeps row(0) from
                // reading a holder that is not laid out yet, which would be null.
                return recycler.getAdapter().getItemCount() == rows && recycler.findViewHolderForAdapterPosition(0) != null;
            }
        });
    }

    private View tab() {
        // The cart tab button is the child with id 2 of the bottom bar. Its tv_count badge counts
        // rows, not items: two rows holding 2 + 1 items show "2".
        return main.findViewById(R.id.main_bottom_bar).findViewById(2);
    }

    private View row(int position) throws Exception {
        settle();
        // Unlike the inherited row(Activity, int), this does not scroll, so it only reaches rows
        // that are already laid out.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private CheckBox check(int position) throws Exception {
        return (CheckBox) row(position).findViewById(R.id.item_gwc_check);
    }

    private void click(int id) {
        cart.findViewById(id).performClick();
    }

    @Test
    public void rowsTotalsQuantityAndCheckoutToTheConfirmScreen() throws Exception {
        api().addToCart(me, APPLE, 2);
        api().addToCart(me, TEA, 1);
        openCartTab(2);
        assertEquals("2", text(tab(), R.id.tv_count));
        assertEquals("5斤装,80mm", text(row(0), R.id.item_gwc_spwc));
        // Checking only the apple row, 2 × 39.9, makes the total ¥79.8.
        check(0).performClick();
        assertEquals("¥79.8", text(cart, R.id.gwc_bottom_all_price));
        // One more apple makes its quantity 3. The commit button counts the checked quantity, so
        // it reads 3 while one row is checked.
        row(0).findViewById(R.id.item_gwc_add).performClick();
        assertEquals("去结算(3)", text(cart, R.id.gwc_bottom_commit));
        // Check-all adds the tea row: 3 × 39.9 = 119.7, plus 299, gives ¥418.7.
        click(R.id.gwc_bottom_check);
        assertTrue(check(1).isChecked());
        assertEquals("¥418.7", text(cart, R.id.gwc_bottom_all_price));
        assertEquals("积分420", text(cart, R.id.gwc_bottom_all_integal));
        // The quantity change is sent to the backend, not only shown in the row.
        assertEquals(3, api().cart(me.id).get(0).get("qty").getAsInt());

        row(1).findViewById(R.id.item_gwc_relate).performClick();
        assertEquals("2", waitStarted(GoodsActivity.class).getStringExtra("goodsId"));
        // Checkout creates the order and hands it to the confirm screen under
        // reponseCreateOrderBean. The ordered rows then leave the backend cart.
        click(R.id.gwc_bottom_commit);
        Intent started = waitStarted(CommitOrderActivity.class);
        ReponseCreateOrderBean order = (ReponseCreateOrderBean) started.getSerializableExtra("reponseCreateOrderBean");
        assertEquals(418.7f, order.getTotalPrice(), 0.001f);
        assertTrue(api().cart(me.id).isEmpty());
    }

    @Test
    public void aRecycledRowDoesNotMoveTheCheckOfItsPreviousItem() throws Exception {
        api().addToCart(me, APPLE, 1);
        api().addToCart(me, TEA, 1);
        openCartTab(2);
        check(0).performClick();
        // What a scroll does: the checked row's holder is bound to another item.
        recycler.getAdapter().bindViewHolder(recycler.findViewHolderForAdapterPosition(0), 1);
        // If the check state were kept on the holder, this rebinding would move it to the tea row.
        // The total staying ¥39.9 and row 0 staying checked show that it follows the item.
        recycler.getAdapter().notifyDataSetChanged();
        assertEquals("¥39.9", text(cart, R.id.gwc_bottom_all_price));
        assertTrue(check(0).isChecked());
        assertFalse(check(1).isChecked());
    }

    @Test
    public void editModeDeletesAfterOneConfirmAndTheEmptyCartOffersItsButtons() throws Exception {
        api().addToCart(me, APPLE, 1);
        openCartTab(1);
        // tv_right switches the tab to edit mode, where its label becomes the done text and the
        // bottom bar offers delete.
        click(R.id.tv_right);
        assertEquals("完成", text(cart, R.id.tv_right));
        check(0).performClick();
        click(R.id.gwc_bottom_delete);
        // Kept before confirming, so the same dialog can be checked as dismissed afterwards.
        Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog();
        assertFalse(dialog.isShowing());
        // Deletion finishes later. The wait ends once the backend cart is empty and the empty
        // layout with its two buttons has been inflated.
        waitUntil("cart emptied", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api().cart(me.id).isEmpty() && cart.findViewById(R.id.empty_xph_tv) != null;
            }
        });
        // An empty cart hides both the bottom bar and the tab's badge.
        assertEquals(View.GONE, cart.findViewById(R.id.gwc_bottom_bar).getVisibility());
        assertEquals(View.GONE, tab().findViewById(R.id.tv_count).getVisibility());
        click(R.id.empty_xph_tv);
        assertTrue(waitStarted(SingleWebActivity.class).getStringExtra("url").contains("columnActivity"));
        click(R.id.empty_rmph_tv);
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").isVisible());
    }

    @Test
    public void stockLimitMissingAddressAndExpiredLogin() throws Exception {
        api().addToCart(me, TEA, 5);
        openCartTab(1);
        // Tea already sits at quantity 5, its stock, so one more is refused with a toast.
        row(0).findViewById(R.id.item_gwc_add).performClick();
        waitToast("库存不足！！");
        check(0).performClick();
        // With no address on file, checkout stops with a toast and opens the address page instead
        // of creating an order.
        api().addresses(me.id).clear();
        click(R.id.gwc_bottom_commit);
        waitToast("请先配置收货地址");
        assertEquals("https://mobile.shop.example/address", waitStarted(AddressManagerActivity.class).getStringExtra("url"));

        // Expired tokens together with setThyType(3) send checkout to login. The cart row stays,
        // since no order was created.
        backend.state().expireTokens();
        UserManager.getInstance().setThyType(3);
        click(R.id.gwc_bottom_commit);
        waitStarted(LoginForActivity.class);
        assertEquals(1, api().cart(me.id).size());

        // a pull to refresh refused the same way stops its spinner
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) cart.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("main_tab_2")).onRefresh();
        waitStarted(LoginForActivity.class);
        settle();
        assertFalse(swipe.isRefreshing());
    }
}
