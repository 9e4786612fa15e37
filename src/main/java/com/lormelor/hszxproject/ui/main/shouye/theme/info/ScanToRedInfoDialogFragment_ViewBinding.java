package com.lormelor.hszxproject.ui.main.shouye.theme.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Ties ScanToRedInfoDialogFragment to its layout. The constructor finds each view by id in source,
 * casts it and writes it into the fragment's fields, then attaches click listeners to the cancel,
 * head image, code and result views. Each listener is a ButterKnife DebouncingOnClickListener,
 * which drops clicks that arrive too close together, and it forwards to the fragment's onClick
 * methods. unbind undoes all of this once: it clears every field and listener and rejects a second
 * call.
 */
public class ScanToRedInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ScanToRedInfoDialogFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View cancelClickView;

  private View headimgClickView;

  private View codeClickView;

  private View resultClickView;

  /**
   * Every id below must exist in source and have the listed type, or the lookup throws an error
   * whose message uses the description string.
   */
  public ScanToRedInfoDialogFragment_ViewBinding(final ScanToRedInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names onClick twice because both overloads are attached to the cancel view.
    view = Utils.findRequiredView(source, R.id.scan_to_red_info_cancel, "field 'scanToRedInfoCancel', method 'onClick', and method 'onClick'");
    target.scanToRedInfoCancel = Utils.castView(view, R.id.scan_to_red_info_cancel, "field 'scanToRedInfoCancel'", ImageView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload runs first, then onClick(View) receives the view, whose id
        // matches the cancel case.
        target.onClick();
        target.onClick(p0);
      }
    });
    // Views without listeners are found and cast in one step.
    target.scanToRedInfoHeadImg = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_head_img, "field 'scanToRedInfoHeadImg'", ImageView.class);
    target.scanToRedInfoUsername = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_username, "field 'scanToRedInfoUsername'", TextView.class);
    target.scanToRedInfoWel = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_wel, "field 'scanToRedInfoWel'", TextView.class);
    target.scanToRedInfoTitle = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_title, "field 'scanToRedInfoTitle'", TextView.class);
    target.scanToRedInfoActivityTime = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_activity_time, "field 'scanToRedInfoActivityTime'", TextView.class);
    target.scanToRedInfoActivityCode = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_activity_code, "field 'scanToRedInfoActivityCode'", TextView.class);
    target.scanToRedInfoLinear = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_linear, "field 'scanToRedInfoLinear'", AutoLinearLayout.class);
    target.scanToRedInfoTime = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_time, "field 'scanToRedInfoTime'", TextView.class);
    target.scanToRedInfoActivityPz = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_activity_pz, "field 'scanToRedInfoActivityPz'", TextView.class);
    // This view and the code icon below are the two toggles that onClick(View) swaps between.
    view = Utils.findRequiredView(source, R.id.scan_to_red_info_headimg, "field 'scanToRedInfoHeadimg' and method 'onClick'");
    target.scanToRedInfoHeadimg = Utils.castView(view, R.id.scan_to_red_info_headimg, "field 'scanToRedInfoHeadimg'", ImageView.class);
    headimgClickView = view;
    // p0 is the clicked view, and its id picks the branch in onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_to_red_info_code, "field 'scanToRedInfoCode' and method 'onClick'");
    target.scanToRedInfoCode = Utils.castView(view, R.id.scan_to_red_info_code, "field 'scanToRedInfoCode'", ImageView.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scanToRedInfoCodeImg = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_code_img, "field 'scanToRedInfoCodeImg'", ImageView.class);
    target.scanToRedCenter = Utils.findRequiredViewAsType(source, R.id.scan_to_red_center, "field 'scanToRedCenter'", AutoRelativeLayout.class);
    target.scanToRedInfoPhone = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_phone, "field 'scanToRedInfoPhone'", TextView.class);
    target.scanToRedInfoUserInfo = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_user_info, "field 'scanToRedInfoUserInfo'", AutoLinearLayout.class);
    target.scanToRedInfoGamename = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_gamename, "field 'scanToRedInfoGamename'", TextView.class);
    target.scanToRedInfoGamecode = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_gamecode, "field 'scanToRedInfoGamecode'", TextView.class);
    target.scanToRedInfoUserGameInfo = Utils.findRequiredViewAsType(source, R.id.scan_to_red_info_user_game_info, "field 'scanToRedInfoUserGameInfo'", AutoLinearLayout.class);
    // Tapping the result text opens the web page and closes the dialog.
    view = Utils.findRequiredView(source, R.id.scan_to_red_info_result, "field 'scanToRedInfoResult' and method 'onClick'");
    target.scanToRedInfoResult = Utils.castView(view, R.id.scan_to_red_info_result, "field 'scanToRedInfoResult'", TextView.class);
    resultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call this at most once. Afterwards the fragment's view fields are null, and using them throws
   * a NullPointerException.
   */
  @Override
  public void unbind() {
    ScanToRedInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above even if
    // this call stops partway.
    this.target = null;

    target.scanToRedInfoCancel = null;
    target.scanToRedInfoHeadImg = null;
    target.scanToRedInfoUsername = null;
    target.scanToRedInfoWel = null;
    target.scanToRedInfoTitle = null;
    target.scanToRedInfoActivityTime = null;
    target.scanToRedInfoActivityCode = null;
    target.scanToRedInfoLinear = null;
    target.scanToRedInfoTime = null;
    target.scanToRedInfoActivityPz = null;
    target.scanToRedInfoHeadimg = null;
    target.scanToRedInfoCode = null;
    target.scanToRedInfoCodeImg = null;
    target.scanToRedCenter = null;
    target.scanToRedInfoPhone = null;
    target.scanToRedInfoUserInfo = null;
    target.scanToRedInfoGamename = null;
    target.scanToRedInfoGamecode = null;
    target.scanToRedInfoUserGameInfo = null;
    target.scanToRedInfoResult = null;

    // Removing each listener drops its captured reference to the fragment, so the views no longer
    // keep the fragment reachable.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    headimgClickView.setOnClickListener(null);
    headimgClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    resultClickView.setOnClickListener(null);
    resultClickView = null;
  }
}
