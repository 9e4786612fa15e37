/*
 * A search screen with a saved history of terms. The Enter key or the search button trims the
 * input, saves it in SPUtils under SEARCH_CONFIG_KEY, and opens SingleWebActivity with the
 * URL-encoded term in a search address. Tapping a history tag opens the same page for that tag's
 * term. mListValue is loaded once in initView, then changed in place and written back to storage
 * on each search; the delete icon clears both. The search and cancel buttons swap visibility as
 * the input becomes non-empty or empty.
 */
package com.lormelor.hszxproject.ui.main.shouye.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormelor.hszxproject.MyApplication;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.ui.widget.flowlayout.FlowLayout;
import com.lormelor.hszxproject.ui.widget.flowlayout.TagAdapter;
import com.lormelor.hszxproject.ui.widget.flowlayout.TagFlowLayout;
import com.lormelor.hszxproject.utils.SPUtils;
import com.lormelor.hszxproject.utils.SharePreferenceUtil;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.mg.mvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HisSearchActivity extends BaseActivity {
    @BindView(R.id.ed_sous_text)
    EditText edSousText;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.his_tag)
    TagFlowLayout hisTag;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Name of the SPUtils store that holds the search history.
     */
    public static final String SEARCH_CONFIG = "search_config";
    /**
     * Key in that store for the history list, with the newest term first.
     */
    public static final String SEARCH_CONFIG_KEY = "search_config_key";
    /**
     * Loaded in initView; saveHisSearch changes this list in place and writes it back.
     */
    private List<String> mListValue;
    private SPUtils mSpUtils;
    public static final String DEF_ADDRESS_KEY = "def_address_key";

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void initView() {
        // The caller's "des" extra is used as the input's hint.
        String des = getIntent().getStringExtra("des");
        edSousText.setHint(des);
        //搜索记录
        mSpUtils = SPUtils.getInstance(SEARCH_CONFIG);
        mListValue = mSpUtils.getStrListValue(SEARCH_CONFIG_KEY);
        SharePreferenceUtil.getInstance().getString("SEARCH_CONFIG_KEY");
        // Tags are built only when the stored history has entries; otherwise no adapter is set
        // here.
        if (mListValue != null && mListValue.size() > 0) {
            upHisTag(mListValue);
        }
        edSousText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_UP makes one Enter press search once, rather than once for
                // key down and once for key up. Returning false still lets the EditText handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                }
                return false;
            }
        });

        edSousText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length: typing only spaces shows the search button, but
                // search() then trims the text to empty and shows the toast.
                if (s.toString().length() > 0) {
                    tv_search.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tv_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void upHisTag(final List<String> listValue) {
        // A new adapter is set on every call, so the tags are rebuilt from the list passed in; tag
        // views are inflated with the application context.
        hisTag.setAdapter(new TagAdapter<String>(listValue) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View tagView = View.inflate(MyApplication.getInstance(), R.layout.hissearch_tag_view, null);
                TextView tv = tagView.findViewById(R.id.tv);
                tv.setText(o);
                return tagView;
            }
        });
        hisTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes listValue, the list this adapter was built from. Uri.encode
                // escapes the term, so "red shoes" goes into the query as "red%20shoes".
                Intent intent = new Intent(mContext, SingleWebActivity.class);
                intent.putExtra("url", "https://mobile.shop.example/search?name=" + Uri.encode(listValue.get(position)));
                mContext.startActivity(intent);
                return false;
            }
        });
    }

    private void search() {
        // Because of the trim, input made only of spaces counts as empty and shows the toast
        // instead of searching.
        String text = edSousText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showCente("输入框为空，请输入");
        } else {
            saveHisSearch(text);
            Intent intent = new Intent(mContext, SingleWebActivity.class);
            intent.putExtra("url", "https://mobile.shop.example/search?name=" + Uri.encode(text));
            mContext.startActivity(intent);
        }
    }

    private void saveHisSearch(String str) {
        // A repeated term keeps its current place; only new terms go to the front. Once the list
        // passes 10, the last (oldest) entry is dropped: 10 saved terms plus a new one leaves the
        // new term first and the old tenth term gone.
        if (!mListValue.contains(str)) {
            mListValue.add(0, str);
            if (mListValue.size() > 10) {
                mListValue.remove(mListValue.size() - 1);
            }
        }
        // The list is written back even when it didn't change, and the tags are then rebuilt so
        // the view matches storage.
        mSpUtils.putStrListValue(SEARCH_CONFIG_KEY, mListValue);
        upHisTag(mListValue);
    }


    @OnClick({R.id.tv_cancel, R.id.iv_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                // Clears storage and the in-memory list; the tag view gets a separate empty list.
                mSpUtils.removeStrList(SEARCH_CONFIG_KEY);
                if (mListValue != null) {
                    mListValue.clear();
                }
                upHisTag(new ArrayList<String>());
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏键盘
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
