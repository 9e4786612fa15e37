/*
 * Shows the shopping cart as a web page instead of a native list. initView hides the back arrow,
 * sets the title, installs a MyWebViewClient and loads the cart page. onDestroy calls
 * UIUtils.releaseAllWebViewCallback after the fragment is destroyed. The fragment uses no
 * presenter, so initPresenter is empty.
 */
package com.lormelor.hszxproject.ui.main.gouwuche;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.widget.webview.MyWebView;
import com.lormelor.hszxproject.ui.widget.webview.MyWebViewClient;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

public class GouWuCheFragement extends BaseFragment {

    MyWebView webView;
    ImageView ivBack;
    TextView tvTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gouwuche_view;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("购物车");
        webView.setWebViewClient(new MyWebViewClient(getContext(),webView,true));

        webView.loadUrl("https://mobile.shop.example/#!//cart");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        UIUtils.releaseAllWebViewCallback();
    }
}
