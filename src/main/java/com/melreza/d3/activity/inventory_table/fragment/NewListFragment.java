/*
 * Drives a form for an installation bill: the unit's name and address, contacts, a
 * province-to-street region cascade, device IDs, installation pictures, a service team and GPS
 * coordinates. The type argument picks the mode: 0 starts an empty form, while 1, 2, 3, 5 and 6
 * fetch the saved bill through billPostDetail and fill the fields with editing locked, and type 2
 * unlocks them on the first tap of the right-hand button. Region options load at start, device IDs
 * and location arrive as EventBus events, and pictures count as submitted only after qiniuService
 * has uploaded them and recorded their URLs. submit validates every field, then posts a full bill
 * or, for type 6, only the appended device IDs. Each request parses its reply off the main thread
 * and then switches to the UI thread, where code 1 means success, 0 failure and 3 a login prompt.
 */
package com.melreza.d3.activity.inventory_table.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.utils.Utils;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.GsonUtils;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.baselibrary.util.StringUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.ModifyLocationAcitvity;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.adapter.NewlyIncreasedAdapter;
import com.melreza.d3.adapter.OtherContactsAdapter;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.BillDetailEntity;
import com.melreza.d3.entity.BillServiceTeamEntity;
import com.melreza.d3.entity.InventoryEntity;
import com.melreza.d3.entity.LookUnitBillEntity;
import com.melreza.d3.entity.MultiQiniuToken;
import com.melreza.d3.entity.OtherContactsEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.PostUnitBillEntity;
import com.melreza.d3.entity.RegionOptionsInBillEntity;
import com.melreza.d3.entity.RegionSelectorEntity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.listener.SelectorPhotoInterface;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.BitmapUtils;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ISNavUtil;
import com.melreza.d3.util.SingleOptionsPicker;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.UiUtils;
import com.melreza.d3.widget.MyGridView;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewListFragment extends Fragment implements ModifyAddPhotoListener {
    /**
     * Log tag used for the bitmap, picture-picker and request error messages.
     */
    private static String TAG = "NewListFragment";
    @Bind(R.id.rv_other_contract)
    RecyclerView rvRecycleviewAdd;
    /**
     * Renders otherContactsEntities. Its click listener in initData adds and removes rows in that
     * same list.
     */
    private OtherContactsAdapter adapter;
    /**
     * The list is edited in place by the contacts adapter's listener and read by submit and
     * saveRecoveryDataToShare. It starts with one empty entry, and handlerLookBillList replaces
     * the contents when the server returns contacts.
     */
    private ArrayList<OtherContactsEntity> otherContactsEntities;
    @Bind(R.id.tag_group_beauty)
    TagGroup tag_group_beauty;//标签的控件
    @Bind(R.id.rl_location)
    RelativeLayout rl_location;
    @Bind(R.id.et_location)
    TextView et_location;
    @Bind(R.id.et_accending_personnel)
    EditText et_accending_personnel;
    @Bind(R.id.et_accending_personnel_phone)
    EditText et_accending_personnel_phone;
    @Bind(R.id.et_remake)
    EditText et_remake;
    @Bind(R.id.iv_emp_right)
    ImageButton iv_emp_right; //添加设备id
    @Bind(R.id.tv_city)
    TextView tv_city; //省市级联
    @Bind(R.id.tv_street)
    TextView tv_street; //街道级联
    @Bind(R.id.tv_area)
    TextView tv_qu;
    @Bind(R.id.iv_street) //街道的小箭头
            View ivStreet;
    @Bind(R.id.tv_enterprise_name)
    TextView tv_enterprise_name;
    @Bind(R.id.iv_location)
    ImageView iv_location;//定位的图标
    @Bind(R.id.et_unit_name)
    TextView et_unit_name;// 企业名称
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.tv_enterprise_contract)
    TextView tv_enterprise_contract;
    @Bind(R.id.tv_accending_personnel)
    TextView tv_accending_personnel;
    @Bind(R.id.tv_emp_ids)
    TextView tv_emp_ids;
    @Bind(R.id.tv_pics)
    TextView tv_pics;
    @Bind(R.id.et_enterprise_contract)
    TextView et_enterprise_contract;//企业联系人姓名
    @Bind(R.id.et_enterprise_phone)
    TextView et_enterprise_phone; // 企业联系人号码
    @Bind(R.id.gv_processing_addpic)
    MyGridView gv_processing_addpic; //添加安装图片

    @Bind(R.id.tv_review_result)
    TextView tv_review_result; // 审核结果
    @Bind(R.id.rl_approval_number)
    RelativeLayout rl_approval_number; //审核结果的父布局
    @Bind(R.id.tv_approval_number2)
    TextView tv_approval_number2; //单号
    @Bind(R.id.tv_right)
    TextView tv_right;

    @Bind(R.id.tv_service_team)
    TextView serviceTeam; //服务团队

    private NewlyIncreasedAdapter mAdapter;

    /**
     * Read from the arguments in onCreate. It selects the title, the fields that start editable,
     * the action of tv_right, and whether submit posts a full bill or only appended device IDs.
     */
    private int type;//0：新建   1/3/5：查看   2：编辑   6：继续添加
    /**
     * Starts from the arguments. postUnitBill overwrites it with the server's bill_id when editing
     * returns code 5, and saveRecoveryData then sends that value.
     */
    private int bill_id;//清单提交ID
    /**
     * Supplied by the host through setActivity and used only by onAddClick for the camera and
     * album. Picture picking needs it to be set first.
     */
    private Activity activity;
    /**
     * Set to true only when postUnitBill gets code 5. It is reset after a successful draft save or
     * submit, and in onDestroyView.
     */
    public boolean isNeedSave;//是否需要本地保存
    /**
     * Copied into the request entity's unit_id when type is 6.
     */
    int unitID; //继续添加时需要的ID
    /**
     * Becomes false only after a type 0 bill posts successfully, at the same point where the
     * locally stored draft is cleared.
     */
    boolean isRecovery = true;//本地保存使用:不还原

    //获取七牛返回数据
    private MultiQiniuToken qiniuToken;

    /**
     * Obtained in initData through NetWorkDialog.getInstance and shared by every request except
     * picture uploads. Most callers show it only when it is not already showing.
     */
    private NetWorkDialog netWorkDialog;


    /**
     * Device IDs. The same list object is shown by tag_group_beauty, handed to the device
     * selector, and placed in request entities. Its contents are replaced with clear and addAll
     * rather than swapping the reference.
     */
    private ArrayList<String> listTag = new ArrayList<>(); //添加的UIDS数据
    /**
     * Zero means "not located yet": submit rejects a zero value and saveRecoveryDataToShare stores
     * it as an empty string. Values from SEND_LOCATION are rounded to six decimals.
     */
    private double latitude;
    private double longitude;

    private ArrayList<RegionSelectorEntity.RegionsEntity> shengList = new ArrayList<>(); //省级选项
    private ArrayList<RegionSelectorEntity.RegionsEntity> shiList = new ArrayList<>(); //市级选项
    /**
     * Districts of the current city, refilled by handlerData for the "qu" key. The district
     * picker's selected index reads from this list.
     */
    private ArrayList<RegionSelectorEntity.RegionsEntity> quList = new ArrayList<>(); //区县级选项
    /**
     * Streets of the current district, refilled by handlerData for the "zhen" key and indexed by
     * the street picker's selection.
     */
    private ArrayList<RegionSelectorEntity.RegionsEntity> zhenList = new ArrayList<>(); //乡镇街道级选项
    /**
     * Last city name seen while walking the region options. It builds the "province -> city" text.
     */
    private String optionCity; //暂存地区的市区数据
    /**
     * Last province name seen in the region options or in a level-1 detail region.
     * handlerLookBillList uses it as the prefix of the city label, so a level-1 entry must come
     * before the level-2 entry in the regions list.
     */
    private String optionSheng;//暂存地区的省级数据

    //市级级联选择器
    OptionsPickerView shengOptionPickerView; //省级城市选择
    /**
     * The pickers below are rebuilt on every tap of tv_area or tv_street. handlerData fills and
     * shows them once the region request returns, so each picker must exist before getCityData's
     * reply arrives.
     */
    OptionsPickerView shiOptionPickerView;//市级城市选择
    OptionsPickerView quOptionPickerView; //区县级选择
    OptionsPickerView zhenOptionPickerView; //街道乡镇选择

    /**
     * The chosen region at each level. submit sends the street's id when one is picked and
     * otherwise the district's id. Picking a new district clears the street.
     */
    RegionSelectorEntity.RegionsEntity currentZhenRegions, currentShengRegions, currentShiRegions, currentQuRegions;

    /**
     * Grid indexes of pictures still held as local paths, in ascending order. pendingUploads counts
     * those not yet reported, and the progress dialog closes when it reaches 0.
     */
    private ArrayList<Integer> listCount; //记录当前需要上传到七牛的图片下标
    /**
     * For example, a grid of [URL, path, path] gives listCount [1, 2] and a starting count of 2.
     */
    private int pendingUploads;

    /**
     * A dialog created for each qiniuService run, kept separate from netWorkDialog so uploads and
     * form requests do not close each other's progress display.
     */
    NetWorkDialog qiNiuDilaog;

    /**
     * Holds the region_id of the city last defaulted from the options or picked in
     * showSelectCityDialog.
     */
    private int selectRegionId;
    /**
     * Last region-options reply, stored even when its code is not 1. showSelectCityDialog walks it
     * to map a picked label back to a city.
     */
    private RegionOptionsInBillEntity optionsInBillEntity;

    /**
     * One "province -> city" label per region group. It is filled only when more than one group is
     * offered, and each label's index matches its group's index.
     */
    List<String> pickerList = new ArrayList<>();
    /**
     * Team names only, created on first use. The matching id is found later by comparing names.
     */
    List<String> serviceTeamList;

    /**
     * Stays -1 until a team is picked or loaded from the bill detail. submit checks the team's
     * label text, not this id.
     */
    private int serviceTeamId = -1;//服务团队的id


    /**
     * Lets the host tell whether the locally saved draft still applies. It returns false only
     * after a new bill was posted.
     */
    public boolean isRecovery() {
        return isRecovery;
    }

    /**
     * Must be called before the user picks pictures, because onAddClick passes this activity to
     * the camera and album navigation.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registration is guarded because the view can be recreated while the same fragment instance
     * survives, and EventBus rejects registering a subscriber twice. onDestroyView unregisters it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragmnet_new_list, container, false);
        ButterKnife.bind(this, root);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    /**
     * The mode and bill id travel in the arguments Bundle, so they survive recreation of the
     * fragment and are read back in onCreate.
     */
    public static NewListFragment newInstance(int type, int billID) {
        NewListFragment fra = new NewListFragment();
        Bundle bld = new Bundle();
        bld.putInt("type", type);
        bld.putInt("bill_id", billID);
        fra.setArguments(bld);
        return fra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, type and bill_id stay 0, which behaves as a new, empty bill.
        if (bundle == null) {
            return;
        }
        type = bundle.getInt("type");
        bill_id = bundle.getInt("bill_id");
    }

    /**
     * initData runs here because it needs both the bound views from onCreateView and a Context for
     * the dialog and adapters.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * The dialog must be fetched first, because getRegionOptionsInBillPost shows it immediately.
     */
    private void initData() {
        netWorkDialog = NetWorkDialog.getInstance(getContext());
        getRegionOptionsInBillPost();

        otherContactsEntities = new ArrayList<>();
        // Because position 0 only adds rows, this first row cannot be removed through the listener
        // below, and submit rejects any row missing a name or phone. At least one complete other
        // contact is therefore required to submit.
        OtherContactsEntity otherContactsEntity = new OtherContactsEntity(); //初始请求展示几项
        otherContactsEntities.add(otherContactsEntity);
        adapter = new OtherContactsAdapter(otherContactsEntities, type);
        // Position 0 acts as the add control and allows at most 5 rows. Any other position removes
        // that row. For example, with 3 rows, tapping position 2 leaves 2 rows.
        adapter.setOnClickListener(position -> {
            LogUtils.d("集合长度" + otherContactsEntities.size() + "移除" + position);
            if (position == 0) {
                if (otherContactsEntities.size() >= 5) {
                    ToastUtil.showToast("最多增加5个其他联系人");
                    return;
                }
                otherContactsEntities.add(new OtherContactsEntity());
            } else {
                LogUtils.d("集合长度" + otherContactsEntities.size() + "移除" + position);
                otherContactsEntities.remove(position);
            }
            adapter.notifyDataSetChanged();
        });
        rvRecycleviewAdd.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false; //设置为不能滑动
            }
        });
        rvRecycleviewAdd.setAdapter(adapter);


        // TagGroup shows a snapshot of the list, so every later change to listTag is followed by
        // another setTags call.
        tag_group_beauty.setTags(listTag); //添加设备
        // This fragment receives the grid's add-picture clicks through onAddClick.
        mAdapter = new NewlyIncreasedAdapter(getActivity(), 8);  // 安装图片
        mAdapter.setListener(this);
        mAdapter.setFlag(true);
        gv_processing_addpic.setAdapter(mAdapter);

        // For types 1, 2, 3, 5 and 6, viewListData locks the fields before the detail request is
        // made. Type 0 keeps the empty, editable form.
        switch (type) {
            case 0:

                break;
            case 1:
            case 3:
            case 5:  //查看
                // View modes hide the submit button. onClick also ignores it for types 1 and 3.
                tv_right.setVisibility(View.INVISIBLE);
                tv_title.setText("查看清单");
                viewListData();
                break;
            case 6: //继续添加
                // Append mode loads the bill read-only but keeps the default title and button
                // text. setViewEditer leaves device selection enabled for type 6.
                viewListData();
                break;
            case 2:  //编辑
                tv_title.setText("编辑清单");
                tv_right.setText("编辑");
                viewListData();
                break;

            default:
                break;
        }
        if (type == 1 || type == 3 || type == 5 || type == 2) { //流程清单：才显示审核字段
            rl_approval_number.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fields are disabled before the request, so the user cannot edit while the detail data is
     * loading and overwriting them.
     */
    private void viewListData() {
        setViewEditer(false);
        billPostDetail();
    }

    /**
     * Cancels the tagged form requests so their callbacks do not run against unbound views. The
     * other callbacks check getActivity() before touching the UI. isNeedSave is cleared because
     * the form is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("saveIncompleteBillPost");
        OkHttpUtils.getInstance().cancelTag("appendIdInBillPost");
        OkHttpUtils.getInstance().cancelTag("editBillPost");
        OkHttpUtils.getInstance().cancelTag("billPostDetail");
        OkHttpUtils.getInstance().cancelTag("serviceTeamOptionsInBillPost");
        isNeedSave = false;
    }

    /**
     * With this EventBus version, the onEventMainThread name makes delivery happen on the main
     * thread, so views can be updated directly.
     */
    public void onEventMainThread(EventType event) {
        switch (event) {

            case SEND_UIDS_DATA:
            case SEND_UIDS_DATA2:
                // The contents are copied into listTag instead of replacing the reference, so the
                // tag view and any entity already holding the list see the same data.
                ArrayList<String> _listTag = (ArrayList) event.getObject();
                listTag.clear();
                listTag.addAll(_listTag);
                tag_group_beauty.setTags(listTag); //添加设备
                break;
            case SEND_LOCATION:
                HashMap<String, String> mDetailed = (HashMap<String, String>) event.getObject();
                // Rounds to six decimals: 31.2304567 × 1e6 = 31230456.7, which rounds to 31230457
                // and then divides back to 31.230457. A missing key makes parseDouble throw.
                latitude = Math.round(Double.parseDouble((mDetailed.get("latitude"))) * 1e6) / 1e6;
                longitude = Math.round(Double.parseDouble((mDetailed.get("longitude"))) * 1e6) / 1e6;
                et_location.setText(mDetailed.get("address"));
                break;
        }
    }

    /**
     * One handler for every clickable view. The cases are chosen by view id.
     */
    @OnClick({R.id.tv_street, R.id.tv_right, R.id.tv_city, R.id.iv_emp_right, R.id.tv_area,
            R.id.iv_return_image, R.id.rl_location, R.id.tv_service_team})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_service_team:
                showServiceTeam();
                break;
            // Passes the current IDs so the selector starts from them. onEventMainThread replaces
            // listTag when a SEND_UIDS_DATA event arrives.
            case R.id.iv_emp_right:  // 设备ID添加
                Utils.closeKeyBoard(getActivity());
                ((InventoryTableActivity) getActivity()).startSelectorEmpIdFragment(listTag);
                break;
            case R.id.iv_return_image: //返回箭头

                if (null != getActivity()) {
                    getActivity().onBackPressed();
                } else {
                    ToastUtil.showToast("请使用系统自带返回按钮返回");
                }
                break;
            case R.id.rl_location:  //定位
                // Coordinates and address are filled in by onEventMainThread when a SEND_LOCATION
                // event arrives.
                ActUtil.toActiviy(getActivity(), ModifyLocationAcitvity.class);
                break;
            case R.id.tv_city: //省市县级联选择
                showSelectCityDialog();

                break;
            case R.id.tv_street: //街道乡镇级联选择



                if (null != getActivity()) {
                    Utils.closeKeyBoard(getActivity());
                }
                // The picker is built before its data is requested. handlerData fills and shows it
                // when the streets arrive, so without a district only the toast appears and the
                // picker stays hidden.
                zhenOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    RegionSelectorEntity.RegionsEntity region = zhenList.get(options1);
                    String text = tv_street.getText().toString();
                    // Picking the street that is already shown returns early and keeps
                    // currentZhenRegions unchanged.
                    if (text.equals(region.region_name)) { //防止刷新以前的选项
                        return;
                    }
                    currentZhenRegions = region;
                    tv_street.setText(region.region_name);

                }, v -> {
                    // The picker uses a custom layout. Finish calls returnData, which fires the
                    // selection callback above, and then dismisses. Cancel only dismisses.
                    v.findViewById(R.id.tv_finish).setOnClickListener(v13 -> {
                        zhenOptionPickerView.returnData();
                        zhenOptionPickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v12 -> {
                        zhenOptionPickerView.dismiss();
                    });
                });
                if (currentQuRegions != null) {
                    getCityData(String.valueOf(currentQuRegions.region_id), "zhen"); //获取镇的数据
                } else {
                    ToastUtil.showToast("没有上级");
                }
                break;

            case R.id.tv_area: //市区县级联选择
                if (null != getActivity()) {
                    Utils.closeKeyBoard(getActivity());
                }
                // Picking a different district clears the street text and currentZhenRegions,
                // because the old street belongs to the previous district.
                quOptionPickerView = DialogUtils.showSelectCity(getActivity(), (options1, option2, options3, v) -> {
                    RegionSelectorEntity.RegionsEntity region = quList.get(options1);
                    String s = tv_qu.getText().toString();
                    if (s.equals(region.region_name)) {
                        return;
                    }
                    currentQuRegions = region;
                    tv_qu.setText(region.region_name);
                    tv_street.setText("");
                    currentZhenRegions = null;
                }, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(v15 -> {
                        quOptionPickerView.returnData();
                        quOptionPickerView.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(v14 -> {
                        quOptionPickerView.dismiss();
                    });
                });
                // Districts are requested for the current city, which getRegionOptionsInBillPost
                // may already have defaulted.
                if (currentShiRegions != null) {
                    getCityData(String.valueOf(currentShiRegions.region_id), "qu"); //获取区县的数据
                } else {
                    ToastUtil.showToast("没有上级");
                }
                break;

            case R.id.tv_right:
                // Types 1 and 3 never submit. Type 0 posts without a bill id. Type 2's first tap
                // only unlocks the fields and relabels the button. Later type 2 taps and type 6
                // submit with bill_id.
                if (type == 1 || type == 3) {
                    return;
                }
                String right = tv_right.getText().toString();
                if (type == 0) { //新建提交
                    submit(false);
                } else if (type == 2 && right.equals("编辑")) {
                    tv_right.setText("提交");
                    setViewEditer(true);
                } else {
                    submit(true);
                }
                break;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The keyboard is closed before the team list is fetched, so it does not cover the picker.
     */
    private void showServiceTeam() {
        if (null != getActivity()) {
            Utils.closeKeyBoard(getActivity());
        }

        serviceTeamOptionsInBillPost();

    }

    /**
     * 保存为草稿至云端
     */
    public void saveRecoveryData() {
        // Sends only the bill id as a draft save. On code 1 it clears isNeedSave, asks list
        // screens to refresh, and leaves this screen.
        if (!netWorkDialog.isShowing()) {
            netWorkDialog.show();
        }
        LogUtils.d("保存失败数据存到草稿箱");
        // The body is just {"bill_id": n}. Here n is the argument value, or the id adopted from a
        // code 5 reply in postUnitBill.
        Map<String, Object> params = new HashMap<>();
        params.put("bill_id", bill_id);

        HttpManager.getInstance().saveIncompleteBillPost(GsonUtils.getInstance().toJson(params), new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("保存到草稿箱数据返回" + s);
                // If the fragment has been detached, only the dialog is closed, through UiUtils
                // instead of getActivity(), and the reply is ignored.
                if (getActivity() == null) {
                    UiUtils.runOnUiThread(() -> netWorkDialog.dismiss());
                    return null;
                }
                // The reply is parsed on the network callback thread, and all view and dialog work
                // is posted to the UI thread.
                ParserWeb parserWeb = new Gson().fromJson(s, ParserWeb.class);
                getActivity().runOnUiThread(() -> {
                    // Code 1 is success, 0 shows the server's failure text, and 3 opens the login
                    // dialog. Any other code just closes the dialog.
                    switch (parserWeb.getCode()) {
                        case 0:
                            netWorkDialog.dismissWithFailure();
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            isNeedSave = false;
                            netWorkDialog.dismissWithSuccess();
                            ToastUtil.showToast(parserWeb.getMessage());
                            EventBus.getDefault().post(EventType.REFRESH_SELECTOR_UNIT_BILL);
                            getActivity().onBackPressed();
                            break;
                        case 3:
                            netWorkDialog.dismiss();
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        default:
                            netWorkDialog.dismiss();
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    netWorkDialog.dismissWithFailure();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * 保存到本地
     */
    public void saveRecoveryDataToShare() {
        // Snapshots the form as LookUnitBillEntity JSON in ShareUtils. Empty fields become null,
        // which Gson omits from the output by default.
        LookUnitBillEntity saveRecoveryDetail = new LookUnitBillEntity();
        saveRecoveryDetail.unit_bill = new LookUnitBillEntity.UnitBillEntity();
        saveRecoveryDetail.unit_bill.unit_name = TextUtils.isEmpty(et_unit_name.getText()) ? null : et_unit_name.getText().toString();
        saveRecoveryDetail.unit_bill.unit_address = TextUtils.isEmpty(et_location.getText()) ? null : et_location.getText().toString();
        saveRecoveryDetail.unit_bill.contactperson = TextUtils.isEmpty(et_enterprise_contract.getText()) ? null : et_enterprise_contract.getText().toString();
        saveRecoveryDetail.unit_bill.contactnumber = TextUtils.isEmpty(et_enterprise_phone.getText()) ? null : et_enterprise_phone.getText().toString();
        saveRecoveryDetail.unit_bill.electrician_name = TextUtils.isEmpty(et_accending_personnel.getText()) ? null : et_accending_personnel.getText().toString();
        saveRecoveryDetail.unit_bill.electrician_number = TextUtils.isEmpty(et_accending_personnel_phone.getText()) ? null : et_accending_personnel_phone.getText().toString();

        //其他联系人数据
        List<List<String>> lists_other = new ArrayList<List<String>>();

        // Unlike submit, incomplete contact rows are silently skipped here rather than rejected.
        // For example, rows [A/phone, B/empty] save only A.
        for (int i = 0; i < otherContactsEntities.size(); i++) {
            OtherContactsEntity contacts = otherContactsEntities.get(i);
            List<String> lists = new ArrayList<String>();
            if (!TextUtils.isEmpty(contacts.name) && !TextUtils.isEmpty(contacts.phone)) {
                lists.add(contacts.name);
                lists.add(contacts.phone);
                lists_other.add(lists);
            }
        }
        saveRecoveryDetail.unit_bill.other_users = lists_other;

        // listPhoto holds only uploaded URLs, so local paths still waiting to upload are not
        // saved.
        if (mAdapter.getListPhoto() != null && mAdapter.getListPhoto().size() > 0) {
            saveRecoveryDetail.unit_bill.install_pictures = mAdapter.getListPhoto();
        }

        saveRecoveryDetail.unit_bill.u_ids = listTag; //添加设备

        saveRecoveryDetail.unit_bill.remarks = et_remake.getText().toString();
        // A zero coordinate is written as an empty string, matching submit's rule that zero means
        // not located.
        saveRecoveryDetail.unit_bill.unit_latitude = latitude == 0 ? "" : String.valueOf(latitude);
        saveRecoveryDetail.unit_bill.unit_longitude = longitude == 0 ? "" : String.valueOf(longitude);
        //region数据处理
        List<LookUnitBillEntity.UnitBillEntity.RegionsEntity> regionList = new ArrayList<>();
        // Each level is added only when every higher level is also set, so the list is always a
        // top-down prefix. For example, with a province and district set but no city, only the
        // province is saved.
        if (currentShengRegions != null) {
            LookUnitBillEntity.UnitBillEntity.RegionsEntity e = new LookUnitBillEntity.UnitBillEntity.RegionsEntity();
            e.region_id = currentShengRegions.region_id;
            e.region_level = currentShengRegions.level;
            e.region_name = currentShengRegions.name;
            regionList.add(e);
        }
        if (currentShengRegions != null && currentShiRegions != null) {
            LookUnitBillEntity.UnitBillEntity.RegionsEntity e2 = new LookUnitBillEntity.UnitBillEntity.RegionsEntity();
            e2.region_id = currentShiRegions.region_id;
            e2.region_level = currentShiRegions.level;
            e2.region_name = currentShiRegions.name;
            regionList.add(e2);
        }
        if (currentShengRegions != null && currentQuRegions != null && currentShiRegions != null) {
            LookUnitBillEntity.UnitBillEntity.RegionsEntity e3 = new LookUnitBillEntity.UnitBillEntity.RegionsEntity();
            e3.region_id = currentQuRegions.region_id;
            e3.region_level = currentQuRegions.level;
            e3.region_name = currentQuRegions.name;
            regionList.add(e3);
        }
        if (currentZhenRegions != null && currentShengRegions != null && currentQuRegions != null && currentShiRegions != null) {
            LookUnitBillEntity.UnitBillEntity.RegionsEntity e4 = new LookUnitBillEntity.UnitBillEntity.RegionsEntity();
            e4.region_id = currentZhenRegions.region_id;
            e4.region_level = currentZhenRegions.level;
            e4.region_name = currentZhenRegions.name;
            regionList.add(e4);
        }
        saveRecoveryDetail.unit_bill.regions = regionList;

        // Overwrites any earlier draft. postUnitBill clears the stored value after a new bill
        // posts.
        ShareUtils.setRecoveryDetailedList(new Gson().toJson(saveRecoveryDetail));

    }


    /**
     * Checks each field in order and fills the entity as it goes. The first failed check shows a
     * toast and returns without sending anything. billIDIsDefined adds bill_id for edit and
     * append.
     */
    private void submit(boolean billIDIsDefined) {
        InventoryEntity inventoryEntity = new InventoryEntity();
        String name = et_unit_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("单位名不能为空");
            return;
        }
        inventoryEntity.unit_name = name;


        //服务团队是否为空
        if (TextUtils.isEmpty(serviceTeam.getText())) {
            ToastUtil.showToast("服务团队不能为空");
            return;
        }
        // The emptiness check above reads the team's label text, while the id sent is
        // serviceTeamId.
        inventoryEntity.service_team_id = serviceTeamId;


        String location = et_location.getText().toString();
        if (TextUtils.isEmpty(location)) {
            ToastUtil.showToast("安装位置不能为空");
            return;
        }
        inventoryEntity.unit_address = location;
        String enterprise_contract = et_enterprise_contract.getText().toString();

        if (TextUtils.isEmpty(enterprise_contract)) {
            ToastUtil.showToast("单位负责人不能为空");
            return;
        }
        inventoryEntity.contactperson = enterprise_contract;
        String enterprise_phone = et_enterprise_phone.getText().toString();
        // StringUtils.checkTel decides phone validity. The empty check runs first, so an empty
        // field never reaches it.
        if (TextUtils.isEmpty(enterprise_phone) || !StringUtils.checkTel(enterprise_phone)) {
            ToastUtil.showToast("单位负责人电话格式不正确");
            return;
        }
        inventoryEntity.contactnumber = enterprise_phone;

        String accending_personnel = et_accending_personnel.getText().toString();
        if (TextUtils.isEmpty(accending_personnel)) {
            ToastUtil.showToast("维护人员不能为空");
            return;
        }
        inventoryEntity.electrician_name = accending_personnel;

        String accending_personnel_phone = et_accending_personnel_phone.getText().toString();
        if (TextUtils.isEmpty(accending_personnel_phone) || !StringUtils.checkTel(accending_personnel_phone)) {
            ToastUtil.showToast("维护人员电话格式不正确");
            return;
        }
        inventoryEntity.electrician_number = accending_personnel_phone;

        ArrayList<ArrayList<String>> listslist = new ArrayList<>(); //其他联系人数组
        // Each row needs a name and a phone that passes checkTel and has at least 11 characters.
        // For example, a 10-digit phone is rejected even if checkTel accepts it.
        for (int i = 0; i < otherContactsEntities.size(); i++) {
            OtherContactsEntity contacts = otherContactsEntities.get(i);
            if (TextUtils.isEmpty(contacts.name) || TextUtils.isEmpty(contacts.phone)) {
                ToastUtil.showToast("其他联系人信息填写不完整!");
                return;
            }
            ArrayList<String> lists = new ArrayList<>();
            lists.add(contacts.name);
            lists.add(contacts.phone);
            listslist.add(lists);
            if (!StringUtils.checkTel(contacts.phone) || contacts.phone.length() < 11) {
                ToastUtil.showToast("其他联系人电话格式不正确");
                return;
            }
        }

        inventoryEntity.other_users = listslist; //装载一个二维数组

        ArrayList<String> installPicturesList;
        // Only uploaded URLs are counted, so pictures still waiting in qiniuService's upload make
        // this check fail.
        if (mAdapter.getListPhoto() == null || mAdapter.getListPhoto().size() == 0) {
            ToastUtil.showToast("为保证审核正确性,请上传安装图片");
            return;

        } else {
            installPicturesList = mAdapter.getListPhoto(); //安装图片
        }
        inventoryEntity.install_pictures = installPicturesList;

        if (listTag.size() <= 0) {
            ToastUtil.showToast("设备ID不能为空");
            return;
        }
        inventoryEntity.u_ids = listTag;//添加设备ID

        inventoryEntity.remarks = et_remake.getText().toString();

        // Either coordinate being exactly zero counts as not located.
        if (latitude == 0 || longitude == 0) {
            ToastUtil.showToast("请先定位再上传");
            return;
        }
        inventoryEntity.unit_latitude = String.valueOf(latitude);
        inventoryEntity.unit_longitude = String.valueOf(longitude);

        // Requires at least a district, which in turn needs a city, since a district list is only
        // fetched for a chosen city.
        if (currentQuRegions == null) {
            ToastUtil.showToast("省市区必须全部选上!");
            return;
        }

        // The deepest chosen level is sent. For example, a district with no street sends the
        // district's region_id.
        if (currentZhenRegions != null) {
            inventoryEntity.region_id = currentZhenRegions.region_id;
        } else if (currentQuRegions != null) {
            inventoryEntity.region_id = currentQuRegions.region_id;
        } else if (currentShiRegions != null) {
            inventoryEntity.region_id = currentShiRegions.region_id;
        } else if (currentShengRegions != null) {
            inventoryEntity.region_id = currentShengRegions.region_id;
        }

        // New bills (type 0) are posted without bill_id.
        if (billIDIsDefined) {
            inventoryEntity.bill_id = String.valueOf(bill_id);
        }

        //作出区分新建/编辑
        if (type == 6) {  //继续添加
            // postAppendUnitBill builds its own body from bill_id and listTag, so only the device
            // IDs are posted in append mode.
            inventoryEntity.unit_id = unitID;
            postAppendUnitBill();
        } else {
            postUnitBill(inventoryEntity);
        }
    }


    /*清单详情里面继续添加 的提交*/
    private void postAppendUnitBill() {
        // Posts the device IDs to append, under the old bill id. Success shows the message, asks
        // list screens to refresh, and leaves the screen.
        if (!netWorkDialog.isShowing()) {
            netWorkDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        // The body is {"old_bill_post_id": bill_id, "u_ids": [...]}.
        params.put("old_bill_post_id", bill_id);
        params.put("u_ids", listTag);
        HttpManager.getInstance().appendIdInBillPost(GsonUtils.getInstance().toJson(params), new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                if (getActivity() == null) {
                    UiUtils.runOnUiThread(() -> netWorkDialog.dismiss());
                    return null;
                }

                LogUtils.d("追加设备：" + s);
                ParserWeb parserWeb = new Gson().fromJson(s, ParserWeb.class);

                getActivity().runOnUiThread(() -> {
                    switch (parserWeb.getCode()) {
                        case 0:
                            netWorkDialog.dismiss();
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            netWorkDialog.dismissWithSuccess();
                            getActivity().onBackPressed();
                            ToastUtil.showToast(parserWeb.getMessage());
                            EventBus.getDefault().post(EventType.REFRESH_SELECTOR_UNIT_BILL);
                            break;
                        case 3:
                            netWorkDialog.dismiss();
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        default:
                            netWorkDialog.dismiss();
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    netWorkDialog.dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * Posts the whole entity as JSON to a different endpoint. Its reply codes are handled the same
     * way as in the no-argument version.
     */
    private void postAppendUnitBill(InventoryEntity entity) {
        if (!netWorkDialog.isShowing()) {
            netWorkDialog.show();
        }
        HttpManager.getInstance().postappendUIdInUnitBill(new Gson().toJson(entity), new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                if (getActivity() == null) {
                    UiUtils.runOnUiThread(() -> netWorkDialog.dismiss());
                    return null;
                }

                ParserWeb parserWeb = new Gson().fromJson(s, ParserWeb.class);

                getActivity().runOnUiThread(() -> {
                    switch (parserWeb.getCode()) {
                        case 0:
                            netWorkDialog.dismiss();
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            netWorkDialog.dismissWithSuccess();
                            getActivity().onBackPressed();
                            ToastUtil.showToast(parserWeb.getMessage());
                            EventBus.getDefault().post(EventType.REFRESH_SELECTOR_UNIT_BILL);
                            break;
                        case 3:
                            netWorkDialog.dismiss();
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        default:
                            netWorkDialog.dismiss();
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                // Only the error message is shown on this path.
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * Used for both new and edited bills. A code 1 reply for type 0 clears the local draft. A code
     * 5 reply adopts the server's bill_id and sets isNeedSave so the draft can be saved later.
     */
    private void postUnitBill(InventoryEntity entity) {
        if (!netWorkDialog.isShowing()) {
            netWorkDialog.show();
        }
        HttpManager.getInstance().editBillPost(GsonUtils.getInstance().toJson(entity), new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("新建or编辑" + s);
                if (getActivity() == null) {
                    UiUtils.runOnUiThread(() -> netWorkDialog.dismiss());
                    return null;
                }

                PostUnitBillEntity postUnitBillEntity = new Gson().fromJson(s, PostUnitBillEntity.class);
                getActivity().runOnUiThread(() -> {
                    switch (postUnitBillEntity.getCode()) {
                        case 0:
                            netWorkDialog.dismiss();
                            ToastUtil.showFailMessage(s);
                            break;
                        case 1:
                            if (type == 0) {
                                // Tells the host that the local draft no longer applies, which is
                                // read through isRecovery().
                                isRecovery = false;
                                ShareUtils.setRecoveryDetailedList("");//清空本地保存数据
                            }
                            netWorkDialog.dismissWithSuccess();
                            getActivity().onBackPressed();
                            ToastUtil.showToast(postUnitBillEntity.getMessage());
                            EventBus.getDefault().post(EventType.REFRESH_SELECTOR_UNIT_BILL);
                            isNeedSave = false;
                            break;
                        case 3:
                            netWorkDialog.dismiss();
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        case 5:
                            netWorkDialog.dismiss();
                            isNeedSave = true;
                            // Keeps the server's id for a following saveRecoveryData call.
                            bill_id = postUnitBillEntity.bill_id;
                            ToastUtil.showFailMessage(s);
                            break;
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                // Goes through UiUtils, so the dialog is closed even when the fragment is already
                // detached.
                UiUtils.runOnUiThread(() -> {
                    netWorkDialog.dismiss();
                    ToastUtil.showErrorMessage();
                });
            }
        });
    }

    /**
     * 获取省市级联的下一级的数据
     *
     * @param regisID 上一级地区ID
     * @param citykey 下一级的类型
     */
    private void getCityData(String regisID, String citykey) {
        // citykey names the level being filled. The response is handed to handlerData on the UI
        // thread only for code 1.
        HttpManager.getInstance().getNextRegionOptionsInBillPost(regisID, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("下一级地区：" + s);
                if (getActivity() == null) return null;

                RegionSelectorEntity selectorEntity = new Gson().fromJson(s, RegionSelectorEntity.class);
                getActivity().runOnUiThread(() -> {
                    switch (selectorEntity.code) {
                        case 1:
                            handlerData(selectorEntity, citykey);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        default:
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 处理获取下一级数据
     *
     * @param selectorEntity 下一级地区数据
     * @param citykey        下一级的类型
     */
    private void handlerData(RegionSelectorEntity selectorEntity, String citykey) {
        // "qu" and "zhen" refill their list and show the matching picker. "zhen" stops with a
        // toast when there are no streets. "sheng" takes the region at index 1 as the city.
        switch (citykey) {
            case "sheng":
                currentShiRegions = selectorEntity.regions.get(1);
                tv_city.setText(currentShiRegions.name);
                break;
            case "qu":
                quList.clear();
                quList.addAll(selectorEntity.regions);
                quOptionPickerView.setPicker(quList);
                quOptionPickerView.show();
                break;
            case "zhen":
                if (selectorEntity.regions.size() <= 0) {
                    ToastUtil.showToast("没有下级");
                    return;
                }
                zhenList.clear();
                zhenList.addAll(selectorEntity.regions);
                zhenOptionPickerView.setPicker(zhenList);
                zhenOptionPickerView.show();
                break;
        }
    }

    //七牛上传
    public void qiniuService() {
        // Clears listPhoto and rebuilds it from the grid. Entries already starting with "http"
        // (including "https") are kept, and local paths are queued by index. Grid [URL, path]
        // gives listPhoto [URL] and listCount [1].
        ArrayList<String> listAdpter = mAdapter.getAdapterList();
        // Clearing listPhoto first means it never keeps a URL whose picture was removed from the
        // grid. New URLs are appended as uploads finish.
        mAdapter.getListPhoto().clear();

        if (listAdpter == null || listAdpter.size() == 0) {
            // 不需要执行任何操作
            return;
        } else {
            listCount = new ArrayList<>();
            for (int i = 0; i < listAdpter.size(); i++) {
                //表示已经上传到七牛了
                if (listAdpter.get(i).startsWith("http")) {
                    mAdapter.getListPhoto().add(listAdpter.get(i));
                    continue;
                }
                listCount.add(i);
            }
        }
        // When every picture is already a URL, no token request or dialog is started.
        if (listCount.isEmpty()) {
            return;
        }
        // The count must be set before any upload callback can run, because each callback
        // decrements it.
        pendingUploads = listCount.size();
        qiNiuDilaog = new NetWorkDialog(getActivity());
        qiNiuDilaog.show();
        getMultiQinuiToken(listCount);
    }

    /**
     * 批量获取七牛token后上传图片
     *
     * @param listCount 需要上传的图片下标
     */
    private void getMultiQinuiToken(ArrayList<Integer> listCount) {
        // Asks for one token per queued picture, passing the login token header and the count.
        OkHttpUtils.get().url("https://c.example/api/v3650/get-multi-qiniu-token")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .addParams("count", String.valueOf(listCount.size()))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read on the network thread. Parsing and uploads run on the
                        // UI thread.
                        String body = response.body().string();
                        if (getActivity() == null) return null;
                        getActivity().runOnUiThread(() -> {
                            qiniuToken = new Gson().fromJson(body, MultiQiniuToken.class);
                            switch (qiniuToken.code) {
                                case 1:  //code=1 成功
                                    //循环集合匹配下标的操作-匹配成功再执行上传操作
                                    List<List<String>> token_key_url_list = qiniuToken.token_key_url_list;
                                    // Pairs each queued grid index with the token triple at the
                                    // same position in listCount. Each triple holds token, key and
                                    // URL. With listCount [1, 3], grid 1 uses triple 0 and grid 3
                                    // uses triple 1.
                                    for (int i = 0; i < mAdapter.getAdapterList().size(); i++) {
                                        for (int j = 0; j < listCount.size(); j++) {
                                            if (i == listCount.get(j)) {
                                                uploadpicture(token_key_url_list.get(j).get(1),
                                                        token_key_url_list.get(j).get(0),
                                                        token_key_url_list.get(j).get(2),
                                                        mAdapter.getAdapterList().get(i),
                                                        i
                                                );
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case 0:  //code=0 失败
                                    // On a failed token reply, no upload starts and local paths
                                    // stay in the grid.
                                    qiNiuDilaog.dismissWithFailure();
                                    ToastUtil.showErrorMessage();
                                    break;
                                case 3://失败后再次登陆
                                    qiNiuDilaog.dismiss();
                                    DialogUtils.showLoginDialog(getActivity(), body);
                                    break;
                            }
                        });

                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            ToastUtil.showErrorMessage();
                            // Drops grid entries that are still local paths (listPhoto holds only
                            // URLs, so it keeps them all), then closes the dialog with failure.
                            ArrayList<String> arrayList = mAdapter.getAdapterList();
                            for (int i = arrayList.size() - 1; i >= 0; i--) {
                                if (!(arrayList.get(i)).startsWith("http")) {
                                    arrayList.remove(i);
                                }
                            }
                            qiNiuDilaog.dismissWithFailure();
                            mAdapter.notifyDataSetChanged();
                        });

                    }

                    @Override
                    public void onResponse(Object response) {
                    }
                });
    }

    /**
     * Uploads one local picture as bytes under the given key. It returns without any callback when
     * the file can't be decoded or when key or token is null. In that case nothing is added to
     * listPhoto, and if it was the last pending one the dialog closes with failure.
     */
    public void uploadpicture(String key, String token, String imageUrl, String localUrl, int x) {
        UploadManager uploadManager = new UploadManager();
        //获取bitmap
        Bitmap bitmap = BitmapUtils.convertToBitmap(localUrl);
        if (bitmap == null || key == null || token == null) {
            if (bitmap == null) Log.e(TAG, "bitmap为空------>");
            if (--pendingUploads == 0 && qiNiuDilaog != null) {
                qiNiuDilaog.dismissWithFailure();
            }
            return;
        }
        // The bitmap is re-encoded to bytes by BitmapUtils before the put call.
        uploadManager.put(BitmapUtils.bitmap2Bytes(bitmap), key, token, (key1, info, response) -> {
            ArrayList<String> listPhoto = mAdapter.getListPhoto();
            ArrayList<String> adapterList = mAdapter.getAdapterList();

            // Only HTTP 200 records the picture's final URL for submission.
            if (info.statusCode == 200) {
                listPhoto.add(imageUrl);
            } else {
                // On failure, this picture's URL is dropped from listPhoto if present, and its
                // local path is removed from the grid.
                listPhoto.remove(imageUrl);
                adapterList.remove(localUrl);
                ToastUtil.showToast("图片上传失败");
            }
            // The dialog closes with success after the last callback, even if some uploads failed.
            // Failed pictures have already been toasted and removed from the grid.
            mAdapter.notifyDataSetChanged();

            //判断是否是最后一个图片
            if (--pendingUploads == 0) {
                if (qiNiuDilaog != null) {
                    qiNiuDilaog.dismissWithSuccess();
                }
            }

        }, null);
    }

    /**
     * 获取清单信息
     */
    private void getUnitBillList() {
        // Fetches the bill by id. A code 1 reply leaves the form unchanged, and only failure and
        // login codes produce UI.
        HttpManager.getInstance().getUnitBillList(bill_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                if (getActivity() == null) return null;
                LookUnitBillEntity lookUnitBillEntity = new Gson().fromJson(s, LookUnitBillEntity.class);
                getActivity().runOnUiThread(() -> {
                    switch (lookUnitBillEntity.code) {
                        case 1:
                            break;
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                        default:
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG, "error" + e.getMessage());
                if (getActivity() == null) return;
                getActivity().runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     * 处理清单详情数据
     *
     * @param lookUnitBillEntity 清单详情
     */
    private void handlerLookBillList(BillDetailEntity lookUnitBillEntity) {
        // Fills every field from the bill detail. It only sets text and state; setViewEditer
        // controls whether the fields are editable.
        if (lookUnitBillEntity == null || lookUnitBillEntity.getBill_post_detail() == null) {
            return;
        }
        et_unit_name.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getUnit_name())); //单位名称
        et_remake.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getRemarks())); //备注
        et_location.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getUnit_address()));//安装位置

        // In append mode, listTag starts empty so that only the newly added IDs are sent.
        if (type != 6) { //标签赋值
            if (lookUnitBillEntity.getBill_post_detail().getU_ids().size() > 0) { //添加设备
                listTag.clear();
                listTag.addAll(lookUnitBillEntity.getBill_post_detail().getU_ids());
                tag_group_beauty.setTags(listTag); //标签赋值UI
            }
        }


        serviceTeamId = lookUnitBillEntity.getBill_post_detail().getService_team().getService_team_id();

        et_enterprise_contract.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getContactperson())); //单位负责人
        et_enterprise_phone.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getContactnumber()));//单位负责人号码
        et_accending_personnel.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getElectrician_name()));//维护人员
        et_accending_personnel_phone.setText(filterNullText(lookUnitBillEntity.getBill_post_detail().getElectrician_number()));//维护人员号码


        //处理图片数据
        if (lookUnitBillEntity.getBill_post_detail().getInstall_pictures() != null && lookUnitBillEntity.getBill_post_detail().getInstall_pictures().size() > 0) {
            mAdapter.setAdapterList(lookUnitBillEntity.getBill_post_detail().getInstall_pictures());
            mAdapter.setListPhoto(lookUnitBillEntity.getBill_post_detail().getInstall_pictures());
            mAdapter.notifyDataSetChanged();
        }

        // The placeholder rows are cleared only when the server has contacts, so an empty list
        // keeps the initial blank row.
        if (lookUnitBillEntity.getBill_post_detail().getOther_users() != null && lookUnitBillEntity.getBill_post_detail().getOther_users().size() > 0) {
            otherContactsEntities.clear();
        }

        //其他联系人加载数据
        if (lookUnitBillEntity.getBill_post_detail().getOther_users() != null) {
            for (int i = 0; i < lookUnitBillEntity.getBill_post_detail().getOther_users().size(); i++) {
                OtherContactsEntity otherContactsEntity = new OtherContactsEntity();
                otherContactsEntity.name = lookUnitBillEntity.getBill_post_detail().getOther_users().get(i).get(0);
                // A one-element entry gives a contact with a name and a null phone, which submit
                // later rejects.
                if (lookUnitBillEntity.getBill_post_detail().getOther_users().get(i).size() > 1) {
                    otherContactsEntity.phone = lookUnitBillEntity.getBill_post_detail().getOther_users().get(i).get(1);
                }
                otherContactsEntities.add(otherContactsEntity);
            }
            adapter.notifyDataSetChanged();
        }

        // An empty string becomes 0, which submit treats as not located.
        longitude = TextUtils.isEmpty(lookUnitBillEntity.getBill_post_detail().getUnit_longitude()) ? 0 : Double.parseDouble(lookUnitBillEntity.getBill_post_detail().getUnit_longitude());
        latitude = TextUtils.isEmpty(lookUnitBillEntity.getBill_post_detail().getUnit_latitude()) ? 0 : Double.parseDouble(lookUnitBillEntity.getBill_post_detail().getUnit_latitude());


        //暂存地区
        List<BillDetailEntity.BillPostDetailBean.RegionsBean> regions = lookUnitBillEntity.getBill_post_detail().getRegions();
        // Levels 1 to 4 map to province, city, district and street. The street row is hidden
        // outside edit mode unless a non-empty level-4 name is present.
        if (regions != null) {
            if (type != 2) { //非编辑状态隐藏街道
                tv_street.setVisibility(View.GONE);
                ivStreet.setVisibility(View.GONE);
            }
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).getRegion_level() == 1) {
                    currentShengRegions = new RegionSelectorEntity.RegionsEntity();
                    currentShengRegions.region_id = regions.get(i).getRegion_id();
                    currentShengRegions.level = regions.get(i).getRegion_level();
                    currentShengRegions.name = regions.get(i).getRegion_name();

                    optionSheng = currentShengRegions.name;
                } else if (regions.get(i).getRegion_level() == 2) {
                    currentShiRegions = new RegionSelectorEntity.RegionsEntity();
                    currentShiRegions.region_id = regions.get(i).getRegion_id();
                    currentShiRegions.level = regions.get(i).getRegion_level();
                    currentShiRegions.name = regions.get(i).getRegion_name();
                    tv_city.setText(optionSheng + " -> " + currentShiRegions.name);
                } else if (regions.get(i).getRegion_level() == 3) {
                    currentQuRegions = new RegionSelectorEntity.RegionsEntity();
                    currentQuRegions.region_id = regions.get(i).getRegion_id();
                    currentQuRegions.level = regions.get(i).getRegion_level();
                    currentQuRegions.name = regions.get(i).getRegion_name();
                    tv_qu.setText(currentQuRegions.name);
                } else if (regions.get(i).getRegion_level() == 4) {
                    currentZhenRegions = new RegionSelectorEntity.RegionsEntity();
                    currentZhenRegions.region_id = regions.get(i).getRegion_id();
                    currentZhenRegions.level = regions.get(i).getRegion_level();
                    currentZhenRegions.name = regions.get(i).getRegion_name();
                    if (!StringUtils.isEmpty(currentZhenRegions.name)) {
                        tv_street.setVisibility(View.VISIBLE);
                        ivStreet.setVisibility(View.VISIBLE);
                    }
                    tv_street.setText(currentZhenRegions.name);
                }
            }
        }

        serviceTeam.setText(lookUnitBillEntity.getBill_post_detail().getService_team().getService_team_name());
        // The bill number is shown only in the modes whose approval row initData made visible.
        if (type == 1 || type == 3 || type == 5 || type == 2) {//流程清单：才显示审核结果
            tv_approval_number2.setText(lookUnitBillEntity.getBill_post_detail().getBill_number());
        }
    }

    /**
     * Maps null and "" to "", so setText never receives null.
     */
    private String filterNullText(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s;
    }


    /**
     * 设置颜色
     *
     * @param mTextView 要设置的控件
     * @param result    审核结果
     */
    private void setResultFail(TextView mTextView, Integer result) {
        //根据信息最终确定的审核
        if (result != 0) { //显示红色
            // A non-zero result shows red, underlined text. A null result would throw while
            // unboxing in the comparison.
            mTextView.setTextColor(Color.RED);
            mTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            mTextView.setTextColor(getResources().getColor(R.color.gray));
            // setFlags replaces every paint flag, so this final call leaves only anti-aliasing and
            // drops the underline set by the other branch.
            mTextView.getPaint().setFlags(0);
            mTextView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 设置可输入的状态
     *
     * @param flag 是否可编辑
     */
    public void setViewEditer(boolean flag) {
        // Enables or disables every input together. The adapters get the same flag and are
        // refreshed so their rows redraw.
        et_unit_name.setEnabled(flag);
        rl_location.setEnabled(flag);
        et_enterprise_contract.setEnabled(flag);
        et_enterprise_phone.setEnabled(flag);
        et_accending_personnel.setEnabled(flag);
        et_accending_personnel_phone.setEnabled(flag);
        rvRecycleviewAdd.setEnabled(flag);
        gv_processing_addpic.setEnabled(flag);
        tv_city.setEnabled(flag);
        tv_city.setClickable(flag);
        tv_qu.setEnabled(flag);
        iv_location.setEnabled(flag);
        mAdapter.setFlag(flag);
        mAdapter.notifyDataSetChanged();
        adapter.setFlag(flag);
        adapter.notifyDataSetChanged();
        et_remake.setEnabled(flag);
        tv_street.setEnabled(flag);
        tv_qu.setEnabled(flag);
        serviceTeam.setEnabled(flag); //服务团队
        // The location icon is hidden while the form is locked, and shown again when it is
        // unlocked.
        iv_location.setVisibility(flag ? View.VISIBLE : View.GONE);
        // Append mode is excluded so the device selector stays available while every other field
        // is locked.
        if (type != 6) {
            iv_emp_right.setEnabled(flag);
            iv_emp_right.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Forwards picked or captured pictures to the grid adapter. requestType tells the adapter
     * where they came from.
     */
    public void setResultPicture(List<String> list, int requestType) {
        mAdapter.setResultPicture(list, requestType);
    }

    public int getType() {
        return type;
    }


    /**
     * clickID 1 and 2 open different chooser dialogs; any other value does nothing. The album
     * opens only when flag is true. Camera errors are caught and shown as a toast.
     */
    @Override
    public void onAddClick(int clickID, int limitCount, boolean flag) {
        if (clickID == 1) {     //带有照相功能的
            DialogUtils.showSelectorPhotoMessage(getContext(), new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(activity);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (flag) {
                        ISNavUtil.getInstance().selectPicture(activity, limitCount);
                    }
                }
            });
        } else if (clickID == 2) {
            DialogUtils.showSelctorPhotoMessage2(getContext(), new SelectorPhotoInterface() {
                @Override
                public void takePicture() {
                    try {
                        ISNavUtil.getInstance().openCamera(activity);
                    } catch (Exception e) {
                        Log.e(TAG, "error takePpicture" + e.getMessage());
                        ToastUtil.showToast("拍照失败");
                    }
                }

                @Override
                public void openAlbum() {
                    if (flag) {
                        ISNavUtil.getInstance().selectPicture(activity, limitCount);

                    }
                }
            });
        }
    }


    /**
     * 获取清单详情数据
     */
    private void billPostDetail() {
        // A code 1 reply fills the form through handlerLookBillList. onError uses UiUtils, so it
        // also runs when the fragment is detached.
        HttpManager.getInstance().billPostDetail(bill_id, new StringCallback() {
            @Override
            protected String parseNetworkString(String s) {
                LogUtils.d("获取订单详情" + s);
                if (getActivity() == null) return null;
                BillDetailEntity result = GsonUtils.getInstance().fromJson(s, BillDetailEntity.class);
                getActivity().runOnUiThread(() -> {
                    switch (result.getCode()) {
                        case 1:
                            handlerLookBillList(result);
                            break;
                        case 0:
                            ToastUtil.showFailMessage(s);
                            break;
                        case 3:
                            DialogUtils.showLoginDialog(getActivity(), s);
                            break;
                    }
                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(ToastUtil::showErrorMessage);
            }
        });
    }

    /**
     *  服务团队接口调用
     */
    private void serviceTeamOptionsInBillPost() {
        // The team list is fetched on every tap. On a non-1 code the dialog closes with failure
        // and the server's message is shown.
        netWorkDialog.show();
        if (serviceTeamList == null){
            serviceTeamList= new ArrayList<>();
        }
        HttpManager.getInstance().serviceTeamOptionsInBillPost(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("服务团队数据"+response);
                UiUtils.runOnUiThread(() -> {
                    BillServiceTeamEntity serviceTeamEntity = GsonUtils.getInstance().fromJson(response, BillServiceTeamEntity.class);
                    if (serviceTeamEntity.getCode()==1){
                        netWorkDialog.dismissWithSuccess();
                        serviceTeamList.clear();
                        for (int i = 0; i < serviceTeamEntity.getService_teams().size(); i++) {
                            serviceTeamList.add(serviceTeamEntity.getService_teams().get(i).getService_team_name());
                        }

                        // The picked name is mapped back to its id by the first team with the same
                        // name. Duplicate names therefore resolve to the earliest team.
                        SingleOptionsPicker.openOptionsPicker(getActivity(),"选择服务团队",serviceTeamList, (option1, option2, option3, v) -> {
                            Log.d(TAG, "类型" + option1);
                            serviceTeam.setText(serviceTeamList.get(option1));

                            for (int i = 0; i < serviceTeamEntity.getService_teams().size(); i++) {
                                if (serviceTeamList.get(option1).equals(serviceTeamEntity.getService_teams().get(i).getService_team_name())){
                                    serviceTeamId = serviceTeamEntity.getService_teams().get(i).getService_team_id();
                                    break;
                                }

                            }

                        });


                    }else {
                        netWorkDialog.dismissWithFailure();
                        ToastUtil.showToast(serviceTeamEntity.getMessage());
                    }

                });
                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> {
                    netWorkDialog.dismissWithFailure();
                    ToastUtil.showErrorMessage();

                });
            }
        });
    }

    /**
     *  市级选择
     *
     */

    private void showSelectCityDialog(){



        // pickerList is filled only when more than one region group exists. With one group the
        // city is set automatically and tv_city is disabled.
        SingleOptionsPicker.openOptionsPicker(getActivity(),"选择市", pickerList, (option1, option2, option3, v) -> {
            Log.d(TAG, "类型" + option1);
            tv_city.setText(pickerList.get(option1)); //设置具体地点的UI

            for (int i = 0; i < optionsInBillEntity.getRegions().size(); i++) {
                for (int j = 0; j < optionsInBillEntity.getRegions().get(i).size(); j++) {

                    // A label such as "P -> C" matches a level-2 region whose name C it contains.
                    // The first match in group order sets currentShiRegions.
                    if (optionsInBillEntity.getRegions().get(i).get(j).getRegion_level() == 2 && pickerList.get(option1).contains(optionsInBillEntity.getRegions().get(i).get(j).getRegion_name())) {
                        selectRegionId = optionsInBillEntity.getRegions().get(i).get(j).getRegion_id();

                        currentShiRegions = new RegionSelectorEntity.RegionsEntity();
                        currentShiRegions.level = optionsInBillEntity.getRegions().get(i).get(j).getRegion_level();
                        currentShiRegions.name = optionsInBillEntity.getRegions().get(i).get(j).getRegion_name();
                        currentShiRegions.region_id = optionsInBillEntity.getRegions().get(i).get(j).getRegion_id();
                        break;
                    }
                }
            }


        });

    }

    /**
     *  获取地区选择的列表
     */
    private void getRegionOptionsInBillPost() {
        // Saves the reply and builds the city choices. One group fixes the city and shows it.
        // Several groups each become a label in pickerList.
        if (!netWorkDialog.isShowing()){
            netWorkDialog.show();
        }
        HttpManager.getInstance().getRegionOptionsInBillPost(new StringCallback() {
            @Override
            protected String parseNetworkString(String response) {
                LogUtils.d("清单提交记录订单页面  - 获取地区选项:"+response);

                UiUtils.runOnUiThread(() -> {

                    RegionOptionsInBillEntity optionsInBillEntity = GsonUtils.getInstance().fromJson(response, RegionOptionsInBillEntity.class);

                    // The reply is stored before its code is checked, so showSelectCityDialog
                    // always reads the latest one.
                    NewListFragment.this.optionsInBillEntity = optionsInBillEntity;

                    if (optionsInBillEntity.getCode()==1){
                        netWorkDialog.dismissWithSuccess();

                        pickerList.clear();

                        // A single group fills currentShiRegions right away, so districts can be
                        // requested without picking a city first.
                        if (optionsInBillEntity.getRegions().size()==1){
                            tv_city.setEnabled(false);
                            //省级
                            for (int i = 0; i < optionsInBillEntity.getRegions().get(0).size(); i++) {
                                if (optionsInBillEntity.getRegions().get(0).get(i).getRegion_level() == 1) {
                                    optionSheng = optionsInBillEntity.getRegions().get(0).get(i).getRegion_name();
                                } else if (optionsInBillEntity.getRegions().get(0).get(i).getRegion_level() == 2) {
                                    optionCity = optionsInBillEntity.getRegions().get(0).get(i).getRegion_name();
                                    selectRegionId = optionsInBillEntity.getRegions().get(0).get(i).getRegion_id();

                                    currentShiRegions = new RegionSelectorEntity.RegionsEntity();
                                    currentShiRegions.region_id = optionsInBillEntity.getRegions().get(0).get(i).getRegion_id(); //赋值默认的ID
                                    currentShiRegions.level = optionsInBillEntity.getRegions().get(0).get(i).getRegion_level();
                                    currentShiRegions.name = optionsInBillEntity.getRegions().get(0).get(i).getRegion_name();
                                }

                            }

                            tv_city.setText(optionSheng + " -> " + optionCity);
                        }else if (optionsInBillEntity.getRegions().size()>1){
                            tv_city.setEnabled(true);
                            pickerList.clear();
                            // optionSheng and optionCity carry over between groups. A group with
                            // no level-2 entry reuses the previous group's city in its label.
                            for (int i = 0; i < optionsInBillEntity.getRegions().size(); i++) {
                                for (int j = 0; j < optionsInBillEntity.getRegions().get(i).size(); j++) {
                                    if (optionsInBillEntity.getRegions().get(i).get(j).getRegion_level()==1){
                                        optionSheng = optionsInBillEntity.getRegions().get(i).get(j).getRegion_name();
                                    }else if (optionsInBillEntity.getRegions().get(i).get(j).getRegion_level()==2){
                                        optionCity = optionsInBillEntity.getRegions().get(i).get(j).getRegion_name();
                                    }
                                }
                                pickerList.add(optionSheng+ " -> "+optionCity);
                            }
                        }

                    }else {
                        netWorkDialog.dismissWithFailure();
                        ToastUtil.showToast(optionsInBillEntity.getMessage());
                    }

                });

                return null;
            }

            @Override
            public void onError(Request request, Exception e) {
                UiUtils.runOnUiThread(() -> {
                    netWorkDialog.dismissWithFailure();
                    ToastUtil.showErrorMessage();

                });
            }
        });
    }
}
