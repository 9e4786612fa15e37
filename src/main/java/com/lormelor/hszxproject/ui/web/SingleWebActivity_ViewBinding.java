/*
 * Binds SingleWebActivity's views by resource id and connects the back arrow to target.onClick;
 * unbind undoes this. The two-argument constructor finds each required view in source and casts it
 * to the field type; the one-argument form uses the activity's decor view. unbind can run only
 * once: it clears target first, so a second call throws IllegalStateException, then nulls every
 * bound field and removes the click listener.
 */
package com.lormelor.hszxproject.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SingleWebActivity_ViewBinding implements Unbinder {
  private SingleWebActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131296891;

  public SingleWebActivity_ViewBinding(SingleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleWebActivity_ViewBinding(final SingleWebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // DebouncingOnClickListener makes taps that arrive in quick succession call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SingleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;

    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
