/*
 * Backs a grid of photo tiles for a publishing form: picked image paths go into adapterList, and
 * the grid shows one tile per path plus a trailing "add" tile until a cap is reached. The host
 * calls setResultPicture with the chosen paths; it appends them and then calls the upload or
 * submit method on the host activity chosen by type, so ctx must be that activity. Tapping a photo
 * opens ImagePager2Activity and tapping its delete icon removes it. flag, isCheck and isSubmitPic
 * gate what taps do.
 */
package com.melreza.d3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melreza.d3.R;
import com.melreza.d3.activity.AddFireAlarmActivity;
import com.melreza.d3.activity.AddFireDrillRecordactivity;
import com.melreza.d3.activity.AddLocationEventActivity;
import com.melreza.d3.activity.AddSurveyActivity;
import com.melreza.d3.activity.EmergencyStairsInfoActivity;
import com.melreza.d3.activity.ImagePager2Activity;
import com.melreza.d3.activity.MotifyEquipmentInfoActivity;
import com.melreza.d3.activity.NewlyIncreasedActivity;
import com.melreza.d3.activity.inventory_table.InventoryTableActivity;
import com.melreza.d3.event.EventType;
import com.melreza.d3.listener.ModifyAddPhotoListener;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.melreza.d3.wisdomopen.activity.WisdomModifyInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
* 功能说明：通用化发布界面的适配器
*/
public class NewlyIncreasedAdapter extends BaseAdapter {

	private static final String TAG = "NewlyIncreasedAdapter";

	/**
	 * Requests carrying this code are appended by setResultPicture without an entry in hashMap;
	 * any other request code marks the new index true.
	 */
	private static final int REQUEST_CAMERA_CODE = 10086;

	private ModifyAddPhotoListener listener;

	boolean flag = true;//是否响应图片和删除图标的点击

	public void setListener(ModifyAddPhotoListener listener) {
		this.listener = listener;
	}

	/**
	 * Appended, not replaced, by setListPhoto; a photo tap opens the pager only when this list has
	 * an entry at that position.
	 */
	ArrayList<String> listPhoto = new ArrayList<>();//用来存放新增图片在本地的路径


	public ArrayList<String> getListPhoto() {
		return listPhoto;
	}

	/**
	 * Adds to the existing list instead of replacing it, so clearList must run first to start
	 * fresh.
	 */
	public NewlyIncreasedAdapter setListPhoto(ArrayList<String> listPhoto) {

		this.listPhoto.addAll(listPhoto);

		return this;

	}

	public boolean isFlag() {
		return flag;
	}

	public NewlyIncreasedAdapter setFlag(boolean flag) {
		this.flag = flag;
		return this;
	}

	ArrayList<Integer> selectorType = new ArrayList<>();

	/**
	 * Keys are adapterList indexes; deleting a tile shifts the later keys down by one so they stay
	 * aligned with the list.
	 */
	public LinkedHashMap<Integer, Boolean> hashMap = new LinkedHashMap<>();

	Context ctx;
	int type;

	private ArrayList<String> adapterList = new ArrayList<String>();// 声明放图片list的变量
	/**
	 * When false, the add tile only shows a toast; setIsSubmitPic sets it back to true.
	 */
	boolean isCheck = true;
	boolean isSubmitPic = false;

	public NewlyIncreasedAdapter(Context ctx, int type) {
		this.ctx = ctx;
		this.type = type;
	}

	public NewlyIncreasedAdapter(Context ctx, int type, boolean isCheck, boolean isSubmitPic) {
		this.ctx = ctx;
		this.type = type;
		this.isCheck = isCheck;
		this.isSubmitPic = isSubmitPic;
	}

	public ArrayList<String> getAdapterList() {
		return adapterList;
	}

	public void clearList(){
		if(adapterList!=null)adapterList.clear();
		if(listPhoto!=null)listPhoto.clear();
	}

	/**
	 * Appends like setListPhoto; returns this so calls can be chained.
	 */
	public NewlyIncreasedAdapter setAdapterList(ArrayList<String> adapterList) {
		this.adapterList.addAll(adapterList);//将list添加到adapterList
		return this;
	}

	public ArrayList<Integer> getSelectorType() {
		return selectorType;
	}

	boolean isVisibleDownd = true;

	public void setVisibleDownd(boolean visibleDownd) {
		isVisibleDownd = visibleDownd;
	}

	boolean isVisibleDelete = true;
	//是否显示删除图标
	public void setVisibleDelete(boolean visibleDelete) {
		isVisibleDelete = visibleDelete;
	}
	/**
	 * Counts the photos plus one add tile, capped at 6 for type 7 or 9 and at 9 otherwise; with
	 * the delete icon hidden there is no add tile. Example for type 1: 3 photos give 4 tiles with
	 * the add tile at position 3, while 9 photos give 9 tiles and no add tile.
	 */
	@Override
	public int getCount() {
		if (type == 7) {
			return adapterList.size() < 6 ? adapterList.size() + 1
					: 6;
		}else if(!isVisibleDelete){
			return adapterList.size();
		}else if (type == 9){
			return adapterList.size() < 6 ? adapterList.size() + 1
					: 6;
		}else {
			return adapterList.size() < 9 ? adapterList.size() + 1
					: 9;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null result marks the add tile: either the position just past the last photo, or any
		// position while the list is empty.
		if (adapterList != null && adapterList.size() != 0) {
			if (position == adapterList.size()) {
				return null;
			} else {
				return adapterList.get(position);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Decided before binding, so the same recycled view can switch between photo and add tile.
		final boolean isAddItem = getItem(position) == null;

		ViewHolder viewHolder;
		if (convertView == null) {
			if (type == 8) {
				convertView = View.inflate(ctx, R.layout.item_add_photo, null);
			} else {
				convertView = View.inflate(ctx, R.layout.item_add_photo, null);
			}
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		disPlay(viewHolder, position, isAddItem);
		return convertView;
	}

	//显示视图
	private void disPlay(final ViewHolder viewHolder, final int position,
			boolean isAddItem) {
		// The delete icon shows only on photo tiles, and only while deletion is enabled.
		if (isAddItem || !isVisibleDelete) {
			viewHolder.deleteView.setVisibility(View.GONE);
		} else {
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		}
		viewHolder.deleteView
				.setOnClickListener(flag ? new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (type == 8) {
							//盘点页面通知选择下一条数据的正确性盘点按钮
							EventBus.getDefault().post(
									EventType.CHANGER_PIC_BOOLEAN_STATE);
						}
						adapterList.remove(position);
						// listPhoto can be shorter than adapterList, so it is trimmed only when it
						// holds that index.
						if (listPhoto.size() > position) {
							listPhoto.remove(position);
						}
						hashMap.remove(position);
						// Renumbers the entries after the removed index. Example: keys {0,2,3}
						// with position 1 removed become {0,1,2}.
						LinkedHashMap<Integer, Boolean> shifted = new LinkedHashMap<>();
						for (Map.Entry<Integer, Boolean> e : hashMap.entrySet()) {
							shifted.put(e.getKey() > position ? e.getKey() - 1 : e.getKey(), e.getValue());
						}
						hashMap.clear();
						hashMap.putAll(shifted);
						notifyDataSetChanged();
					}
				} : null);
		if (isAddItem) {
			ImageLoader.getInstance().displayImage("drawable://2131231680", viewHolder.ivAddImg, Util.getImageLoaderOption());
			viewHolder.ivAddImg.setOnClickListener(flag ? new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isCheck) {
						ToastUtil.showToast("请选择是否现场处理!");
						return;
					}
					// Both branches ask the listener for the room left: 6 minus the photo count
					// for type 7 or 9, else 9 minus it. Type 8 also posts an EventBus event first.
					if (type != 2 && !isSubmitPic) {
						if (type == 8) {
							//盘点页面通知选择下一条数据的正确性盘点按钮
							EventBus.getDefault().post(
									EventType.CHANGER_PIC_BOOLEAN_STATE);
						}
						if (listener != null) {
							if (type == 2) {
								listener.onAddClick(
										1, 9
												- adapterList.size(), false);
							} else {
								listener.onAddClick(1,
										(type == 7|| type == 9)?(6 - adapterList.size()):9 - adapterList.size(), true);//添加图片默认添加到9张，可调整张数
							}
						}
					} else {

						if (listener != null) {
							if (type == 2) {
								listener.onAddClick(
										1, 9
												- adapterList.size(), false);
							} else {
								listener.onAddClick(
										1,
										(type == 7|| type == 9)?(6 - adapterList
												.size()) : 9 - adapterList
												.size(), true);
							}
						}
					}
				}
			} : null);
		} else {
			viewHolder.ivAddImg.setOnClickListener(flag ? new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (listPhoto != null && listPhoto.size() > position) {
						// The pager reads this static size, so it is set before the pager starts.
						ImagePager2Activity.imageSize = new ImageSize(viewHolder.ivAddImg.getMeasuredWidth(),viewHolder.ivAddImg.getMeasuredHeight());
						ImagePager2Activity.startImagePagerActivity(ctx, adapterList, position);
					}
				}
			} : null);

			// Paths starting with "http" are loaded as they are; any other path gets the "file:/"
			// prefix so the loader reads a local file.
			if(adapterList.get(position).startsWith("http")){
				ImageLoader.getInstance().displayImage(adapterList.get(position), viewHolder.ivAddImg, Util.getImageLoaderOption());
			}else{
				ImageLoader.getInstance().displayImage("file:/" + adapterList.get(position), viewHolder.ivAddImg, Util.getImageLoaderOption());
			}
		}

	}

	/**
	 * Does nothing when the list is null or empty. Otherwise it appends each path, then casts ctx
	 * to the activity for type and calls its qiniuService, or submitPic for type 8. A ctx of
	 * another class throws ClassCastException, and types with no branch skip the call.
	 */
	public  void setResultPicture(List<String> listPhoto,int requestType){
		if (listPhoto != null && listPhoto.size() > 0) {

			for (String sub:listPhoto) {
				if (requestType == REQUEST_CAMERA_CODE) {
					adapterList.add(sub);
				} else {
					adapterList.add(sub);
					hashMap.put(adapterList.size()-1, true);
				}
			}


			if(type == 1){
				((NewlyIncreasedActivity)ctx).qiniuService();
			} else if (type==3){
				((AddFireAlarmActivity) ctx).qiniuService();
			} else if (type == 4){
				((AddSurveyActivity) ctx).qiniuService();
			} else if (type == 2){
				((AddFireDrillRecordactivity) ctx).qiniuService();
			} else if (type == 6){
				((AddLocationEventActivity) ctx).qiniuService();
			} else if (type == 7){
				// Type 7 serves two hosts, so it checks the class and treats any other context as
				// WisdomModifyInfoActivity.
				if(ctx instanceof MotifyEquipmentInfoActivity){
					((MotifyEquipmentInfoActivity) ctx).qiniuService();
				}else{
					((WisdomModifyInfoActivity) ctx).qiniuService();
				}
			}else if (type == 8){
				((InventoryTableActivity) ctx).submitPic();
			}else if (type == 10){
				((EmergencyStairsInfoActivity) ctx).qiniuService();
			}

		}


	}
	class ViewHolder {

		View deleteView;

		ImageView ivAddImg;

		public ViewHolder(View view) {

			this.deleteView = view.findViewById(R.id.view_delete);
			this.ivAddImg = (ImageView) view.findViewById(R.id.iv_publish_img);
		}

	}
	/**
	 * Turns the add-tile check back on as well.
	 */
	public void setIsSubmitPic(boolean isSubmitPic) {
		isCheck = true;
		this.isSubmitPic = isSubmitPic;
	}
}
