/*
 * Binds PyqCommitActivity's view fields to the views in its layout and wires the clickable ones to
 * the activity's onClick, using ButterKnife's helpers. Each lookup fails with an error naming the
 * field if the view is missing or of the wrong type. The six clickable views are also kept in
 * fields so unbind can detach their listeners. unbind then nulls every field and may be called
 * only once.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PyqCommitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private PyqCommitActivity target;

  /**
   * The six clickable views, kept only so unbind can remove their listeners. Each holds the view
   * found for one of iv_back, tv_right, the location image, the location delete icon, the mention
   * row and the location row, in that order.
   */
  private View view2131296891;

  private View view2131297784;

  private View view2131296585;

  private View view2131296584;

  private View view2131296581;

  private View view2131296582;

  public PyqCommitActivity_ViewBinding(PyqCommitActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PyqCommitActivity_ViewBinding(final PyqCommitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // Every clickable view forwards to the same onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.fragmentPyqCommitEdit = Utils.findRequiredViewAsType(source, R.id.fragment_pyq_commit_edit, "field 'fragmentPyqCommitEdit'", EditText.class);
    target.fragmentPyqCommitRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_pyq_commit_recycle, "field 'fragmentPyqCommitRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_pyq_fabu_wz_img, "field 'fragmentPyqFabuWzImg' and method 'onClick'");
    target.fragmentPyqFabuWzImg = Utils.castView(view, R.id.fragment_pyq_fabu_wz_img, "field 'fragmentPyqFabuWzImg'", ImageView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentPyqFabuWzText = Utils.findRequiredViewAsType(source, R.id.fragment_pyq_fabu_wz_text, "field 'fragmentPyqFabuWzText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_pyq_fabu_wz_delete, "field 'fragmentPyqFabuWzDelete' and method 'onClick'");
    target.fragmentPyqFabuWzDelete = Utils.castView(view, R.id.fragment_pyq_fabu_wz_delete, "field 'fragmentPyqFabuWzDelete'", ImageView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentPyqFabuNumberText = Utils.findRequiredViewAsType(source, R.id.fragment_pyq_fabu_number_text, "field 'fragmentPyqFabuNumberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_pyq_fabu_ata_lin, "field 'fragmentPyqFabuAtaLin' and method 'onClick'");
    target.fragmentPyqFabuAtaLin = Utils.castView(view, R.id.fragment_pyq_fabu_ata_lin, "field 'fragmentPyqFabuAtaLin'", AutoLinearLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_pyq_fabu_loc_lin, "field 'fragmentPyqFabuLocLin' and method 'onClick'");
    target.fragmentPyqFabuLocLin = Utils.castView(view, R.id.fragment_pyq_fabu_loc_lin, "field 'fragmentPyqFabuLocLin'", AutoLinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", AutoLinearLayout.class);
    target.fragmentPyqAtRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_pyq_at_recycle, "field 'fragmentPyqAtRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PyqCommitActivity target = this.target;
    // A second call throws rather than failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.fragmentPyqCommitEdit = null;
    target.fragmentPyqCommitRecycle = null;
    target.fragmentPyqFabuWzImg = null;
    target.fragmentPyqFabuWzText = null;
    target.fragmentPyqFabuWzDelete = null;
    target.fragmentPyqFabuNumberText = null;
    target.fragmentPyqFabuAtaLin = null;
    target.fragmentPyqFabuLocLin = null;
    target.bottomLayout = null;
    target.fragmentPyqAtRecycle = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
