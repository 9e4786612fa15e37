/*
 * Defines the three roles of the profile screen. The model returns an Observable of
 * PyqPersonalUserBean for a page of a user's data, and the presenter's getFriendsInfo starts that
 * request. The view receives the result and toggles a loading dialog.
 */
package com.lormelor.hszxproject.ui.main.pyq.personal;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqPersonalUserBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface PersonnalContract {

    interface PersonnalView extends BaseView {
        //获取用户个人中心信息
        void getFriendsInfoResult(PyqPersonalUserBean data);

        /**
         * title is the text the dialog shows, for example "正在加载...".
         */
        void showLoading(String title);
        void hideLoading();
    }

    interface PersonnalModel extends BaseModel {
        /**
         * pageNum and pageSize choose the page; the activity sends 1 and 10.
         */
        Observable<PyqPersonalUserBean> getFriendsInfo(int pageNum, int pageSize, long userId, int userType);
    }

    public abstract class PersonnalPresenter
            extends BasePresenter<PersonnalModel, PersonnalView> {
        //获取用户个人中心信息
        public abstract void getFriendsInfo(int pageNum, int pageSize, long userId, int userType);
    }

}
