/*
 * Connects RedPacketCZActivity's view fields and click handling to its layout and later
 * disconnects them. The constructor finds each required view in the given root, casts it to the
 * field's type and stores it on the activity. For clickable views it also installs a listener that
 * forwards to the activity's onClick. Each view that got a listener is kept in one of this class's
 * own View fields so unbind can remove that listener. unbind may run only once, after which the
 * activity's bound fields are null.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.cz;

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
import com.zhy.autolayout.AutoRelativeLayout;

public class RedPacketCZActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a second call.
   */
  private RedPacketCZActivity target;

  /**
   * Each of these View fields holds one view whose listener the constructor set, kept only so that
   * unbind can clear that listener again.
   */
  private View view2131296891;

  private View view2131297816;

  private View view2131297363;

  private View view2131297365;

  private View view2131297367;

  private View view2131297369;

  private View view2131297362;

  private View view2131297364;

  private View view2131297366;

  private View view2131297368;

  private View view2131297370;

  private View view2131297775;

  private View view2131296380;

  @UiThread
  public RedPacketCZActivity_ViewBinding(RedPacketCZActivity target) {
    // Binds against the activity's window decor view, so the layout must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketCZActivity_ViewBinding(final RedPacketCZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and puts the description string
    // in the message; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views only get fields, with no click listener, so they are not tracked for
    // unbind.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.rpCzTopTv = Utils.findRequiredViewAsType(source, R.id.rp_cz_top_tv, "field 'rpCzTopTv'", TextView.class);
    target.czRedRightTv = Utils.findRequiredViewAsType(source, R.id.cz_red_right_tv, "field 'czRedRightTv'", TextView.class);
    // Each preset button follows the same steps: find, cast to TextView, store on the activity,
    // remember the view, and route clicks to onClick, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.rp_cz_10_tv, "field 'rpCz10Tv' and method 'onClick'");
    target.rpCz10Tv = Utils.castView(view, R.id.rp_cz_10_tv, "field 'rpCz10Tv'", TextView.class);
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_20_tv, "field 'rpCz20Tv' and method 'onClick'");
    target.rpCz20Tv = Utils.castView(view, R.id.rp_cz_20_tv, "field 'rpCz20Tv'", TextView.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_30_tv, "field 'rpCz30Tv' and method 'onClick'");
    target.rpCz30Tv = Utils.castView(view, R.id.rp_cz_30_tv, "field 'rpCz30Tv'", TextView.class);
    view2131297367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_50_tv, "field 'rpCz50Tv' and method 'onClick'");
    target.rpCz50Tv = Utils.castView(view, R.id.rp_cz_50_tv, "field 'rpCz50Tv'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_100_tv, "field 'rpCz100Tv' and method 'onClick'");
    target.rpCz100Tv = Utils.castView(view, R.id.rp_cz_100_tv, "field 'rpCz100Tv'", TextView.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_200_tv, "field 'rpCz200Tv' and method 'onClick'");
    target.rpCz200Tv = Utils.castView(view, R.id.rp_cz_200_tv, "field 'rpCz200Tv'", TextView.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_300_tv, "field 'rpCz300Tv' and method 'onClick'");
    target.rpCz300Tv = Utils.castView(view, R.id.rp_cz_300_tv, "field 'rpCz300Tv'", TextView.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_500_tv, "field 'rpCz500Tv' and method 'onClick'");
    target.rpCz500Tv = Utils.castView(view, R.id.rp_cz_500_tv, "field 'rpCz500Tv'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rp_cz_other_tv, "field 'rpCzOtherTv' and method 'onClick'");
    // Cast to EditText to match the activity's field; a click on it goes to onClick like the
    // presets, which gives the custom amount its -1 selection.
    target.rpCzOtherTv = Utils.castView(view, R.id.rp_cz_other_tv, "field 'rpCzOtherTv'", EditText.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_cz_commit, "field 'tvRedCzCommit' and method 'onClick'");
    target.tvRedCzCommit = Utils.castView(view, R.id.tv_red_cz_commit, "field 'tvRedCzCommit'", TextView.class);
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound only for its click, so no activity field receives this view; unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_redpacket_detail, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketCZActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; the activity's click and selection code must not run
    // after this, because those fields are now null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.rpCzTopTv = null;
    target.czRedRightTv = null;
    target.rpCz10Tv = null;
    target.rpCz20Tv = null;
    target.rpCz30Tv = null;
    target.rpCz50Tv = null;
    target.rpCz100Tv = null;
    target.rpCz200Tv = null;
    target.rpCz300Tv = null;
    target.rpCz500Tv = null;
    target.rpCzOtherTv = null;
    target.tvRedCzCommit = null;

    // Each listener is removed before its field is cleared, because the field is the only way back
    // to the view; removing it drops the listener that refers to the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297367.setOnClickListener(null);
    view2131297367 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
