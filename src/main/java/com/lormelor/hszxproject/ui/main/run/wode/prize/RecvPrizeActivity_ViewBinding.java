/*
 * Binds the views of RecvPrizeActivity's layout to its fields and routes its clicks, in the way
 * ButterKnife does. The constructor looks up each required view in the source view and assigns it
 * to the activity; the back button, both address cards and the commit button also get a debouncing
 * listener that forwards to target.onClick. Those four views are kept in fields of their own so
 * unbind can detach their listeners. unbind then nulls the target reference and every bound field.
 */
package com.lormelor.hszxproject.ui.main.run.wode.prize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RecvPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private RecvPrizeActivity target;

  /**
   * Holds the back button so unbind can remove its click listener; the other three view fields
   * serve the same purpose for the address cards and commit button.
   */
  private View view2131296891;

  private View view2131297311;

  private View view2131297316;

  private View view2131297305;

  public RecvPrizeActivity_ViewBinding(RecvPrizeActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set on the
    // activity; findRequiredView throws if a view is missing.
    this(target, target.getWindow().getDecorView());
  }

  public RecvPrizeActivity_ViewBinding(final RecvPrizeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops a click that closely follows another, so a double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.recvAddImage = Utils.findRequiredViewAsType(source, R.id.recv_add_image, "field 'recvAddImage'", ImageView.class);
    target.recvAddLoc = Utils.findRequiredViewAsType(source, R.id.recv_add_loc, "field 'recvAddLoc'", ImageView.class);
    // The empty-address card; its clicks reach the same onClick branch as recvAddYes.
    view = Utils.findRequiredView(source, R.id.recv_add_no, "field 'recvAddNo' and method 'onClick'");
    target.recvAddNo = Utils.castView(view, R.id.recv_add_no, "field 'recvAddNo'", AutoLinearLayout.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recvAddNamePhone = Utils.findRequiredViewAsType(source, R.id.recv_add_name_phone, "field 'recvAddNamePhone'", TextView.class);
    target.recvAddDetail = Utils.findRequiredViewAsType(source, R.id.recv_add_detail, "field 'recvAddDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recv_add_yes, "field 'recvAddYes' and method 'onClick'");
    target.recvAddYes = Utils.castView(view, R.id.recv_add_yes, "field 'recvAddYes'", AutoRelativeLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recvAddRight = Utils.findRequiredViewAsType(source, R.id.recv_add_right, "field 'recvAddRight'", ImageView.class);
    target.recvTopRel = Utils.findRequiredViewAsType(source, R.id.recv_top_rel, "field 'recvTopRel'", AutoRelativeLayout.class);
    target.recvAddThemeTitle = Utils.findRequiredViewAsType(source, R.id.recv_add_theme_title, "field 'recvAddThemeTitle'", TextView.class);
    target.recvAddThemeRank = Utils.findRequiredViewAsType(source, R.id.recv_add_theme_rank, "field 'recvAddThemeRank'", TextView.class);
    target.recvAddTime = Utils.findRequiredViewAsType(source, R.id.recv_add_time, "field 'recvAddTime'", TextView.class);
    target.itemJpWodeImage = Utils.findRequiredViewAsType(source, R.id.item_jp_wode_image, "field 'itemJpWodeImage'", ImageView.class);
    target.itemJpWodeTitle = Utils.findRequiredViewAsType(source, R.id.item_jp_wode_title, "field 'itemJpWodeTitle'", TextView.class);
    target.itemJpWodeContent = Utils.findRequiredViewAsType(source, R.id.item_jp_wode_content, "field 'itemJpWodeContent'", TextView.class);
    target.itemJpWodeMoney = Utils.findRequiredViewAsType(source, R.id.item_jp_wode_money, "field 'itemJpWodeMoney'", TextView.class);
    target.itemJpWodeResult = Utils.findRequiredViewAsType(source, R.id.item_jp_wode_result, "field 'itemJpWodeResult'", TextView.class);
    target.recvBottomRel = Utils.findRequiredViewAsType(source, R.id.recv_bottom_rel, "field 'recvBottomRel'", AutoLinearLayout.class);
    // The commit button; disabling it in the activity stops these clicks from arriving.
    view = Utils.findRequiredView(source, R.id.recv_add_commit, "field 'recvAddCommit' and method 'onClick'");
    target.recvAddCommit = Utils.castView(view, R.id.recv_add_commit, "field 'recvAddCommit'", TextView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecvPrizeActivity target = this.target;
    // Unbinding twice throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.recvAddImage = null;
    target.recvAddLoc = null;
    target.recvAddNo = null;
    target.recvAddNamePhone = null;
    target.recvAddDetail = null;
    target.recvAddYes = null;
    target.recvAddRight = null;
    target.recvTopRel = null;
    target.recvAddThemeTitle = null;
    target.recvAddThemeRank = null;
    target.recvAddTime = null;
    target.itemJpWodeImage = null;
    target.itemJpWodeTitle = null;
    target.itemJpWodeContent = null;
    target.itemJpWodeMoney = null;
    target.itemJpWodeResult = null;
    target.recvBottomRel = null;
    target.recvAddCommit = null;

    // Each stored view has its listener removed before the reference is dropped, so the views no
    // longer point back to the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
  }
}
