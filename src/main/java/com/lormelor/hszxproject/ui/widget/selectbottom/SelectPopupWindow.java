/*
 * Popup that slides up from the bottom with a title, two to five option buttons and a cancel
 * button. The private constructor forces creation through the build overloads, which fill the
 * public listener and text fields. generateCustomView inflates the view and gives each option a
 * handler that closes the popup and passes its index. show pushes the texts into the buttons,
 * hides options with no text, and defers to the base class to display.
 */
package com.lormelor.hszxproject.ui.widget.selectbottom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lormelor.hszxproject.R;

public class SelectPopupWindow extends BottomPushPopupWindow<Void> {

    /**
     * Public fields filled by build; edits take effect on the next show.
     */
    public String title;
    public OnSelectItemListener mListener;
    /**
     * Assigned only in generateCustomView; they are null until then.
     */
    public TextView top_title, btn_one, btn_two, btn_three, btn_four, btn_five;
    public String content1, content2, content3, content4, content5;

    private SelectPopupWindow(Context context) {
        // The data argument is null because the type argument is Void.
        super(context, null);
    }

    @Override
    protected View generateCustomView(Void data) {
        // The context field comes from the base class.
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
                // Dismissal happens first, then the listener gets index 0 for the first option.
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
        // Cancel closes the popup without any listener call.
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void show(Activity activity) {
        // Guards against views that are not inflated yet; the exception is logged and the popup is
        // still shown.
        try {
            top_title.setText(title);
            btn_one.setText(content1);
            btn_two.setText(content2);
            btn_three.setText(content3);
            btn_four.setText(content4);
            btn_five.setText(content5);
            // Options three to five disappear when their text is null or ""; the first two are
            // never hidden. Hidden options are not made visible again by this class.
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
     * All five options can appear.
     */
    public static SelectPopupWindow build(Context context, OnSelectItemListener listener, String title,
                                          String content1, String content2, String content3, String content4, String content5) {
        SelectPopupWindow popWindow = new SelectPopupWindow(context);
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
     * content5 is left null, so four options at most.
     */
    public static SelectPopupWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2, String content3, String content4) {
        SelectPopupWindow popWindow = new SelectPopupWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        popWindow.content3 = content3;
        popWindow.content4 = content4;
        return popWindow;
    }

    /**
     * content4 and content5 are left null, so three options at most.
     */
    public static SelectPopupWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2, String content3) {
        SelectPopupWindow popWindow = new SelectPopupWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        popWindow.content3 = content3;
        return popWindow;
    }

    /**
     * Only the first two options appear.
     */
    public static SelectPopupWindow build(Context context, OnSelectItemListener listener, String title, String content1, String content2) {
        SelectPopupWindow popWindow = new SelectPopupWindow(context);
        popWindow.mListener = listener;
        popWindow.title = title;
        popWindow.content1 = content1;
        popWindow.content2 = content2;
        return popWindow;
    }

    /**
     * position is 0 to 4, in button order.
     */
    public interface OnSelectItemListener {
        void selectItem(int position);
    }

}
