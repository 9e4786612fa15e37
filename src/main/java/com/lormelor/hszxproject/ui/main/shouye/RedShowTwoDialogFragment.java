/*
 * Shows a dialog with the current user's amount from one red packet, or a used-up message when the
 * user has no entry. getInstance stores the packet id, the activity id and the opened-packet bean
 * in the fragment arguments. initView reads them back and asks the presenter for the packet's
 * claim list. The answer comes back through the view callbacks: redPacketGetResult fills the
 * texts, showError shows a message and closes the dialog, and the loading callbacks show and hide
 * a LoadDialog.
 */
package com.lormelor.hszxproject.ui.main.shouye;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXContract;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXPresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Dialog showing the current user's share of a red packet, or that it is used up.
 */
public class RedShowTwoDialogFragment extends BaseDialogFragment implements RedPacketFXContract.RedPacketView {

    @BindView(R.id.login_gift_image)
    ImageView loginGiftImage;
    @BindView(R.id.iv_open_rp_title)
    TextView ivOpenRpTitle;
    @BindView(R.id.iv_open_rp_content)
    TextView ivOpenRpContent;
    @BindView(R.id.login_gift_dismiss)
    TextView loginGiftDismiss;
    @BindView(R.id.login_gift_cancel)
    ImageView loginGiftCancel;


    /**
     * Set in initPresenter. initView calls it straight away, so it must be non-null before
     * initView runs.
     */
    private RedPacketFXPresenterImpl mPresenter = null;
    private String redEnvId;
    private String activityId;
    private OpenRedPacketBean openRedPacketBean;


    /**
     * The values go into the arguments Bundle rather than fields, so Android can restore them if
     * it recreates the fragment. initView is the only place that reads them back.
     */
    public static RedShowTwoDialogFragment getInstance(String redEnvId, String activityId, OpenRedPacketBean openRedPacketBean) {
        RedShowTwoDialogFragment instance = new RedShowTwoDialogFragment();
        Bundle args = new Bundle();
        args.putString("redEnvId", redEnvId);
        args.putString("activityId", activityId);
        args.putSerializable("openRedPacketBean", openRedPacketBean);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is the screen width minus 100 pixels, so a 1080 px screen gives a 980 px
        // dialog, and the height wraps its content. This runs in onStart because the dialog window
        // exists by then.
        getDialog().getWindow().setLayout((int) (dm.widthPixels - 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.radius_trans);
        // Touches outside the dialog do not close it, so the two buttons in onClick are the
        // intended way out.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RedPacketFXPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_red_show_two;
    }


    @Override
    protected void initView() {
        redEnvId = getArguments().getString("redEnvId");
        activityId = getArguments().getString("activityId");
        openRedPacketBean = (OpenRedPacketBean) getArguments().getSerializable("openRedPacketBean");

        // The claim list for this packet arrives later in redPacketGetResult, or the dialog closes
        // through showError.
        mPresenter.redPacketGet(redEnvId);

    }

    @OnClick({R.id.login_gift_dismiss, R.id.login_gift_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_gift_dismiss:
                dismiss();
                break;
            case R.id.login_gift_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void redPacketShareResult(RedPacketShareBean redPacketShareBean) {

    }

    @Override
    public void redPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBeans) {
        // The flag records whether any entry belonged to the current user. An empty list leaves it
        // false.
        boolean flag = false;
        for (RedPacketGetBean beans : redPacketGetBeans) {
            // An entry matches only when both the user type and the id are equal as strings.
            // Appending "" turns the UserManager values into text, so an id of 42 is compared as
            // "42". The first match sets the amount and ends the loop.
            if (beans.getReceiveUser().getUserType().equals(UserManager.getInstance().getUserType()+"") && beans.getReceiveUser().get_id().equals(UserManager.getInstance().getUserId()+"")) {
                ivOpenRpContent.setText("￥" + beans.getBonus());
                flag = true;
                break;
            }
        }
        // No entry matched, either because the list was empty or because the user is absent, so
        // the title and content are replaced with the used-up wording.
        if (!flag) {
            ivOpenRpContent.setText("红包已领完");
            ivOpenRpTitle.setText("非常遗憾的告诉您");
        }

    }

    @Override
    public void redAgentPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBeans) {

    }
    @Override
    public void showLoading(String msg) {
        LoadDialog.show(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(getActivity());
    }

    @Override
    public void showError(String code, String errorMsg) {
        // Any failed request closes the dialog after showing the message, so it never stays open
        // without a result.
        ToastUtil.showCente(errorMsg);
        dismiss();
    }
}
