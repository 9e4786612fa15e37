/*
 * Shows shipment tracking for one purchased item. initView reads the item and the buyer phone from
 * the intent and fills the header with the courier name, the tracking number and the first product
 * image. It then attaches a list adapter and asks the presenter to fetch the tracking events. The
 * presenter calls showLoading, hideLoading and showError around the request. On success it hands
 * the status code and event list to getExpressLogisticsResult. The adapter and the result callback
 * share one list, which is refilled in place.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.order.wuliu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsBean;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressLogisticsListBean;
import com.lormelor.hszxproject.data.remote.bean.response.GoodsShopCarBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.widget.LoadDialog;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 物流信息
 */
public class WuLiuActivity extends BaseActivity implements WuLiuContract.WuLiuView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.wuliu_goods_image)
    ImageView wuliuGoodsImage;
    @BindView(R.id.wuliu_goods_status)
    TextView wuliuGoodsStatus;
    @BindView(R.id.wuliu_goods_company)
    TextView wuliuGoodsCompany;
    @BindView(R.id.wuliu_goods_order)
    TextView wuliuGoodsOrder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Item passed in as the "goodsShopBean" extra; its logistics part supplies the tracking number
     * and the company code for the request.
     */
    private GoodsShopCarBean goodsShopCarBean;
    private WuLiuPresenterImpl mPresenter = null;
    /**
     * The same list instance backs the adapter. It is cleared and refilled, never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private ArrayList<ExpressLogisticsBean> expressLogisticsBeans = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Buyer phone from the "phone" extra, sent along with the tracking number.
     */
    private  String phone;
    @Override
    protected void initPresenter() {
        mPresenter = new WuLiuPresenterImpl(this);
    }

    @Override
    protected void initView() {
        // mPresenter must already be created by initPresenter, because this method starts the
        // request at its end.
        tvTitle.setText("物流信息");
        goodsShopCarBean = (GoodsShopCarBean) getIntent().getSerializableExtra("goodsShopBean");
        phone = getIntent().getStringExtra("phone");
        wuliuGoodsCompany.setText(goodsShopCarBean.logistics.expressCompany);
        wuliuGoodsOrder.setText(goodsShopCarBean.logistics.expressNumber);
        // Only the item's first image appears in the header.
        ImageLoader.glideLoader(((GoodsInfo.DataBean.ImagesBean) goodsShopCarBean.getImages().get(0)).url,R.mipmap.img_empty,R.mipmap.img_empty,wuliuGoodsImage);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter =  new BaseQuickAdapter<ExpressLogisticsBean, BaseViewHolder>(R.layout.item_wuliu_view,expressLogisticsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressLogisticsBean item) {
                // Any exception while binding a row is printed, and the row is left as far as it
                // was filled instead of the list crashing.
                try {
                    helper.setText(R.id.item_wuliu_title,item.status);
                    helper.setText(R.id.item_wuliu_time,item.time);
                    // Row 0 gets the red dot and the red connector line; every other row gets
                    // black ones, so only the top entry stands out.
                    if(helper.getAdapterPosition()==0){
                        helper.setBackgroundRes(R.id.item_wuliu_circle,R.mipmap.home_item_red_back);
                        helper.setBackgroundColor(R.id.item_wuliu_circle_line,getResources().getColor(R.color._f0302f));
                    }else{
                        helper.setBackgroundRes(R.id.item_wuliu_circle,R.mipmap.home_item_black_back);
                        helper.setBackgroundColor(R.id.item_wuliu_circle_line,getResources().getColor(R.color.black));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The request starts last, after mAdapter exists, because the result callback notifies it.
        mPresenter.getExpressLogistics(goodsShopCarBean.logistics.expressNumber,goodsShopCarBean.logistics.expressCompanyCode,phone);
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void getExpressLogisticsResult(ExpressLogisticsListBean expressLogisticsListBean) {
        // A null result is ignored, leaving the header status and the list as they were.
        if(null!=expressLogisticsListBean){
            // Status codes "0" to "6" map to fixed labels; for example, "3" shows the signed-for
            // label. Any other code leaves the previous status text unchanged.
            if(expressLogisticsListBean.status.equals("0")){
                wuliuGoodsStatus.setText("快递收件(揽件)");
            } else if(expressLogisticsListBean.status.equals("1")){
                wuliuGoodsStatus.setText("在途中");
            } else if(expressLogisticsListBean.status.equals("2")){
                wuliuGoodsStatus.setText("正在派件");
            } else if(expressLogisticsListBean.status.equals("3")){
                wuliuGoodsStatus.setText("已签收");
            } else if(expressLogisticsListBean.status.equals("4")){
                wuliuGoodsStatus.setText("派送失败");
            } else if(expressLogisticsListBean.status.equals("5")){
                wuliuGoodsStatus.setText("疑难件");
            } else if(expressLogisticsListBean.status.equals("6")){
                wuliuGoodsStatus.setText("退件签收");
            }
            // The new event list fully replaces the old one rather than being appended.
            expressLogisticsBeans.clear();
            expressLogisticsBeans.addAll(expressLogisticsListBean.expressData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String message) {
        LoadDialog.show(this, message);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismiss(this);
    }

    @Override
    public void showError(String code, String errorMsg) {
        // The error message is shown as a centred toast.
        ToastUtil.showCente(errorMsg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliu;
    }
}
