/*
 * Binds the goods home fragment's views. The constructor finds each view in source by resource id,
 * casts it to the field's type, stores it into target and attaches a click listener to eight of
 * them. Every listener forwards to the single target.onClick(View), so the fragment tells the
 * sources apart by the clicked view. The eight clickable views are also kept in this object's own
 * fields, which unbind needs to detach their listeners after nulling every fragment field. The
 * constructor must run against the inflated layout before the fragment reads any bound field, and
 * unbind is allowed once.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.MyScrollView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.ms.banner.Banner;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private GoodsHomeFragment target;

  /**
   * Each clickable view is held here as well as in the fragment, because unbind nulls the fragment
   * fields first and still needs these references to remove the listeners.
   */
  private View guigeClickView;
  private View paramClickView;
  private View zuheClickView;
  private View scLayoutClickView;
  private View activityTitleClickView;
  private View activityShareClickView;
  private View activityBmClickView;
  private View topDbImageClickView;

  /**
   * target is final so the anonymous listeners can capture it. They call the fragment through this
   * captured reference, not through this.target, so clearing the field alone would not stop them.
   */
  public GoodsHomeFragment_ViewBinding(final GoodsHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is not found in source or
    // the view is not of the given class. The quoted text names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.tv_sc_image = Utils.findRequiredViewAsType(source, R.id.tv_sc_image, "field 'tv_sc_image'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vipPrice, "field 'tvVipPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodDec = Utils.findRequiredViewAsType(source, R.id.tv_goodDec, "field 'tvGoodDec'", TextView.class);
    target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
    target.tvYssl = Utils.findRequiredViewAsType(source, R.id.tv_yssl, "field 'tvYssl'", TextView.class);
    target.tvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJf'", TextView.class);
    target.tvGuili = Utils.findRequiredViewAsType(source, R.id.tv_guili, "field 'tvGuili'", TextView.class);
    // Shared temporary for the clickable views. Each one is found once as a plain View, cast into
    // its field, saved in its own click field and given a listener, so the field and the listener
    // refer to the same instance.
    View view;
    // The description names the method as well, so a missing view reports both the field and the
    // onClick binding in the error.
    view = Utils.findRequiredView(source, R.id.ll_guige, "field 'llGuige' and method 'onClick'");
    target.llGuige = Utils.castView(view, R.id.ll_guige, "field 'llGuige'", LinearLayout.class);
    guigeClickView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted to
    // the clicked view re-enables them, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_param, "field 'llParam' and method 'onClick'");
    target.llParam = Utils.castView(view, R.id.ll_param, "field 'llParam'", LinearLayout.class);
    paramClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zuhe, "field 'll_zuhe' and method 'onClick'");
    // This row is cast to RelativeLayout, unlike the LinearLayout rows above. The layout must
    // declare it with a compatible class or the cast throws.
    target.ll_zuhe = Utils.castView(view, R.id.ll_zuhe, "field 'll_zuhe'", RelativeLayout.class);
    zuheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sc_layout, "field 'tv_sc_layout' and method 'onClick'");
    target.tv_sc_layout = Utils.castView(view, R.id.tv_sc_layout, "field 'tv_sc_layout'", AutoLinearLayout.class);
    scLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These radio buttons, the group, the web view, the iv_cj image and the fl_content frame use
    // the same ids and types as in GoodsDesFragment_ViewBinding, so each of the two layouts must
    // contain them.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ivCj = Utils.findRequiredViewAsType(source, R.id.iv_cj, "field 'ivCj'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", AutoFrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.goodsTitleImage = Utils.findRequiredViewAsType(source, R.id.goods_title_image, "field 'goodsTitleImage'", ImageView.class);
    target.goodsContent = Utils.findRequiredViewAsType(source, R.id.goods_content, "field 'goodsContent'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.goodsNumberTitle = Utils.findRequiredViewAsType(source, R.id.goods_number_title, "field 'goodsNumberTitle'", TextView.class);
    target.goodsPeopleNumber = Utils.findRequiredViewAsType(source, R.id.goods_people_number, "field 'goodsPeopleNumber'", TextView.class);
    target.goodsPeopleNumberTitle = Utils.findRequiredViewAsType(source, R.id.goods_people_number_title, "field 'goodsPeopleNumberTitle'", TextView.class);
    // line1 is kept as a plain View, so no cast is done and any view class is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // goodsActivityTitle, goodsActivityShareFrient and goodsActivityBm are three separate click
    // sources that all reach the same onClick.
    view = Utils.findRequiredView(source, R.id.goods_activity_title, "field 'goodsActivityTitle' and method 'onClick'");
    target.goodsActivityTitle = Utils.castView(view, R.id.goods_activity_title, "field 'goodsActivityTitle'", TextView.class);
    activityTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_activity_share_frient, "field 'goodsActivityShareFrient' and method 'onClick'");
    target.goodsActivityShareFrient = Utils.castView(view, R.id.goods_activity_share_frient, "field 'goodsActivityShareFrient'", ImageView.class);
    activityShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_activity_bm, "field 'goodsActivityBm' and method 'onClick'");
    target.goodsActivityBm = Utils.castView(view, R.id.goods_activity_bm, "field 'goodsActivityBm'", TextView.class);
    activityBmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.goodsTitleLin = Utils.findRequiredViewAsType(source, R.id.goods_title_lin, "field 'goodsTitleLin'", AutoLinearLayout.class);
    target.goodsActivityRel = Utils.findRequiredViewAsType(source, R.id.goods_activity_rel, "field 'goodsActivityRel'", AutoRelativeLayout.class);
    target.goods_activity_remain_time = Utils.findRequiredViewAsType(source, R.id.goods_activity_remain_time, "field 'goods_activity_remain_time'", TextView.class);
    target.goods_activity_people_number = Utils.findRequiredViewAsType(source, R.id.goods_activity_people_number, "field 'goods_activity_people_number'", TextView.class);
    target.goods_top_time_rel = Utils.findRequiredViewAsType(source, R.id.goods_top_time_rel, "field 'goods_top_time_rel'", AutoRelativeLayout.class);
    target.goods_top_image = Utils.findRequiredViewAsType(source, R.id.goods_top_image, "field 'goods_top_image'", ImageView.class);
    // Two groups of day, hour, minute and millis TextViews, item_run_gift_* and itemXsqgGift*, are
    // bound here. They are separate views even though they have the same four parts.
    target.item_run_gift_day = Utils.findRequiredViewAsType(source, R.id.item_run_gift_day, "field 'item_run_gift_day'", TextView.class);
    target.item_run_gift_hour = Utils.findRequiredViewAsType(source, R.id.item_run_gift_hour, "field 'item_run_gift_hour'", TextView.class);
    target.item_run_gift_minute = Utils.findRequiredViewAsType(source, R.id.item_run_gift_minute, "field 'item_run_gift_minute'", TextView.class);
    target.item_run_gift_millis = Utils.findRequiredViewAsType(source, R.id.item_run_gift_millis, "field 'item_run_gift_millis'", TextView.class);
    target.itemXsqgGiftDay = Utils.findRequiredViewAsType(source, R.id.item_xsqg_gift_day, "field 'itemXsqgGiftDay'", TextView.class);
    target.itemXsqgGiftHour = Utils.findRequiredViewAsType(source, R.id.item_xsqg_gift_hour, "field 'itemXsqgGiftHour'", TextView.class);
    target.itemXsqgGiftMinute = Utils.findRequiredViewAsType(source, R.id.item_xsqg_gift_minute, "field 'itemXsqgGiftMinute'", TextView.class);
    target.itemXsqgGiftMillis = Utils.findRequiredViewAsType(source, R.id.item_xsqg_gift_millis, "field 'itemXsqgGiftMillis'", TextView.class);
    target.id_progress_text = Utils.findRequiredViewAsType(source, R.id.id_progress_text, "field 'id_progress_text'", TextView.class);
    target.item_xsqg_gift_text = Utils.findRequiredViewAsType(source, R.id.item_xsqg_gift_text, "field 'item_xsqg_gift_text'", TextView.class);
    target.goodsTopXsqgLin = Utils.findRequiredViewAsType(source, R.id.goods_top_xsqg_lin, "field 'goodsTopXsqgLin'", AutoLinearLayout.class);
    target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress, "field 'idProgress'", ProgressBar.class);
    target.goodsTopXsqgRel = Utils.findRequiredViewAsType(source, R.id.goods_top_xsqg_rel, "field 'goodsTopXsqgRel'", AutoRelativeLayout.class);
    // The last clickable view; its listener and saved reference are the eighth pair that unbind
    // releases.
    view = Utils.findRequiredView(source, R.id.goods_top_db_image, "field 'goods_top_db_image' and method 'onClick'");
    target.goods_top_db_image = Utils.castView(view, R.id.goods_top_db_image, "field 'goods_top_db_image'", ImageView.class);
    topDbImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the fragment fields first and then the listeners. Afterwards the fragment must not
   * touch any bound field, since all of them are null.
   */
  @Override
  public void unbind() {
    GoodsHomeFragment target = this.target;
    // The check comes first, so a repeated call fails with a clear message instead of a
    // NullPointerException on the already nulled click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field set in the constructor is nulled here, in the same order, so the
    // fragment stops holding views from the released layout.
    target.banner = null;
    target.tvSc = null;
    target.tv_sc_image = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.tvGoodName = null;
    target.tvGoodDec = null;
    target.tvKd = null;
    target.tvYssl = null;
    target.tvJf = null;
    target.tvGuili = null;
    target.llGuige = null;
    target.llParam = null;
    target.ll_zuhe = null;
    target.llRootView = null;
    target.tv_sc_layout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.webView = null;
    target.ivCj = null;
    target.flContent = null;
    target.scrollView = null;
    target.goodsTitleImage = null;
    target.goodsContent = null;
    target.goodsNumber = null;
    target.goodsNumberTitle = null;
    target.goodsPeopleNumber = null;
    target.goodsPeopleNumberTitle = null;
    target.line1 = null;
    target.goodsActivityTitle = null;
    target.goodsActivityShareFrient = null;
    target.goodsActivityBm = null;
    target.goodsTitleLin = null;
    target.goodsActivityRel = null;
    target.goods_activity_remain_time = null;
    target.goods_activity_people_number = null;
    target.goods_top_time_rel = null;
    target.goods_top_image = null;
    target.item_run_gift_day = null;
    target.item_run_gift_hour = null;
    target.item_run_gift_minute = null;
    target.item_run_gift_millis = null;
    target.itemXsqgGiftDay = null;
    target.itemXsqgGiftHour = null;
    target.itemXsqgGiftMinute = null;
    target.itemXsqgGiftMillis = null;
    target.id_progress_text = null;
    target.item_xsqg_gift_text = null;
    target.goodsTopXsqgLin = null;
    target.idProgress = null;
    target.goodsTopXsqgRel = null;
    target.goods_top_db_image = null;

    // The listeners must be removed because each one holds the fragment through its captured
    // target. Without this, a retained view would keep the fragment reachable, and a late click
    // would call onClick with every bound field already null.
    guigeClickView.setOnClickListener(null);
    // Dropping the saved reference lets this binding release the view as well.
    guigeClickView = null;
    paramClickView.setOnClickListener(null);
    paramClickView = null;
    zuheClickView.setOnClickListener(null);
    zuheClickView = null;
    scLayoutClickView.setOnClickListener(null);
    scLayoutClickView = null;
    activityTitleClickView.setOnClickListener(null);
    activityTitleClickView = null;
    activityShareClickView.setOnClickListener(null);
    activityShareClickView = null;
    activityBmClickView.setOnClickListener(null);
    activityBmClickView = null;
    topDbImageClickView.setOnClickListener(null);
    topDbImageClickView = null;
  }
}
