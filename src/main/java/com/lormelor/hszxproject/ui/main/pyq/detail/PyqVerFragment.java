/*
 * Shows one user's circle posts as a paged, pull-to-refresh vertical list, and lets the viewer
 * like posts, comment, reply, delete comments and delete their own posts. initView reads the owner
 * from the arguments and builds the adapter, whose convert binds each post with a nested comment
 * list. It starts the first refresh only when a login token exists. Page requests go through
 * PyqPresenterImpl and come back through the PyqView callbacks, with pageIndex shared by
 * onRefresh, onLoadMoreRequested and showError. Like, comment and delete actions change mPyqList
 * locally and notify the adapter before sending the request; the success callbacks only log,
 * except comment creation, which passes the returned data to PYQFragment.setNewCommentId.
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

import butterknife.BindView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.AtUserBean;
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
import com.lormelor.hszxproject.ui.main.pyq.personal.PersonnalActivity;
import com.lormelor.hszxproject.ui.widget.ComfirmDialogHelper;
import com.lormelor.hszxproject.ui.widget.ImageNineGridView;
import com.lormelor.hszxproject.ui.main.pyq.PYQFragment;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 朋友圈垂直页面
 */
public class PyqVerFragment extends BaseFragment implements PyqContract.PyqView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,OnPyqCommentListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.pop_ll)
    LinearLayout pop_ll;

    /**
     * Owner of the feed, read from the arguments; when both fields match the logged-in user, the
     * write-post header is added.
     */
    private long userId;
    private int userType;

    private BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter, so removing or changing a post here is what the list
     * shows after a notify call.
     */
    private ArrayList<PyqListBean> mPyqList = new ArrayList();
    // 分页参数
    private int pageIndex = 1;
    /**
     * Sent with every page request and passed with pageIndex to UIUtils.onRefreshOperation.
     */
    private int pageSize = 10;

    private View headView ;
    private ImageView pyq_head_user_img;
    private TextView pyq_head_user_name;
    private TextView pyq_head_user_desc;
    //presenter处理
    private PyqPresenterImpl mPresenter = null;
    /**
     * initView reads these values back under the same "userId" and "userType" keys, so the keys in
     * both places must match.
     */
    public static PyqVerFragment newInstance(long userId ,int userType) {
        PyqVerFragment fragment = new PyqVerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        bundle.putInt("userType",userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PyqPresenterImpl(this);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pyq_detail_ver_view;
    }

    @Override
    protected void initView() {
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        userId = getArguments().getLong("userId");
        userType = getArguments().getInt("userType");
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert runs each time a row is bound, so every click listener below is re-attached on
        // each bind and captures that bind's item and helper.
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<PyqListBean, BaseViewHolder>(R.layout.item_pyq_view, mPyqList) {
            @Override
            protected void convert(BaseViewHolder helper, PyqListBean item) {
                // 需要保留图片 文字（如果是自己，可以删除整条朋友圈）位置，@人员，点赞人员，评论，
                if(item.createUser!=null){
                    // The creator id and user type are compared together, so the delete button shows only on own posts.
                    if (item.createUser.id == UserManager.getInstance().getUserId() &&
                            item.createUser.userType == UserManager.getInstance().getUserType()) {
                        //表示是自已发表的朋友圈
                        helper.setVisible(R.id.pyq_head_user_delete, View.VISIBLE);
                    } else {
                        helper.setVisible(R.id.pyq_head_user_delete, View.GONE);
                    }
                    ImageLoader.loaderRounded(item.createUser.headImg, (ImageView) helper.itemView.findViewById(R.id.pyq_head_user_img));
                    helper.setText(R.id.pyq_head_user_name, item.createUser.userName);
                    // This text view shows the post's creation time, formatted by
                    // UIUtils.dateToStr1.
                    helper.setText(R.id.pyq_head_user_content, "" + UIUtils.dateToStr1(item.createTime));
                } else {
                    // A post without a creator still renders, with placeholder text, and its
                    // delete button stays hidden.
                    helper.setText(R.id.pyq_head_user_name,"****");
                    helper.setText(R.id.pyq_head_user_content,"异常信息");
                    helper.setVisible(R.id.pyq_head_user_delete, View.GONE);
                }
                // An empty position hides the whole location row instead of showing a blank label.
                if (StringUtils.isEmpty(item.position)) {
                    helper.setVisible(R.id.fragment_pyq_loc_lin, View.GONE);
                } else {
                    helper.setVisible(R.id.fragment_pyq_loc_lin, View.VISIBLE);
                    helper.setText(R.id.fragment_pyq_fabu_wz_text, item.position);
                }
                //@的人员
                StringBuffer AtSb = new StringBuffer();
                // Each mentioned user adds "@name ", so users A and B give "@A @B "; with no
                // mentions the text is set to an empty string, which clears any recycled text.
                if (item.atUsers != null && item.atUsers.size() > 0) {
                    for (AtUserBean userBean : item.atUsers) {
                        AtSb.append("@" + userBean.userName + " ");
                    }
                }
                helper.setText(R.id.pyq_head_ata, AtSb.toString());
                helper.setText(R.id.pyq_head_desc, item.content);
                ImageNineGridView imageLayout = (ImageNineGridView) helper.itemView.findViewById(R.id.imageLayout);
                // imgUrls is one comma-separated string; an empty value hides the grid, otherwise
                // refreshItemImg splits it into one URL per image.
                if (StringUtils.isEmpty(item.imgUrls)) {
                    imageLayout.setVisibility(View.GONE);
                } else {
                    imageLayout.setVisibility(View.VISIBLE);
                    imageLayout.render(refreshItemImg(item.imgUrls));
                }
                //点赞
                if (item.isLike) {
                    helper.setImageResource(R.id.item_pyq_zan_img, R.mipmap.pyq_is_like);
                } else {
                    helper.setImageResource(R.id.item_pyq_zan_img, R.mipmap.pyq_zan);
                }
                // likeUsers must be non-null here. With no likes, the name list and the divider
                // are hidden.
                if (item.likeUsers.size() == 0) {
                    helper.setVisible(R.id.item_pyq_zan_list, View.GONE);
                    helper.setVisible(R.id.item_pyq_line,View.GONE);
                } else {
                    helper.setVisible(R.id.item_pyq_zan_list, View.VISIBLE);
                    helper.setVisible(R.id.item_pyq_line,View.VISIBLE);
                    StringBuffer likeSb = new StringBuffer();
                    // The counter leaves the comma off the last name, so likers A, B and C give
                    // "A,B,C".
                    int likeIndex = 0;
                    for (LikeUserBean userBean : item.likeUsers) {
                        if (likeIndex < item.likeUsers.size() - 1) {
                            likeSb.append(userBean.userName + ",");
                        } else {
                            likeSb.append(userBean.userName);
                        }
                        likeIndex++;
                    }
                    helper.setText(R.id.item_pyq_zan_list_txt, likeSb.toString());
                }
                //评论
                RecyclerView recyclerView = (RecyclerView) helper.itemView.findViewById(R.id.item_pyq_comment_recycleview);
                // A new adapter over item.comments is built on every bind, so adding or removing a
                // comment shows up once the outer row is notified.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(new BaseQuickAdapter<PyqCommentBean, BaseViewHolder>(R.layout.item_pyq_comment_view, item.comments) {
                    @Override
                    protected void convert(BaseViewHolder holder, PyqCommentBean pyqCommentBeanItem) {
                        try {
                            holder.setText(R.id.item_pyq_comment_username, pyqCommentBeanItem.createUser.userName);
                            // The "@name" prefix appears only when the target's name differs from
                            // the author's. If B replies to A, the text is ":@A text"; if B
                            // replies to B, it is ": text".
                            if (pyqCommentBeanItem.toUser != null && pyqCommentBeanItem.toUser.userName != null && !pyqCommentBeanItem.toUser.userName.equals(pyqCommentBeanItem.createUser.userName)) {
                                holder.setText(R.id.item_pyq_comment_content, ":@" + pyqCommentBeanItem.toUser.userName + " " + pyqCommentBeanItem.content);
                            } else {
                                holder.setText(R.id.item_pyq_comment_content, ": " + pyqCommentBeanItem.content);
                            }
                            holder.setOnClickListener(R.id.item_pyq_comment_content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the reply popup addressed to this comment's author.
                                    // The outer row's position is read at click time, so it
                                    // matches the adapter's current position, header row included.
                                    showMessageComment(item, helper.getAdapterPosition(),pyqCommentBeanItem.createUser);
                                }
                            });
                            holder.setOnLongClickListener(R.id.item_pyq_comment_content, new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // A long press offers deletion of just this comment, through
                                    // the three-argument overload.
                                    showDeleteComment(item, pyqCommentBeanItem, helper.getAdapterPosition());
                                    // Consumed, so lifting the finger does not open the reply
                                    // popup as well.
                                    return true;
                                }
                            });
                            holder.setOnClickListener(R.id.item_pyq_comment_username,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 查看评论人员的信息
                                    if(!(pyqCommentBeanItem.createUser.id==UserManager.getInstance().getUserId() &&
                                            pyqCommentBeanItem.createUser.userType==UserManager.getInstance().getUserType())){
                                        // Tapping your own name does nothing. Any other author
                                        // opens PersonnalActivity with that author's id and
                                        // userType.
                                        Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                                        intent.putExtra("userId",pyqCommentBeanItem.createUser.id);
                                        intent.putExtra("userType",pyqCommentBeanItem.createUser.userType);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // An exception here, for example from a null createUser, is only
                            // printed, and the comment row stays partly bound.
                            e.printStackTrace();
                        }
                    }
                });
                // The divider also shows when there are comments but no likes, undoing the GONE
                // set in the no-likes branch above.
                if (item.comments.size() > 0) {
                    helper.setVisible(R.id.item_pyq_line,View.VISIBLE);
                }
                //点赞按钮
                helper.setOnClickListener(R.id.item_pyq_zan_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果这个条目不存在这个点赞用户，则添加，并调用接口
                        try {
                            // The post counts as liked if the current user's name is in likeUsers
                            // or isLike is set. Clicking then unlikes it; otherwise it adds a
                            // like. Either way the row is redrawn before the request is sent.
                            if (containStr(UserManager.getInstance().getUserInfo().data.userName, item.likeUsers) ||
                                    item.isLike) {
                                //如果已经有点赞则取消点赞
                                for (LikeUserBean userBean : item.likeUsers) {
                                    // The loop breaks right after removing, because continuing a
                                    // for-each over a list just changed would throw
                                    // ConcurrentModificationException.
                                    if (userBean.userName.equals(UserManager.getInstance().getUserInfo().data.userName)) {
                                        item.likeUsers.remove(userBean);
                                        break;
                                    }
                                }
                                item.isLike = false;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.deleteFriendsLike(item.id);
                            } else {
                                //否则添加点赞
                                LikeUserBean bean = new LikeUserBean();
                                // The local entry carries only the userName, which is all the name
                                // list and containStr use.
                                bean.userName = UserManager.getInstance().getUserInfo().data.userName;
                                item.likeUsers.add(bean);
                                item.isLike = true;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.createFriendsLike(item.id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //评论按钮
                helper.setOnClickListener(R.id.item_pyq_comment_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The comment button addresses the reply to the post's creator, not to
                            // a commenter.
                            showMessageComment(item, helper.getAdapterPosition(),item.createUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // 头像点击事件
                helper.setOnClickListener(R.id.pyq_head_user_img,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看发布人员的信息
                        if(item.createUser!=null && !(item.createUser.id==UserManager.getInstance().getUserId() &&
                                item.createUser.userType==UserManager.getInstance().getUserType())){
                            // Opens the creator's profile only for someone else's post; a null
                            // creator or your own post does nothing.
                            Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                            intent.putExtra("userId",item.createUser.id);
                            intent.putExtra("userType",item.createUser.userType);
                            startActivity(intent);
                        }
                    }
                });
                //删除按钮
                helper.setOnClickListener(R.id.pyq_head_user_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // This two-argument overload deletes the whole post, not a comment.
                            showDeleteComment(item, helper.getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        mAdapter.openLoadAnimation(2);
        // Load-more requests reach onLoadMoreRequested in this fragment.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);
        //第一个layout的布局需单独处理
        if(userId==UserManager.getInstance().getUserId() && userType==UserManager.getInstance().getUserType()){
            // Only the logged-in user's own feed gets the header with their avatar and the
            // write-post entry.
            loadHeadView();
        }
        // Posting defers the refresh until the layout is attached. Without a token no request is
        // made and the list stays empty.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {//有登录页面才走下面
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }
    /*
     *  第一个layout的布局需单独处理
     */
    private void loadHeadView(){
        // The header is inflated without a parent; the adapter attaches it when it is added below.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pyq_detail_head_view,null);
        pyq_head_user_img = headView.findViewById(R.id.pyq_head_user_img);
        pyq_head_user_name = headView.findViewById(R.id.pyq_head_user_name);
        pyq_head_user_desc = headView.findViewById(R.id.pyq_head_user_desc);
        try {
            // The header uses the cached login info rather than the feed arguments. If that info
            // is missing, the exception is printed and the header stays blank.
            ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg,pyq_head_user_img);
            pyq_head_user_name.setText(UserManager.getInstance().getUserInfo().data.userName);
        }catch (Exception e){
            e.printStackTrace();
        }
        headView.findViewById(R.id.pyq_head_user_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PyqCommitActivity.class));
            }
        });
        // The header becomes the adapter's first row, so post rows sit one adapter position
        // further down.
        mAdapter.addHeaderView(headView);
    }
    /*
     *  刷新操作
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 marks the result as a first page for onRefreshOperation.
        pageIndex = 1;
        mPresenter.getFriendsContentPage(pageIndex, pageSize,userId,userType);
    }
    /*
     *  加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. showError steps it back, so if page 3 fails,
        // pageIndex returns to 2 and the next load-more asks for 3 again.
        pageIndex++;
        mPresenter.getFriendsContentPage(pageIndex, pageSize,userId,userType);
    }

    @Override
    public void getFriendsContentPageResult(PyqResponse response) {
        // Passes the new page, the paging state, mPyqList, the adapter and the refresh layout to
        // UIUtils.onRefreshOperation, which applies the result to the list and its widgets.
        UIUtils.onRefreshOperation(response.list,mPyqList,pageIndex,pageSize,1,mAdapter,swipeLayout);
    }
    /*
     *  判断是否存在此用户点赞信息
     */
    private boolean containStr(String name,ArrayList<LikeUserBean> userBeans){
        // Matches by user name, not by id; an entry with a null userName throws here, and the like
        // click handler catches it.
        for(LikeUserBean bean:userBeans){
            if(bean.userName.equals(name)){
                return true;
            }
        }
        return false;
    }
    /*
     *  拆分图片地址列表
     */
    private List<String> refreshItemImg(String imgs){
        List<String> strs = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two URLs, while
        // ",a.jpg" keeps a leading empty one.
        String tmp[] = imgs.split(",");
        for(String s:tmp){
            strs.add(s);
        }
        return strs;
    }
    /*
     *  弹窗展示
     */
    private void showMessageComment(final PyqListBean item, final int postion,LikeUserBean user) {
        // The popup is shown against pop_ll, and this fragment is passed as the listener, so the
        // entered text arrives in onPyqComment.
        PyqCommentPopuWindow msgCommentPopu = new PyqCommentPopuWindow(getActivity(), item,postion,user,this);
        msgCommentPopu.show(pop_ll);
    }
    /*
     *  评论回调事件
     */
    @Override
    public void onPyqComment(String comment, PyqListBean item, int position,LikeUserBean user) {
        // The locally added comment has no id until createFriendsCommentResult supplies one; until
        // then the id-based delete below cannot match it.
        PyqCommentBean bean = new PyqCommentBean();
        bean.content = comment;
        bean.toUser = new LikeUserBean();
        bean.toUser.userName = user.userName;
        bean.createUser = new LikeUserBean();
        bean.createUser.id = UserManager.getInstance().getUserId();
        bean.createUser.userType = UserManager.getInstance().getUserType();
        bean.createUser.userName = UserManager.getInstance().getUserInfo().data.userName;
        item.comments.add(bean);
        mAdapter.notifyItemChanged(position);
        // The reply target's id and userType are sent as strings; the row is already redrawn with
        // the new comment before the request goes out.
        mPresenter.createFriendsComment(item.id, comment, ""+user.id,""+user.userType);
    }
    /*
     *  删除朋友圈评论
     */
    private void showDeleteComment(final PyqListBean item, final PyqCommentBean pyqCommentBeanItem, final int position) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除评论")
                .setContent("是否删除当前评论?")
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
                        try {
                            for (PyqCommentBean bean : item.comments) {
                                // Comments are matched by id, so an entry whose id is still null
                                // is never removed locally.
                                if (bean.id != null && bean.id.equals(pyqCommentBeanItem.id)) {
                                    item.comments.remove(bean);
                                    break;
                                }
                            }
                            mAdapter.notifyItemChanged(position);
                            // The delete request is sent even when no local entry matched.
                            mPresenter.deleteFriendsComment(pyqCommentBeanItem.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }
    /*
     *  删除朋友圈消息
     */
    private void showDeleteComment(final PyqListBean item,final int position) {
        final ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除朋友圈")
                .setContent("是否删除当前发布的信息?")
                .setCancelText("取消")
                .setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                // The post is removed from the backing list and every row is rebound, since
                // positions after it shift.
                mPyqList.remove(item);
                mAdapter.notifyDataSetChanged();
                mPresenter.deleteFriendsContent(item.id);
            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }
    @Override
    public void createFriendsLikeResult(BaseResult baseResult) {
        Log.d("PYQ","点赞成功");
    }

    @Override
    public void createFriendsCommentResult(String id, StringResponse stringResponse) {
        Log.d("PYQ","评论成功");
        // Passes mPyqList, the id given with the result and the response data to
        // PYQFragment.setNewCommentId.
        PYQFragment.setNewCommentId(mPyqList, id, stringResponse.getData());
    }

    @Override
    public void deleteFriendsLikeResult(BaseResult baseResult) {
        Log.d("PYQ","删除点赞成功");
    }

    @Override
    public void deleteFriendsCommentResult(BaseResult baseResult) {
        Log.d("PYQ","删除评论成功");
    }

    @Override
    public void deleteFriendsContent(BaseResult baseResult) {
        Log.d("PYQ","删除朋友圈成功");
    }

    @Override
    public void showError(String code, String msg) {
        try {
            ToastUtil.showCente(msg);
            swipeLayout.setRefreshing(false);
            // Undoes the page step from onLoadMoreRequested; a failed refresh stays at page 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // Ends the load-more state, so the user can trigger another load-more after a failure.
            mAdapter.loadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes the page request still running, so a late answer does not reach the views of a
     * fragment that the layout toggle replaced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }
}
