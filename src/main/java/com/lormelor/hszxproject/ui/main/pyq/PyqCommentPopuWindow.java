/*
 * Shows a bottom popup for writing a comment on a feed entry, optionally as a reply to a given
 * user. The constructor only stores the entry, its list position, the reply target and a listener.
 * generateCustomView inflates the layout: tapping pop_rel closes the popup, and the commit button
 * hands non-empty text plus the stored values to the listener and then closes. show anchors the
 * popup and sets a reply hint; dismiss stops any pending keyboard timer and hides the keyboard
 * before the superclass closes the window.
 */
package com.lormelor.hszxproject.ui.main.pyq;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.LikeUserBean;
import com.lormelor.hszxproject.data.remote.bean.response.pyq.PyqListBean;
import com.lormelor.hszxproject.ui.widget.selectbottom.BottomPushPopupWindow;
import com.lormelor.hszxproject.utils.StringUtils;
import com.lormelor.hszxproject.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PyqCommentPopuWindow extends BottomPushPopupWindow {

    private Context mContext;
    private EditText popup_message_edit;
    private Timer timer;
    /**
     * When null the comment targets the entry itself, and show keeps the layout's default hint.
     */
    private LikeUserBean mLikeUserBean;
    private TimerTask task;
    private PyqListBean mPyqListBean;
    private int mPosition;
    /**
     * May be null; the commit button then just closes the popup without passing the text anywhere.
     */
    private OnPyqCommentListener mListener = null;

    public PyqCommentPopuWindow(Context context, PyqListBean pyqListBean, int position
            , LikeUserBean likeUserBean, OnPyqCommentListener listener) {
        super(context, null);
        mContext = context;
        mListener = listener;
        mPyqListBean = pyqListBean;
        mPosition = position;
        mLikeUserBean = likeUserBean;
    }

    @Override
    protected View generateCustomView(Object data) {
        View view = View.inflate(context, R.layout.popup_pyq_comment_layout, null);

        popup_message_edit = (EditText) view.findViewById(R.id.popup_message_edit);
        view.findViewById(R.id.pop_rel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.popup_message_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = popup_message_edit.getText().toString();
                // Text that StringUtils.isEmpty rejects triggers a centered toast, and the early
                // return keeps the popup open so the user can keep typing.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showCente("评论不能为空");
                    return;
                }
                if (mListener != null) {
                    // The stored entry, position and reply target are sent back unchanged, so the
                    // caller can tell which list row the comment belongs to.
                    mListener.onPyqComment(content, mPyqListBean, mPosition, mLikeUserBean);
                }
                dismiss();
            }
        });
        return view;
    }

    public void show(View view) {
        // popup_message_edit is assigned in generateCustomView, so that method must have run
        // before show reaches the hint line.
        showAsDropDown(view);
        // The hint reads as a reply to userName only when a reply target was given.
        if (mLikeUserBean != null)
            popup_message_edit.setHint("回复" + mLikeUserBean.userName);
        setOutsideTouchable(true);
    }

    /**
     * Schedules one run 30 ms later on the Timer's own background thread. If the edit text is not
     * the active input target, the task toggles the soft keyboard.
     */
    private void showTimerInput() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) popup_message_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive(popup_message_edit)) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        };
        timer.schedule(task, 30);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer drops a task that has not run yet, so the keyboard is not toggled
        // after the popup is gone. Setting both fields to null makes a repeated dismiss skip this
        // block.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // closeInput needs the edit text's window token, so it runs while the popup window still
        // exists, before super.dismiss.
        closeInput();
        super.dismiss();
    }

    /**
     * 开启软键盘
     */
    private void showInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(popup_message_edit, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭软键盘
     */
    private void closeInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup_message_edit.getWindowToken(), 0);
    }
}
