/*
 * Lists villagers fetched from the server and narrows the list as the user types in the filter
 * field. Two lists are kept: mlist holds the full result of the last successful fetch, and
 * villagers is the list handed to the adapter, rewritten in place from mlist on each change.
 * onCreate runs initdata before resident because the response handler clears villagers and uses
 * mAdapter and filterEdit. A name matches when it contains the typed text or when
 * CharacterParser's spelling of it starts with that text.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.ResidentAdapter;
import com.melreza.d3.entity.ResidentInfo;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ResidentActivity extends BaseActivity {
    private static final String TAG = "ResidentActivity";
    @Bind(R.id.iv_return_image)
    ImageView ivReturnImage;
    @Bind(R.id.lv_select_contact)
    ListView lv_select_contact;
    /**
     * Backing list of ResidentAdapter. It is refilled in place and followed by
     * notifyDataSetChanged, never reassigned after initdata.
     */
    List<ResidentInfo.VillagersEntity> villagers;

    /**
     * Unfiltered source for filterData and for restoring the list when the filter is cleared.
     */
    private ArrayList<ResidentInfo.VillagersEntity> mlist = new ArrayList<>();
    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    private CharacterParser characterParser;
    private ResidentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resident);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        ivReturnImage.setOnClickListener(v -> finish());

        // initdata must run first because the response handler relies on the list, the adapter and
        // the text watcher it sets up.
        initdata();
        resident();


    }

    private void resident() {

        // GET request carrying the saved login token in a "token" header.
        OkHttpUtils.get()
                .url("https://c.app.example/api/v3650/get-villagers")
                .addHeader("token",ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {

                        // The body is read and parsed before switching to the UI thread; only the
                        // view updates run there.
                        final String responseBody = response.body().string();
                        final ResidentInfo info = new Gson().fromJson(responseBody, ResidentInfo.class);
                        runOnUiThread(() -> {
                            // Code 0 shows the raw response, 1 replaces both lists, and 3 opens
                            // the login dialog. Other codes are ignored. A success reapplies any
                            // filter text already typed to the new list.
                            switch (info.code) {
                                case 0://失败
                                    ToastUtil.showFailMessage(responseBody);
                                    break;
                                case 1://成功
                                    villagers.clear();
                                    villagers.addAll(info.villagers);
                                    mlist.clear();
                                    mlist.addAll(villagers);
                                    mAdapter.notifyDataSetChanged();
                                    // The filter is reapplied, so text typed before the reply
                                    // arrives still narrows the new list. For example, "王" typed
                                    // early leaves only names containing it or spelled starting
                                    // with it.
                                    String filterText = filterEdit.getText().toString();
                                    if (!TextUtils.isEmpty(filterText)) {
                                        filterData(filterText);
                                    }
                                    break;
                                case 3://到登陆
                                    DialogUtils.showLoginDialog(ResidentActivity.this,responseBody);
                                    break;
                            }
                        });
                        // Returns null, so onResponse gets nothing; all handling is done above.
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, "error resident" + e.toString());
                        // Failures are logged, and a generic error toast is posted to the UI
                        // thread.
                        runOnUiThread(ToastUtil::showErrorMessage);
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });

    }

    private void initdata() {
        villagers = new ArrayList<>();

        // The adapter is created only once and shares the villagers list.
        if (mAdapter == null) {
            mAdapter = new ResidentAdapter(this, villagers);
        }
        lv_select_contact.setAdapter(mAdapter);


        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();


        // 根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                if (TextUtils.isEmpty(s.toString())) {
                    // Clearing the field restores the full list from mlist with no matching.
                    villagers.clear();
                    villagers.addAll(mlist);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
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

    /**  根据输入框中的值来过滤数据并更新ListView*/
    private void filterData(String filterStr) {
        // An empty filter yields an empty list, which clears the view. The callers here check for
        // empty text before calling.
        List<ResidentInfo.VillagersEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
        } else {
            // Matching walks a copy of mlist, so mlist itself is never changed by filtering.
            List<ResidentInfo.VillagersEntity> filterList = new ArrayList<>();

            if (mlist == null) {
                return;
            }
            filterList.addAll(mlist);
            for (ResidentInfo.VillagersEntity villagersEntity : filterList) {
                String name = villagersEntity.name;
                //拼音匹配，查询，输入的汉字或英文，只要匹配上了就写入数据
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(villagersEntity);
                }
            }
        }
        // The shown list is replaced in place, keeping the adapter's reference valid.
        villagers.clear();
        villagers.addAll(filterDateList);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
