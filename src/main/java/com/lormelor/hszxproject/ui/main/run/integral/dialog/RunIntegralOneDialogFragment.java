/*
 * Shows the entry terms for one points-based run track in a dialog. getInstance stores a
 * serialized RunIntegralBean in the arguments, and initView reads it back. initView then colours
 * the layout by the bean's type, fills in the cost, player threshold and prize rules, and hides
 * the join button once the user has joined. The view fields are assigned only by
 * RunIntegralOneDialogFragment_ViewBinding, so they are null until that binding runs. Cancel and
 * join clicks arrive through that binding at onClick; join leaves the dialog and opens a web page
 * keyed by type and user id.
 */
package com.lormelor.hszxproject.ui.main.run.integral.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.util.ScreenUtils;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.mg.mvp.base.BaseDialogFragment;
import com.zhy.autolayout.AutoLinearLayout;

public class RunIntegralOneDialogFragment extends BaseDialogFragment {

    private RunIntegralBean runIntegralBean;

    /**
     * The bean goes into the fragment arguments under "runIntegralBean", the same key initView
     * reads. Android keeps arguments across fragment recreation, so the bean is still there if the
     * dialog is rebuilt.
     */
    public static RunIntegralOneDialogFragment getInstance(RunIntegralBean runIntegralBean) {
        RunIntegralOneDialogFragment runIntegralOneDialogFragment = new RunIntegralOneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("runIntegralBean", runIntegralBean);
        runIntegralOneDialogFragment.setArguments(bundle);
        return runIntegralOneDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog width is the screen width minus 100 pixels, so a 1080-pixel-wide screen gives
        // a 980-pixel dialog. Its height wraps the content.
        DisplayMetrics dm = ScreenUtils.displayMetrics(getActivity());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setLayout(dm.widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        runIntegralBean = (RunIntegralBean) getArguments().getSerializable("runIntegralBean");

        // Types 1 to 5 each pick a matching set of background colour, title image, side image and
        // join-button shape. Any other type leaves the layout's own defaults in place.
        if (runIntegralBean.type == 1) {
            dialog_run_integral_lin.setBackgroundColor(getResources().getColor(R.color.color_xx_1));
            dialogRunIntegralImage.setImageResource(R.mipmap.run_text_1_xx);
            dialog_run_integral_xx_image.setImageResource(R.mipmap.run_xx);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.shape_white_xx_1_back);
        } else if (runIntegralBean.type == 2) {
            dialog_run_integral_lin.setBackgroundColor(getResources().getColor(R.color.color_xx_2));
            dialogRunIntegralImage.setImageResource(R.mipmap.run_text_2_xx);
            dialog_run_integral_xx_image.setImageResource(R.mipmap.run_xx_2);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.shape_white_xx_2_back);
        } else if (runIntegralBean.type == 3) {
            dialog_run_integral_lin.setBackgroundColor(getResources().getColor(R.color.color_xx_3));
            dialogRunIntegralImage.setImageResource(R.mipmap.run_text_3_xx);
            dialog_run_integral_xx_image.setImageResource(R.mipmap.run_xx_3);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.shape_white_xx_3_back);
        } else if (runIntegralBean.type == 4) {
            dialog_run_integral_lin.setBackgroundColor(getResources().getColor(R.color.color_xx_4));
            dialogRunIntegralImage.setImageResource(R.mipmap.run_text_4_xx);
            dialog_run_integral_xx_image.setImageResource(R.mipmap.run_xx_4);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.shape_white_xx_4_back);
        } else if (runIntegralBean.type == 5) {
            dialog_run_integral_lin.setBackgroundColor(getResources().getColor(R.color.color_xx_5));
            dialogRunIntegralImage.setImageResource(R.mipmap.run_text_5_xx);
            dialog_run_integral_xx_image.setImageResource(R.mipmap.run_xx_5);
            dialogRunIntegralJoin.setBackgroundResource(R.drawable.shape_white_xx_5_back);
        }

        // The numbers are joined straight into fixed Chinese text; an integral of 50 reads as
        // "该跑道酷跑需消耗50积分即可参与。".
        dialogRunIntegralNumber.setText("该跑道酷跑需消耗" + runIntegralBean.integral + "积分即可参与。");
        dialogRunIntegralPeoples.setText("满" + runIntegralBean.peoples + "人参加即可开赛。");

        StringBuffer stringBuffer = new StringBuffer();
        // Each prize remark gets its own line, and a newline also follows the last one. An empty
        // list gives empty text, while a null list makes the for-each throw NullPointerException.
        for (String str : runIntegralBean.prizeRemark) {
            stringBuffer.append(str + "\n");
        }
        dialogRunIntegralGz.setText(stringBuffer.toString());

        // A user who has already joined sees no join button, so the join branch of onClick can
        // only fire for users who have not joined.
        if (runIntegralBean.joinStatus) {
            dialogRunIntegralJoin.setVisibility(View.GONE);
        } else {
            dialogRunIntegralJoin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_run_integral_one;
    }

    /**
     * The view binding routes both the cancel and join views here.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.dialog_run_integral_cancel:
                dismiss();
                break;
            case R.id.dialog_run_integral_join:

                dismiss();

                // The dialog is dismissed first, then the page opens with gameType and userid as
                // query parameters, for example gameType=3 for a type-3 track.
                String url = "https://mobile.shop.example/selectCharacter?" + "gameType=" + runIntegralBean.type + "&userid=" + UserManager.getInstance().getUserId();
                intent = new Intent(getActivity(), SingleWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);

                break;
        }
    }

    /**
     * These fields are package-private so the binding class in the same package can assign and
     * clear them.
     */
    ImageView dialogRunIntegralImage;
    ImageView dialog_run_integral_xx_image;
    TextView dialogRunIntegralNumber;
    TextView dialogRunIntegralPeoples;
    TextView dialogRunIntegralGz;
    TextView dialogRunIntegralCancel;
    TextView dialogRunIntegralJoin;
    AutoLinearLayout dialog_run_integral_lin;
}
