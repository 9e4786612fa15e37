package com.lormelor.hszxproject.ui.main.wode.redpacket.detail;

import com.lormelor.hszxproject.data.remote.bean.response.MarketRedBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 收支明细: one page of the user's red envelopes.
 */
public interface RedPacketDetailContract {
    interface RedPacketDetailModel extends BaseModel {
        Observable<MarketRedBean> getMyRedEnvelopPage(int page, int pageSize);
    }

    interface RedPacketDetailView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void getMyRedEnvelopPageResult(MarketRedBean bean);
    }

    abstract class RedPacketDetailPresenter extends BasePresenter<RedPacketDetailModel, RedPacketDetailView> {
        public abstract void getMyRedEnvelopPage(int page, int pageSize);
    }
}
