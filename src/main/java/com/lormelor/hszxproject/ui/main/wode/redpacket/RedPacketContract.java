/*
 * Declares the three roles for loading the user's account on the red-packet screen: a model that
 * returns the account as an Observable, a view that receives loading state and the result, and a
 * presenter that ties them together.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket;

import com.lormelor.hszxproject.data.remote.bean.response.ResponseAccountBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface RedPacketContract {

    interface RedPacketModel extends BaseModel {
        //查询账户信息
        Observable<ResponseAccountBean> userCardDetail(String userId);
    }

    interface RedPacketView extends BaseView {
        void hideLoading();

        void showLoading(String title);

        void userCardDetailResult(ResponseAccountBean bean);
    }

    abstract class RedPacketPresenter extends BasePresenter<RedPacketModel, RedPacketView> {

        public abstract void userCardDetail(String userId);

    }

}
