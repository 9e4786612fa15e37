/*
 * Shows the descriptive part of a goods page in three tabs switched by a radio group. The first
 * and third tabs render HTML text from the goods bean in a web view, while the second hides the
 * web view and shows a fixed image instead. getInstance puts the bean into the fragment arguments
 * under "dataBean", and initView reads it back, loads the first tab's HTML and installs the tab
 * listener.
 */
package com.lormelor.hszxproject.ui.main.shouye.goods.des;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.mg.mvp.base.BaseFragment;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * 文件描述：商品详情fragment（图文详情 / 购买须知 / 售后服务），GoodsActivity 的第二页.
 */
public class GoodsDesFragment extends BaseFragment {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.webView)
    MyWebView webView;
    @BindView(R.id.iv_cj)
    ImageView ivCj;
    @BindView(R.id.fl_content)
    AutoFrameLayout flContent;

    /**
     * Same page shell as the detail part of GoodsHomeFragment: device width, no zoom, images fit
     * the width.
     */
    private String linkCss = "<head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
            "user-scalable=0, minimum-scale=1.0, maximum-scale=1.0\">" +
            "</head>" +
            "<style type=\"text/css\"> img {width:100%;height:auto;}" +
            "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:16px;}" +
            "</style>";
    /**
     * Read from the arguments in initView; if it is null, the tabs never get a listener.
     */
    private GoodsInfo.DataBean mDataBean;

    /**
     * Storing the bean in the arguments lets the fragment system hand it back when the fragment is
     * re-created.
     */
    public static GoodsDesFragment getInstance(GoodsInfo.DataBean dataBean) {
        GoodsDesFragment goodsDesFragment = new GoodsDesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        goodsDesFragment.setArguments(bundle);
        return goodsDesFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_des;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // Requires the fragment to have been made by getInstance; otherwise getArguments() returns
        // null.
        mDataBean = (GoodsInfo.DataBean) getArguments().getSerializable("dataBean");
        // Without a bean nothing is loaded and the radio group gets no listener, so switching tabs
        // changes nothing.
        if (mDataBean == null) {
            return;
        }
        ImageLoader.glideLoader("http://oss.shop.example/media/dCxxsXCDhGsixQiG.jpg", R.mipmap
                .img_empty, R.mipmap.img_empty, ivCj);
        // The first tab's content is shown on entry, without waiting for a check change.
        loadWebData(mDataBean.goodsDescDetail);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        ivCj.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        // Tab one reloads the detail HTML every time, because tab three may have
                        // replaced the web view's content.
                        loadWebData(mDataBean.goodsDescDetail);
                        break;
                    case R.id.rb2:
                        // Tab two only swaps visibility; INVISIBLE rather than GONE keeps the web
                        // view's space in the layout.
                        ivCj.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rb3:
                        ivCj.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        loadWebData(mDataBean.afterSalesDesc);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadWebData(String html) {
        // Wraps the fragment in a page; for example, "<p>x</p>" becomes "<html><header>" + linkCss
        // + "</header><p>x</p></body></html>", so the viewport and image rules apply to it.
        String html2 = "<html><header>" + linkCss + "</header>" + html + "</body></html>";
        // A null base URL with text/html and utf-8 loads the string itself as the document.
        webView.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyWebViewClient(getActivity(), webView, false));
    }
}
