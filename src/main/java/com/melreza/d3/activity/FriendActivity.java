/*
 * Lets the user search contacts by typed text and lists the matches. onCreate binds the views and
 * sets up an empty list that the adapter shares by reference, so clear and add calls followed by
 * notifyDataSetChanged are what update the screen. The keyboard's search action either empties the
 * list for blank text or sends the text through HttpManager. The reply is parsed on the UI thread,
 * and its code picks between decrypted contact rows, a failure toast or the login dialog.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.FriendAdater2;
import com.melreza.d3.entity.ContactSearchBen;
import com.melreza.d3.entity.LinkmanInfo;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.seek.CharacterParser;
import com.melreza.d3.seek.ClearEditText;
import com.melreza.d3.seek.PinyinComparator;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class FriendActivity extends BaseActivity {

    @Bind(R.id.friend_list)
    ListView sortListView;
    @Bind(R.id.friend_edit)
    ClearEditText mClearEditText;
    @Bind(R.id.tv_search_result)
    TextView tv_search_result;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Owned by the activity and handed to the adapter; every change to it must be followed by
     * adapter.notifyDataSetChanged on the UI thread.
     */
    private List<LinkmanInfo> linkmanInfoArrayList;
    private FriendAdater2 adapter;
    private static final String TAG = "FriendActivity";
    private int contactUnit;
    private HashMap<Integer, Boolean> isSelecked;
    private ArrayList<LinkmanInfo> paramsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);
        handleParams();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void handleParams() {
        getAllContact();
    }

    private void getAllContact() {
        linkmanInfoArrayList = new ArrayList<>();
        adapter = new FriendAdater2(this, linkmanInfoArrayList);
        sortListView.setAdapter(adapter);
        mClearEditText = (ClearEditText) findViewById(R.id.friend_edit);
        mClearEditText.clearFocus();
        sortListView.requestFocus();

        // Search when the keyboard's search action is pressed
        mClearEditText.setOnEditorActionListener((view, actionId, event) -> {
            boolean b = false;
            // Only the search action is handled; for any other action false is returned, so the
            // field's default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mClearEditText.getText().toString();
                // Whitespace-only text counts as blank: "  " clears the list and shows the
                // no-result text without any request, while " ab" is sent as typed, spaces
                // included.
                if (TextUtils.isEmpty(text.trim())) {
                    linkmanInfoArrayList.clear();
                    adapter.notifyDataSetChanged();
                    tv_search_result.setVisibility(View.VISIBLE);
                } else {
                    getSearchTexts(text);
                }
                b = true;
            }
            return b;
        });
    }

    public void initAllContact() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight OkHttp requests carrying the tag "searchcontactMen" when the
        // screen is destroyed.
        OkHttpUtils.getInstance().cancelTag("searchcontactMen");
    }

    private void getSearchTexts(String text) {
        HttpManager.getInstance().searchcontactMen(text, new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "searchcontactMen failed", e);
                // A failed request empties the list before the error toast, so rows from an
                // earlier search are not left on screen.
                runOnUiThread(() -> {
                    linkmanInfoArrayList.clear();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showErrorMessage();
                });
            }

            @Override
            protected String parseNetworkString(String result) {
                // The reply is handled in a runnable on the UI thread because it touches the list
                // and adapter; the method itself returns null, so no parsed value is passed on.
                runOnUiThread(() -> {
                    Log.e(TAG, "result" + result);
                    ContactSearchBen contactSearchBen = new Gson().fromJson(result, ContactSearchBen.class);
                    // Code 1 fills the list, code 0 shows the raw reply via showFailMessage, and
                    // code 3 opens the login dialog with it. Any other code leaves the list as it
                    // was.
                    if (contactSearchBen.code == 1) {
                        linkmanInfoArrayList.clear();
                        List<ContactSearchBen.ContactMenEntity> contact_men = contactSearchBen.contact_men;
                        // An empty or missing match list still clears the old rows, but the reply
                        // is not stored through ShareUtils and the no-result text is not shown
                        // here.
                        if (null == contact_men || contact_men.size() == 0) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        ShareUtils.setLinkmanMessage(result);
                        for (ContactSearchBen.ContactMenEntity bean : contact_men) {
                            LinkmanInfo linkmanInfo = new LinkmanInfo();
                            linkmanInfo.setImage(bean.headpic);
                            // phone_number and nickname arrive encrypted and are decrypted for
                            // each row, while headpic is copied as is.
                            linkmanInfo.setTel(DESCBCUtil.decrypt(bean.phone_number));
                            linkmanInfo.setName(DESCBCUtil.decrypt(bean.nickname));
                            linkmanInfoArrayList.add(linkmanInfo);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (contactSearchBen.code == 0) {
                        ToastUtil.showFailMessage(result);
                    } else if (contactSearchBen.code == 3) {
                        DialogUtils.showLoginDialog(FriendActivity.this, result);
                    }
                });
                return null;
            }
        });
    }


    @Override
    @OnClick(R.id.iv_return_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return_image:
                finish();
                break;
        }
        // Back finishes the activity, and every click is then also passed on to
        // BaseActivity.onClick.
        super.onClick(view);
    }

}
