/*
 * Declares the model, view and presenter for the 红包交易明细 list. The presenter requests one page from
 * the model and passes it to the view.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.red;

import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 红包交易明细: one page of the user's red envelopes.
 */
public interface MarketRedContract {
    interface MarketRedModel extends BaseModel {
        /**
         * page is counted from 1 by MarketRedActivity.
         */
        Observable<MarketRedBean> getMyRedEnvelopPage(int page, int pageSize);
    }

    interface MarketRedView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void getMyRedEnvelopPageResult(MarketRedBean bean);
    }

    abstract class MarketRedPresenter extends BasePresenter<MarketRedModel, MarketRedView> {
        public abstract void getMyRedEnvelopPage(int page, int pageSize);
    }
}
