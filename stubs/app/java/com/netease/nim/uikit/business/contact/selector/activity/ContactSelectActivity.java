// Stand-in for the NetEase NIM UIKit (the IM cloud can't be had here): the contact selector. It
// lists the option's accounts (or my teams) from the local IM cloud with check boxes, allows at
// most maxSelectNum, and answers RESULT_OK with the chosen ids in the string list extra
// "RESULT_DATA" and their names in "select_names". Back answers RESULT_CANCELED.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.LocalImCloud;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSelectActivity extends UI {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String RESULT_NAMES = "select_names";

    public enum ContactSelectType {
        BUDDY,
        TEAM
    }

    public static class Option implements Serializable {
        public ContactSelectType type = ContactSelectType.BUDDY;
        public String title = "选择联系人";
        /** the accounts to choose from; null offers all my friends (BUDDY only) */
        public ArrayList<String> itemAccounts;
        public int maxSelectNum = Integer.MAX_VALUE;
    }

    private final List<String> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private Option option;
    private ListView listView;
    private Button confirm;

    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_DATA, option);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        loadItems();
        setTitle(option.title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        listView = new ListView(this);
        listView.setChoiceMode(option.maxSelectNum == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText(option.type == ContactSelectType.TEAM ? "暂无群组" : "暂无好友");
        empty.setPadding(24, 24, 24, 24);
        root.addView(empty);
        listView.setEmptyView(empty);

        confirm = new Button(this);
        root.addView(confirm);
        setContentView(root);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > option.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ContactSelectActivity.this, "最多选择" + option.maxSelectNum + "个", Toast.LENGTH_SHORT).show();
                }
                updateConfirm();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        updateConfirm();
    }

    private void loadItems() {
        LocalImCloud cloud = LocalImCloud.get();
        if (option.type == ContactSelectType.TEAM) {
            for (Map.Entry<String, String> team : cloud.getMyTeams().entrySet()) {
                ids.add(team.getKey());
                names.add(team.getValue());
            }
        } else {
            List<String> accounts = option.itemAccounts != null ? option.itemAccounts : cloud.getMyFriends();
            for (String account : accounts) {
                ids.add(account);
                names.add(cloud.displayName(account));
            }
        }
    }

    private void updateConfirm() {
        int count = listView.getCheckedItemCount();
        confirm.setText(count > 0 ? "确定(" + count + ")" : "确定");
        confirm.setEnabled(count > 0);
    }

    private void onConfirm() {
        ArrayList<String> selected = new ArrayList<>();
        ArrayList<String> selectedNames = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < ids.size(); i++) {
            if (checked.get(i)) {
                selected.add(ids.get(i));
                selectedNames.add(names.get(i));
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, selected);
        data.putStringArrayListExtra(RESULT_NAMES, selectedNames);
        setResult(RESULT_OK, data);
        finish();
    }
}
