/*
 * Shows the claimed gift amount, passed in as the "price" argument, and offers to open
 * RedPacketActivity. It has no presenter and makes no requests: initView fills the two text views
 * from the argument. Either button dismisses the dialog, and commit first starts the activity.
 */
package com.lormelor.hszxproject.ui.login.dialog;

import android.content.Intent;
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
import com.lormelor.hszxproject.ui.main.wode.redpacket.RedPacketActivity;
import com.mg.mvp.base.BaseDialogFragment;

public class LoginGiftTwoDialogFragment extends BaseDialogFragment {

    /**
     * The price string is stored under the key "price", which initView reads back; keeping it in
     * the arguments lets it survive fragment recreation.
     */
    public static LoginGiftTwoDialogFragment getInstance(String price) {
        LoginGiftTwoDialogFragment dialogFragment = new LoginGiftTwoDialogFragment();
        Bundle b = new Bundle();
        b.putString("price",price);
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    @BindView(R.id.login_gift_image)
    ImageView loginGiftImage;
    @BindView(R.id.login_gift_cancel)
    ImageView loginGiftCancel;
    @BindView(R.id.login_gift_two_text)
    TextView loginGiftTwoText;
    @BindView(R.id.login_gift_commit)
    TextView loginGiftCommit;
    @BindView(R.id.login_gift_content)
    TextView loginGiftContent;

    // 从页面传递进来的参数
    private String mPrice;

    /**
     * Same window setup as the first gift dialog: screen width minus 100 pixels, wrapped height,
     * the radius_trans background, and no cancel on an outside touch.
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

    @Override
    protected void initView() {
        // A missing argument gives null, which string concatenation prints as "null". With price
        // "5", the content reads 恭喜您获得5元红包券,...
        mPrice = getArguments().getString("price");
        loginGiftTwoText.setText(mPrice + "");
        loginGiftContent.setText("恭喜您获得" + mPrice + "元红包券,领取后可在'我的-红包券'中查看使用");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_login_gift_two;
    }

    /**
     * Left empty because this dialog makes no requests.
     */
    @Override
    public void initPresenter() {

    }

    @OnClick({
            R.id.login_gift_cancel,
            R.id.login_gift_commit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_gift_cancel:
                dismiss();
                break;

            // Opens RedPacketActivity from the host activity, then closes this dialog.
            case R.id.login_gift_commit: {
                startActivity(new Intent(getActivity(), RedPacketActivity.class));
                dismiss();
                break;
            }

            default:
                break;
        }
    }

}
