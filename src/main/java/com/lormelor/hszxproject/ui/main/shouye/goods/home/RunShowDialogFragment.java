/*
 * Dialog fragment that shows run details with cancel and join buttons. The joined state comes in
 * through the arguments. initView uses it to set the join button's text, enabled state and
 * background, and onStart sizes the window. Cancel only dismisses. Join dismisses and then
 * notifies an OnJoinRunListener.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.home;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.mg.mvp.base.BaseDialogFragment;
import com.zhy.autolayout.AutoLinearLayout;

public class RunShowDialogFragment extends BaseDialogFragment {

    /**
     * Only isJoin goes into the arguments. The listener is held just in the field; a restored
     * dialog falls back to its parent fragment.
     */
    public static RunShowDialogFragment getInstance(boolean isJoin, OnJoinRunListener listener) {
        RunShowDialogFragment dialogFragment = new RunShowDialogFragment();
        dialogFragment.mListener = listener;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isJoin", isJoin);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only dm is used for sizing. The window width is the screen width minus 100 pixels, so a
        // 1080-pixel-wide screen gives 980, and the height wraps the content.
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics dm2 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        getDialog().getWindow().setLayout(dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);//宽度固定不变
    }

    /**
     * There is no presenter, because the dialog only shows state and reports clicks.
     */
    @Override
    public void initPresenter() {

    }
    @BindView(R.id.dialog_run_integral_lin)
    AutoLinearLayout dialogRunIntegralLin;
    @BindView(R.id.dialog_run_integral_number)
    TextView dialogRunIntegralNumber;
    @BindView(R.id.dialog_run_integral_peoples)
    TextView dialogRunIntegralPeoples;
    @BindView(R.id.dialog_run_integral_gz)
    TextView dialogRunIntegralGz;
    @BindView(R.id.dialog_run_show_content)
    TextView dialogRunShowContent;
    @BindView(R.id.dialog_run_integral_cancel)
    TextView dialogRunIntegralCancel;
    @BindView(R.id.dialog_run_integral_join)
    TextView dialogRunIntegralJoin;


    /**
     * This stays false until initView reads the argument.
     */
    public boolean isJoin = false;

    @Override
    protected void initView() {
        // getArguments() is set by getInstance. A dialog created any other way has no arguments,
        // and this line fails.
        isJoin = getArguments().getBoolean("isJoin");
        // When the user has already joined, the button is disabled, so the join case in onClick
        // cannot be reached from it.
        if (isJoin){
            dialogRunIntegralJoin.setText("已报名");
            dialogRunIntegralJoin.setEnabled(false);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.radius_fab0ae);
        }else {
            dialogRunIntegralJoin.setText("参加酷跑");
            dialogRunIntegralJoin.setEnabled(true);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.radius_ff2c2c);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_run_show;
    }

    /**
     * Both ids are wired to this method by the generated binding, and the view id selects the
     * action.
     */
    @OnClick({R.id.dialog_run_integral_cancel, R.id.dialog_run_integral_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_run_integral_cancel:
                dismiss();
                break;
            case R.id.dialog_run_integral_join:
                // The dialog is dismissed first, and then the listener is told. A dialog that the
                // system restored has no listener and tells the fragment that showed it.
                dismiss();;
                if (mListener == null && getParentFragment() instanceof OnJoinRunListener) mListener = (OnJoinRunListener) getParentFragment();
                if (mListener!=null) mListener.onJoin();
                break;
        }
    }


    /**
     * onJoin is called after the dialog has already been dismissed.
     */
    public interface OnJoinRunListener{
        void onJoin();
    }

    /**
     * Stays null unless it is set through getInstance, or taken from the parent fragment on join.
     */
    private OnJoinRunListener mListener = null;
}
