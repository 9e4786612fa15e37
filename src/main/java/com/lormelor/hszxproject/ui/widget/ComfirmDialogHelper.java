/*
 * Confirm dialog on the pickers library's BaseDialog, with a title, a content text and cancel and
 * confirm buttons. The constructor inflates the layout and looks up every view at once, so the
 * chained setters can change text, visibility and click callbacks before the dialog is shown.
 * makeContentView then hands the base class that same inflated view. Each setter returns this, so
 * a caller can configure the dialog in one expression.
 */
package com.lormelor.hszxproject.ui.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.addapp.pickers.common.BaseDialog;

import com.lormelor.hszxproject.R;

public class ComfirmDialogHelper extends BaseDialog {

  private final View mView;
  private TextView mTitle;
  private TextView mContent;
  private TextView mCancel;
  private TextView mComfirm;

  public ComfirmDialogHelper(Activity context) {
    super(context);
    // Inflating here rather than in makeContentView means the setters work on real views from
    // construction on; the null root gives the layout no parent.
    mView = View.inflate(getContext(), R.layout.comfirm_dialog, null);
    initView(mView);
  }

  @Override
  protected View makeContentView() {
    return mView;
  }

  private void initView(View mView) {
    mTitle = mView.findViewById(R.id.tv_title);
    mContent = mView.findViewById(R.id.tv_content);
    mCancel = mView.findViewById(R.id.cancel);
    mComfirm = mView.findViewById(R.id.comfirm);
  }

  public ComfirmDialogHelper setCancelVisible(boolean flag){
    if (flag){
      mCancel.setVisibility(View.VISIBLE);
    }else {
      // GONE rather than INVISIBLE, so a hidden cancel button leaves no blank space beside
      // confirm.
      mCancel.setVisibility(View.GONE);
    }
    return this;
  }
  public ComfirmDialogHelper setTitle(String title){
    // A null or empty title hides the title row. A non-empty title also makes it visible again
    // after an earlier hide.
    if(TextUtils.isEmpty(title)){
      mTitle.setVisibility(View.GONE);
    }else {
      mTitle.setText(title);
      mTitle.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public ComfirmDialogHelper setContent(String content){
    mContent.setText(content);
    return this;
  }

  public ComfirmDialogHelper setCancelText(String content){
    mCancel.setText(content);
    return this;
  }

  public ComfirmDialogHelper setComfirmText(String content){
    mComfirm.setText(content);
    return this;
  }

  public ComfirmDialogHelper setCancelListenner(final CancelListenner listenner){
    // The click only forwards to the callback; nothing here dismisses the dialog, so the callback
    // must do that if it is wanted.
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listenner.cancel();
      }
    });
    return this;
  }

  public interface CancelListenner{
    void cancel();
  }

  /**
   * Like setCancelListenner, this only calls the callback and leaves dismissing the dialog to the
   * caller.
   */
  public ComfirmDialogHelper setComfirmListenner(final ComfirmListenner listenner){
    mComfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listenner.comfirm();
      }
    });
    return this;
  }

  public interface ComfirmListenner{
    void comfirm();
  }
}
