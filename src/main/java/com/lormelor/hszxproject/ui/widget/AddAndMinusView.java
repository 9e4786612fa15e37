/*
 * A counter widget whose value starts at 1 and is kept at 1 or more; onClick changes it by one,
 * refreshes the label and the minus view's enabled state, then tells the listener.
 */
package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;

import butterknife.ButterKnife;

/**
 * Quantity stepper "- n +" (layout view_add_and_minus, bound by AddAndMinusView_ViewBinding).
 * The number starts at 1 and never goes below 1. Each click reports the new number and whether
 * it was the plus button to the onNumListenner.
 */
public class AddAndMinusView extends LinearLayout {
    TextView mTvJia;
    TextView mTvNum;
    TextView mTvJian;

    private int num = 1;
    private onNumListenner mListenner;

    public AddAndMinusView(Context context) {
        this(context, null);
    }

    public AddAndMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_add_and_minus, this);
        ButterKnife.bind(this);
        showNum();
    }

    /**
     * Any clicked view whose id is not tv_jia counts as minus; a minus click at 1 returns without
     * redrawing or notifying, so the listener only hears real changes.
     */
    public void onClick(View view) {
        boolean add = view.getId() == R.id.tv_jia;
        if (add) {
            num++;
        } else if (num > 1) {
            num--;
        } else {
            return;
        }
        showNum();
        if (mListenner != null) {
            mListenner.onNum(num, add);
        }
    }

    /**
     * Minus is disabled and faded to 40% at 1, e.g. going from 2 to 1 greys it out.
     */
    private void showNum() {
        mTvNum.setText(String.valueOf(num));
        mTvJian.setEnabled(num > 1);
        mTvJian.setAlpha(num > 1 ? 1f : 0.4f);
    }

    public int getNum() {
        return num;
    }

    public void setListenner(onNumListenner listenner) {
        this.mListenner = listenner;
    }

    public interface onNumListenner {
        void onNum(int num, boolean clickAddflag);
    }
}
