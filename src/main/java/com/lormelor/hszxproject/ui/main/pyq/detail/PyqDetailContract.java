/*
 * Declares the three roles for the page that lists a user's images. The model returns one page of
 * images for a user as an Observable. The view shows and hides loading and receives the page. The
 * presenter base is typed on both.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface PyqDetailContract {
    interface PyqDetailModel extends BaseModel{
        Observable<PyqImageListBean> getFriendsImagePageByYearMonth(int pageNum, int pageSize, long userId, int userType);
    }

    interface PyqDetailView extends BaseView{
        void showLoading(String msg);
        void hideLoading();
        void getFriendsImagePageByYearMonthResult(PyqImageListBean pyqImageListBean);
    }

    abstract class PyqDetailPresenter extends BasePresenter<PyqDetailModel,PyqDetailView>{
        public abstract void getFriendsImagePageByYearMonth(int pageNum, int pageSize, long userId, int userType);
    }
}
