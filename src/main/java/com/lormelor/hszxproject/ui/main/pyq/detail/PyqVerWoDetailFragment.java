/*
 * Shows one post, passed in through the fragment arguments, as a list row and lets the current
 * user like it, comment on it, delete comments or delete the post. initView reads the arguments,
 * seeds mPyqList with that post and builds an adapter whose convert binds the author, text, image
 * grid, like names and a nested comment list for each row. Each user action first changes the
 * local bean and redraws its row, then sends a request through PyqPresenterImpl, which answers
 * through the PyqView callbacks further down. pageIndex is shared by onRefresh,
 * onLoadMoreRequested, showError and getFriendsContentPageResult, so paging depends on the order
 * these run in.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lormelor.hszxproject.MyApplication;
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

/**
 * Serves as the presenter's view, the pull-to-refresh and load-more listener, and the
 * OnPyqCommentListener that the comment popup reports typed text to.
 */
public class PyqVerWoDetailFragment extends BaseFragment implements PyqContract.PyqView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OnPyqCommentListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.pop_ll)
    LinearLayout pop_ll;
    /**
     * Built in initView over the same mPyqList object, so changes to that list or to its beans
     * show up once a notify call redraws the rows.
     */
    private BaseQuickAdapter mAdapter;

    private View headView;
    private ImageView pyq_head_user_img;
    private TextView pyq_head_user_name, pyq_head_user_desc;
    /**
     * Backing list of the adapter; initView puts the single post from the arguments in it, and the
     * delete dialog and onRefreshOperation change it afterwards.
     */
    private ArrayList<PyqListBean> mPyqList = new ArrayList<>();
    /**
     * pageIndex is 1-based: onRefresh resets it to 1, onLoadMoreRequested raises it before asking,
     * and showError steps it back, so a failed request for page 3 leaves 2 and the next load-more
     * asks for 3 again.
     */
    private int pageIndex = 1, pageSize =10;

    /**
     * Created in initPresenter with this fragment as its view, so every request result comes back
     * through the PyqView methods below.
     */
    private PyqPresenterImpl mPresenter = null;
    /**
     * userId and userType select whose posts the paging requests fetch; both come from the
     * arguments.
     */
    private long userId;
    private int userType;


    /**
     * The keys used here must match the ones initView reads; the bean goes in with
     * putSerializable, so PyqListBean has to be Serializable.
     */
    public static PyqVerWoDetailFragment newInstance(long userId,int userType,PyqListBean pyqListBean) {
        PyqVerWoDetailFragment fragment = new PyqVerWoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("userType",userType);
        bundle.putSerializable("pyqListBean",pyqListBean);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void initPresenter() {
        mPresenter = new PyqPresenterImpl(this);
    }

    /**
     * The post from the arguments; deleteFriendsContent only leaves the screen when it is
     * non-null.
     */
    private PyqListBean pyqListBean;
    @Override
    protected void initView() {
        // getArguments is read without a null check, so the fragment must be made through
        // newInstance.
        pyqListBean = (PyqListBean) getArguments().getSerializable("pyqListBean");
        userId = getArguments().getLong("userId");
        userType = getArguments().getInt("userType");
        // Clearing first keeps a second run of initView from listing the post twice.
        mPyqList.clear();
        mPyqList.add(pyqListBean);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<PyqListBean, BaseViewHolder>(R.layout.item_pyq_view, mPyqList) {
            @Override
            protected void convert(BaseViewHolder helper, PyqListBean item) {
                // A post without createUser shows placeholder name and text and never offers the
                // delete button.
                if (item.createUser != null) {
                    // The delete button shows only when the author id equals the logged-in user
                    // id; userType is not compared here.
                    if(item.createUser.id == UserManager.getInstance().getUserId()){
                        helper.setVisible(R.id.pyq_head_user_delete,View.VISIBLE);
                    }else {
                        helper.setVisible(R.id.pyq_head_user_delete,View.GONE);
                    }
                    ImageLoader.loaderRounded(item.createUser.headImg, (ImageView) helper.itemView.findViewById(R.id.pyq_head_user_img));
                    helper.setText(R.id.pyq_head_user_name, item.createUser.userName);
                    helper.setText(R.id.pyq_head_user_content,UIUtils.dateToStr1(item.createTime)+"");
                } else {
                    helper.setText(R.id.pyq_head_user_name, "****");
                    helper.setText(R.id.pyq_head_user_content,"异常信息");
                    helper.setVisible(R.id.pyq_head_user_delete,View.GONE);
                }
                helper.setText(R.id.pyq_head_desc, item.content);
                ImageNineGridView imageNineGridView = (ImageNineGridView) helper.itemView.findViewById(R.id.imageLayout);
                // imgUrls holds comma-separated addresses; an empty value hides the grid instead
                // of rendering it.
                if(StringUtils.isEmpty(item.imgUrls)){
                    imageNineGridView.setVisibility(View.GONE);
                }else {
                    imageNineGridView.setVisibility(View.VISIBLE);
                    imageNineGridView.render(refreshItemImg(item.imgUrls));
                }

                if(item.isLike){
                    helper.setImageResource(R.id.item_pyq_zan_img,R.mipmap.pyq_is_like);
                }else {
                    helper.setImageResource(R.id.item_pyq_zan_img,R.mipmap.pyq_zan);
                }

                // likeUsers must be non-null; when it is empty the like list and the divider line
                // are hidden.
                if (item.likeUsers.size() == 0) {
                    helper.setVisible(R.id.item_pyq_zan_list, View.GONE);
                    helper.setVisible(R.id.item_pyq_line, View.GONE);
                } else {
                    helper.setVisible(R.id.item_pyq_zan_list, View.VISIBLE);
                    helper.setVisible(R.id.item_pyq_line, View.VISIBLE);
                    // Joins the names with commas and no trailing comma, e.g. likers A, B, C give
                    // "A,B,C".
                    StringBuffer likeUserStr = new StringBuffer();
                    int i = 0;
                    for (LikeUserBean likeUserBean : item.likeUsers) {
                        if (i < item.likeUsers.size() - 1) {
                            likeUserStr.append(likeUserBean.userName + ",");
                        } else {
                            likeUserStr.append(likeUserBean.userName);
                        }
                        i++;
                    }
                    helper.setText(R.id.item_pyq_zan_list_txt, likeUserStr.toString());
                }

                // A new layout manager and nested adapter over item.comments are set on every
                // bind, so adding to or removing from item.comments and redrawing the outer row is
                // enough to update the comments.
                RecyclerView itemCommentRv = (RecyclerView) helper.itemView.findViewById(R.id.item_pyq_comment_recycleview);
                itemCommentRv.setLayoutManager(new LinearLayoutManager(getActivity()));

                itemCommentRv.setAdapter(new BaseQuickAdapter<PyqCommentBean, BaseViewHolder>(R.layout.item_pyq_comment_view, item.comments) {
                    @Override
                    protected void convert(BaseViewHolder holder, PyqCommentBean pyqCommentBeanItem) {
                        // The try keeps one comment with missing fields, such as a null
                        // createUser, from stopping the bind of the whole row.
                        try {
                            holder.setText(R.id.item_pyq_comment_username, pyqCommentBeanItem.createUser.userName);
                            // The "@name" prefix appears only when the comment has a target name
                            // that differs from its author; a reply to oneself or a plain comment
                            // shows ": " plus the text.
                            if (pyqCommentBeanItem.toUser !=null  && pyqCommentBeanItem.toUser.userName !=null && !pyqCommentBeanItem.toUser.userName.equals(pyqCommentBeanItem.createUser.userName)) {
                                holder.setText(R.id.item_pyq_comment_content, ":@" + pyqCommentBeanItem.toUser.userName + " " + pyqCommentBeanItem.content);
                            } else {
                                holder.setText(R.id.item_pyq_comment_content, ": " + pyqCommentBeanItem.content);
                            }
                            holder.setOnClickListener(R.id.item_pyq_comment_content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a comment opens the popup to reply to that comment's
                                    // author; helper.getAdapterPosition gives the outer row to
                                    // redraw afterwards.
                                    showMessageComment(item, helper.getAdapterPosition(), pyqCommentBeanItem.createUser);
                                }
                            });

                            holder.setOnLongClickListener(R.id.item_pyq_comment_content, new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    // A long press offers to delete this comment; returning true
                                    // keeps the tap listener from firing too.
                                    showDeleteComment(item, pyqCommentBeanItem, helper.getAdapterPosition());
                                    return true;
                                }
                            });

                            holder.setOnClickListener(R.id.item_pyq_comment_username, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The author counts as the current user only when both id and
                                    // userType match; any other author opens that person's
                                    // profile.
                                    if (pyqCommentBeanItem.createUser.id != UserManager.getInstance().getUserId() || pyqCommentBeanItem.createUser.userType != UserManager.getInstance().getUserType()) {
                                        Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                                        intent.putExtra("userId", pyqCommentBeanItem.createUser.id);
                                        intent.putExtra("userType", pyqCommentBeanItem.createUser.userType);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }

                });

                // Re-shows the divider when there are comments even if the like branch hid it,
                // e.g. no likes and two comments still shows the line.
                if (item.comments.size() > 0) {
                    helper.setVisible(R.id.item_pyq_line, View.VISIBLE);
                }
                helper.setOnClickListener(R.id.item_pyq_zan_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // The post counts as liked if the user's name is in likeUsers or
                            // isLike is set; the first branch removes the first matching name,
                            // clears the flag, redraws and asks the server to delete the like, and
                            // the break stops the loop right after removal.
                            if (containStr(UserManager.getInstance().getUserInfo().data.userName,item.likeUsers) || item.isLike ) {
                                for(LikeUserBean likeUserBean: item.likeUsers){
                                    if(likeUserBean.userName.equals(UserManager.getInstance().getUserInfo().data.userName)){
                                        item.likeUsers.remove(likeUserBean);
                                        break;
                                    }
                                }
                                item.isLike = false;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.deleteFriendsLike(item.id);
                            }else {
                                // The new liker carries only a userName, which is all the name
                                // list and containStr read.
                                LikeUserBean likeUser  = new LikeUserBean();
                                likeUser.userName=UserManager.getInstance().getUserInfo().data.userName;
                                item.likeUsers.add(likeUser);
                                item.isLike = true;
                                mAdapter.notifyItemChanged(helper.getAdapterPosition());
                                mPresenter.createFriendsLike(item.id);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                helper.setOnClickListener(R.id.item_pyq_comment_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // The comment icon replies to the post's author rather than to a
                            // commenter.
                            showMessageComment(item, helper.getAdapterPosition(), item.createUser);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                helper.setOnClickListener(R.id.pyq_head_user_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's profile only for another user, using the same
                        // id-and-type test as comment names.
                        if (item.createUser != null && (item.createUser.id != UserManager.getInstance().getUserId() || item.createUser.userType != UserManager.getInstance().getUserType())) {
                            Intent intent = new Intent(getActivity(), PersonnalActivity.class);
                            intent.putExtra("userId", item.createUser.id);
                            intent.putExtra("userType", item.createUser.userType);
                            startActivity(intent);
                        }
                    }
                });

                helper.setOnClickListener(R.id.pyq_head_user_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The two-argument overload deletes the whole post, not a comment.
                            showDeleteComment(item,helper.getAdapterPosition());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
        mAdapter.openLoadAnimation(2);
        // Pull-to-refresh is switched off after setup, so the list starts with just the post from
        // the arguments.
        swipeLayout.setEnabled(false);
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain recycler, swipeLayout and pop_ll, which the generated binding
        // requires.
        return R.layout.fragment_pyq_detail_ver_view;
    }

    /**
     * Builds a header with the logged-in user's avatar and name and a write button that opens
     * PyqCommitActivity; the try lets the header still attach if the user info is missing.
     */
    private void loadHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pyq_detail_head_view, null);
        pyq_head_user_img = headView.findViewById(R.id.pyq_head_user_img);
        pyq_head_user_name = headView.findViewById(R.id.pyq_head_user_name);
        pyq_head_user_desc = headView.findViewById(R.id.pyq_head_user_desc);
        try{
            ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, pyq_head_user_img);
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
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging from the first page.
        pageIndex = 1;
        mPresenter.getFriendsContentPage(pageIndex,pageSize,userId,userType);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; showError lowers it again if the request fails.
        pageIndex++;
        mPresenter.getFriendsContentPage(pageIndex,pageSize,userId,userType);
    }

    @Override
    public void getFriendsContentPageResult(PyqResponse response) {
        // Merging the returned list into mPyqList, updating the adapter and stopping the spinner
        // are left to UIUtils.onRefreshOperation with the current page and size.
        UIUtils.onRefreshOperation(response.list, mPyqList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

    /**
     * Exact, case-sensitive match on userName; an empty list gives false, and every liker's
     * userName must be non-null.
     */
    private boolean containStr(String userName, ArrayList<LikeUserBean> likeUsers) {
        for (LikeUserBean likeUser : likeUsers) {
            if (likeUser.userName.equals(userName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on commas, e.g. "a.jpg,b.jpg" gives [a.jpg, b.jpg]; String.split drops trailing empty
     * parts, so "a.jpg," gives just [a.jpg].
     */
    private List<String> refreshItemImg(String url) {
        List<String> list = new ArrayList<>();
        String[] urls = url.split(",");
        for (String url_ : urls) {
            list.add(url_);
        }
        return list;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the message, stops the refresh spinner, undoes the page step of a failed load-more and
     * ends the load-more state; the try covers calls made after the views are gone.
     */
    @Override
    public void showError(String code, String message) {
        try {
            ToastUtil.showCente(message);
            swipeLayout.setRefreshing(false);
            if (pageIndex > 1) {
                pageIndex--;
            }
            mAdapter.loadMoreComplete();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The popup is shown on pop_ll and gets this fragment as its listener, so the typed text
     * returns through onPyqComment with the same post and row.
     */
    private void showMessageComment(PyqListBean pyqListBean, int position, LikeUserBean toUser) {
        new PyqCommentPopuWindow(getActivity(),pyqListBean,position,toUser,PyqVerWoDetailFragment.this).show(pop_ll);
    }

    @Override
    public void onPyqComment(String msg, PyqListBean pyqListBean, int position, LikeUserBean toUser) {
        // The comment is added locally before the server answers; createFriendsCommentResult
        // gives it its id.
        PyqCommentBean comment = new PyqCommentBean();
        comment.content=msg;
        comment.toUser = new LikeUserBean();
        // Only the target's name is copied, which is what the "@name" rule in the comment row
        // reads.
        comment.toUser.userName=toUser.userName;
        comment.createUser = new LikeUserBean();
        comment.createUser.id = UserManager.getInstance().getUserId();
        comment.createUser.userType = UserManager.getInstance().getUserType();
        comment.createUser.userName =UserManager.getInstance().getUserInfo().data.userName;
        pyqListBean.comments.add(comment);
        mAdapter.notifyItemChanged(position);
        // toUser must be non-null; its id and type are sent as strings, e.g. id 42 and type 1
        // become "42" and "1".
        mPresenter.createFriendsComment(pyqListBean.id, msg, toUser.id + "", toUser.userType + "");

    }
    /**
     * Deletes one comment after confirmation: it removes the first local comment whose non-null id
     * equals the chosen one, redraws the row and sends that id to the server; a comment added
     * locally whose id has not come back yet matches nothing.
     */
    private void showDeleteComment(PyqListBean item, PyqCommentBean pyqCommentBeanItem, int position) {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除评论").setContent("是否删除当前评论?").setCancelText("取消").setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
            @Override
            public void comfirm() {
                helper.dismiss();
                try {
                    for(PyqCommentBean pyqCommentBean : item.comments){
                        if(pyqCommentBean.id != null && pyqCommentBean.id.equals(pyqCommentBeanItem.id)){
                            item.comments.remove(pyqCommentBean);
                            break;
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                    mPresenter.deleteFriendsComment(pyqCommentBeanItem.id);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
        helper.setGravity(Gravity.CENTER);
        helper.show();
    }

    /**
     * Deletes the whole post after confirmation: it drops the bean from mPyqList, redraws
     * everything and asks the server; on success deleteFriendsContent closes the screen.
     */
    private void showDeleteComment(PyqListBean item,int position) {
        ComfirmDialogHelper helper = new ComfirmDialogHelper(getActivity());
        helper.setTitle("删除朋友圈").setContent("是否删除当前发布的信息?").setCancelText("取消").setComfirmText("确定")
                .setCancelListenner(new ComfirmDialogHelper.CancelListenner() {
                    @Override
                    public void cancel() {
                        helper.dismiss();
                    }
                }).setComfirmListenner(new ComfirmDialogHelper.ComfirmListenner() {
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


    /**
     * Results for likes and comment deletes are only logged, since the local state changed before
     * each request was sent.
     */
    @Override
    public void createFriendsLikeResult(BaseResult result) {
        Log.d("PYQ","点赞成功");
    }

    @Override
    public void createFriendsCommentResult(String msg,StringResponse response) {
        Log.d("PYQ","评论成功");
        // Passes the comment text and the returned id, together with mPyqList, to
        // PYQFragment.setNewCommentId.
        PYQFragment.setNewCommentId(mPyqList, msg, response.getData());
    }

    @Override
    public void deleteFriendsLikeResult(BaseResult result) {
        Log.d("PYQ","删除点赞成功");
    }

    @Override
    public void deleteFriendsCommentResult(BaseResult result) {
        Log.d("PYQ","删除评论成功");
    }

    @Override
    public void deleteFriendsContent(BaseResult result) {
        Log.d("PYQ","删除朋友圈成功");
        if(pyqListBean != null){
            // Sets the refresh flags of My posts and of the feed before leaving, since the post
            // shown here no longer exists.
            UserManager.isRefreshMyPyq = true;
            MyApplication.isUpdatePyq = true;
            getActivity().finish();
        }
    }

}
