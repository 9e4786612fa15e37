/*
 * Shows the comments for one order in a bottom popup, with pull-to-refresh, paged load-more, and a
 * box for posting a new comment. show(View, order) stores the order, opens the window, binds an
 * adapter to mExpressList and starts a refresh of page 1. The presenter then calls back
 * getExpressCommentListResult, expressCommentCommitResult or showError on the main thread.
 * pageIndex is shared paging state: onRefresh resets it to 1, onLoadMoreRequested raises it, and
 * showError lowers it again after a failed load-more. mCommitting tells showError whether the
 * failure came from posting a comment.
 */
package com.lormelor.hszxproject.ui.main.shouye.express.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.ExpressCommentBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.shouye.express.OnCommentsListener;
import com.lormelor.hszxproject.ui.widget.selectbottom.BottomPushPopupWindow;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;

public class ExpressPopuWindow extends BottomPushPopupWindow<Void> implements ExpressPopuWindowContract.ExpressListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Context mContext;

    /**
     * Order number sent with every list and post request; each show overload sets it before any
     * request is made.
     */
    private String mOrder = "";
    private OnCommentsListener mOnCommentsListener;
    /**
     * Passed unchanged to the listener after a successful post.
     */
    private int selectPostion;
    //选择了哪一个index
    public ExpressPopuWindow(Context context, OnCommentsListener onCommentsListener, int selectPostion) {
        super(context, null);
        this.mContext = context;
        this.mOnCommentsListener = onCommentsListener;
        this.selectPostion = selectPostion;
        // The constructor body runs after all field initializers, so this replaces the null that
        // mPresenter gets at its declaration further down.
        this.mPresenter = new ExpressPopuWindowPresenterImpl(this);
    }

    private SwipeRefreshLayout swipeLayout;
    private TextView popup_message_count_tv;
    private ImageView popup_message_cancel_img;
    private RecyclerView popup_message_recycler;
    private EditText popup_message_edit;
    private BaseQuickAdapter mAdapter;
    /**
     * One-based page number of the last page requested.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set just before a post and cleared when its result or error arrives.
     */
    private boolean mCommitting = false;
    /**
     * Backing list shared with the adapter; UIUtils.onRefreshOperation merges each page into it.
     */
    private ArrayList<ExpressCommentBean.ExpressCommentSonBean> mExpressList = new ArrayList<>();

    @Override
    protected View generateCustomView(Void item) {
        View root = View.inflate(context, R.layout.popup_message_layout, null);
        swipeLayout = root.findViewById(R.id.swipeLayout);
        popup_message_count_tv = root.findViewById(R.id.popup_message_count_tv);
        popup_message_cancel_img = root.findViewById(R.id.popup_message_cancel_img);
        popup_message_recycler = root.findViewById(R.id.popup_message_recycler);
        popup_message_edit = root.findViewById(R.id.popup_message_edit);
        root.findViewById(R.id.popup_message_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String edit = popup_message_edit.getText().toString();
                if (StringUtil.isEmpty(edit)) {
                    ToastUtil.showCente("评论不能为空");
                    return;
                }
                // The box is cleared and the flag set before the request, so showError can tell a
                // failed post from a failed page load.
                popup_message_edit.setText("");
                mCommitting = true;
                mPresenter.expressCommentCommit(mOrder, edit);
                closeInput();//关闭输入框
            }
        });
        root.findViewById(R.id.popup_message_cancel_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return root;
    }

    private void closeInput() {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup_message_edit.getWindowToken(), 0);
    }

    //直接展示
    public void show(View siwpeAncel, String order) {
        // Set first because the refresh posted at the end of this method reads it.
        this.mOrder = order;
        showAsDropDown(siwpeAncel);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        popup_message_recycler.setLayoutManager(layoutManager);
        // The adapter wraps mExpressList itself, not a copy, so later changes made through
        // onRefreshOperation reach it.
        mAdapter = new BaseQuickAdapter<ExpressCommentBean.ExpressCommentSonBean, BaseViewHolder>(R.layout.item_express_comment_layout, mExpressList) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressCommentBean.ExpressCommentSonBean item) {
                // Avatar and name are set only when a reviewer is present; any exception while
                // binding a row is printed and swallowed.
                try {
                    if(item!=null&&item.reviewer!=null){
                        ImageLoader.loaderRounded(item.reviewer.headImg, R.mipmap.wode_morentouxiang, R.mipmap.wode_morentouxiang, (ImageView) helper.itemView.findViewById(R.id.item_express_comment_img));
                        helper.setText(R.id.item_express_comment_title, item.reviewer.userName);
                    }
                    helper.setText(R.id.item_express_comment_content, item.message);
                    helper.setText(R.id.item_express_comment_time, UIUtils.dateToStr(item.createTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        popup_message_recycler.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // Calling setRefreshing(true) does not fire the refresh listener, so onRefresh is called
        // by hand. The call is posted to run after the view is attached.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }


    /**
     * Stores the order, then hands off to the inherited show(Activity).
     */
    public void show(Activity activityContainer, String order) {
        this.mOrder = order;
        show(activityContainer);
    }

    @Override
    public void getExpressCommentListResult(ExpressCommentBean searchBlackResult) {
        // The total count is shown even when the list is null.
        popup_message_count_tv.setText("共" + searchBlackResult.totalCount + "条评论");
        if (searchBlackResult.list != null) {
            // Merging the page into mExpressList, updating the adapter and stopping the spinner
            // are all delegated, using the current pageIndex and pageSize.
            UIUtils.onRefreshOperation(searchBlackResult.list, mExpressList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
        } else {
            // A null list keeps the current items and stops both loading indicators.
            ToastUtil.showCente("数据异常");
            swipeLayout.setRefreshing(false);
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void expressCommentCommitResult(BaseResult baseResult) {
        // Cleared first, so a later error counts as a paging error again.
        mCommitting = false;
        // On success, the caller is notified with the stored position. Page 1 is then reloaded so
        // the new comment and the updated count appear.
        if (baseResult.getCode() == 0) {
            ToastUtil.showCente("提交评论成功");
            if (mOnCommentsListener != null) {
                mOnCommentsListener.onComments(selectPostion);
            }
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        } else {
            ToastUtil.showCente(baseResult.getMessage());
        }
    }

    @Override
    public void showError(String code, String errorMsg) {
        try {
            ToastUtil.showCente(errorMsg);
            swipeLayout.setRefreshing(false);
            // A failed post returns here, before the paging rollback and loadMoreEnd.
            if (mCommitting) {
                mCommitting = false;
                return;
            }
            // Undoes the increment from onLoadMoreRequested. For example, a load-more moves
            // pageIndex from 2 to 3; on failure it goes back to 2, so the next attempt asks for
            // page 3 again. A failed refresh stays at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // A failed refresh or load-more puts load-more into its end state; a failed post leaves
            // paging as it was.
            mAdapter.loadMoreEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: the swipe spinner and the adapter's load-more footer show progress instead.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        this.pageIndex = 1;
        mPresenter.getExpressCommentList(this.pageIndex, pageSize, mOrder);
    }

    private ExpressPopuWindowPresenterImpl mPresenter = null;

    /**
     * Raises the page before the request; showError rolls it back if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        this.pageIndex++;
        mPresenter.getExpressCommentList(this.pageIndex, pageSize, mOrder);
    }
}
