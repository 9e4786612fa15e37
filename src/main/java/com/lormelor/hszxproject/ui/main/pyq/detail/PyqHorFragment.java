/*
 * Shows one user's image posts as a pull-to-refresh, paged list whose rows each hold a year-month
 * label and a nine-image grid. newInstance stores the user id and type, and initView reads them
 * back, wires the adapter, adds a header for the signed-in user's own page and starts a first
 * refresh. Refresh and load-more both ask the presenter for a page. Its result or error returns
 * through the view callbacks, which share pageIndex with them.
 */
package com.lormelor.hszxproject.ui.main.pyq.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.FriendImage;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqImageListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.pyq.commit.PyqCommitActivity;
import com.lormelor.hszxproject.ui.widget.ImageNineGridView;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PyqHorFragment extends BaseFragment implements PyqDetailContract.PyqDetailView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /* 朋友圈集合 */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    /**
     * The adapter is given this same list object, so page results have to be applied to it rather
     * than by assigning a new list to the field.
     */
    private ArrayList<PyqImageBean> mPyqList = new ArrayList<>();

    /**
     * Holds the page last requested, starting at 1. Refresh resets it, load-more raises it before
     * the call, and a failed request beyond page 1 steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private PyqDetailPresenterImpl mPresenter = null;

    private BaseQuickAdapter mAdapter;
    private long userId;
    private int userType;
    private View headView;
    private ImageView pyq_head_user_img;
    private TextView pyq_head_user_name;
    private TextView pyq_head_user_desc;

    /**
     * initView reads these two keys back from getArguments, so the fragment should be made through
     * this method so that the arguments exist.
     */
    public static PyqHorFragment newInstance(long userId, int userType) {
        PyqHorFragment horFragment = new PyqHorFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("userType", userType);
        horFragment.setArguments(bundle);
        return horFragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PyqDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        userId = getArguments().getLong("userId");
        userType = getArguments().getInt("userType");
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setOnRefreshListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(mAdapter = new BaseQuickAdapter<PyqImageBean,
                BaseViewHolder>(R.layout.item_pyq_detail_hor_view, mPyqList) {
            @Override
            protected void convert(BaseViewHolder helper, PyqImageBean item) {
                helper.setText(R.id.pyq_head_desc, item.yearMonth);
                ImageNineGridView imageLayout = (ImageNineGridView) helper.itemView.findViewById(R.id.imageLayout);
                // Each row turns its image beans into the url list the grid renders.
                List<String> nineLayoutList = refreshItemImg(item.friendsImages);
                imageLayout.render(nineLayoutList);
            }
        });
        mAdapter.openLoadAnimation(2);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this);

        // The header is added only when both the id and the type match the signed-in user. It is
        // added before the first page arrives.
        if (userId == UserManager.getInstance().getUserId() && userType == UserManager.getInstance().getUserType()) {
            loadHeadView();
        }
        // Posting defers the first refresh until the layout has run, so the spinner can show.
        // Without a token, no request is sent and the list stays empty until the user pulls.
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

    private void loadHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pyq_detail_head_view, null);
        pyq_head_user_img = (ImageView) headView.findViewById(R.id.pyq_head_user_img);
        pyq_head_user_name = (TextView) headView.findViewById(R.id.pyq_head_user_name);
        pyq_head_user_desc = (TextView) headView.findViewById(R.id.pyq_head_user_desc);
        // If the cached user info is missing, this throws and the error is printed. The header
        // then shows no avatar or name, but the compose button below is still wired.
        try {
            ImageLoader.loaderRounded(UserManager.getInstance().getUserInfo().data.headImg, pyq_head_user_img);
            pyq_head_user_name.setText(UserManager.getInstance().getUserInfo().data.userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headView.findViewById(R.id.pyq_head_user_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PyqCommitActivity.class));
            }
        });
        mAdapter.addHeaderView(headView);
    }

    /**
     * Copies each image's url in the same order, so the grid keeps the server's order. An empty
     * image list gives an empty grid.
     */
    private List<String> refreshItemImg(ArrayList<FriendImage> friendsImages) {
        List<String> list = new ArrayList<>();
        for (FriendImage bean : friendsImages) {
            list.add(bean.url);
        }
        return list;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getFriendsImagePageByYearMonth(pageIndex, pageSize, userId, userType);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        mPresenter.getFriendsImagePageByYearMonth(pageIndex, pageSize, userId, userType);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pyq_detail_hor_view;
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

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }


    @Override
    public void showError(String errorCode, String msg) {
        try {
            ToastUtil.showCente(msg);
            swipeLayout.setRefreshing(false);
            // This undoes the load-more step so the next scroll retries the failed page. For
            // example, if page 3 fails, pageIndex returns to 2, and the next request asks for page
            // 3 again. A failed refresh stays on page 1.
            if (pageIndex > 1) pageIndex--;
            mAdapter.loadMoreComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFriendsImagePageByYearMonthResult(PyqImageListBean bean) {
        // pageIndex is still the page just requested when it is handed to the helper along with
        // the shared list, adapter and spinner.
        UIUtils.onRefreshOperation(bean.list, mPyqList, pageIndex, pageSize, 1, mAdapter, swipeLayout);
    }

}
