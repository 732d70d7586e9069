package com.melreza.d3.activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import com.google.gson.Gson;
import com.melreza.baselibrary.util.LogUtils;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.dialog.NetWorkDialog;
import com.melreza.d3.entity.BranchType;
import com.melreza.d3.entity.EnergyEntity;
import com.melreza.d3.entity.ParserWeb;
import com.melreza.d3.entity.ThresholdEntity;
import com.melreza.d3.http.listener.StringCallback;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MotifyEquipmentInfoActivity extends BaseActivity implements ViewStub.OnInflateListener, View.OnClickListener
		,ModifyAddPhotoListener {

	private int baojingInteger;
	private int bianbi;
	private NetWorkDialog clearDialog;
	private int electric_leakage;
	EditText et2_temperature;
	TextView etBianbi;
	@Nullable
	@Bind(R.id.et_electric_leakage)
	EditText et_electric_leakage;
	@Bind(R.id.et_electricity_01)
	EditText et_electricity_01;
	@Bind(R.id.et_electricity_02)
	EditText et_electricity_02;
	@Bind(R.id.et_electricity_03)
	EditText et_electricity_03;
	@Bind(R.id.et_electricity_04)
	EditText et_electricity_04;
	@Nullable
	@Bind(R.id.et_flow)
	EditText et_flow;
	EditText et_flow2;
	@Nullable
	@Bind(R.id.et_overvoltage)
	EditText et_overvoltage;
	EditText et_overvoltage2;
	@Nullable
	@Bind(R.id.et_temperature)
	EditText et_temperature;
	@Nullable
	@Bind(R.id.et_temperature2)
	EditText et_temperature2;
	@Nullable
	@Bind(R.id.et_temperature3)
	EditText et_temperature3;
	@Nullable
	@Bind(R.id.et_temperature4)
	EditText et_temperature4;
	@Nullable
	@Bind(R.id.et_undervoltage)
	EditText et_undervoltage;
	EditText et_undervoltage2;
	private int flow;
	private MyHandler hanler;
	private NetWorkDialog modifyDialog;
	private int overvoltage;
	private long startClearTime;
	private long startModifyTime;
	private int temperature;
	private int temperature2;
	private int temperature3;
	private int temperature4;
	TextView tv2_equipment_tuokou;
	private String uid;
	private int undervoltage;
	private int yujingInteger;
	boolean isObtain = true;

	private void submitEnergyValue() {
		HashMap<String, String> map = new HashMap<String, String>();
		String et_electricity_01String = et_electricity_01.getText().toString();
		String et_electricity_02String = et_electricity_02.getText().toString();
		String et_electricity_03String = et_electricity_03.getText().toString();
		String et_electricity_04String = et_electricity_04.getText().toString();
		if (!TextUtils.isEmpty(et_electricity_01String) && !TextUtils.isEmpty(et_electricity_02String)
				&& !TextUtils.isEmpty(et_electricity_03String) && !TextUtils.isEmpty(et_electricity_04String)) {
			map.put("data1", et_electricity_01String);
			map.put("data2", et_electricity_02String);
			map.put("data3", et_electricity_03String);
			map.put("data4", et_electricity_04String);

			OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/energy-value")
					.addHeader("token", ShareUtils.getLoginDataToken())
					.content(new Gson().toJson(new EnergyEntity(uid, map))).mediaType(Util.getMediaTypeFromJson()).build()
					.execute(new Callback() {
						@Override
						public void onError(Call call, Exception e) {
							Log.e("MotifyEquipmentInfoA", "EEE" + e.toString());
							runOnUiThread(()->ToastUtil.showErrorMessage());
						}

						@Override
						public Object parseNetworkResponse(Response response) throws IOException {
							String responseBodyString = response.body().string();
							runOnUiThread(()->{
								Log.e("MotifyEquipmentInfoA", responseBodyString);
								ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
								int resultCode = parserWeb.getCode();
								switch (resultCode) {
									case 0:
										ToastUtil.showFailMessage(responseBodyString);
										break;
									case 1:
										clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
										clearDialog.setCancelable(false);

										clearDialog.setMessage(parserWeb.getMessage());
										clearDialog.show();
										startClearTime = System.currentTimeMillis();
										hanler.sendEmptyMessageDelayed(5, 10 * 1000);
										break;
									case 3:
										DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
										break;
								}
							});
							return null;
						}

						@Override
						public void onResponse(Object o) {
						}
					});
		} else {
			ToastUtil.showToast("请输入电能后提交!");
		}
	}

	/**
	 * 获取电能值
	 */
	private void getEnergyValue() {
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/energy-value")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call call, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{
							ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
							int resultCode = parserWeb.getCode();
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
									clearDialog.setCancelable(false);

									clearDialog.setMessage(parserWeb.getMessage());
									clearDialog.show();
									startClearTime = System.currentTimeMillis();
									hanler.sendEmptyMessageDelayed(4, 10 * 1000);
									break;
								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

	/**
	 * 请求清除电能指令
	 */
	private void clearEnergy() {
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/clear-energy")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call call, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{
							ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
							int resultCode = parserWeb.getCode();
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									clearDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
									clearDialog.setCancelable(false);

									clearDialog.setMessage(parserWeb.getMessage());
									clearDialog.show();
									startClearTime = System.currentTimeMillis();
									hanler.sendEmptyMessageDelayed(3, 10 * 1000);
									break;
								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

	/**
	 * 报警阀值提交
	 */
	private void warningConmit() {
		String et_electric_leakageString = et_electric_leakage.getText().toString();
		if (TextUtils.isEmpty(et_electric_leakageString)) {
			electric_leakage = 100;
		} else {
			electric_leakage = Integer.parseInt(et_electric_leakageString);
		}
		String et_overvoltageString = et_overvoltage.getText().toString();
		if (TextUtils.isEmpty(et_overvoltageString)) {
			overvoltage = 242;
		} else {
			overvoltage = Integer.parseInt(et_overvoltageString);
		}
		String et_undervoltageString = et_undervoltage.getText().toString();
		if (TextUtils.isEmpty(et_undervoltageString)) {
			undervoltage = 187;
		} else {
			undervoltage = Integer.parseInt(et_undervoltageString);
		}
		String et_flowString = et_flow.getText().toString();
		if (TextUtils.isEmpty(et_flowString)) {
			flow = 1000;
		} else {
			flow = Integer.parseInt(et_flowString);
		}
		String et_temperatureString = et_temperature.getText().toString();
		if (TextUtils.isEmpty(et_temperatureString)) {
			temperature = 45;
		} else {
			temperature = Integer.parseInt(et_temperatureString);
		}
		String et_temperature2String = et_temperature2.getText().toString();
		if (TextUtils.isEmpty(et_temperature2String)) {
			temperature2 = 45;
		} else {
			temperature2 = Integer.parseInt(et_temperature2String);
		}
		String et_temperature3String = et_temperature3.getText().toString();
		if (TextUtils.isEmpty(et_temperature3String)) {
			temperature3 = 45;
		} else {
			temperature3 = Integer.parseInt(et_temperature3String);
		}
		String et_temperature4String = et_temperature4.getText().toString();
		if (TextUtils.isEmpty(et_temperature4String)) {
			temperature4 = 45;
		} else {
			temperature4 = Integer.parseInt(et_temperature4String);
		}
		String etBianbiString = etBianbi.getText().toString();
		if (TextUtils.isEmpty(etBianbiString)) {
			bianbi = 1;
		} else {
			bianbi = Integer.parseInt(etBianbiString);
		}



		HashMap<String, Integer> map = new HashMap<String, Integer>();

		if (!isMinNumber(electric_leakage, 300) && !isMinNumber(overvoltage, 242)
				&& !isMinNumber(undervoltage, 100) && !isMinNumber(flow, 0) && !isMinNumber(temperature, 46)
				&& !isMinNumber(temperature2, 46) && !isMinNumber(temperature3, 46) && !isMinNumber(temperature4, 46)) {
			map.put("volt_high", overvoltage);
			map.put("volt_low", undervoltage);
			map.put("temp1", temperature);
			map.put("temp2", temperature2);
			map.put("temp3", temperature3);
			map.put("temp4", temperature4);
			map.put("electric", flow);
			map.put("electric_leak", electric_leakage);
			map.put("ratio", bianbi > 10 ? bianbi / 100 : bianbi);
			setThresholdMap(map);

		} else {
			ToastUtil.showToast(getString(R.string.presence_of_numerical_cross));
		}
	}
	private void warningConmit2() {
		String et_overvoltageString = et_overvoltage2.getText().toString();
		if (TextUtils.isEmpty(et_overvoltageString)) {
			overvoltage = 242;
		} else {
			overvoltage = Integer.parseInt(et_overvoltageString);
		}
		String et_undervoltageString = et_undervoltage2.getText().toString();
		if (TextUtils.isEmpty(et_undervoltageString)) {
			undervoltage = 187;
		} else {
			undervoltage = Integer.parseInt(et_undervoltageString);
		}
		String et_flowString = et_flow2.getText().toString();
		if (TextUtils.isEmpty(et_flowString)) {
			flow = 63;
		} else {
			flow = Integer.parseInt(et_flowString);
		}
		String et_temperatureString = et2_temperature.getText().toString();
		if (TextUtils.isEmpty(et_temperatureString)) {
			temperature = 45;
		} else {
			temperature = Integer.parseInt(et_temperatureString);
		}

		int auto_trip;
		if(tv2_equipment_tuokou.getText().toString().equals("有")){
			auto_trip = 1;
		}else {
			auto_trip = 0;
		}


		HashMap<String, Integer> map = new HashMap<String, Integer>();

		if (!isMinNumber(overvoltage, 246)
				&& !isMinNumber(undervoltage, 100) && !isMinNumber(flow, 0) && !isMinNumber(temperature, 45)) {
			map.put("volt_high", overvoltage);
			map.put("volt_low", undervoltage);
			map.put("electric", flow);
			map.put("temp1", temperature);
			map.put("auto_trip", auto_trip);
			map.put("baojing", baojingInteger);
			map.put("yujing", yujingInteger);
			setThresholdMap(map);

		} else {
			ToastUtil.showToast("阀值设置不正确!");
		}
	}
	private void setThresholdMap(Map<String, Integer> map) {
		setThresholdMap(map,-1);
	}

	/**
	 * 设置阀值
	 */
	private void setThresholdMap(Map<String, Integer> map, final int type) {
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new Callback() {

			@Override
			public void onError(Call call, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			public Object parseNetworkResponse(Response response) throws IOException {
				String responseBodyString = response.body().string();
				runOnUiThread(()->{
					ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 1:
							modifyDialog = new NetWorkDialog(MotifyEquipmentInfoActivity.this);
							modifyDialog.setCancelable(false);

							modifyDialog.setMessage(parserWeb.getMessage());
							modifyDialog.show();
							startModifyTime = System.currentTimeMillis();
							hanler.sendEmptyMessageDelayed(2, 10 * 1000);
							isObtain = true;
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

			@Override
			public void onResponse(Object o) {

			}
		});

	}

	/**
	 * 设置阀值
	 */
	private void set127ThresholdMap(Map<String, Integer> map) {
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new StringCallback() {

			@Override
			public void onError(Request request, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			protected String parseNetworkString(String responseBodyString) {
				LogUtils.d(responseBodyString);
				runOnUiThread(()->{
					ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
						case 1:
							ToastUtil.showToast("修改成功");
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

		});

	}

	/**
	 * 设置阀值
	 */
	private void set126ThresholdMap(Map<String, Integer> map) {
		ThresholdEntity thresholdEntity = new ThresholdEntity(uid, map);

		OkHttpUtils.postString().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/threshold")
				.addHeader("token", ShareUtils.getLoginDataToken()).mediaType(Util.getMediaTypeFromJson())
				.content(new Gson().toJson(thresholdEntity)).build().execute(new Callback() {
			@Override
			public void onError(Call call, Exception e) {
				Log.e("MotifyEquipmentInfoA", e.toString());
				runOnUiThread(()->ToastUtil.showErrorMessage());
			}

			@Override
			public Object parseNetworkResponse(Response response) throws IOException {
				String responseBodyString = response.body().string();
				runOnUiThread(()->{
					ParserWeb parserWeb = new  Gson().fromJson(responseBodyString, ParserWeb.class);
					int resultCode = parserWeb.getCode();
					switch (resultCode) {
						case 0:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 1:
							ToastUtil.showToast(parserWeb.getMessage());
							break;
						case 3:
							DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
							break;
					}
				});
				return null;
			}

			@Override
			public void onResponse(Object o) {

			}
		});

	}


	private void getBranchType(final HttpCallBack call) {
		OkHttpUtils.get().tag("MotifyEquipmentInfoA").url("http://api.example/api/v3650/branch-type")
				.addHeader("token", ShareUtils.getLoginDataToken()).addParams("u_id", uid).build()
				.execute(new Callback() {
					@Override
					public void onError(Call requestCall, Exception e) {
						runOnUiThread(()->ToastUtil.showErrorMessage());
					}

					@Override
					public Object parseNetworkResponse(Response response) throws IOException {
						String responseBodyString = response.body().string();
						runOnUiThread(()->{

							BranchType branchType=new Gson().fromJson(responseBodyString,BranchType.class);
							int resultCode = branchType.code;
							switch (resultCode) {
								case 0:
									ToastUtil.showFailMessage(responseBodyString);
									break;
								case 1:
									call.call(branchType);
									break;

								case 3:
									DialogUtils.showLoginDialog(MotifyEquipmentInfoActivity.this, responseBodyString);
									break;
							}
						});
						return null;
					}

					@Override
					public void onResponse(Object o) {

					}
				});
	}

	public interface HttpCallBack{
		void call(BranchType branchType);
	}

}
