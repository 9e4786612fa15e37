/*
 * Declares the contract between the red-packet screen's presenter, model and view. The presenter
 * starts sending a packet, grabbing one, or grabbing an agent packet, and the model turns each
 * request into an Observable. The view gets loading callbacks and one result callback per
 * operation.
 */
package com.lormelor.hszxproject.ui.main.wode.redpacket.fx;

import com.lormelor.hszxproject.data.remote.bean.response.RedPacketGetBean;
import com.lormelor.hszxproject.data.remote.bean.response.RedPacketShareBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RedPacketFXContract {

    /**
     * Typed on the model and view so BasePresenter can hold both for subclasses. Each abstract
     * method pairs with the model method and view callback of the same name.
     */
    abstract class RedPacketPresenter extends BasePresenter<RedPacketModel, RedPacketView> {
        //发红包
        public abstract void redPacketShare(String number, float totalMoney, String comment);
        //抢红包
        public abstract void redPacketGet(String envId);

        //抢代理红包
        public abstract void redAgentPacketGet(String envId, String activityId);
    }

    interface RedPacketModel extends BaseModel {
        Observable<RedPacketShareBean> redPacketShare(String number, float totalMoney, String comment);

        Observable<ArrayList<RedPacketGetBean>> redPacketGet(String envId);

        Observable<ArrayList<RedPacketGetBean>> redAgentPacketGet(String envId, String activityId);
    }

    interface RedPacketView extends BaseView {
        void showLoading(String message);

        void hideLoading();

        void redPacketShareResult(RedPacketShareBean bean);

        void redPacketGetResult(ArrayList<RedPacketGetBean> listBeans);

        void redAgentPacketGetResult(ArrayList<RedPacketGetBean> listBeans);
    }
}
