/*
 * Connects StoreVideoActivity to its layout. It finds the video and image views, stores them in
 * the activity's fields and sends clicks on both to the activity's onClick. unbind() reverses all
 * of this.
 */
package com.lormelor.hszxproject.ui.main.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class StoreVideoActivity_ViewBinding implements Unbinder {
  private StoreVideoActivity target;

  private View view2131296673;

  private View view2131296697;

  public StoreVideoActivity_ViewBinding(StoreVideoActivity target) {
    // With no root given, the search starts at the window's decor view, which contains the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public StoreVideoActivity_ViewBinding(final StoreVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using the description text, when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.idle_video_view, "field 'idleVideoView' and method 'onClick'");
    target.idleVideoView = Utils.castView(view, R.id.idle_video_view, "field 'idleVideoView'", VideoView.class);
    view2131296673 = view;
    // The debouncing listener ignores clicks that arrive right after one was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgage, "field 'imgage' and method 'onClick'");
    target.imgage = Utils.castView(view, R.id.imgage, "field 'imgage'", ImageView.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVideoActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idleVideoView = null;
    target.imgage = null;

    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
