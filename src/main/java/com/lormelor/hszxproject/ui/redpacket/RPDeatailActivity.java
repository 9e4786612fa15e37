/*
 * Shows who received a red packet and how much. initView reads the envId, activityId and
 * serialized OpenRedPacketBean extras from the launching Intent. It fills the sender avatar and
 * name from that bean, attaches a list adapter over mRedPacketList, and asks
 * RedPacketFXPresenterImpl for the receive records of envId. The presenter answers through
 * redPacketGetResult or redAgentPacketGetResult. Either one refills the shared list, sets the
 * header texts from the first record, and reveals the current user's own bonus when a record
 * matches them. The loading and error callbacks show the presenter's progress dialog and toast
 * messages.
 */
package com.lormelor.hszxproject.ui.redpacket;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.OpenRedPacketBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXContract;
import com.lormelor.hszxproject.ui.main.wode.redpacket.fx.RedPacketFXPresenterImpl;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseActivity;
import com.mg.mvp.widget.StatusBarCompat;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class RPDeatailActivity extends BaseActivity implements RedPacketFXContract.RedPacketView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_send_rp)
    TextView tvSendRp;
    @BindView(R.id.tv_all_comment)
    TextView tv_all_comment;
    @BindView(R.id.tv_send_rp_get_money)
    TextView tv_send_rp_get_money;
    @BindView(R.id.bar_content)
    RelativeLayout barContent;
    @BindView(R.id.tv_recyclerview)
    RecyclerView tvRecyclerview;

    /**
     * Filled from the launching Intent in initView.
     */
    private String activityId;

    /**
     * Filled from the "envId" extra; it is the only argument sent to the presenter's receive-list
     * request.
     */
    private String redEnvId;

    /**
     * Gives the sender header a value before any receive records arrive; a non-null sender in the
     * first record later overwrites the name.
     */
    private OpenRedPacketBean openRedPacketBean;
    private BaseQuickAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so results must be copied into it with
     * clear/addAll; swapping in a new list would leave the adapter showing the old one.
     */
    private ArrayList<RedPacketGetBean> mRedPacketList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_rp_detail;
    }
    /**
     * Set in initPresenter; initView dereferences it, so initPresenter must have run first.
     */
    private RedPacketFXPresenterImpl mPresenter = null;
    @Override
    protected void initPresenter() {
        mPresenter = new RedPacketFXPresenterImpl( this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("领取红包");
        // getStringExtra returns null for a missing extra, and a null envId is then passed as is
        // to redPacketGet.
        redEnvId = getIntent().getStringExtra("envId");
        activityId = getIntent().getStringExtra("activityId");
        openRedPacketBean = (OpenRedPacketBean) getIntent().getSerializableExtra("openRedPacketBean");
        // Both checks are needed because the bean may be absent from the Intent or lack a sender;
        // in either case the header keeps its layout defaults.
        if (openRedPacketBean !=null && openRedPacketBean.sendUser!=null){
            String sendUserImg = openRedPacketBean.sendUser.headImg;
            if (!TextUtils.isEmpty(sendUserImg)){

            }
            // The default avatar serves as both placeholder and error image.
            ImageLoader.loaderRounded(
                    openRedPacketBean.sendUser.headImg,
                    R.mipmap.wode_morentouxiang,
                    R.mipmap.wode_morentouxiang,
                    ivHeader);
            tvName.setText(openRedPacketBean.sendUser.userName);
        }
        tvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<RedPacketGetBean,BaseViewHolder>(R.layout.item_rp_user_view, mRedPacketList) {
            @Override
            protected void convert(BaseViewHolder helper, RedPacketGetBean item) {
                // An exception while binding a row is only printed, so a recycled holder keeps
                // whatever texts it showed before.
                try {
                    if(item.getReceiveUser()!=null) {
                        helper.setText(R.id.item_rp_user_name,item.getReceiveUser().getUserName());
                        // A missing or empty avatar URL is turned into "" so the loader falls back
                        // to the default avatar.
                        ImageLoader.loaderRounded(StringUtils.isEmpty(item.getReceiveUser().getHeadImg())?"":item.getReceiveUser().getHeadImg(),
                                R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang,(ImageView) helper.getView(R.id.item_rp_user_img));
                    }
                    helper.setText(R.id.item_rp_user_time,UIUtils.dateToStr(item.getReceiveTime()));
                    helper.setText(R.id.item_rp_user_price, item.getBonus()+"元");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        tvRecyclerview.setAdapter(mAdapter);
        // Requested last, after the adapter is attached, so the result callback can notify it.
        mPresenter.redPacketGet(redEnvId);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
       finish();
    }

    @Override
    public void redPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBeanArrayList) {
        // A null or empty result changes nothing: the list, header texts and bonus visibility all
        // stay as they were.
        if(redPacketGetBeanArrayList !=null && redPacketGetBeanArrayList.size()>0) {
            boolean isGet = false;
            mRedPacketList.clear();
            mRedPacketList.addAll(redPacketGetBeanArrayList);
            mAdapter.notifyDataSetChanged();
            // The header comes from the first record only, so it assumes every record carries the
            // same send details.
            if(mRedPacketList.get(0).getSendUser()!=null){
                tvName.setText(mRedPacketList.get(0).getSendUser().getUserName());
            }
            tvSendRp.setText(mRedPacketList.get(0).getComment());
            // Combines the packet count and the total amount; for example, a count of 5 and a
            // total of 20 give "5个红包共20元".
            tv_all_comment.setText(mRedPacketList.get(0).getRedEnvNum()+"个红包共"+mRedPacketList.get(0).getTotalMoney()+"元");
            // Looks for the signed-in user among the receivers by comparing type and id as
            // strings; a user id of 42 is compared as "42". The loop stops at the first match.
            for (RedPacketGetBean item : redPacketGetBeanArrayList) {
                if (item.getReceiveUser() != null
                        && item.getReceiveUser().getUserType().equals(UserManager.getInstance().getUserType() + "")
                        && item.getReceiveUser().get_id().equals(UserManager.getInstance().getUserId() + ""
                )) {
                    tv_send_rp_get_money.setText(item.getBonus() + "");
                    tv_send_rp_get_money.setVisibility(View.VISIBLE);
                    isGet = true;
                    break;
                }
            }
            // Hides the amount when no record belongs to the current user.
            if (!isGet) {
                tv_send_rp_get_money.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does the same as redPacketGetResult for the list delivered by the agent request.
     */
    @Override
    public void redAgentPacketGetResult(ArrayList<RedPacketGetBean> redPacketGetBeanArrayList) {
        if(redPacketGetBeanArrayList !=null && redPacketGetBeanArrayList.size()>0) {
            boolean isGet = false;
            mRedPacketList.clear();
            mRedPacketList.addAll(redPacketGetBeanArrayList);
            mAdapter.notifyDataSetChanged();
            if(mRedPacketList.get(0).getSendUser()!=null){
                tvName.setText(mRedPacketList.get(0).getSendUser().getUserName());
            }
            tvSendRp.setText(mRedPacketList.get(0).getComment());
            tv_all_comment.setText(mRedPacketList.get(0).getRedEnvNum()+"个红包共"+mRedPacketList.get(0).getTotalMoney()+"元");
            for (RedPacketGetBean item : redPacketGetBeanArrayList) {
                if (item.getReceiveUser() != null
                        && item.getReceiveUser().getUserType().equals(UserManager.getInstance().getUserType() + "")
                        && item.getReceiveUser().get_id().equals(UserManager.getInstance().getUserId() + ""
                )) {
                    tv_send_rp_get_money.setText(item.getBonus() + "");
                    tv_send_rp_get_money.setVisibility(View.VISIBLE);
                    isGet = true;
                    break;
                }
            }
            if (!isGet) {
                tv_send_rp_get_money.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void redPacketShareResult(RedPacketShareBean redPacketShareBean) {

    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    /**
     * Shows only the message; the error code is not used.
     */
    @Override
    public void showError(String code,String error) {
        ToastUtil.showCente(error);
    }

    @Override
    protected void SetStatusBarColor() {
        // Applies the red status bar colour only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_D44941));
        }
    }

}
