/*
 * Declares the publish screen's view, model and presenter roles. The presenter takes the post data
 * from the view and calls the model, whose Observable yields the server's BaseResult. The view
 * receives the outcome through createFriendsContentResult and the loading calls.
 */
package com.lormelor.hszxproject.ui.main.pyq.commit;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface PyqCommitContract {

    interface PyqCommitView extends BaseView {

        void createFriendsContentResult(BaseResult bean);

        void showLoading(String msg);

        void hideLoading();
    }

    interface PyqCommitModel extends BaseModel {

        Observable<BaseResult> createFriendsContent(String content, String resourceIds, double longitude, double latitude, String location, ArrayList<AtUserBean> atUserBeans);

    }

    abstract class PyqCommitPresenter extends BasePresenter<PyqCommitModel, PyqCommitView> {
        public abstract void createFriendsContent(String content, String resourceIds, double longitude, double latitude, String location, ArrayList<AtUserBean> atUserBeans);
    }

}
