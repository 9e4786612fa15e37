/*
 * Bottom popup showing a title, up to five choice buttons and a cancel button. Instances come only
 * from the static build overloads, which store the listener and texts in public fields.
 * generateCustomView inflates the layout and wires each button to dismiss and report its 0-based
 * index. show copies the stored texts into the views, hides unused buttons, and then calls the
 * base show.
 */
package com.lormelor.hszxproject.ui.widget.selectbottom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormelor.hszxproject.R;

public class MessagePopWindow extends BottomPushPopupWindow<Void> {

    /**
     * Title and texts are plain public fields set by build; changing them has no effect until the
     * next show.
     */
    public String title;
    public OnSelectItemListener mListener;
    /**
     * These stay null until generateCustomView runs; show depends on them being set.
     */
    public TextView top_title, btn_one, btn_two, btn_three, btn_four, btn_five;
    public String content1, content2, content3, content4, content5;

    private MessagePopWindow(Context context) {
        // The base class gets null as its data, matching the Void type argument.
        super(context, null);
    }

    @Override
    protected View generateCustomView(Void data) {
        View v = View.inflate(context, R.layout.popup_select_layout, null);
        top_title = (TextView) v.findViewById(R.id.top_title);
        btn_one = (TextView) v.findViewById(R.id.btn_one);
        btn_two = (TextView) v.findViewById(R.id.btn_two);
        btn_three = (TextView) v.findViewById(R.id.btn_three);
        btn_four = (TextView) v.findViewById(R.id.btn_four);
        btn_five = (TextView) v.findViewById(R.id.btn_five);

        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the listener cannot rely on
                // it still being open.
                dismiss();
                if (mListener != null){
                    mListener.selectItem(0);
                }
            }
        });
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null){
                    mListener.selectItem(1);
                }
            }
        });
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null){
                    mListener.selectItem(2);
                }
            }
        });
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null){
                    mListener.selectItem(3);
                }
            }
        });
        btn_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null){
                    mListener.selectItem(4);
                }
            }
        });
        // Cancel only dismisses; the listener is not notified.
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void show(Activity activity)  {
        // If the views are not inflated yet, the resulting NullPointerException is caught here and
        // the base show still runs.
        try {
            top_title.setText(title);
            btn_one.setText(content1);
            btn_two.setText(content2);
            btn_three.setText(content3);
            btn_four.setText(content4);
            btn_five.setText(content5);
            // Buttons three to five are hidden when their text is null or ""; buttons one and two
            // always show, blank if their text is null. Nothing here makes a hidden button visible
            // again.
            if (content3 == null || content3.equals("")) {
                btn_three.setVisibility(View.GONE);
            }
            if (content4 == null || content4.equals("")) {
                btn_four.setVisibility(View.GONE);
            }
            if (content5 == null || content5.equals("")) {
                btn_five.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show(activity);
    }

    /**
     * Five-choice form: every button can show.
     */
    public static MessagePopWindow build(Context context, OnSelectItemListener listener, String title,
                                         String content1, String content2, String content3, String content4, String content5) {
        MessagePopWindow popWindow = new MessagePopWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        popWindow.content3 = content3;
        popWindow.content4 = content4;
        popWindow.content5 = content5;
        return popWindow;
    }

    /**
     * Four-choice form: content5 stays null, so the fifth button is hidden.
     */
    public static MessagePopWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2, String content3, String content4) {
        MessagePopWindow popWindow = new MessagePopWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        popWindow.content3 = content3;
        popWindow.content4 = content4;
        return popWindow;
    }

    /**
     * Three-choice form: the fourth and fifth buttons are hidden.
     */
    public static MessagePopWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2, String content3) {
        MessagePopWindow popWindow = new MessagePopWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        popWindow.content3 = content3;
        return popWindow;
    }

    /**
     * Two-choice form: buttons three to five are hidden.
     */
    public static MessagePopWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2) {
        MessagePopWindow popWindow = new MessagePopWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        return popWindow;
    }

    /**
     * Receives the 0-based index of the tapped choice, from 0 for the first button to 4 for the
     * fifth.
     */
    public interface OnSelectItemListener {
        void selectItem(int position);
    }

}
