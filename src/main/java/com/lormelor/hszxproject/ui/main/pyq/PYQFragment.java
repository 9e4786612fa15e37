/*
 * Shows a paged feed of posts with their likes and comments. Likes, comments and deletions change
 * the local data first, redraw the affected row, and only then ask the presenter to send the
 * change to the server. Pull-to-refresh and load-more both request pages through the presenter and
 * share pageIndex with showError. Each page result is handed to UIUtils.onRefreshOperation
 * together with mPyqList. Comment taps open a popup whose text comes back through onPyqComment,
 * which appends a comment with no id; setNewCommentId fills that id in once the server replies. A
 * header row shows the current user and opens their own page.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import android.content.Intent;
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
import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.LikeUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqCommentBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqResponse;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.helper.xingge.XingGeHelper;
import com.lormelor.hszxproject.ui.main.hudong.mdm.StringResponse;
import com.lormelor.hszxproject.ui.main.pyq.commit.PyqCommitActivity;
import com.lormelor.hszxproject.ui.main.pyq.personal.PersonnalActivity;
import com.lormelor.hszxproject.ui.main.pyq.wode.PyqWodeActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.ImageNineGridView;
import com.lormelor.hszxproject.utils.ErrorMsgUtils;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view, pull-to-refresh listener, load-more listener and comment-popup
 * callback.
 */
public class PYQFragment extends BaseFragment implements PyqContract.PyqView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnPyqCommentListener {

    AutoLinearLayout titleBar;
    RecyclerView recycler;

    SwipeRefreshLayout swipeLayout;

    private View headView;
    private ImageView pyq_head_user_img;
    private TextView pyq_head_user_name;
    private TextView pyq_head_user_desc;
    private BaseQuickAdapter mAdapter;

    /**
     * Set in initPresenter. The page requests and every like, comment and delete request below go
     * through it.
     */
    private PyqPresenterImpl mPresenter = null;
    /**
     * Holds the loaded posts. The delete and comment handlers edit this list, or the posts inside
     * it, in place and then notify mAdapter.
     */
    private ArrayList<PyqListBean> mPyqList = new ArrayList<>();

    /**
     * 1-based page last requested. onRefresh resets it to 1 and onLoadMoreRequested advances it.
     * showError steps it back by one whenever it is above 1, so after a failure at page 3 the next
     * load-more asks for page 3 again.
     */
    private int pageIndex = 1;
    /**
     * Posts per page, passed to the presenter and to UIUtils.onRefreshOperation.
     */
    private int pageSize = 10;
    /**
     * Anchor view that showMessageComment shows the comment popup against.
     */
    LinearLayout pop_ll;
    View statusBarHeight;
    ImageView pyqOpenImg;

    @Override
    public void initPresenter() {
        mPresenter = new PyqPresenterImpl(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pyq_view;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    protected void initView() {
        checkStatusBarHeight(statusBarHeight, R.color.transparent1);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        // Pulling down calls onRefresh, which reloads from page 1.
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row views are recycled, so each binding below sets visibility and text on both branches;
        // otherwise a row would keep state left by the previous post.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<PyqListBean, BaseViewHolder>(R.layout.item_pyq_view, mPyqList) {
            @Override
            protected void convert(final BaseViewHolder helper, final PyqListBean item) {

                // Posts without a creator get a placeholder name and a hidden delete button, and
                // the avatar click handler below returns early for them.
                if (item.createUser != null) {
                    // The delete button is chosen by comparing user id alone; the profile
                    // navigation further down also compares userType.
                    if (item.createUser.id == UserManager.getInstance().getUserId()) {
                        helper.setVisible(R.id.pyq_head_user_delete, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.pyq_head_user_delete, View.GONE);
                    }
                    ImageLoader.loaderRounded(item.createUser.headImg, (ImageView) helper.itemView.findViewById(R.id.pyq_head_user_img));
                    helper.setText(R.id.pyq_head_user_name, item.createUser.userName);
                    // Subtitle is the formatted creation time plus the position text. A null
                    // position becomes an empty string so "null" is not printed.
                    helper.setText(R.id.pyq_head_user_content, UIUtils.dateToStr1(item.createTime) + " " + (item.position == null ? "" : item.position));
                } else {
                    helper.setText(R.id.pyq_head_user_name, "****");
                    helper.setText(R.id.pyq_head_user_content, "异常信息");
                    helper.setVisible(R.id.pyq_head_user_delete, View.GONE);
                }
                helper.setVisible(R.id.fragment_pyq_loc_lin, View.GONE);
                StringBuffer sb = new StringBuffer();
                // Mentions are joined with no separator, so users A and B give "@A@B". An empty or
                // null list sets an empty text, which clears any value left by a recycled row.
                if (item.atUsers != null && item.atUsers.size() > 0) {
                    for (AtUserBean res : item.atUsers) {
                        sb.append("@" + res.userName);
                    }
                }
                helper.setText(R.id.pyq_head_ata, sb.toString());
                helper.setText(R.id.pyq_head_desc, item.content);
                ImageNineGridView gridView = (ImageNineGridView) helper.itemView.findViewById(R.id.imageLayout);
                // imgUrls is a comma-separated string; when it is empty the grid is hidden instead
                // of being rendered with an empty list.
                if (StringUtils.isEmpty(item.imgUrls)) {
                    gridView.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    gridView.render(refreshItemImg(item.imgUrls));
                }
                // The icon follows isLike, which the like toggle below also flips locally before
                // the server answers.
                if (item.isLike) {
                    helper.setImageResource(R.id.item_pyq_zan_img, R.mipmap.pyq_is_like);
                } else {
                    helper.setImageResource(R.id.item_pyq_zan_img, R.mipmap.pyq_zan);
                }
                // Liker names are joined with commas and none after the last, so three likers A, B
                // and C give "A,B,C". With no likers, both the list and the divider are hidden.
                if (item.likeUsers.size() == 0) {
                    helper.setVisible(R.id.item_pyq_zan_list, View.GONE);
                    helper.setVisible(R.id.item_pyq_line, View.GONE);
                } else {
                    helper.setVisible(R.id.item_pyq_zan_list, View.VISIBLE);
                    helper.setVisible(R.id.item_pyq_line, View.VISIBLE);
                    StringBuffer likeBuff = new StringBuffer();
                    int i = 0;
                    for (LikeUserBean likeUser : item.likeUsers) {
                        if (i < item.likeUsers.size() - 1) {
                            likeBuff.append(likeUser.userName + ",");
                        } else {
                            likeBuff.append(likeUser.userName);
                        }
                        i++;
                    }
                    helper.setText(R.id.item_pyq_zan_list_txt, likeBuff.toString());
                }
                // A new nested adapter is built over the post's own comments list on every bind.
                // Edits to item.comments therefore appear once the outer row is notified.
                RecyclerView recycleView = (RecyclerView) helper.itemView.findViewById(R.id.item_pyq_comment_recycleview);
                recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycleView.setAdapter(new BaseQuickAdapter<PyqCommentBean, BaseViewHolder>(R.layout.item_pyq_comment_view, item.comments) {
                    @Override
                    protected void convert(final BaseViewHolder holder, final PyqCommentBean pyqCommentBeanItem) {
                        try {
                            holder.setText(R.id.item_pyq_comment_username, pyqCommentBeanItem.createUser.userName);
                            // The "@name" reply prefix is added only when there is a target user
                            // whose name differs from the commenter's. Plain comments and replies
                            // to oneself show ": content".
                            if (pyqCommentBeanItem.toUser == null || pyqCommentBeanItem.toUser.userName == null || pyqCommentBeanItem.toUser.userName.equals(pyqCommentBeanItem.createUser.userName)) {
                                holder.setText(R.id.item_pyq_comment_content, ":" + " " + pyqCommentBeanItem.content);
                            } else {
                                holder.setText(R.id.item_pyq_comment_content, ":@" + pyqCommentBeanItem.toUser.userName + " " + pyqCommentBeanItem.content);
                            }
                            // Positions refer to the post row, not the comment row
                            holder.setOnClickListener(R.id.item_pyq_comment_content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping your own comment offers to delete it. Tapping anyone
                                    // else's opens the popup as a reply addressed to that
                                    // commenter.
                                    if (pyqCommentBeanItem.createUser.id == UserManager.getInstance().getUserId()) {
                                        showDeleteComment(item, pyqCommentBeanItem, helper.getAdapterPosition());
                                    } else {
                                        showMessageComment(item, helper.getAdapterPosition(), pyqCommentBeanItem.createUser);
                                    }
                                }
                            });
                            // For other users' comments this returns false and leaves the event
                            // unconsumed, so only your own comments react to a long press.
                            holder.setOnLongClickListener(R.id.item_pyq_comment_content, new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (pyqCommentBeanItem.createUser.id == UserManager.getInstance().getUserId()) {
                                        showDeleteComment(item, pyqCommentBeanItem, helper.getAdapterPosition());
                                        // Consumed, so lifting the finger does not click as well.
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            holder.setOnClickListener(R.id.item_pyq_comment_username, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Your own page opens only when both id and userType match the
                                    // viewer; anything else opens the other-user page. Both
                                    // screens receive userId and userType extras.
                                    if (pyqCommentBeanItem.createUser.id == UserManager.getInstance().getUserId() && pyqCommentBeanItem.createUser.userType == UserManager.getInstance().getUserType()) {
                                        Intent intent = new Intent(getActivity(), PyqWodeActivity.class);
                                        intent.putExtra("userId", pyqCommentBeanItem.createUser.id);
                                        intent.putExtra("userType", pyqCommentBeanItem.createUser.userType);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                                        intent.putExtra("userId", pyqCommentBeanItem.createUser.id);
                                        intent.putExtra("userType", pyqCommentBeanItem.createUser.userType);
                                        startActivity(intent);
                                    }
                                }

                            });
                        } catch (Exception ex) {
                            // If a comment has no createUser, binding stops at the first line and
                            // the row keeps whatever text it already had; the exception is only
                            // printed.
                            ex.printStackTrace();
                        }
                    }
                });
                // Comments show the divider even when there are no likers. No else branch is
                // needed, because the like block above already hid the divider when both lists are
                // empty.
                if (item.comments.size() > 0) {
                    helper.setVisible(R.id.item_pyq_line, View.VISIBLE);
                }
                // Optimistic toggle. The post counts as liked if the viewer's userName is among
                // the likers or isLike is set. The viewer's entry is then removed by name, or a
                // new entry with name, id and type is added. The row is redrawn before the server
                // call is made.
                helper.setOnClickListener(R.id.item_pyq_zan_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            boolean isLike = containStr(UserManager.getInstance().getUserInfo().data.userName, item.likeUsers);
                            if (isLike || item.isLike) {
                                for (LikeUserBean like : item.likeUsers) {
                                    if (like.userName.equals(UserManager.getInstance().getUserInfo().data.userName)) {
                                        // Removing inside the for-each works only because the loop
                                        // breaks right after; continuing to iterate would throw
                                        // ConcurrentModificationException.
                                        item.likeUsers.remove(like);
                                        break;
                                    }
                                }
                                item.isLike = false;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.deleteFriendsLike(item.id);
                            } else {
                                LikeUserBean bean = new LikeUserBean();
                                bean.userName = UserManager.getInstance().getUserInfo().data.userName;
                                bean.id = UserManager.getInstance().getUserId();
                                bean.userType = UserManager.getInstance().getUserType();
                                item.likeUsers.add(bean);
                                item.isLike = true;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.createFriendsLike(item.id);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // The comment icon opens the popup with a null target, meaning a plain comment on
                // the post rather than a reply.
                helper.setOnClickListener(R.id.item_pyq_comment_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            showMessageComment(item, helper.getAdapterPosition(), null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                helper.setOnClickListener(R.id.pyq_head_user_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.createUser == null) {
                            return;
                        }
                        // Same rule as for comment authors: your own page needs both id and
                        // userType to match.
                        if (item.createUser.id == UserManager.getInstance().getUserId() && item.createUser.userType == UserManager.getInstance().getUserType()) {
                            Intent intent = new Intent(getActivity(), PyqWodeActivity.class);
                            intent.putExtra("userId", item.createUser.id);
                            intent.putExtra("userType", item.createUser.userType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                            intent.putExtra("userId", item.createUser.id);
                            intent.putExtra("userType", item.createUser.userType);
                            startActivity(intent);
                        }

                    }
                });
                helper.setOnClickListener(R.id.pyq_head_user_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Calls the two-argument overload, which deletes the whole post rather
                            // than a single comment.
                            showDeleteComment(item, helper.getAdapterPosition());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });

        mAdapter.openLoadAnimation(2);
        // Reaching the end of the list triggers onLoadMoreRequested.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        // Must run after mAdapter is assigned, because loadHeadView adds the header to it.
        loadHeadView();

        swipeLayout.post(new Runnable() {

            @Override
            public void run() {
                // The first load starts here only when a token exists; otherwise it waits for
                // setUserVisibleHint or onResume.
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // Force to refresh once
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    /**
     * Confirms deleting one comment. On confirm it removes the first comment in the post whose
     * non-null id equals the chosen one, redraws the post row at position, then asks the server to
     * delete the comment by id.
     */
    private void showDeleteComment(final PyqListBean item, final PyqCommentBean pyqCommentBeanItem, final int position) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除评论").setContent("是否删除当前评论?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        helper.dismiss();
                        // Same remove-then-break pattern as the like toggle, for the same reason.
                        for (PyqCommentBean bean : item.comments) {
                            if (bean.id != null && bean.id.equals(pyqCommentBeanItem.id)) {
                                item.comments.remove(bean);
                                break;
                            }
                        }
                        mAdapter.notifyItemChanged(position);
                        mPresenter.deleteFriendsComment(pyqCommentBeanItem.id);
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * Confirms deleting a whole post. The post object is removed from mPyqList and the whole list
     * is refreshed, because every later row shifts; then the server is asked to delete it by id.
     */
    private void showDeleteComment(final PyqListBean item, final int position) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除朋友圈").setContent("是否删除当前发布的信息?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                })
                .setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
                    @Override
                    public void comfirm() {
                        helper.dismiss();
                        mPyqList.remove(item);
                        mAdapter.notifyDataSetChanged();
                        mPresenter.deleteFriendsContent(item.id);
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible with nothing loaded, it starts a first refresh and
        // calls cancelNofify(-1).
        if (isVisibleToUser) {
            if (mPyqList.size() == 0) {
                swipeLayout.setRefreshing(true);
                onRefresh();
                XingGeHelper.getInstance().cancelNofify(-1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MyApplication.isUpdatePyq is shared with other screens. It is cleared before reloading,
        // so each time it is set the feed reloads once.
        if (MyApplication.isUpdatePyq) {
            MyApplication.isUpdatePyq = false;
            swipeLayout.setRefreshing(true);
            onRefresh();
            XingGeHelper.getInstance().cancelNofify(-1);
        }
    }

    /**
     * Returns true when any liker's userName equals str exactly, for example "A" against likers A
     * and B gives true. Matching is by name, not by id.
     */
    private boolean containStr(String str, ArrayList<LikeUserBean> arr) {
        for (LikeUserBean res : arr) {
            if (res.userName.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on commas without trimming, so "a.jpg,b.jpg" gives two entries. String.split drops
     * trailing empty parts, so "a.jpg," gives one entry. Empty input returns an empty list.
     */
    private List<String> refreshItemImg(String imgs) {
        List<String> imgList = new ArrayList<>();
        if (StringUtils.isEmpty(imgs)) {
            return imgList;
        }
        String[] temp = imgs.split(",");
        for (String item : temp) {
            imgList.add(item);
        }
        return imgList;
    }

    /**
     * initView pyq_head_view
     */
    private void loadHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pyq_head_view, null);
        pyq_head_user_img = (ImageView) headView.findViewById(R.id.pyq_head_user_img);
        pyq_head_user_name = (TextView) headView.findViewById(R.id.pyq_head_user_name);
        pyq_head_user_desc = (TextView) headView.findViewById(R.id.pyq_head_user_desc);
        // User info may be absent. A failure here is only printed and leaves the header blank;
        // getFriendsContentPageResult fills it again on every first page.
        try {
            ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, pyq_head_user_img);
            pyq_head_user_name.setText(UserManager.getInstance().getUserInfo().data.userName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        pyq_head_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PyqWodeActivity.class);
                Log.d("DEVLOG", "userId ===>" + UserManager.getInstance().getUserId());
                // The cast makes the extra a long, whatever type getUserId returns.
                intent.putExtra("userId", (long) UserManager.getInstance().getUserId());
                intent.putExtra("userType", UserManager.getInstance().getUserType());
                startActivity(intent);
            }
        });
        // The header becomes a row of mAdapter. Rows are therefore notified using
        // getAdapterPosition values rather than indexes into mPyqList.
        mAdapter.addHeaderView(headView);
    }

    public void onClick() {
        // Opens the screen for writing a new post.
        Intent intent = new Intent(getActivity(), PyqCommitActivity.class);
        startActivity(intent);
    }

    /**
     * 下拉刷新接口回调
     */
    @Override
    public void onRefresh() {
        // Resets paging before the request so the result handler treats the reply as page 1.
        pageIndex = 1;
        // Uses the same fixed trailing arguments as load-more.
        mPresenter.getFriendsContentPage(pageIndex, pageSize, -1L, 0);
    }

    /**
     * 上拉加载接口回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so the result handler knows which page arrived; showError
        // undoes this on failure.
        pageIndex += 1;
        mPresenter.getFriendsContentPage(pageIndex, pageSize, -1L, 0);
    }

    @Override
    public void getFriendsContentPageResult(PyqResponse result) {
        // Passes the page, mPyqList, the paging state, mAdapter and swipeLayout to
        // UIUtils.onRefreshOperation. On page 1 the header's user info is also reloaded.
        UIUtils.onRefreshOperation(result.list, mPyqList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
        if (pageIndex == 1) {
            try {
                ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, pyq_head_user_img);
                pyq_head_user_name.setText(UserManager.getInstance().getUserInfo().data.userName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void createFriendsLikeResult(BaseResult result) {
        Log.d("PYQ", "点赞成功");
    }

    @Override
    public void createFriendsCommentResult(String contentId, StringResponse result) {
        Log.d("PYQ", "评论成功");
        try {
            // The server reply carries the new comment's id, which is attached to the matching
            // local comment that has no id yet.
            setNewCommentId(mPyqList, contentId, result.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For every post whose id equals contentId, gives commentId to the first comment with an empty
     * id. Example: comments [id "5", id null] with commentId "9" gives the second comment id "9".
     * When two comments on one post are pending, the earlier one receives whichever id arrives
     * first.
     */
    public static void setNewCommentId(List<PyqListBean> posts, String contentId, String commentId) {
        for (PyqListBean bean : posts) {
            if (bean.id.equals(contentId)) {
                for (PyqCommentBean comment : bean.comments) {
                    if (StringUtils.isEmpty(comment.id)) {
                        comment.id = commentId;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void deleteFriendsLikeResult(BaseResult result) {
        Log.d("PYQ", "删除点赞成功");
    }

    @Override
    public void deleteFriendsCommentResult(BaseResult result) {
        Log.d("PYQ", "删除评论成功");
    }

    @Override
    public void deleteFriendsContent(BaseResult result) {
        Log.d("PYQ", "删除朋友圈成功");
    }

    @Override
    public void showError(String errCode, String errMsg) {
        // Ends the refresh spinner and the load-more state, and steps pageIndex back so a failed
        // page is requested again. Errors raised while handling are only printed.
        try {
            ToastUtil.showCente(errMsg);
            swipeLayout.setRefreshing(false);
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            mAdapter.loadMoreComplete();
            ErrorMsgUtils.showError(errCode, errMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the comment popup for post bean at adapter row item. A null user means a plain
     * comment, anything else a reply to that user. The submitted text comes back through
     * onPyqComment.
     */
    private void showMessageComment(PyqListBean bean, int item, LikeUserBean user) {
        PyqCommentPopuWindow pyqCommentPopuWindow = new PyqCommentPopuWindow(getActivity(), bean, item, user, this);
        pyqCommentPopuWindow.show(pop_ll);
    }

    /**
     * Most recently built local comment. It is also added to its post's comments list, which is
     * what actually displays it.
     */
    private PyqCommentBean pyqCommentBean;

    /**
     * Adds the comment locally with no id, redraws the post row, then sends it. toUser keeps only
     * the name, since that is all a comment row shows. The request gets the target id and type as
     * strings, or empty strings for a plain comment; replying to id 7 of type 2 sends "7" and "2".
     */
    @Override
    public void onPyqComment(String text, PyqListBean bean, int item, LikeUserBean user) {
        pyqCommentBean = new PyqCommentBean();
        pyqCommentBean.content = text;
        if (user != null) {
            pyqCommentBean.toUser = new LikeUserBean();
            pyqCommentBean.toUser.userName = user.userName;
        }
        pyqCommentBean.createUser = new LikeUserBean();
        pyqCommentBean.createUser.id = UserManager.getInstance().getUserId();
        pyqCommentBean.createUser.userType = UserManager.getInstance().getUserType();
        pyqCommentBean.createUser.userName = UserManager.getInstance().getUserInfo().data.userName;
        bean.comments.add(pyqCommentBean);
        mAdapter.notifyItemChanged(item);
        mPresenter.createFriendsComment(bean.id, text, user == null ? "" : user.id + "", user != null ? user.userType + "" : "");
    }
}
