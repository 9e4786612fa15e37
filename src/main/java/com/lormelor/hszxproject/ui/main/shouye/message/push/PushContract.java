/*
 * Declares the three roles for a paged list of system messages: the model returns an Observable
 * for one page, the presenter starts each request, and the view gets the page or the loading
 * state.
 */
package com.lormelor.hszxproject.ui.main.shouye.message.push;

import com.lormelor.hszxproject.data.remote.bean.response.SystemUserMessagePageBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface PushContract {

    interface PushModel extends BaseModel {
        Observable<SystemUserMessagePageBean> getSystemUserMessagePageBean(int pageIndex,int pageSize);
    }

    interface PushView extends BaseView {
        void hideLoading();
        void showLoading(String title);
        /** 分页获取系统公告 */
        void getSystemUserMessagePageBeanResult(SystemUserMessagePageBean result);
    }

    abstract class PushPresenter extends BasePresenter<PushModel, PushView> {
        /** 分页获取系统公告 */
        public abstract void getSystemUserMessagePageBean(int pageIndex,int pageSize);
    }

}
