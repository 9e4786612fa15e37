/*
 * Looks up AboutActivity's views by id and assigns them to its package-private fields. It also
 * hooks the back icon to onClick, following the Butter Knife Unbinder pattern. The one-argument
 * constructor binds against the activity's decor view. unbind clears every field and the click
 * listener, and it may run only once.
 */
package com.lormelor.hszxproject.ui.main.wode.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View view7f09027b;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and used both as the ivBack field and as the click source. A
    // missing required view throws, with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f09027b = view;
    // The debouncing listener drops clicks that closely follow another one, so a quick double tap
    // calls onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", AutoRelativeLayout.class);
    target.aboutLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'aboutLogo'", ImageView.class);
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    target.aboutDownloadImg = Utils.findRequiredViewAsType(source, R.id.about_download_img, "field 'aboutDownloadImg'", ImageView.class);
    target.aboutDownloadTitle = Utils.findRequiredViewAsType(source, R.id.about_download_title, "field 'aboutDownloadTitle'", TextView.class);
    target.aboutRecycle = Utils.findRequiredViewAsType(source, R.id.about_recycle, "field 'aboutRecycle'", RecyclerView.class);
    target.aboutBqTitle = Utils.findRequiredViewAsType(source, R.id.about_bq_title, "field 'aboutBqTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.titleBar = null;
    target.aboutLogo = null;
    target.aboutVersion = null;
    target.aboutDownloadImg = null;
    target.aboutDownloadTitle = null;
    target.aboutRecycle = null;
    target.aboutBqTitle = null;

    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
  }
}
