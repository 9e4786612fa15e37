/*
 * Binds HisSearchActivity's five view fields by id. Clicks on the cancel, delete and search views
 * go to its single onClick(View), which switches on the view id. The one-argument constructor uses
 * the activity's decor view as the root. The clickable views are kept in fields so unbind can
 * remove their listeners and drop every reference; unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.lormelor.hszxproject.ui.main.shouye.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.flowlayout.TagFlowLayout;

public class HisSearchActivity_ViewBinding implements Unbinder {
  private HisSearchActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvCancelView;

  private View ivDeleteView;

  private View tvSearchView;

  @UiThread
  public HisSearchActivity_ViewBinding(HisSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisSearchActivity_ViewBinding(final HisSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSousText = Utils.findRequiredViewAsType(source, R.id.ed_sous_text, "field 'edSousText'", EditText.class);
    // Throws when the id is missing, with a message naming both the field and the method bound to
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing drops further clicks until the main thread has handled the first,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // hisTag gets no click binding here; tag clicks are set in upHisTag.
    target.hisTag = Utils.findRequiredViewAsType(source, R.id.his_tag, "field 'hisTag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSousText = null;
    target.tvCancel = null;
    target.ivDelete = null;
    target.hisTag = null;
    target.tv_search = null;

    // Listeners are removed so these views no longer hold the anonymous listeners, which reference
    // the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
