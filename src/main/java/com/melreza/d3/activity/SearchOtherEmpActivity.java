/*
 * Shows a list of equipment passed in through the launching intent and narrows it as the user
 * types in the filter box. handleParams copies the serialized "list" extra into searchList, which
 * backs the adapter, and into OriginallyList, which keeps the full set. The text watcher then
 * refills searchList either from OriginallyList when the text is empty or with filterData's
 * matches. handleParams runs before initData, and it is also where the CharacterParser used by
 * filterData is fetched when extras are present. A no-result label is shown whenever the visible
 * list is empty.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melreza.d3.R;
import com.melreza.d3.adapter.EquipmentListAdapter;
import com.melreza.d3.entity.EquipmentListEntity;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.SystemBarVisibleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表
 *
 */

public class SearchOtherEmpActivity extends BaseActivity {

    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.lv_search_equipment)
    ListView lvSearchEquipment;
    @Bind(R.id.ll_facilitys)
    LinearLayout llFacilitys;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;
    private List<EquipmentListEntity> lists = new ArrayList<>();
    /**
     * Backs the adapter; it is cleared and refilled in place, never reassigned, so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<EquipmentListEntity> searchList = new ArrayList<>();
    /**
     * Unfiltered copy of the intent list; every filter pass reads from it, and clearing the text
     * restores from it.
     */
    private ArrayList<EquipmentListEntity> OriginallyList = new ArrayList<>();
    private EquipmentListAdapter adapter;
    private CharacterParser characterParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_other_emp);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        this.findViewById(R.id.iv_return_image).setOnClickListener(v -> finish());
        // Keeps the soft keyboard hidden when the screen opens, even though the filter box is
        // present.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        handleParams();
        initData();
    }

    private void initData() {
        adapter = new EquipmentListAdapter(searchList, SearchOtherEmpActivity.this);
        lvSearchEquipment.setAdapter(adapter);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text skips filtering and restores the full list; deleting the last typed
                // character, for example, shows every item again.
                if (TextUtils.isEmpty(s.toString())) {
                    searchList.clear();
                    searchList.addAll(OriginallyList);
                    adapter.notifyDataSetChanged();
                    tv_search_result.setVisibility(searchList.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    filterData(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Keeps each item whose name contains the text anywhere, or whose converted form from
     * characterParser starts with it; for example, a name "pump A" matches the text "mp" by
     * substring alone. The matches then replace searchList and the no-result label follows their
     * count.
     */
    private void filterData(String string) {

        List<EquipmentListEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(string)) {
            filterDateList.addAll(lists);
        } else {
            List<EquipmentListEntity> list = new ArrayList<>();
            if (OriginallyList == null) {
                return;
            }
            // Loops over a copy of OriginallyList rather than the field itself.
            list.addAll(OriginallyList);
            for (EquipmentListEntity equipment : list) {
                String monitors = equipment.name;
                if (monitors.indexOf(string) != -1 || characterParser.getSelling(monitors).startsWith(string)) {
                    filterDateList.add(equipment);
                }
            }
        }

        // Replace contents in place so the adapter's list reference stays valid before notifying
        // it.
        searchList.clear();
        searchList.addAll(filterDateList);
        adapter.notifyDataSetChanged();
        tv_search_result.setVisibility(filterDateList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * With no extras, both lists stay empty, characterParser is not fetched, and the no-result
     * label shows at once.
     */
    private void handleParams() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            searchList.addAll((ArrayList<EquipmentListEntity>) bundle.getSerializable("list"));
            OriginallyList.addAll(searchList);
            getDataFromResult();
        }
        tv_search_result.setVisibility(searchList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void getDataFromResult() {
        characterParser = CharacterParser.getInstance();
    }
}
