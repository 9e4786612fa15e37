/*
 * Callback that delivers a finished comment along with its post, that post's adapter row and an
 * optional reply target.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import com.lormelor.hszxproject.data.remote.bean.response.pyq.LikeUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;

public interface OnPyqCommentListener {

    void onPyqComment(String content, PyqListBean bean, int item, LikeUserBean user);
}
