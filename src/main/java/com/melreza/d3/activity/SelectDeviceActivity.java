/*
 * Lets the user pick devices from a server-loaded list and returns the picks to the caller.
 * onCreate binds views, seeds the selection from the "UPDATE_DATA" extra, hooks the search box and
 * loads the full list; each load marks rows already in selectData as selected. The adapter reports
 * picks through onAddDevice and onRemoveDevice, which keep selectData, deviceNum, the count label,
 * the bottom bar and the names line in step. Search text reaches loadData through mHandler as
 * message 1. The add button returns the selection under "result" with result code 20.
 */
package com.melreza.d3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melreza.d3.R;
import com.melreza.d3.adapter.SelectDeviceAdapter;
import com.melreza.d3.entity.AddMonitors;
import com.melreza.d3.entity.WisdomMonitorEntity;
import com.melreza.d3.http.HttpManager;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class SelectDeviceActivity extends BaseActivity implements Handler.Callback,SelectDeviceAdapter.OnDeviceClickListener{
    @Bind(R.id.im_title_right)
    ImageView mRight;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.fakeStatusBar)
    View mBar;
    @Bind(R.id.lv_list)
    ListView mListView;
    @Bind(R.id.select_device_name)
    TextView mSelectDeviceName;
    @Bind(R.id.tv_add_device)
    TextView mAddDevice;
    @Bind(R.id.rl_search_layout)
    RelativeLayout mSearchLayout;
    @Bind(R.id.ed_search)
    EditText mEdSearch;
    @Bind(R.id.ll_add_device)
    View mBottomLayout;
    private SelectDeviceAdapter mAdapter;
    private ArrayList<WisdomMonitorEntity> mUpdateList;
    /**
     * Built on the thread that creates the activity, so handleMessage and the loads it starts
     * begin on the main thread.
     */
    private Handler mHandler=new Handler(this);
    /**
     * Keyed by U_id, so a device appears at most once and its selected state survives list
     * reloads.
     */
    private Map<String,WisdomMonitorEntity> selectData=new HashMap<>();
    /**
     * Counted separately from selectData.size(): it moves by one on each add or remove callback
     * and by the intent list's size when seeded.
     */
    private int deviceNum=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device);
        ButterKnife.bind(this);
        initView();
        initData();
        regEvent();
        loadData("");
    }

    /**
     * An empty key requests the full list; any other key goes to the search endpoint. Both replies
     * are parsed inside runOnUiThread because they change the adapter. A code other than 1 shows
     * the server message and leaves the current rows untouched, and parseNetworkString returns
     * null after queueing that work.
     */
    private void loadData(String key){
        if(TextUtils.isEmpty(key)){
            HttpManager.getInstance().getMonitorsInWisdomBreakerTask(new StringCallback() {
                @Override
                protected String parseNetworkString(String response) {
                    SelectDeviceActivity.this.runOnUiThread(()->{
                        AddMonitors entity=new Gson().fromJson(response,AddMonitors.class);
                        if(entity!=null){
                            if(entity.getCode()!=1){
                                ToastUtil.showToast(entity.getMessage());
                                return;
                            }
                            List<WisdomMonitorEntity> list=entity.getMonitors();
                            // Rows whose U_id is in selectData are marked selected, so devices
                            // picked so far show as picked after each reload.
                            for(int i=0;list!=null&&i<list.size();i++){//增修
                                list.get(i).setSelect(selectData.containsKey(list.get(i).getU_id()));
                            }
                            // Clearing first makes each reply replace the rows rather than append
                            // to them.
                            mAdapter.clear();
                            mAdapter.addCollection(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {

                }
            });
        }else{
            HttpManager.getInstance().searchMonitorsInWisdomBreakerTask(key, new StringCallback() {
                @Override
                protected String parseNetworkString(String response) {
                    SelectDeviceActivity.this.runOnUiThread(()->{
                        AddMonitors entity=new Gson().fromJson(response,AddMonitors.class);
                        if(entity!=null){
                            if(entity.getCode()!=1){
                                ToastUtil.showToast(entity.getMessage());
                                return;
                            }
                            List<WisdomMonitorEntity> list=entity.getMonitors();
                            // Same selected-state marking as the full-list branch.
                            for(int i=0;list!=null&&i<list.size();i++){//增修
                                list.get(i).setSelect(selectData.containsKey(list.get(i).getU_id()));
                            }
                            mAdapter.clear();
                            mAdapter.addCollection(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    return null;
                }

                @Override
                public void onError(Request request, Exception e) {

                }
            });
        }

    }

    private void initView() {
        mRight.setVisibility(View.INVISIBLE);
        mTitle.setText("选择设备");
        mBar.setVisibility(View.GONE);
        mAdapter = new SelectDeviceAdapter(this, this);
        mListView.setAdapter(mAdapter);


    }

    /**
     * Must run after initView, because addDevice writes to the bound count label, bottom bar and
     * names text.
     */
    private void initData() {
        if (getIntent() != null) {
            mUpdateList=getIntent().getParcelableArrayListExtra("UPDATE_DATA");
            addDevice();
        }
    }

    private void regEvent(){
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 0 means text was only removed; this schedules message 1 with no obj after
                // 1.5 s, which handleMessage treats as a full-list load.
                if(count==0){
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1,1500);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged follows each onTextChanged, cancels any pending message 1
                // (including the delayed one just queued), then posts the current text at once;
                // empty text becomes a full-list load in loadData.
                if(s!=null){
                    mHandler.removeMessages(1);
                    Message msg= Message.obtain();
                    msg.obj=s.toString();
                    msg.what=1;
                    mHandler.sendMessage(msg);
                }

            }
        });
    }
    @OnClick({R.id.tv_add_device, R.id.iv_return_image, R.id.rl_search_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_device:
                // With nothing picked, show a toast and stay on the screen.
                if(deviceNum<=0){
                    ToastUtil.showToast("请选择设备");
                    return;
                }
                Intent intent=new Intent();
                // getSelectDevice copies the map values into a new list, so the caller receives
                // one entry per U_id.
                intent.putParcelableArrayListExtra("result",getSelectDevice());
                setResult(20,intent);
                finish();
                break;
            case R.id.iv_return_image:
                finish();
                break;
            case R.id.rl_search_layout:

                break;
        }
    }

    /**
     * Cancels OkHttpUtils requests carrying the two request tags, in addition to releasing the
     * bound views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("getMonitorsInWisdomBreakerTask");
        OkHttpUtils.getInstance().cancelTag("searchMonitorsInWisdomBreakerTask");
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what==1){
            if(msg.obj==null){
                loadData("");
            }else{
                loadData(msg.obj.toString());
            }

        }
        // Returning false reports the message as not fully handled by this callback.
        return false;
    }

    @Override
    public void onAddDevice(WisdomMonitorEntity entity) {
        // Re-picking a U_id overwrites its map entry, while deviceNum still goes up by one.
        selectData.put(entity.getU_id(),entity);
        deviceNum++;
        mAddDevice.setText("添加("+deviceNum+")");
        if(mBottomLayout.getVisibility()==View.GONE){
            mBottomLayout.setVisibility(View.VISIBLE);
        }
        setSelectDeviceText();
    }
    /**
     * Replaces selectData with the intent list and adds its size to deviceNum, which is 0 when
     * called from onCreate; for example, three devices give the label "添加(3)" and show the bottom
     * bar.
     */
    private void addDevice() {
        if(mUpdateList!=null){
            selectData.clear();
            Log.e(SelectDeviceActivity.class.getSimpleName(),mUpdateList.toString());
            for(int i=0;i<mUpdateList.size();i++){
                selectData.put(mUpdateList.get(i).getU_id(),mUpdateList.get(i));
                deviceNum++;
            }
            mAddDevice.setText("添加("+deviceNum+")");
            if(mBottomLayout.getVisibility()==View.GONE){
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            setSelectDeviceText();
        }

    }

    @Override
    public void onRemoveDevice(WisdomMonitorEntity entity) {
        selectData.remove(entity.getU_id());
        deviceNum--;
        // At zero or below only the bottom bar is hidden; the count label and names are refreshed
        // only while devices remain.
        if( deviceNum<=0){
            mBottomLayout.setVisibility(View.GONE);
        }else{
            mAddDevice.setText("添加("+deviceNum+")");
            setSelectDeviceText();
        }

    }

    /**
     * Appends each name followed by "、" and drops the final separator with substring, so A and B
     * show as "A、B" in blue after the 已添加 prefix. An empty map leaves the old text unchanged, and
     * names follow HashMap order, not pick order.
     */
    private void setSelectDeviceText(){
        Set<Map.Entry<String,WisdomMonitorEntity>> set=selectData.entrySet();
        StringBuffer stringBuffer=new StringBuffer();
        for(Map.Entry<String,WisdomMonitorEntity> entry:set){
            stringBuffer.append(entry.getValue().getMonitor_name());
            Log.e(SelectDeviceActivity.class.getSimpleName(),entry.getValue().getMonitor_name());
            stringBuffer.append("、");
        }
        String text=stringBuffer.toString();
        if(!TextUtils.isEmpty(text)){
            mSelectDeviceName.setText(Html.fromHtml("已添加<font color='#ff058ff0'>"+text.substring(0,text.length()-1)+"</font>"));
        }

    }

    /**
     * Order follows HashMap iteration, not the order in which devices were picked.
     */
    private ArrayList<WisdomMonitorEntity> getSelectDevice(){
        Set<Map.Entry<String,WisdomMonitorEntity>> set=selectData.entrySet();
        ArrayList<WisdomMonitorEntity> data=new ArrayList<>();
        for(Map.Entry<String,WisdomMonitorEntity> entry:set){
           data.add(entry.getValue());
        }
        return data;
    }
}
