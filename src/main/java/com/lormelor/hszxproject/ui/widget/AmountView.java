/*
 * Amount stepper whose value lives in the EditText: the buttons and setGoods_storage write the
 * text, and the text watcher parses it, keeps it in range, stores it in amount, refreshes the
 * buttons and notifies the listener. The field amount is therefore only changed in
 * afterTextChanged.
 */
package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lormelor.hszxproject.R;

/**
 * Amount input "- n +" (layout view_amount): between 1 and the storage set with setGoods_storage.
 * The buttons step by one, typed numbers are kept inside the range, and every change of the
 * amount goes to the OnAmountChangeListener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private int amount = 1;
    private int goods_storage = 1;
    private OnAmountChangeListener mListener;

    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.amount_et);
        btnDecrease = (Button) findViewById(R.id.amount_btn_decrease);
        btnIncrease = (Button) findViewById(R.id.amount_btn_increase);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
        showButtons();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.mListener = listener;
    }

    /** The largest amount allowed; the current amount is lowered to it if needed. */
    public void setGoods_storage(int goods_storage) {
        // Storage below 1 counts as 1, e.g. 0 fixes the amount at 1. The new limit is stored
        // before setAmount so the watcher clamps against it.
        this.goods_storage = Math.max(1, goods_storage);
        if (amount > this.goods_storage) {
            setAmount(this.goods_storage);
        }
        showButtons();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bounds are checked again here, not only through the disabled buttons.
        if (id == R.id.amount_btn_decrease && amount > 1) {
            setAmount(amount - 1);
        } else if (id == R.id.amount_btn_increase && amount < goods_storage) {
            setAmount(amount + 1);
        }
    }

    private void setAmount(int value) {
        // The text watcher stores the value and tells the listener.
        etAmount.setText(String.valueOf(value));
        // Puts the cursor after the last digit.
        etAmount.setSelection(etAmount.getText().length());
    }

    private void showButtons() {
        btnDecrease.setEnabled(amount > 1);
        btnDecrease.setAlpha(amount > 1 ? 1f : 0.4f);
        btnIncrease.setEnabled(amount < goods_storage);
        btnIncrease.setAlpha(amount < goods_storage ? 1f : 0.4f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The buttons and the listener are left as they were too.
        if (s.length() == 0) {
            // Empty while the user types; the amount stays as it was.
            return;
        }
        int value;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that is not an int, such as a number too large for int, is taken as the storage
            // limit.
            value = goods_storage;
        }
        if (value < 1 || value > goods_storage) {
            // Out-of-range input is replaced by the nearest bound, which fires this watcher again
            // with valid text; e.g. storage 5 and "9" typed gives "5", then amount 5 and one
            // listener call. Returning here keeps the bad value from being stored.
            setAmount(Math.min(Math.max(value, 1), goods_storage));
            return;
        }
        amount = value;
        showButtons();
        // The listener is told on every valid text change, even when the number equals the
        // previous amount.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
