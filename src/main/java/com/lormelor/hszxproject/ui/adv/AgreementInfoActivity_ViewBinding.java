/*
 * Binds three required views, a back image and two text views, from a root view onto
 * AgreementInfoActivity's fields, without click listeners, and nulls those fields again on unbind.
 */
package com.lormelor.hszxproject.ui.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class AgreementInfoActivity_ViewBinding implements Unbinder {
  private AgreementInfoActivity target;

  public AgreementInfoActivity_ViewBinding(AgreementInfoActivity target) {
    // Uses the window's decor view as the search root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementInfoActivity_ViewBinding(AgreementInfoActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'infoText'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementInfoActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.infoText = null;
  }
}
