/*
 * Shows a dialog anchored to the bottom of the screen where the user enters a four-digit password
 * on an on-screen keypad. The password goes to an OnGiftPwdListener, together with the position
 * and activity id the dialog was opened for. getInstance puts position and activity id in the
 * arguments and the listener in a field. onCreateDialog builds the window, reads those arguments
 * back and sends every key, box and button to onClick. Typed digits collect in stringBuffer and
 * are shown one per box by setNumberToJoin and delete, which keep the buffer and the boxes in
 * step. Commit reads the four boxes, reports the joined string and closes the dialog.
 */
package com.lormelor.hszxproject.ui.main.run.gift;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.utils.ToastUtil;

public class GiftEditDialog extends DialogFragment implements View.OnClickListener{


    /**
     * The four boxes each show one entered digit, left to right, and commit reads the password
     * from their text.
     */
    private TextView  mdm_edit_numer_one;//支付密码
    private TextView  mdm_edit_numer_two;//支付密码
    private TextView  mdm_edit_numer_three;//支付密码
    private TextView  mdm_edit_numer_four;//支付密码
    /**
     * Keypad container: hidden once four digits are in, and shown again when a box is tapped while
     * the entry is full.
     */
    private FrameLayout mdm_keyborad_framlayout;
    /**
     * Position and activity id are read from the arguments in onCreateDialog and passed unchanged
     * to the listener.
     */
    private int position;
    private String activityId;
    /**
     * Held only in this field, not in the arguments bundle, and set to null by dismiss.
     */
    private OnGiftPwdListener listener;
    /**
     * Digits typed so far, in order. Its length, from 0 to 4, decides which box the next digit or
     * delete acts on.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    /**
     * 获取Dialog
     */
    public static GiftEditDialog getInstance(int position,String activityId,OnGiftPwdListener listener) {
        // Position and activity id go into the arguments bundle, which onCreateDialog reads back;
        // the listener is assigned straight to the field.
        GiftEditDialog mDialogFragment = new GiftEditDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("activityId",activityId);
        mDialogFragment.setArguments(bundle);
        mDialogFragment.listener = listener;
        return mDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = android.R.style.Theme_Black_NoTitleBar;
        setStyle(style, theme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Each newly built dialog starts with no digits, matching the empty boxes of the freshly
        // inflated layout.
        stringBuffer = new StringBuffer();
        final Dialog dialog = new Dialog(getActivity(), com.lormelor.hszxproject.R.style.BottomDialog);
        dialog.getWindow().setWindowAnimations(com.lormelor.hszxproject.R.style.dialogSlideAnim);
        //去除Title栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView comes after the no-title request above, because Android requires window
        // features to be requested before content is added.
        dialog.setContentView(R.layout.layout_gift_edit_pop);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible. Gravity BOTTOM
        // with full width and wrap-content height pins the panel across the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Needs the arguments set by getInstance; a dialog made with the plain constructor has
        // none to read.
        position = getArguments().getInt("position");
        activityId = getArguments().getString("activityId");

        // Boxes are kept as fields because onClick, setNumberToJoin and delete write to them on
        // every key press.
        mdm_edit_numer_one = (TextView) dialog.findViewById(R.id.mdm_edit_numer_one);
        mdm_edit_numer_two = (TextView) dialog.findViewById(R.id.mdm_edit_numer_two);
        mdm_edit_numer_three = (TextView) dialog.findViewById(R.id.mdm_edit_numer_three);
        mdm_edit_numer_four = (TextView) dialog.findViewById(R.id.mdm_edit_numer_four);
        mdm_keyborad_framlayout = (FrameLayout) dialog.findViewById(R.id.mdm_keyborad_framlayout);

        //////确认支付
        dialog.findViewById(R.id.mdm_commit).setOnClickListener(this);
        ////返回
        dialog.findViewById(R.id.iv_back).setOnClickListener(this);
        ////选中 密码框
        dialog.findViewById(R.id.mdm_edit_numer_one).setOnClickListener(this);
        // The boxes are clickable so that a tap can bring the keypad back once all four digits are
        // in.
        dialog.findViewById(R.id.mdm_edit_numer_two).setOnClickListener(this);
        dialog.findViewById(R.id.mdm_edit_numer_three).setOnClickListener(this);
        dialog.findViewById(R.id.mdm_edit_numer_four).setOnClickListener(this);
        ////键盘
        dialog.findViewById(R.id.layout_keyboard_1).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_2).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_3).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_4).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_5).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_6).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_7).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_8).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_9).setOnClickListener(this);
        dialog.findViewById(R.id.layout_keyboard_0).setOnClickListener(this);
        ////减
        dialog.findViewById(R.id.layout_keyboard_del).setOnClickListener(this);


        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Back closes the dialog and commit validates and reports. Each
        // digit key appends through setNumberToJoin unless four digits are already in. Delete
        // removes the last digit, and a box tap reopens the keypad only when the entry is full.
        switch (v.getId()) {

            case R.id.iv_back:////返回
                dismiss();
                break;
            case R.id.mdm_commit:////提交校验密码
                // The password is taken from the four box texts, not from the buffer. If any box
                // is empty, a toast is shown and the dialog stays open.
                String one = mdm_edit_numer_one.getText().toString();
                String two = mdm_edit_numer_two.getText().toString();
                String three = mdm_edit_numer_three.getText().toString();
                String four = mdm_edit_numer_four.getText().toString();
                if(TextUtils.isEmpty(one) || TextUtils.isEmpty(two)|| TextUtils.isEmpty(three) || TextUtils.isEmpty(four)){
                    ToastUtil.showCente("请输入正确的数字");
                    return;
                }
                // Rebuilds the buffer from the boxes: boxes 7, 0, 3, 1 give "7031", which is the
                // string the listener receives.
                stringBuffer = new StringBuffer();
                stringBuffer.append(one);
                stringBuffer.append(two);
                stringBuffer.append(three);
                stringBuffer.append(four);

                // The listener is called before dismiss, because dismiss sets it to null.
                if(listener != null){
                    listener.onGiftPwdListen(position,activityId,stringBuffer.toString());
                }
                dismiss();

                break;
            ////键盘录入
            case R.id.layout_keyboard_1:////1
                // With four digits already entered, the key adds nothing and only hides the
                // keypad; every digit key below has the same check.
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("1");
                break;
            case R.id.layout_keyboard_2:////2
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("2");
                break;
            case R.id.layout_keyboard_3:////3
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("3");
                break;
            case R.id.layout_keyboard_4:////4
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("4");
                break;
            case R.id.layout_keyboard_5:////5
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("5");
                break;
            case R.id.layout_keyboard_6:////6
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("6");
                break;
            case R.id.layout_keyboard_7:////7
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("7");
                break;
            case R.id.layout_keyboard_8:////8
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("8");
                break;
            case R.id.layout_keyboard_9:////9
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("9");
                break;
            case R.id.layout_keyboard_0:////0
                if(stringBuffer.toString().length() == 4){////已满则不继续添加
                    mdm_keyborad_framlayout.setVisibility(View.GONE);
                    return;
                }
                setNumberToJoin("0");
                break;
            case R.id.layout_keyboard_del:////del
                delete();
                break;

            /////选中输入密码框
            case R.id.mdm_edit_numer_one:////card
                // Only a full entry reopens the keypad; with fewer than four digits, tapping a box
                // has no effect.
                if(stringBuffer.toString().length() == 4){////已满时重新显示键盘
                    mdm_keyborad_framlayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
            case R.id.mdm_edit_numer_two:////card
                if(stringBuffer.toString().length() == 4){////已满时重新显示键盘
                    mdm_keyborad_framlayout.setVisibility(View.VISIBLE);
                    return;
                }

                break;
            case R.id.mdm_edit_numer_three:////card
                if(stringBuffer.toString().length() == 4){////已满时重新显示键盘
                    mdm_keyborad_framlayout.setVisibility(View.VISIBLE);
                    return;
                }

                break;
            case R.id.mdm_edit_numer_four:////card
                if(stringBuffer.toString().length() == 4){////已满时重新显示键盘
                    mdm_keyborad_framlayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;



        }
    }

    /**
     * Removes only the last digit and clears its box. For example, buffer "123" (length 3) loses
     * index 2 and the third box is emptied. With an empty buffer nothing happens.
     */
    private void delete() {
        if(stringBuffer.toString().length() == 1){//1
            stringBuffer.deleteCharAt(0);
            mdm_edit_numer_one.setText("");
        }else if(stringBuffer.toString().length() == 2){//2
            stringBuffer.deleteCharAt(1);
            mdm_edit_numer_two.setText("");
        }else if(stringBuffer.toString().length() == 3){//3
            stringBuffer.deleteCharAt(2);
            mdm_edit_numer_three.setText("");
        }else if(stringBuffer.toString().length() == 4){//4
            stringBuffer.deleteCharAt(3);
            mdm_edit_numer_four.setText("");
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if(listener != null){
            listener = null;
        }
    }

    /**
     * Writes the digit into the box whose index equals the current length, then appends it. For
     * example, length 2 plus "5" fills the third box and gives length 3. The else branch runs only
     * if the method is called when the entry is already full, and then it just hides the keypad.
     */
    private void setNumberToJoin(String number){
        if(stringBuffer.toString().length() == 0){//1
            mdm_edit_numer_one.setText(number);
            stringBuffer.append(number);
        }else if(stringBuffer.toString().length() == 1){//2
            mdm_edit_numer_two.setText(number);
            stringBuffer.append(number);
        }else if(stringBuffer.toString().length() == 2){//3
            mdm_edit_numer_three.setText(number);
            stringBuffer.append(number);
        }else if(stringBuffer.toString().length() == 3){//4
            mdm_edit_numer_four.setText(number);
            stringBuffer.append(number);
        }else{
            mdm_keyborad_framlayout.setVisibility(View.GONE);
        }
        // Checked after the append, so the keypad hides on the fourth digit itself rather than on
        // the next key press.
        if(stringBuffer.toString().length() == 4){//4
            mdm_keyborad_framlayout.setVisibility(View.GONE);
        }
    }
}
