/*
 * Shows the device's phone contacts as a list grouped by the first letter of each name's pinyin,
 * with a search box that filters it as the user types. onCreate reads an optional UserCard code
 * from the intent and turns every PhoneInfo from GetNumber into a LinkmanInfo with a placeholder
 * image. initViews then copies those entries into a second list tagged with sort letters, sorts it
 * with PinyinComparator and hands it to PhoneContectAdapter along with the code. Each text change
 * reruns filterData over that sorted list and pushes the result to the adapter, and the return
 * image finishes the activity.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melreza.d3.R;
import com.melreza.d3.adapter.PhoneContectAdapter;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.entity.PhoneInfo;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.seek.PinyinComparator;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.widget.GetNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GetContectActivity extends BaseActivity
{
    private static final String TAG = "FriendActivity";
    private ClearEditText mClearEditText;
    private ListView sortListView;

    private CharacterParser characterParser;
    private List<LinkmanInfo> linkmanInfoArrayList;
    private PinyinComparator pinyinComparator;
    private PhoneContectAdapter adapter;
    private HashMap<Integer, Boolean> isSelecked;

    private ArrayList<LinkmanInfo> paramsList;
    /**
     * Stays 0 when the intent has no UserCard extra; passed unchanged to the adapter.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_contect);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        // handleParams must run before initViews, which reads both paramsList and code.
        handleParams();
        initViews();
    }

    private void handleParams() {
        Intent intent = getIntent();

        if (intent.hasExtra("UserCard")) {
            this.code = intent.getIntExtra("UserCard",0);
        }

        List<PhoneInfo> number = GetNumber.getNumber(this);
        paramsList = new ArrayList<>();
        paramsList.clear();
        for (PhoneInfo phoneInfo : number) {
            LinkmanInfo linkmanInfo = new LinkmanInfo();
            linkmanInfo.setName(phoneInfo.getPhoneName());
            linkmanInfo.setTel(phoneInfo.getPhoneNumber());
            // Every contact gets the same placeholder image reference, built from the drawable
            // resource id.
            linkmanInfo.setImage("drawable://" + R.drawable.log_one);// 默认头像
            paramsList.add(linkmanInfo);
        }
    }

    private void initViews() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sortListView = (ListView) findViewById(R.id.lv_contact_list);

        // filledData builds new LinkmanInfo objects, so adding sort letters leaves paramsList
        // untouched.
        linkmanInfoArrayList = filledData(paramsList);

        // 根据a-z进行排序源数据
        Collections.sort(linkmanInfoArrayList, pinyinComparator);

        // The adapter starts with the full sorted list; filtering later replaces its data through
        // updateListView.
        adapter = new PhoneContectAdapter(this, linkmanInfoArrayList, code);

        sortListView.setAdapter(adapter);

        mClearEditText = (ClearEditText) findViewById(R.id.friend_edit);

        mClearEditText.clearFocus();
        sortListView.requestFocus();// 初始时让输入框失去焦点，并让ListView拿焦点

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<LinkmanInfo> filledData(ArrayList<LinkmanInfo> data) {
        // Copies id, image, name and tel, then takes the first pinyin character upper-cased as the
        // sort letter: pinyin "zhang san" gives "Z", while pinyin starting with "1" or any
        // character outside A to Z gives "#".
        List<LinkmanInfo> mSortList = new ArrayList<LinkmanInfo>();

        for (int i = 0; i < data.size(); i++) {
            LinkmanInfo linkmanInfo = new LinkmanInfo();

            linkmanInfo.setLk_id(data.get(i).getLk_id());
            linkmanInfo.setImage(data.get(i).getImage());
            linkmanInfo.setName(data.get(i).getName());
            linkmanInfo.setTel(data.get(i).getTel());

            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(data.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                linkmanInfo.setSortLetters(sortString.toUpperCase());
            } else {
                linkmanInfo.setSortLetters("#");
            }
            mSortList.add(linkmanInfo);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr 输入框中的值
     */
    private void filterData(String filterStr) {
        // Empty input reuses the full list. Otherwise an entry matches when the typed text appears
        // anywhere in its name or begins its pinyin; typing "zh" keeps a name whose pinyin starts
        // with "zh". Both checks are case-sensitive.
        List<LinkmanInfo> filterDateList = new ArrayList<LinkmanInfo>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = linkmanInfoArrayList;
        } else {
            filterDateList.clear();
            for (LinkmanInfo personInfo : linkmanInfoArrayList) {
                String name = personInfo.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(personInfo);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // linkmanInfoArrayList itself is never narrowed, so every keystroke filters from all
        // contacts again.
        adapter.updateListView(filterDateList);
    }

    @OnClick(R.id.iv_return_image)
    @Override
    public void onClick(View v) {
        // The activity is finished before the base class sees the click.
        switch (v.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
        super.onClick(v);
    }
}
