/*
 * Shows the first gift dialog after login and lets the user either close it or claim the gift. A
 * claim goes through LoginGiftOnePresenterImpl, and on success the returned string is passed to
 * LoginGiftTwoDialogFragment as its price. Both closing and a successful claim reset the static
 * UserManager.isFirstLogin flag. A failed claim leaves the dialog open and only shows a centred
 * toast.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseDialogFragment;

public class LoginGiftOneDialogFragment extends BaseDialogFragment implements LoginGiftOneContract.LoginGiftOneView {

    @BindView(R.id.login_gift_image)
    ImageView loginGiftImage;

    @BindView(R.id.login_gift_cancel)
    ImageView loginGiftCancel;

    @BindView(R.id.login_gift_commit)
    TextView loginGiftCommit;

    private LoginGiftOnePresenterImpl mPresenter = null;

    /**
     * Arguments start as an empty Bundle, since this dialog takes no input.
     */
    public static LoginGiftOneDialogFragment getInstance() {
        LoginGiftOneDialogFragment dialogFragment = new LoginGiftOneDialogFragment();
        Bundle b = new Bundle();
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    /**
     * Sizes the window to the screen width minus 100 pixels with wrapped height, so a 1080 px wide
     * screen gives 980. Touching outside the dialog does not cancel it.
     */
    @Override
    public void onStart() {
        super.onStart();
        //取得屏幕的参数
        DisplayMetrics displayMetrics = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度为屏幕宽度减100，高度包裹内容
        getDialog().getWindow().setLayout(displayMetrics.widthPixels - 100, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * The commit click calls mPresenter, which exists only after this runs.
     */
    @Override
    public void initPresenter() {
        mPresenter = new LoginGiftOnePresenterImpl(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_login_gift_one;
    }

    @OnClick({
            R.id.login_gift_cancel,
            R.id.login_gift_commit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Dismisses and clears isFirstLogin, the same reset a successful claim performs.
            case R.id.login_gift_cancel:
                dismiss();
                UserManager.isFirstLogin = false;
                break;
            case R.id.login_gift_commit: {
                mPresenter.getFirstRedEnv();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Runs only after the request has emitted a value. This dialog is dismissed first, then the
     * second dialog is shown on the activity's fragment manager with data as its price text.
     */
    @Override
    public void getFirstRedEnvResult(String data) {
        dismiss();
        UserManager.isFirstLogin = false;
        LoginGiftTwoDialogFragment.getInstance(data).show(getActivity().getSupportFragmentManager(), "LoginGiftTwoDialogFragment");
    }

    @Override
    public void showLoading(String content) {
        LoadDialog.show(getActivity(),content);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    /**
     * Errors only show a toast, so the dialog stays open and the user can retry or close it.
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        ToastUtil.showCente(errorMsg);
    }
}
