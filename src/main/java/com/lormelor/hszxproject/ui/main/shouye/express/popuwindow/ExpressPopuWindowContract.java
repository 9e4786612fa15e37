/*
 * Declares the three MVP roles for the order-comment popup. The model returns RxJava Observables
 * for fetching a page of comments and for posting one; the view receives results and errors; and
 * the abstract presenter is tied to both through BasePresenter.
 */
package com.lormelor.hszxproject.ui.main.shouye.express.popuwindow;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface ExpressPopuWindowContract {
    //Model层的接口
    interface ExpressListModel extends BaseModel {
        /**
         * Emits the page's data only when the server reports success.
         */
        Observable<ExpressCommentBean> getExpressCommentList(int pageIndex, int pageSize, String orderNo);

        Observable<BaseResult> expressCommentCommit(String orderNo, String message);
    }

    //View层的接口
    interface ExpressListView extends BaseView {
        void showLoading(String title);

        void hideLoading();

        /**
         * Receives one page of comments, together with the total count.
         */
        void getExpressCommentListResult(ExpressCommentBean searchBlackResult);

        /**
         * Receives the server result of a posted comment.
         */
        void expressCommentCommitResult(BaseResult baseResult);

    }

    //Presenter层的接口
    abstract class ExpressListPresenter extends BasePresenter<ExpressListModel, ExpressListView> {

        public abstract void getExpressCommentList(int pageIndex, int pageSize, String orderNo);

        public abstract void expressCommentCommit(String orderNo, String message);
    }

}
