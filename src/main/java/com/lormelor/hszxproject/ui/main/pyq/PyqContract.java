/*
 * Defines the MVP contract for the feed screen. PyqModel returns RxJava Observables for paging
 * entries and for creating or deleting likes, comments and entries. PyqPresenter exposes the same
 * operations as fire-and-forget void calls. PyqView gets a loading indicator and one result
 * callback per operation. PyqPresenterImpl wires these together by forwarding each emitted model
 * result to the matching view method.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.mg.mvp.base.BaseModel;
import com.mg.mvp.base.BasePresenter;
import com.mg.mvp.base.BaseView;

import io.reactivex.Observable;

public interface PyqContract {
    interface PyqModel extends BaseModel {

        /**
         * offset and pageSize are passed through to the server request; PyqModelImpl names the
         * first parameter page.
         */
        Observable<PyqResponse> getFriendsContentPage(int offset, int pageSize, long userId, int userType);

        Observable<BaseResult> createFriendsLike(String friendsContentId);

        /**
         * toId and toType identify who a reply is addressed to and are passed through unchanged.
         */
        Observable<StringResponse> createFriendsComment(String friendsContentId, String content, String toId, String toType);

        Observable<BaseResult> deleteFriendsLike(String fcId);

        Observable<BaseResult> deleteFriendsComment(String fcId);

        Observable<BaseResult> deleteFriendsContent(String fcId);
    }

    interface PyqView extends BaseView {
        void showLoading(String title);

        void hideLoading();

        void getFriendsContentPageResult(PyqResponse result);

        void createFriendsLikeResult(BaseResult result);

        void deleteFriendsLikeResult(BaseResult result);

        /**
         * Unlike the other callbacks, this one also receives the entry id given to
         * createFriendsComment, along with the server response.
         */
        void createFriendsCommentResult(String friendsContentId, StringResponse result);

        void deleteFriendsCommentResult(BaseResult result);

        /**
         * Receives the outcome of deleteFriendsContent, despite lacking the Result suffix the
         * other callbacks use.
         */
        void deleteFriendsContent(BaseResult result);
    }

    abstract class PyqPresenter extends BasePresenter<PyqModel, PyqView> {
        public abstract void getFriendsContentPage(int offset, int pageSize, long userId, int userType);

        public abstract void createFriendsLike(String friendsContentId);

        public abstract void createFriendsComment(String friendsContentId, String content, String toId, String toType);

        public abstract void deleteFriendsLike(String fcId);

        public abstract void deleteFriendsComment(String fcId);

        public abstract void deleteFriendsContent(String fDontentId);
    }
}
