/*
 * Shows a grid of feature tabs chosen by the server's permission list, and keeps a red alarm dot
 * on the fire tab in step with EventBus events. onCreateView inflates or reuses the root, binds
 * ll_layout, starts the permission request, registers for events and calls readFireAlarm. The
 * permission response is parsed on the UI thread. On code 1, the positions of entries whose flag
 * is 1 go to createLayout, which builds up to two rows of four tabs through setTabText and
 * setLayoutPramsText. The fire tab's click handler and onEventMainThread share tvNormalPoint,
 * which is set only once the fire tab has been built, and onDestroyView undoes the binding and the
 * EventBus registration.
 */
package com.melreza.d3.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melreza.baselibrary.util.ShareUtils;
import com.melreza.d3.R;
import com.melreza.d3.activity.AnnouncementNewActivity;
import com.melreza.d3.activity.FireAlarmActivity;
import com.melreza.d3.activity.FireDrillActivity;
import com.melreza.d3.activity.GongCalledVillageActivity;
import com.melreza.d3.activity.InvestigationsActivity;
import com.melreza.d3.activity.MainHostActivity;
import com.melreza.d3.activity.MaintenanceRecordActivity;
import com.melreza.d3.activity.StatementActivity;
import com.melreza.d3.base.BaseFragment;
import com.melreza.d3.entity.PermissionInfo;
import com.melreza.d3.event.EventType;
import com.melreza.d3.util.ActUtil;
import com.melreza.d3.util.DialogUtils;
import com.melreza.d3.util.NewWorkUtils;
import com.melreza.d3.util.ToastUtil;
import com.melreza.d3.util.Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentPage3 extends BaseFragment {

    /**
     * Red dot inside the fire-alarm tab. It stays null until setLayoutPramsText builds that tab,
     * so the event handler checks it for null before each use.
     */
    ImageView tvNormalPoint;
    /**
     * Root view cached on the fragment instance, so later onCreateView calls reuse the same
     * hierarchy instead of inflating again.
     */
    View view;

    @Bind(R.id.ll_layout)
    FrameLayout ll_layout;
    private LayoutInflater inflater1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_3, container, false);
        }
        // A reused root may still be attached to the previous container. It must be detached here,
        // because Android throws when a view that already has a parent is added to another one.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ButterKnife.bind(this, view);

        // Starts the asynchronous permission request. Its response builds the tabs later, on the
        // UI thread.
        authority();
        // Delivers EventType events to onEventMainThread. This is paired with the unregister call
        // in onDestroyView.
        EventBus.getDefault().register(this);

        readFireAlarm();
        inflater1 = LayoutInflater.from(getActivity());
        return view;
    }

    /**
     * Fetches the permission list with a GET that carries the stored login token and is tagged
     * with TAG. It then acts on the response code: 0 shows the raw body as a failure toast, 1
     * builds the tabs, 3 shows the login dialog, and any other code does nothing.
     */
    private void authority() {
        OkHttpUtils.get()
                .tag(TAG)
                .url("https://c.permissions.example/api/v3650/get-permissions")
                .addHeader("token", ShareUtils.getLoginDataToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure is only logged, so no tabs are built and any earlier
                        // layout stays as it was.
                        Log.e(TAG, "error authority" + e.toString());
                    }

                    @Override
                    public Object parseNetworkResponse(Response response) throws IOException {
                        // The body is read here, in the callback's parsing step, and only the
                        // resulting string is handed to the UI thread.
                        final String s = response.body().string();

                        // Parsing and all view work run inside this posted action, because
                        // createLayout and the dialogs touch views.
                        getActivity().runOnUiThread(() -> {

                            PermissionInfo info = null;
                            // If Gson throws, info stays null, and the action returns after
                            // posting UPDATE_APP_VERSION. If only the probe below throws, for
                            // example on an empty permission list, info is kept and the switch
                            // still runs.
                            try {
                                info = new Gson().fromJson(s, PermissionInfo.class);
                                // throws if the permission list is missing or malformed
                                info.permissions.get(0).get(1);
                            } catch (Exception e) {
                                EventBus.getDefault().post(EventType.UPDATE_APP_VERSION);
                                Log.e(TAG, "error2 authority" + e.toString());
                            }

                            if (info == null) {
                                return;
                            }

                            int code = info.code;
                            switch (code) {
                                case 0:
                                    ToastUtil.showFailMessage(s);
                                    break;
                                case 1:
                                    // Collects list positions, not names, of entries whose second
                                    // element parses to 1. For example, [[a,1],[b,0],[c,1]] yields
                                    // [0,2]. Every flag must parse as an integer here.
                                    ArrayList<Integer> distributeList = new ArrayList<Integer>();
                                    for (int i = 0; i < info.permissions.size(); i++) {
                                        if (Integer.parseInt(info.permissions.get(i).get(1)) == 1){
                                            distributeList.add(i);
                                        }
                                    }
                                    createLayout(distributeList);
                                    break;
                                case 3:
                                    DialogUtils.showLoginDialog(getActivity(), s);
                                    break;
                            }
                        });

                        return null;
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
    }

    /**
     * 创建布局
     * @param list
     */
    private void createLayout(ArrayList<Integer> list) {
        // A null or empty list returns before anything is cleared, so the layout already shown
        // stays untouched.
        if (list == null||list.size() == 0) {
            return;
        }
        if (ll_layout != null) {
            // Clearing first keeps a repeated permission response from stacking a second grid on
            // top of the first.
            ll_layout.removeAllViews();
        } else {
            Log.e(TAG,"ll_Layout 为null");
        }


        // A vertical container 210.7dp tall, holding in order: a divider, the first row, a
        // divider, and then the second row and its divider when there are more than four tabs.
        LinearLayout layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dp2Px(getActivity(), 210.7f));
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(getActivity(), 100));

        LinearLayout layoutOne = new LinearLayout(getActivity());
        layoutOne.setOrientation(LinearLayout.HORIZONTAL);
        layoutOne.setLayoutParams(par);
        // The first row takes at most the first four positions, and the fourth (i == 3) is marked
        // last so no vertical divider follows it. With [0,1,2,3,5], this row gets positions 0 to
        // 3, and position 5 moves to the second row.
        for (int i = 0; i < (list.size() < 4 ? list.size() : 4); i++) {
            setTabText(list.get(i), layoutOne, (i == 3 ?true:false));
        }
        layoutOne.setWeightSum(4);
        layout.addView(getViewLine(list.size()));
        layout.addView(layoutOne);
        layout.addView(getViewLine(list.size()));
        if (list.size() > 4) {
            LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(getActivity(), 100));
            LinearLayout layoutTwo = new LinearLayout(getActivity());
            layoutTwo.setOrientation(LinearLayout.HORIZONTAL);
            layoutTwo.setLayoutParams(pars);
            layoutTwo.setWeightSum(4);
            // Only i == 7 is marked last. A second row with fewer than four tabs therefore ends
            // with a vertical divider after its final tab.
            for (int i = 4; i < list.size(); i++) {
                setTabText(list.get(i), layoutTwo, (i == 7 ?true:false));
            }
            layout.addView(layoutTwo);
            // The bottom divider is sized for the second row's tabs only, which number size minus
            // 4.
            layout.addView(getViewLine(list.size() - 4));
        }
        if (ll_layout != null) {
            ll_layout.addView(layout);
        }
    }

    /**
     * Builds a 0.7dp-high horizontal divider. Its width is a quarter of the display width times
     * index, plus 1dp, or the full parent width when index is 0 or less. For index 2 on a
     * 1080px-wide display, that is 540px plus 1dp.
     */
    private View getViewLine(int index) {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(R.color.view_bg));
        view.setLayoutParams(new LinearLayout.LayoutParams(
                (index <= 0 ? LinearLayout.LayoutParams.MATCH_PARENT : ((width / 4) * index) + Util.dp2Px(getActivity(), 1)), Util.dp2Px(getActivity(), 0.7f)));
        return view;
    }

    /**
     * Click action for one tab. setTabText supplies each one as a lambda that opens the tab's
     * activity.
     */
    public interface ClickListener {
        void onClick();
    }

    /**
     * Maps a permission position to its tab label, icon and target activity. Positions 0 to 6 have
     * tabs, and any other position adds nothing to the row. state marks the last tab of a row, and
     * only position 5 is built as the fire tab with the alarm dot.
     */
    private void setTabText(int index, LinearLayout layout, boolean state) {
        switch (index) {
            case 0:
                setLayoutPramsText(layout, "公告", false, state, R.drawable.call_board, () -> ActUtil.toActiviy(getActivity(), AnnouncementNewActivity.class));
                break;
            case 1:
                setLayoutPramsText(layout, "报表", false, state, R.drawable.statement, () -> ActUtil.toActiviy(getActivity(), StatementActivity.class));
                break;
            case 2:
                setLayoutPramsText(layout, "维护记录", false, state, R.drawable.maintain, () -> ActUtil.toActiviy(getActivity(), MaintenanceRecordActivity.class));
                break;
            case 3:
                setLayoutPramsText(layout, "驻村检查", false, state, R.drawable.zhucun, () -> ActUtil.toActiviy(getActivity(), InvestigationsActivity.class));
                break;
            case 4:
                setLayoutPramsText(layout, "消防演练", false, state, R.drawable.fire_control, () -> ActUtil.toActiviy(getActivity(), FireDrillActivity.class));
                break;
            case 5:
                // Opening the fire alarm screen also posts CANCEL_FIRE_ALARM and hides this tab's
                // dot at once.
                setLayoutPramsText(layout, "火警119", true, state, R.drawable.fire_alarm, () -> {
                    ActUtil.toActiviy(getActivity(), FireAlarmActivity.class);
                    //点击清除 EventBus
                    EventBus.getDefault().post(EventType.CANCEL_FIRE_ALARM);
                    tvNormalPoint.setVisibility(View.GONE);
                });
                break;
            case 6:
                setLayoutPramsText(layout, "鸣锣喊寨", false, state, R.drawable.mingluo, () -> ActUtil.toActiviy(getActivity(), GongCalledVillageActivity.class));
                break;
        }
    }

    /**
     * Inflates one tab from layout_fragment3_tab and puts the icon above its text. It adds the tab
     * to the row at a quarter of the display width, followed by a 0.7dp vertical divider unless
     * isLast is true.
     */
    private void setLayoutPramsText(LinearLayout layout, String text, boolean isFire, boolean isLast, int img, ClickListener click) {
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        final View view3 = View.inflate(getActivity(), R.layout.layout_fragment3_tab, null);
        final TextView tab_text = (TextView) view3.findViewById(R.id.tv_tabs);
        view3.setOnClickListener(v -> {
            click.onClick();
        });
        Drawable drawable = getResources().getDrawable(img);
        // A drawable passed to setCompoundDrawables needs its bounds set first, or it is not
        // drawn. Here the bounds are the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tab_text.setCompoundDrawables(null, drawable, null, null);
        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        tab_text.setText(text);

        //红点 火警显示小红点
        if (isFire) {
            tvNormalPoint = (ImageView) view3.findViewById(R.id.iv_normal_point);
            // The hosting activity must be a MainHostActivity, or this cast throws.
            FragmentTabHost tabHost = ((MainHostActivity) getActivity()).getmTabHost();
            if (tabHost != null) {
                // The dot starts with the same visibility as the point on the tab host's third tab
                // (index 2), so the two begin in step.
                LinearLayout layout1 = (LinearLayout) tabHost.getTabWidget().getChildTabViewAt(2);
                ImageView point = (ImageView) layout1.findViewById(R.id.tv_normal_point);
                tvNormalPoint.setVisibility(point.getVisibility());
            }
        }
        layout.addView(view3, linearParams2);

        if (!isLast) {
            View view = new View(getActivity());
            view.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2Px(getActivity(), 0.7f), LinearLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(getResources().getColor(R.color.view_bg));
            layout.addView(view);
        }
    }

    /**
     * Passes the activity to NewWorkUtils.getExistUnreadAlarm. It is called once per onCreateView,
     * after EventBus registration.
     */
    private void readFireAlarm(){
        NewWorkUtils.getExistUnreadAlarm(getActivity());
    }

    /**
     * EventBus回调
     *
     * @param event
     */
    public void onEventMainThread(EventType event) {
        // FIRE_ALARM and ALL_FIRE_ALARM only show the dot. Within this handler, only READ_ALARM
        // with a count below 1 hides it.
        switch (event) {
            case FIRE_ALARM:
                if (tvNormalPoint != null) {
                    tvNormalPoint.setVisibility(View.VISIBLE);
                }
                break;
            case ALL_FIRE_ALARM:
                if (tvNormalPoint != null)
                    tvNormalPoint.setVisibility(View.VISIBLE);
                break;
            case READ_ALARM:
                // The READ_ALARM payload must be an Integer. A count of 3 shows the dot, while 0
                // or a negative count hides it.
                int count = (Integer) event.getObject();
                if (count >= 1) {
                    if (tvNormalPoint != null)
                        tvNormalPoint.setVisibility(View.VISIBLE);
                } else {
                    if (tvNormalPoint != null)
                        tvNormalPoint.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets ll_layout back to null, which createLayout checks for. Unregistering
        // pairs with the register call in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
