/*
 * Builds a bottom tab bar by inflating one tab view per TabEntity into an inner container and
 * keeping per-position lists of tab views and badge views. Call the color setters before
 * setTabList, because titles get the normal color only while tabs are built. Each tab's view id is
 * its position, so onClick maps the clicked view back to an index, tells the listener, and then
 * highlights it. Tabs 1 to 3 stay unhighlighted while the UserManager token is empty. Every
 * highlight first resets all children to normal through clearStatus.
 */
package com.lormelor.hszxproject.ui.widget.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements View.OnClickListener {
    private List<TabEntity> tabList = new ArrayList<>();//存储数据的集合
    private ArrayList<View> redPointList; //红点集合.
    /**
     * Badge text views in tab order, read by setPositionNumber; null until setTabList has run with
     * a non-empty list.
     */
    private ArrayList<TextView> numberList;
    private LinearLayout mLinearLayout;     //容器布局
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Tab views in tab order for showTabChange and showTabChange1; null until setTabList has run,
     * so those calls throw NullPointerException before then.
     */
    private ArrayList<View> itemViewList;
    /**
     * Both colors stay 0 until their setters run.
     */
    private int normalTextColor;  //正常字体显示颜色
    private int selectTextColor; //选中字体显示颜色

    public BottomBarLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with a null parent, so the layout_* attributes on the container's XML root are
        // not applied before it is added here.
        mLinearLayout = (LinearLayout) View.inflate(context, R.layout.container_layout, null);
        this.addView(mLinearLayout);
    }

    public void setNormalTextColor(int color) {
        this.normalTextColor = color;
    }

    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
    }

    public void setTabList(List<TabEntity> list) {
        // A null or empty list is ignored, and the tabs already shown are kept.
        if (list == null || list.size() == 0) {
            return;
        }
        tabList = list;
        mLinearLayout.removeAllViews();
        redPointList = new ArrayList<>();
        numberList = new ArrayList<>();
        itemViewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View tabView = View.inflate(getContext(), R.layout.item_tab_layout, null);
            // The id equals the position; onClick switches on it, so only positions 0 to 3 react
            // to taps.
            tabView.setId(i);
            tabView.setOnClickListener(this);

            TextView title = (TextView) tabView.findViewById(R.id.tv_title);
            ImageView icon = (ImageView) tabView.findViewById(R.id.iv_icon);
            View redPoint = (View) tabView.findViewById(R.id.red_point);
            TextView number = (TextView) tabView.findViewById(R.id.tv_count);

            TabEntity entity = tabList.get(i);
            title.setText(entity.getText());
            title.setTextColor(normalTextColor);
            icon.setImageResource(entity.getNormalIconId());
            if (entity.isShowPoint()) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }

            // Badge rule: 0 hides it, above 99 shows "99+" (150 shows "99+"), and anything else
            // shows the number (7 shows "7", -1 shows "-1").
            if (entity.getNewsCount() == 0) {
                number.setVisibility(View.GONE);
            } else if (entity.getNewsCount() > 99) {
                number.setVisibility(View.VISIBLE);
                number.setText("99+");
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText(String.format("%d", entity.getNewsCount()));
            }

            redPointList.add(redPoint);
            numberList.add(number);
            mLinearLayout.addView(tabView);
            // Tab 0 is highlighted as soon as it is added; clearStatus then sees one child, so
            // tabList.get(0) lines up.
            if (i == 0) {
                showTab(0, tabView);
            }
            itemViewList.add(tabView);
        }
    }

    /**
     * Uses the same badge rule as setTabList; position must be below the tab count or the list get
     * throws.
     */
    public void setPositionNumber(int position, int number) {
        if (number == 0) {
            numberList.get(position).setVisibility(GONE);
        } else if (number > 99) {
            numberList.get(position).setVisibility(VISIBLE);
            numberList.get(position).setText("99+");
        } else {
            numberList.get(position).setVisibility(VISIBLE);
            numberList.get(position).setText(String.format("%d", number));
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing at all, not even the highlight.
        if (mOnItemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case 0:
                // Tab 0 always notifies the listener and then highlights, whatever the token.
                mOnItemClickListener.onItemClick(0);
                showTab(0, v);
                break;
            case 1:
                mOnItemClickListener.onItemClick(1);
                // The listener is told first, so it can react to an empty (null or "") token; the
                // highlight stays on the previous tab.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    return;
                }
                showTab(1, v);
                break;
            case 2:
                mOnItemClickListener.onItemClick(2);
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    return;
                }
                showTab(2, v);
                break;
            case 3:
                mOnItemClickListener.onItemClick(3);
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    return;
                }
                showTab(3, v);
                break;
        }
    }

    /**
     * Behaves like a real tap on that tab, including the listener call and the token checks.
     */
    public void showTabChange1(int index){
        onClick(itemViewList.get(index));
    }

    /**
     * Highlights the tab directly, with no listener call and no token check.
     */
    public void showTabChange(int index) {
        clearStatus();
        TextView mText = (TextView) itemViewList.get(index).findViewById(R.id.tv_title);
        mText.setTextColor(selectTextColor);
        ImageView imageView = (ImageView) itemViewList.get(index).findViewById(R.id.iv_icon);
        imageView.setImageResource(tabList.get(index).getSelectIconId());
    }

    /**
     * position picks the selected icon from tabList; v must be the tab view at that position.
     */
    public void showTab(int position, View v) {
        clearStatus();
        TextView mText = (TextView) v.findViewById(R.id.tv_title);
        mText.setTextColor(selectTextColor);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_icon);
        imageView.setImageResource(tabList.get(position).getSelectIconId());
    }

    private void clearStatus() {
        // Relies on child i matching tabList entry i, which setTabList guarantees by adding views
        // in list order.
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            View childAt = mLinearLayout.getChildAt(i);
            ImageView imageView = (ImageView) childAt.findViewById(R.id.iv_icon);
            TextView mText = (TextView) childAt.findViewById(R.id.tv_title);
            mText.setTextColor(normalTextColor);
            imageView.setImageResource(tabList.get(i).getNormalIconId());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
