/*
 * Binds the activity's views by id in the two-argument constructor. Clicks on the head image,
 * back, share and send views are routed to ScanToRedActivity.onClick through debouncing listeners.
 * unbind reverses this by nulling every bound field and removing those listeners. A second unbind
 * throws IllegalStateException because target has already been cleared.
 */
package com.lormelor.hszxproject.ui.main.shouye.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class ScanToRedActivity_ViewBinding implements Unbinder {
  private ScanToRedActivity target;

  /**
   * These are kept only so unbind can detach their click listeners.
   */
  private View scanToRedHeadView;
  private View ivBackView;
  private View ivRightShareView;
  private View scanToRedSendView;

  public ScanToRedActivity_ViewBinding(ScanToRedActivity target) {
    // The window decor view is the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanToRedActivity_ViewBinding(final ScanToRedActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw when the id is missing from the layout, and the message names
    // the field. castView also fails when the view has a different type.
    target.scanToRedRecycle = Utils.findRequiredViewAsType(source, R.id.scan_to_red_recycle, "field 'scanToRedRecycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_to_red_head, "field 'scanToRedHead' and method 'onClick'");
    target.scanToRedHead = Utils.castView(view, R.id.scan_to_red_head, "field 'scanToRedHead'", ImageView.class);
    scanToRedHeadView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'ivRightShare' and method 'onClick'");
    target.ivRightShare = Utils.castView(view, R.id.iv_right_share, "field 'ivRightShare'", ImageView.class);
    ivRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scanToRedJoinTitle = Utils.findRequiredViewAsType(source, R.id.scan_to_red_join_title, "field 'scanToRedJoinTitle'", TextView.class);
    target.scanToRedJoinContent = Utils.findRequiredViewAsType(source, R.id.scan_to_red_join_content, "field 'scanToRedJoinContent'", TextView.class);
    target.scanToRedBottomEdit = Utils.findRequiredViewAsType(source, R.id.scan_to_red_bottom_edit, "field 'scanToRedBottomEdit'", EditText.class);
    target.scanToRedNumber = Utils.findRequiredViewAsType(source, R.id.scan_to_red_number, "field 'scanToRedNumber'", TextView.class);
    // scanToRedLine is typed as a plain View, so no cast is needed.
    target.scanToRedLine = Utils.findRequiredView(source, R.id.scan_to_red_line, "field 'scanToRedLine'");
    view = Utils.findRequiredView(source, R.id.scan_to_red_send, "field 'scanToRedSend' and method 'onClick'");
    target.scanToRedSend = Utils.castView(view, R.id.scan_to_red_send, "field 'scanToRedSend'", TextView.class);
    scanToRedSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scan_to_red_top_content = Utils.findRequiredViewAsType(source, R.id.scan_to_red_top_content, "field 'scan_to_red_top_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanToRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.scanToRedRecycle = null;
    target.scanToRedHead = null;
    target.ivBack = null;
    target.ivRightShare = null;
    target.scanToRedJoinTitle = null;
    target.scanToRedJoinContent = null;
    target.scanToRedBottomEdit = null;
    target.scanToRedNumber = null;
    target.scanToRedLine = null;
    target.scanToRedSend = null;
    target.scan_to_red_top_content = null;

    // The stored view references remain valid here, so the listeners can still be removed after
    // the fields were nulled.
    scanToRedHeadView.setOnClickListener(null);
    scanToRedHeadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightShareView.setOnClickListener(null);
    ivRightShareView = null;
    scanToRedSendView.setOnClickListener(null);
    scanToRedSendView = null;
  }
}
