/*
 * Attaches a PYQFragment to the views of its layout using Butter Knife. The constructor looks up
 * each required view by id in source, casts it to the type of the fragment's field and stores it
 * there. It also gives the open-image view a debounced click listener that calls the fragment's
 * onClick. unbind undoes this by clearing every field and that listener, and it can succeed only
 * once per binding.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PYQFragment_ViewBinding implements Unbinder {
  private PYQFragment target;

  /**
   * Held here so unbind can still remove the click listener after the fragment's own field has
   * been set to null.
   */
  private View pyqOpenImgView;

  public PYQFragment_ViewBinding(final PYQFragment target, View source) {
    this.target = target;

    target.statusBarHeight = Utils.findRequiredView(source, R.id.statusBarHeight, "field 'statusBarHeight'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoLinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pyq_open_img, "field 'pyqOpenImg' and method 'onClick'");
    target.pyqOpenImg = Utils.castView(view, R.id.pyq_open_img, "field 'pyqOpenImg'", ImageView.class);
    pyqOpenImgView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pop_ll = Utils.findRequiredViewAsType(source, R.id.pop_ll, "field 'pop_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PYQFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching views
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarHeight = null;
    target.titleBar = null;
    target.recycler = null;
    target.swipeLayout = null;
    target.pyqOpenImg = null;
    target.pop_ll = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment through the anonymous listener.
    pyqOpenImgView.setOnClickListener(null);
    pyqOpenImgView = null;
  }
}
