/*
 * Builds and shows the app's alert, edit, action-sheet and loading dialogs, and builds the wheel
 * pickers for dates, months, days and year-plus-week, along with the year and week lists those
 * pickers display. The alert, edit and sheet dialogs are shown at once and returned so callers can
 * keep adjusting them. The pickers and the loading dialog are returned unshown, so the caller
 * decides when to call show(). getSeleteorYear produces year strings, and getWeekSelectData turns
 * them into week lists in the same order, so year index i pairs with week list i when both go into
 * showYearAndWeek or showYearAndWeek2. Both login dialogs route every button to
 * ExitUtil.exitlogin.
 */
package com.melreza.d3.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melreza.d3.R;
import com.melreza.d3.dialog.ActionSheetDialog;
import com.melreza.d3.dialog.AlertDialog;
import com.melreza.d3.dialog.EditDialog;
import com.melreza.d3.listener.SelectorPhotoInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    /**
     * Holds only the most recently created loading dialog; each createLoadingDialog call
     * overwrites it without dismissing the one it replaces.
     */
    private static Dialog loadingDialog;
    private static final String TAG = "DialogUtils";


    /**
     * Inflates the loading layout, starts the loading animation on its image, sets the tip text,
     * and puts the inner dialog_view container into a Dialog with the loading_dialog style; the
     * dialog is returned unshown and also kept in loadingDialog.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout dialogView = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView img = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
                R.anim.loading_animation);
        img.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);
        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // The back key can cancel the dialog, but touches outside it cannot.
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }


    /**
     * Shows a non-cancelable alert that uses the message as its title; both buttons log the user
     * out, so every path through this dialog ends in ExitUtil.exitlogin. When the activity is
     * already finishing, the dialog is never shown: the logout runs immediately and null is
     * returned, so callers must allow for a null result.
     */
    public static AlertDialog showLoginDialog(final Activity activity,
                                              String message, final String negativeText, final String positiveText) {
        // A finishing activity cannot host a new dialog window, so the logout is done directly
        // instead.
        if (activity.isFinishing()) {
            ExitUtil.exitlogin(activity);
            return null;
        }
        AlertDialog loginDialog = new AlertDialog(activity);
        loginDialog.builder().setTitle(message).setCancelable(false)
                .setNegativeButton(negativeText,
                        v -> ExitUtil.exitlogin(activity))
                .setPositiveButton(positiveText,
                        v -> ExitUtil.exitlogin(activity)).show();

        return loginDialog;
    }

    /**
     * Takes the "message" field of a JSON object text as the title, with fixed button texts; for
     * example '{"message":"Session expired"}' gives the title "Session expired". If the text is
     * not a JSON object or has no "message" string, the exception is printed and null is passed on
     * as the title.
     */
    public static AlertDialog showLoginDialog(final Activity activity, String message) {
        String msg = null;
        try {
            msg = new JSONObject(message).getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return showLoginDialog(activity, msg, "知道啦!", "确定");
    }

    /**
     * 选择相片框
     */
    public static ActionSheetDialog showSelectorPhotoMessage(Context context, SelectorPhotoInterface listener) {
        // Offers two sheet items, camera first and album second, each forwarding to the matching
        // listener method; with a null listener both items do nothing. The back key and outside
        // touches cannot dismiss the sheet.
        ActionSheetDialog photoDialog = new ActionSheetDialog(context);
        photoDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (null != listener) {
                                listener.takePicture();
                            }

                        }).addSheetItem("从相册中选择", ActionSheetDialog.SheetItemColor.Blue,
                but -> {
                    if (null != listener) {
                        listener.openAlbum();
                    }
                }).show();
        return photoDialog;
    }

    /**
     * 选择相片框
     */
    public static ActionSheetDialog showSelctorPhotoMessage2(Context context, SelectorPhotoInterface listener) {

        // Same sheet as showSelectorPhotoMessage, but with only the camera item.
        ActionSheetDialog photoDialog = new ActionSheetDialog(context);
        photoDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (null != listener) {
                                listener.takePicture();
                            }

                        }).show();
        return photoDialog;
    }

    /**
     * Builds an options picker with no option lists attached, so the caller must supply them
     * through setPicker before showing it.
     */
    public static OptionsPickerView showSelectCity(Context context, OnOptionsSelectListener listener,
                                                   CustomListener customListener) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, listener)
                .isCenterLabel(false)
                .setBackgroundId(0x66000000)
                .build();
        return pvOptions;
    }

    /**
     * Builds a year/month/day picker (the setType flags turn off hour, minute and second) that
     * ranges from 1 January 2000 up to the present moment and opens on today.
     */
    public static TimePickerView showCurrentTimeDialog(Context context,
                                                       OnTimeSelectListener listener,
                                                       CustomListener
                                                               customListener) {
        Calendar startDate = Calendar.getInstance();
        final int startYear = 2000;
        // Calendar months are zero-based, so 0 is January; the time of day stays whatever
        // getInstance returned.
        startDate.set(startYear, 0, 1);
        final Calendar currentDate = Calendar.getInstance();

        TimePickerView selectDialog = new TimePickerBuilder(context, listener)
                .setDate(currentDate)
                .setRangDate(startDate, currentDate)
                .setLayoutRes(R.layout.pickerview_custom_time, customListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();

        return selectDialog;
    }


    /**
     * Builds a year/month picker that starts in January 2017; the Calendar from
     * Util.getLastMonthCalendar is both the upper bound and the initial selection.
     */
    public static TimePickerView showMonthPicker(Context context, OnTimeSelectListener listener,
                                                 CustomListener
                                                         customListener) {
        Calendar startDate = Calendar.getInstance();
        final int startYear = 2017;
        startDate.set(startYear, 0, 1);
        final Calendar currentDate = Util.getLastMonthCalendar();

        TimePickerView selectDialog = new TimePickerBuilder(context, listener)
                .setDate(currentDate)
                .setRangDate(startDate, currentDate)
                .setLayoutRes(R.layout.pickerview_custom_time, customListener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();

        return selectDialog;
    }

    /**
     * Builds a day picker from 1 January 2017 up to yesterday, which is also the initial
     * selection.
     */
    public static TimePickerView showDayPicker(Context context, OnTimeSelectListener listener,
                                               CustomListener
                                                       customListener) {
        Calendar startDate = Calendar.getInstance();
        final int startYear = 2017;
        startDate.set(startYear, 0, 1);
        final Calendar currentDate = Calendar.getInstance();
        // add carries across month and year boundaries; for example on 1 March the bound becomes
        // the last day of February.
        currentDate.add(Calendar.DAY_OF_MONTH, -1);
        TimePickerView selectDialog = new TimePickerBuilder(context, listener)
                .setDate(currentDate)
                .setRangDate(startDate, currentDate)
                .setLayoutRes(R.layout.pickerview_custom_time, customListener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(false)
                .setDividerColor(0x55555555)
                .build();

        return selectDialog;
    }


    /**
     * Builds a year/week picker that preselects the last year and the last week of that year's
     * list. weekArrayList must hold one list per entry of yearList, in the same order
     * (getWeekSelectData returns one list per year and also returns one list for an empty year
     * list), and neither outer list may be empty: an empty weekArrayList makes get(-1) throw. For
     * example, two years whose last week list has 40 entries preselect indices 1 and 39.
     */
    public static OptionsPickerView showYearAndWeek(Context context, ArrayList<String> yearList,
                                                    ArrayList<ArrayList<String>> weekArrayList,

                                                    OnOptionsSelectListener listener, CustomListener customListener) {

        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(context, listener)
                .setTitleText("时间选择")
                .setSelectOptions(yearList.size() - 1, weekArrayList.get(weekArrayList.size() - 1)
                        .size() - 1)
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.pickerview_custom_options, customListener)
                .setLabels("", "周", "")
                .build();
        // The data is attached after build(); the indices given to setSelectOptions refer to these
        // lists.
        optionsPickerView.setPicker(yearList, weekArrayList);
        return optionsPickerView;
    }

    /**
     * Same picker as showYearAndWeek, but the caller chooses the initial indices; passing -1 as
     * option1 restores the default of last year and last week and ignores option2.
     */
    public static OptionsPickerView showYearAndWeek2(Context context, int option1, int option2,
                                                     ArrayList<String> yearList,
                                                     ArrayList<ArrayList<String>> weekArrayList,
                                                     OnOptionsSelectListener listener, CustomListener customListener) {

        if (option1 == -1) {
            option1 = yearList.size() - 1;
            option2 = weekArrayList.get(weekArrayList.size() - 1).size() - 1;
        }
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(
                context, listener)
                .setTitleText("时间选择")
                .setSelectOptions(option1, option2)
                .setContentTextSize(16)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.pickerview_custom_options, customListener)
                .setLabels("", "周", "")
                .build();
        optionsPickerView.setPicker(yearList, weekArrayList);
        return optionsPickerView;
    }


    /**
     * 选中年限所有的周
     */
    public static ArrayList<ArrayList<String>> getWeekSelectData(ArrayList<String> yearArray) {
        // Builds one week list per year, aligned with yearArray. Every year except the last gets
        // "1" up to that year's week count from TimeUtil.getMaxWeekNumOfYear. The last entry
        // always gets the list up to last week from getCurrentYearSpecifySpanWeek, whichever year
        // it names. For example ["2019","2020"] yields [["1".."N"], weeks up to last week]. An
        // empty or one-entry input yields just that one list, and a non-numeric year makes
        // parseInt throw NumberFormatException.
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        if (yearArray.size() > 1) {
            for (int i = 0; i < yearArray.size() - 1; i++) {
                int sunWeek = TimeUtil.getMaxWeekNumOfYear(Integer.parseInt(yearArray.get(i)));
                Log.e(TAG, "sunWeek:" + sunWeek);
                ArrayList<String> options3Items_01 = new ArrayList<>();
                for (int m = 1; m <= sunWeek; m++) {
                    options3Items_01.add(String.valueOf(m));
                }
                options2Items.add(options3Items_01);
            }
            options2Items.add(getCurrentYearSpecifySpanWeek());
        } else {
            options2Items.add(getCurrentYearSpecifySpanWeek());
        }
        return options2Items;
    }

    //获取截至上周的周数列表
    private static ArrayList<String> getCurrentYearSpecifySpanWeek() {
        // Numbers the weeks "1" through the WEEK_OF_YEAR of last week's Monday; if that Monday is
        // in week 10, the list is "1".."10". The week number follows the default locale's Calendar
        // rules, and in early January the Monday can fall in the previous year, so its numbering
        // is used.
        ArrayList<String> weekList = new ArrayList<>();
        Calendar monday = TimeUtil.getLastWeekMonday(new Date());
        int currentWeekOfYear = monday.get(Calendar.WEEK_OF_YEAR);
        for (int i = 1; i <= currentWeekOfYear; i++) {
            weekList.add(String.valueOf(i));
        }
        return weekList;
    }

    /**
     * 获取当前年份的参数，可选参数从起始值开始。
     */
    public static List<String> getSeleteorYear(int startYear, Calendar currentYerCalendar) {
        // Lists the years from startYear to the year of the given Calendar as strings; for example
        // 2017 with 2020 gives "2017".."2020". startYear is always added first, so a start later
        // than the current year still yields a one-entry list such as ["2025"].
        int yearTemp = currentYerCalendar.get(Calendar.YEAR);
        List<String> seletorYear = new ArrayList<String>();
        seletorYear.add(String.valueOf(startYear));
        for (int i = startYear + 1; i <= yearTemp; i++) {
            seletorYear.add(String.valueOf(i));
        }
        return seletorYear;
    }


    /**
     * Shows a two-button alert immediately and returns it, which lets callers such as ISNavUtil
     * call setCancelable(false) after it is shown.
     */
    public static AlertDialog showDialog(Activity activity, String title, String msg, String positiveStr,
                                         View.OnClickListener psListener, String negativeStr,
                                         View.OnClickListener nsListener) {
        AlertDialog dialog = new AlertDialog(activity).builder()
                .setMsg(msg)
                .setTitle(title)
                .setPositiveButton(positiveStr, psListener)
                .setNegativeButton(negativeStr, nsListener);
        dialog.show();
        return dialog;
    }


    /**
     * Shows a non-cancelable edit dialog, then sets the hint on its edit field through getEt_psw
     * after show().
     */
    public static EditDialog showEditDialog(Context context, String title, String msg,
                                            String hint, String positiveStr, View.OnClickListener psListener,
                                            String negativeStr, View.OnClickListener nsListener) {
        EditDialog dialog = new EditDialog(context);
        dialog.builder().setTitle(title).setMsg(msg)
                .setPositiveButton(positiveStr, psListener)
                .setNegativeButton(negativeStr, nsListener).
                        setCancelable(false).show();
        dialog.getEt_psw().setHint(hint);
        return dialog;
    }

    /**
     * Shows a support-library alert with a fixed question and OK and Cancel buttons that the back
     * key cannot dismiss; show() returns the dialog already on screen.
     */
    public static android.support.v7.app.AlertDialog showEnterDialog(Context context, DialogInterface.OnClickListener psListener, DialogInterface.OnClickListener nsLisetner) {
        return new android.support.v7.app.AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage("设置成功了吗")
                .setPositiveButton("确定", psListener)
                .setNegativeButton("取消", nsLisetner)
                .show();
    }

}
