/*
 * Shows one user's posts as a paged list that supports pull-to-refresh and load-more. initView
 * reads the user id and type that newInstance stored, builds the adapter over mPyqList, and starts
 * the first refresh once the layout has run. onRefresh and onLoadMoreRequested request a page
 * through the presenter. getFriendsContentPageResult and showError are the presenter's callbacks,
 * and they share pageIndex and isLoadingMore with the two request methods. A header with the
 * signed-in user's avatar and a compose button is added only when the shown user is that user.
 * Comment edits change the local list first, then send the request, and the server replies are
 * only logged.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnItemClickListener;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.LikeUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqCommentBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.pyq.OnPyqCommentListener;
import com.lormelor.hszxproject.ui.main.pyq.PyqCommentPopuWindow;
import com.lormelor.hszxproject.ui.main.pyq.PyqContract;
import com.lormelor.hszxproject.ui.main.pyq.PyqPresenterImpl;
import com.lormelor.hszxproject.ui.main.pyq.commit.PyqCommitActivity;
import com.lormelor.hszxproject.ui.main.pyq.wode.detail.PyqWdDetailActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.ImageNineGridView;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于朋友圈的单个用户详情查看
 **/
public class PyqWodeVerFragment extends BaseFragment implements PyqContract.PyqView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnPyqCommentListener {
    RecyclerView recycler;
    SwipeRefreshLayout swipeLayout;
    LinearLayout pop_ll;
    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Code that changes it directly must notify mAdapter
     * afterwards so the rows match.
     */
    private ArrayList<PyqListBean> mPyqList = new ArrayList<>();
    //当前页
    private int pageIndex = 1;
    //每页多少条数据
    private int pageSize = 10;
    //是否有加载更多请求未返回
    private boolean isLoadingMore = false;

    /**
     * Created in initPresenter with this fragment as its view, so its results return through the
     * PyqView callbacks below.
     */
    private PyqPresenterImpl mPresenter = null;

    private View headView;
    private ImageView pyq_head_user_img;
    private TextView pyq_head_user_name;
    private TextView pyq_head_user_desc;

    /**
     * userId and userType identify whose posts are listed. Every page request sends both. Both
     * must match the signed-in user for the header to appear.
     */
    private long userId;
    private int userType;

    /**
     * 初始化
     *
     * @return
     */
    public static PyqWodeVerFragment newInstance(long userId, int userType) {
        // The values go into the arguments Bundle, which survives fragment recreation. initView
        // reads them back under the same keys.
        PyqWodeVerFragment fragment = new PyqWodeVerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("userType", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PyqPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pyq_detail_ver_view;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Expects the fragment to come from newInstance. Any other construction leaves
        // getArguments without these keys.
        userId = bundle.getLong("userId");
        userType = bundle.getInt("userType");

        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binds each post's text and its date. The "dd日\nMM月" pattern puts the day above the month
        // on two lines.
        mAdapter = new BaseQuickAdapter<PyqListBean, BaseViewHolder>(R.layout.item_pyq_wode_view, mPyqList) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, PyqListBean pyqListBean) {
                baseViewHolder.setText(R.id.pyq_head_desc, pyqListBean.content);
                baseViewHolder.setText(R.id.item_pyq_wd_time, UIUtils.dateToStr(pyqListBean.createTime, "dd日\nMM月"));

                ImageNineGridView imageLayout = baseViewHolder.itemView.findViewById(R.id.imageLayout);
                // Images arrive as a single string of URLs. An empty value hides the grid.
                // Otherwise the URLs are split and rendered.
                if (StringUtils.isEmpty(pyqListBean.imgUrls)) {
                    imageLayout.setVisibility(View.GONE);
                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                    imageLayout.render(refreshItemImg(pyqListBean.imgUrls));
                }
            }
        };
        recycler.setAdapter(mAdapter);

        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped post, passing the post as an Intent extra
                // under the key pyqListBean.
                PyqListBean pyqListBean = mPyqList.get(position);
                Intent intent = new Intent(getActivity(), PyqWdDetailActivity.class);
                intent.putExtra("pyqListBean", pyqListBean);
                startActivity(intent);
            }
        });

        mAdapter.openLoadAnimation(2);
        // Reaching the end of the list calls onLoadMoreRequested on this fragment.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);

        // Both the id and the type must match the signed-in user, so the header with the compose
        // button shows only on the user's own page.
        if (userId == UserManager.getInstance().getUserId() && userType == UserManager.getInstance().getUserType()) {
            loadHeadView();
        }
        // Posting waits until the layout has run, so the spinner can be shown. onRefresh is called
        // directly because setRefreshing(true) does not fire the refresh listener. With no token,
        // nothing is requested and the list stays empty.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    /**
     * 初始化headView
     */
    private void loadHeadView() {
        //加载头部视图
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pyq_detail_head_view, null);
        pyq_head_user_img = headView.findViewById(R.id.pyq_head_user_img);
        pyq_head_user_name = headView.findViewById(R.id.pyq_head_user_name);
        pyq_head_user_desc = headView.findViewById(R.id.pyq_head_user_desc);

        // Any exception while reading the cached user info leaves the avatar and name unset and
        // does not stop the header from being added.
        try {
            ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, pyq_head_user_img);
            pyq_head_user_name.setText(UserManager.getInstance().getUserInfo().data.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The compose button opens the posting screen. The list is not reloaded when that screen
        // closes.
        headView.findViewById(R.id.pyq_head_user_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PyqCommitActivity.class);
                startActivity(intent);
            }
        });
        // The header sits above the first post row.
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts at the first page. It is ignored while a load-more
        // request is still pending, so that response is handled with its own page index.
        if (isLoadingMore) {
            swipeLayout.setRefreshing(false);
            return;
        }
        // Resetting to page 1 lets the result handler treat the response as a fresh first page.
        pageIndex = 1;
        mPresenter.getFriendsContentPage(pageIndex, pageSize, userId, userType);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index advances before the request is sent. Setting isLoadingMore makes onRefresh
        // ignore pulls until this page returns. If the request fails, showError moves the index
        // back.
        ++pageIndex;
        isLoadingMore = true;
        mPresenter.getFriendsContentPage(pageIndex, pageSize, userId, userType);
    }

    /**
     * 分页获取列表数据返回结果
     *
     * @param pyqResponse
     */
    @Override
    public void getFriendsContentPageResult(PyqResponse pyqResponse) {
        // The flag is cleared before the page is handled. The page list, the backing list, the
        // current page numbers, the adapter and the swipe layout all go to
        // UIUtils.onRefreshOperation. It must therefore run while pageIndex still names the page
        // just requested.
        isLoadingMore = false;
        UIUtils.onRefreshOperation(pyqResponse.list, mPyqList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }


    /**
     * 判断点赞用户列表中是否含有指定用户名
     */
    private boolean containStr(String str, ArrayList<LikeUserBean> users) {
        boolean isContain = false;
        for (LikeUserBean bean : users) {
            if (bean.userName.equals(str)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Splits on commas, so "a.jpg,b.jpg" gives [a.jpg, b.jpg]. String.split drops trailing empty
     * pieces, so "a.jpg," gives one entry.
     */
    private List<String> refreshItemImg(String imgUrls) {
        List<String> list = new ArrayList<>();
        String[] photos = imgUrls.split(",");
        for (String photo : photos) {
            list.add(photo);
        }
        return list;
    }

    /**
     * 显示评论窗口
     */
    private void showMessageComment(PyqListBean pyqListBean, int position, LikeUserBean replyUser) {
        new PyqCommentPopuWindow(getActivity(), pyqListBean, position, replyUser, this).show(pop_ll);
    }


    @Override
    public void onPyqComment(String str, PyqListBean pyqListBean, int position, LikeUserBean replyUser) {
        // Called by the comment popup with the typed text. The comment is added to the post and
        // the row is redrawn before the server request, so the comment appears at once. Only the
        // user names are filled, and only for display. The comment has no id until the server
        // assigns one.
        PyqCommentBean pyqCommentBean = new PyqCommentBean();
        pyqCommentBean.content = str;

        pyqCommentBean.toUser = new LikeUserBean();
        pyqCommentBean.toUser.userName = replyUser.userName;

        pyqCommentBean.createUser = new LikeUserBean();
        pyqCommentBean.createUser.userName = UserManager.getInstance().getUserInfo().data.userName;
        pyqListBean.comments.add(pyqCommentBean);
        mAdapter.notifyItemChanged(position);

        // The reply target's id and type are sent as strings, made by concatenating each value
        // with an empty string.
        mPresenter.createFriendsComment(pyqListBean.id, str, "" + replyUser.id, "" + replyUser.userType);
    }


    /**
     * 删除评论
     *
     * @param pyqListBean
     * @param pyqCommentBeanItem
     * @param position
     */
    private void showDeleteComment(PyqListBean pyqListBean, PyqCommentBean pyqCommentBeanItem, int position) {
        //删除数据
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除评论").setContent("是否删除当前评论?").setCancelText("取消").setComfirmText("确定").setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
            @Override
            public void cancel() {
                helper.dismiss();
            }
        }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                // Exceptions are caught, so the dialog closes silently. A comment whose id has not
                // come back yet is skipped.
                try {
                    for (PyqCommentBean pyqCommentBean : pyqListBean.comments) {
                        if (pyqCommentBean.id != null && pyqCommentBean.id.equals(pyqCommentBeanItem.id)) {
                            pyqListBean.comments.remove(pyqCommentBean);
                            break;
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                    mPresenter.deleteFriendsComment(pyqCommentBeanItem.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * 删除朋友圈
     *
     * @param pyqListBean
     * @param position
     */
    private void showDeleteComment(PyqListBean pyqListBean, int position) {
        //删除数据
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除朋友圈").setContent("是否删除当前发布的信息?").setCancelText("取消").setComfirmText("确定").setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
            @Override
            public void cancel() {
                helper.dismiss();
            }
        }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                mPyqList.remove(pyqListBean);
                mAdapter.notifyDataSetChanged();

                mPresenter.deleteFriendsContent(pyqListBean.id);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }


    @Override
    public void createFriendsLikeResult(BaseResult baseResult) {
        // The confirmation callbacks only log, because the local list was already updated before
        // each request was sent.
        Log.d("PYQ", "点赞成功");
    }

    @Override
    public void createFriendsCommentResult(String friendsCommentBeanId, StringResponse stringResponse) {
        Log.d("PYQ", "评论成功");
    }

    @Override
    public void deleteFriendsLikeResult(BaseResult baseResult) {
        Log.d("PYQ", "删除点赞成功");
    }

    @Override
    public void deleteFriendsCommentResult(BaseResult baseResult) {
        Log.d("PYQ", "删除评论成功");
    }

    @Override
    public void deleteFriendsContent(BaseResult baseResult) {
        Log.d("PYQ", "删除朋友圈成功");
    }

    /**
     * The loading hooks do nothing. The swipe spinner is the only progress shown.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorTitle, String msg) {
        // The try keeps an error from crashing the app if the views are no longer available.
        try {
            ToastUtil.showCente(msg);
            swipeLayout.setRefreshing(false);
            isLoadingMore = false;
            // Undoes the increment from onLoadMoreRequested. For example, a failed request for
            // page 3 sets pageIndex back to 2, so the next load-more asks for page 3 again. The
            // check keeps the index at 1 or above.
            if (pageIndex > 1)
                --pageIndex;
            mAdapter.loadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
