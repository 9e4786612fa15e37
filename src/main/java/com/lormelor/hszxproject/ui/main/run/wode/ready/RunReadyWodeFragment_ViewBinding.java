/*
 * Looks up the fragment's two RecyclerView fields by id in the given source view when constructed,
 * and clears them again on unbind; a missing or wrongly typed view makes the lookup fail at
 * construction.
 */
package com.lormelor.hszxproject.ui.main.run.wode.ready;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;

public class RunReadyWodeFragment_ViewBinding implements Unbinder {
  private RunReadyWodeFragment target;

  public RunReadyWodeFragment_ViewBinding(RunReadyWodeFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recycler_integral = Utils.findRequiredViewAsType(source, R.id.recycler_integral, "field 'recycler_integral'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RunReadyWodeFragment target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.recycler_integral = null;
  }
}
