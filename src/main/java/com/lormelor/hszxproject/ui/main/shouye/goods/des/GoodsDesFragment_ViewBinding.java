/*
 * Looks up seven views in the layout passed as source and stores each one into the matching field
 * of the given GoodsDesFragment, and unbind later nulls those fields again. Each lookup throws if
 * its id is absent from source or the view has another class. Unbind may run only once per
 * binding.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.des;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.zhy.autolayout.AutoFrameLayout;

public class GoodsDesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null marks the bindings as cleared.
   */
  private GoodsDesFragment target;

  public GoodsDesFragment_ViewBinding(GoodsDesFragment target, View source) {
    this.target = target;

    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ivCj = Utils.findRequiredViewAsType(source, R.id.iv_cj, "field 'ivCj'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDesFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.webView = null;
    target.ivCj = null;
    target.flContent = null;
  }
}
