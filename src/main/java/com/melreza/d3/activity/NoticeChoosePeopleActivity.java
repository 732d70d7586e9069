/*
 * Screen for choosing notice receivers from a unit's sub-units and staff. On create it binds the
 * views, reads the intent extras, requests the contact list for a unit id, and separately requests
 * the unit detail to set the title. Each contact response is parsed on the UI thread into one flat
 * list of headers, units and staff that the adapter renders. Select-all writes every adapter
 * position into the adapter's selection map and mirrors the choice into the SelectReceive
 * singleton. Leaving by confirm, return or back posts NOTIFY_SELECT_RECEIVE on EventBus before
 * finishing.
 */
package com.melreza.d3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.adapter.NoticeEnterpriseAdapter;
import com.melreza.d3.entity.Entity;
import com.melreza.d3.entity.UnitDetailInfo;
import com.melreza.d3.entity.UnitInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.DESCBCUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.SelectReceive;
import com.melreza.d3.util.SystemBarVisibleUtil;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接收人界面
 */
public class NoticeChoosePeopleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Also used as the request tag for the unit-detail and contact requests.
     */
    public static final String TAG = "NoticeChoPeopleAty";
    @Bind(R.id.lv_choose_linkman)
    ListView lvNotice;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.checked_notice_all)
    CheckBox checkedNoticeAll;

    /**
     * Unit whose contacts are requested when isFirstOpen is false; it stays 0 if the extra is
     * missing.
     */
    public int unitId;
    private List<UnitInfo.ChildrenUnitsEntity> childrenUunits;
    private List<UnitInfo.ChildrenUnitsEntity.ContactMenEntity> contactMenEntities;
    /**
     * Flat row list: headers built as new Entity(0, ...), units tagged typeItem 1 and staff tagged
     * typeItem 2.
     */
    private ArrayList<Entity> list;
    private NoticeEnterpriseAdapter mAdapter;
    /**
     * When true, the stored unit id from ShareUtils replaces unitId in the contact request.
     */
    private boolean isFirstOpen;

    /**
     * initView must run before handlerParams, because the contact response appends to list and
     * notifies mAdapter, and both are created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_choose_prople);
        ButterKnife.bind(this);
        SystemBarVisibleUtil.visibleOnHide(this);

        initView();
        handlerParams();
        getDataFromServer();
    }

    private void getDataFromServer() {
        String url = "https://server.example/api/v3650/unit-detail";
        OkHttpUtils
                .get()
                .tag(TAG)
                .url(url)
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read in the callback, then parsed and applied on the UI
                        // thread; any code other than 1 or 3 is ignored.
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            UnitDetailInfo unitDetailInfo = new Gson().fromJson(string, UnitDetailInfo.class);
                            if (unitDetailInfo.code == 1) {
                                String unitName = "";
                                if (unitDetailInfo.unit != null) {
                                    unitName = unitDetailInfo.unit.name;
                                }
                                // A missing unit or an empty name falls back to the generic title
                                // "选择".
                                tv_title.setText(TextUtils.isEmpty(unitName) ? "选择" : unitName);
                            } else if (unitDetailInfo.code == 3) {
                                DialogUtils.showLoginDialog(NoticeChoosePeopleActivity.this, string);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 处理传递过来的参数
     */
    private void handlerParams() {
        // Without extras, isFirstOpen stays false and unitId stays 0, so the contact request is
        // sent with unit_id=0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFirstOpen = extras.getBoolean("is_first_open", false);
            unitId = extras.getInt("unit_id", 0);
        }

        // Called only after the extras are read, because the request parameter depends on both
        // isFirstOpen and unitId.
        getNextLikmanService();
    }

    private void initView() {
        list = new ArrayList<>();
        // The adapter receives list at creation, and parseInfo passes it again through notifyData
        // after each load.
        mAdapter = new NoticeEnterpriseAdapter(this, list);
        lvNotice.setAdapter(mAdapter);
        lvNotice.setOnItemClickListener(this);
    }

    /**
     * 获取企业联系人和普通员工
     */
    public void getAllLikmanService() {
        // Handles responses the same way as getNextLikmanService, but against a different
        // endpoint, with no unit_id parameter and no request tag.
        OkHttpUtils.get().url("https://server.example/api/v3650/first-get-contact")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(
                        new Callback() {
                            @Override
                            public Object parseNetworkResponse(Response response) throws IOException {
                                String string = response.body().string();
                                runOnUiThread(() -> {
                                    UnitInfo unitInfo = new Gson().fromJson(string, UnitInfo.class);
                                    if (unitInfo.code == 1) {
                                        parseInfo(unitInfo);
                                    } else if (unitInfo.code == 3) {
                                        DialogUtils.showLoginDialog(NoticeChoosePeopleActivity.this, string);
                                    }
                                });
                                return null;
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                runOnUiThread(() -> ToastUtil.showErrorMessage());
                            }

                            @Override
                            public void onResponse(Object response) {

                            }
                        });
    }

    /**
     * Appends rather than replaces, so each call adds rows after the existing ones, and a group's
     * header is added only when that group is non-empty. For example, two units and one user give
     * five rows: header, unit, unit, header, user.
     */
    private void parseInfo(UnitInfo info) {

        childrenUunits = info.units;
        if (childrenUunits != null && childrenUunits.size() > 0) {
            //先添加一个title
            list.add(new Entity(0, "单位"));
            for (UnitInfo.ChildrenUnitsEntity childrenUunit : childrenUunits) {
                childrenUunit.typeItem = 1;
                list.add(childrenUunit);
            }
        }

        contactMenEntities = info.users;
        if (contactMenEntities != null && contactMenEntities.size() > 0) {
            list.add(new Entity(0, "员工"));
            for (UnitInfo.ChildrenUnitsEntity.ContactMenEntity contactMenEntity : contactMenEntities) {
                contactMenEntity.typeItem = 2;
                // Phone number and nickname are decrypted in place before display; the decrypted
                // phone number is what select-all later records as the staff id.
                contactMenEntity.phone_number = DESCBCUtil.decrypt(contactMenEntity.phone_number);
                contactMenEntity.nickname = DESCBCUtil.decrypt(contactMenEntity.nickname);
                list.add(contactMenEntity);
            }
        }

        mAdapter.notifyData(list);
    }

    @Override
    @OnClick({R.id.iv_return_image, R.id.ll_contact_view, R.id.tv_enter})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Confirm falls through to return, so both post the refresh event and close the
            // screen.
            case R.id.tv_enter:
            case R.id.iv_return_image:
                EventBus.getDefault().post(EventType.NOTIFY_SELECT_RECEIVE);
                finish();
                break;
            case R.id.ll_contact_view://点击全选
                // The checkbox is toggled first, so the isChecked check below sees the new state.
                checkedNoticeAll.toggle();
                //清空后重新保存选择的接收人
                SelectReceive.getInstance().clearAll();
                //先取出当前的map集合
                HashMap<Integer, Boolean> map = mAdapter.getMap();
                // The map's keys are used as adapter positions. put on a key that already exists
                // is not a structural change, so the iterator stays valid, and only positions
                // already present in the map are affected.
                Iterator<Map.Entry<Integer, Boolean>> iterator = map.entrySet().iterator();
                if (checkedNoticeAll.isChecked()) {
                    //修改全部
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Boolean> next = iterator.next();
                        map.put(next.getKey(), true);
                        //从集合中拿出数据
                        Entity item = mAdapter.getItem(next.getKey());
                        // Header rows are still set in the map but add nothing to SelectReceive,
                        // because their typeItem is neither 1 nor 2.
                        if (item.typeItem == 1) {
                            UnitInfo.ChildrenUnitsEntity unit = (UnitInfo.ChildrenUnitsEntity) item;
                            SelectReceive.getInstance().addEnterpriseIdList(unit.unit_id);
                        } else if (item.typeItem == 2) {
                            UnitInfo.ChildrenUnitsEntity.ContactMenEntity contact = (UnitInfo.ChildrenUnitsEntity.ContactMenEntity) item;
                            SelectReceive.getInstance().addEmployeesIdList(contact.phone_number);
                        }
                    }
                } else {
                    //修改全部
                    while (iterator.hasNext()) {
                        // Mirror of the branch above: every position is set to false and the
                        // matching id is removed from SelectReceive.
                        Map.Entry<Integer, Boolean> next = iterator.next();
                        map.put(next.getKey(), false);
                        Entity item = mAdapter.getItem(next.getKey());
                        if (item.typeItem == 1) {
                            UnitInfo.ChildrenUnitsEntity unit = (UnitInfo.ChildrenUnitsEntity) item;
                            SelectReceive.getInstance().removeEnterpriseIdList(unit.unit_id);
                        } else if (item.typeItem == 2) {
                            UnitInfo.ChildrenUnitsEntity.ContactMenEntity contact = (UnitInfo.ChildrenUnitsEntity.ContactMenEntity) item;
                            SelectReceive.getInstance().removeEmployeesIdList(contact.phone_number);
                        }
                    }
                }

                // Redraws the list so that every row reflects the updated map.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Registered as the list's item listener, but a row tap takes no action here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 获取企业的下级联系人
     */
    public void getNextLikmanService() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://server.example/api/v3650/get-contact-by-unit-id")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("unit_id", String.valueOf(isFirstOpen ? ShareUtils.getUnitId() : unitId))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        String string = response.body().string();
                        runOnUiThread(() -> {
                            UnitInfo unitInfo = new Gson().fromJson(string, UnitInfo.class);
                            if (unitInfo.code == 1) {
                                parseInfo(unitInfo);
                            } else if (unitInfo.code == 3) {
                                DialogUtils.showLoginDialog(NoticeChoosePeopleActivity.this, string);
                            }
                        });
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Logs the failure, then shows the shared error toast on the UI thread.
                        Log.e(TAG, "getNextLikmanService error" + e.getMessage());
                        runOnUiThread(() -> ToastUtil.showErrorMessage());
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, so super never sees one. Only the first ACTION_DOWN with
        // a repeat count of 0 posts the event and finishes, so a held key or the matching UP does
        // nothing more.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                EventBus.getDefault().post(EventType.NOTIFY_SELECT_RECEIVE);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
