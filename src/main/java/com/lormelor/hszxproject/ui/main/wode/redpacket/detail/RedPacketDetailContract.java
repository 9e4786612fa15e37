/*
 * Declares the model, view and presenter for the 收支明细 list. The presenter asks the model for one
 * page of records and hands the result to the view, which shows and hides a loading indicator
 * around the request.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.detail;

import com.lormelor.hszxproject.data.remote.bean.response.RedPacketDetailBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

/**
 * 收支明细: one page of the user's red-envelope records.
 */
public interface RedPacketDetailContract {
    interface RedPacketDetailModel extends BaseModel {
        Observable<RedPacketDetailBean> getMyRedEnvRecordPage(int page, int pageSize);
    }

    interface RedPacketDetailView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void getMyRedEnvRecordPageResult(RedPacketDetailBean bean);
    }

    abstract class RedPacketDetailPresenter extends BasePresenter<RedPacketDetailModel, RedPacketDetailView> {
        public abstract void getMyRedEnvRecordPage(int page, int pageSize);
    }
}
