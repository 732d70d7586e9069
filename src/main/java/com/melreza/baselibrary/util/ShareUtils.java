/*
 * Keeps app and login state in one private SharedPreferences file through static getters and
 * setters, each bound to a fixed key, plus generic put/get helpers whose key comes from the
 * caller. init must run before anything else, because every other method dereferences the static
 * preferences reference that init sets. Every setter takes a fresh editor into a shared static
 * field and calls apply, except putCommitBoolean, which commits. Absent values come back as an
 * empty string, false or -1, depending on the type. getObject and putObject store Gson JSON on top
 * of the string store.
 */
package com.melreza.baselibrary.util;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

    /**
     * Set only by init and null until then, so any getter or setter called earlier throws a
     * NullPointerException.
     */
    private static SharedPreferences sharedPrefrences;
    /**
     * Overwritten by each write with a fresh editor from edit(), so it holds no state between
     * calls and is only the most recent editor.
     */
    private static SharedPreferences.Editor editor;
    public static final String IS_LOGIN_WISDOM = "is_login_wisdom";
    public static final String IS_LOGIN_DIANDD = "is_Login_DianDD";
    /**
     * 初始化
     */
    public static void init(Application application) {
        // All keys in this class, fixed and caller-supplied, share this single file, so a caller
        // key equal to a fixed key such as "token" reads and overwrites that same entry.
        sharedPrefrences = application
                .getSharedPreferences("dingding_entreprise", application.MODE_PRIVATE);
    }

    public static String getLogin() {
        return sharedPrefrences.getString("login", "");
    }

    public static void setLogin(String login) {
        editor = sharedPrefrences.edit();
        editor.putString("login", login);
        editor.apply();
    }

    /**
     * Always returns a map with exactly the four keys below, each defaulting to an empty string
     * when nothing is stored.
     */
    public static Map<String, String> getLoginData() {
        Map<String, String> loginData = new HashMap<>();
        loginData.put("nickname", sharedPrefrences.getString("nickname", ""));
        loginData.put("token", sharedPrefrences.getString("token", ""));
        loginData.put("phonenum", sharedPrefrences.getString("phonenum", ""));
        loginData.put("headpic", sharedPrefrences.getString("headpic", ""));
        return loginData;
    }

    /**
     * Writes the four profile entries in one edit, so a single apply stores them together. These
     * are the same keys that setLoginDataToken, setLoginDataNickname and setHeadPic change one at
     * a time.
     */
    public static void setLoginData(Map<String, String> loginData) {
        editor = sharedPrefrences.edit();
        editor.putString("nickname", loginData.get("nickname"));
        editor.putString("token", loginData.get("token"));
        editor.putString("phonenum", loginData.get("phonenum"));
        // Without this branch, a map with no headpic would still keep the old picture. This way
        // the old picture is cleared to an empty string.
        if (loginData.containsKey("headpic")) {
            editor.putString("headpic", loginData.get("headpic"));
        } else {
            editor.putString("headpic", "");
        }
        editor.apply();
    }

    public static void setRc_tock(String tock) {
        editor = sharedPrefrences.edit();
        editor.putString("rc_tock", tock);
        editor.apply();
    }

    public static String getRc_tock() {
        return sharedPrefrences.getString("rc_tock", "");
    }

    /**
     * Same four keys as the map overload, but headpic is stored exactly as passed, with no
     * empty-string fallback.
     */
    public static void setLoginData(String nickname, String token, String phonenum, String headpic) {
        editor = sharedPrefrences.edit();
        editor.putString("nickname", nickname);
        editor.putString("token", token);
        editor.putString("phonenum", phonenum);
        editor.putString("headpic", headpic);
        editor.apply();
    }

    public static String getLoginDataToken() {
        return sharedPrefrences.getString("token", "");
    }

    /**
     * Changes only the token and leaves the nickname, phone number and picture from the last bulk
     * save in place.
     */
    public static void setLoginDataToken(String token) {
        editor = sharedPrefrences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    public static void setLoginCreate(String logincreate) {
        editor = sharedPrefrences.edit();
        editor.putString("logincreate", logincreate);
        editor.apply();
    }

    public static String getLoginCreate() {
        return sharedPrefrences.getString("logincreate", "");
    }

    public static String getLoginDataNikename() {
        return sharedPrefrences.getString("nickname", "");
    }

    public static void setLoginDataNickname(String nickname) {
        editor = sharedPrefrences.edit();
        editor.putString("nickname", nickname);
        editor.apply();
    }

    public static void setUnitId(int unitId) {
        editor = sharedPrefrences.edit();
        editor.putInt("user_unitId", unitId);
        editor.apply();
    }

    /**
     * -1 means no unit id has been stored. This cannot be told apart from a stored value of -1.
     */
    public static int getUnitId() {
        return sharedPrefrences.getInt("user_unitId", -1);
    }



    /**
     * Reads the same "phonenum" entry as getLoginId and the bulk login setters.
     */
    public static String getPhoneNum() {
        return sharedPrefrences.getString("phonenum", "");

    }

    /**
     * Writes the same "headpic" entry that getheadpic and getLoginData read.
     */
    public static void setHeadPic(String heapPic) {
        editor = sharedPrefrences.edit();
        editor.putString("headpic", heapPic);
        editor.apply();
    }

    public static String getheadpic() {
        return sharedPrefrences.getString("headpic", "");
    }


    /**
     * Stored under "url", which is a separate entry from "headpic".
     */
    public static void setHeadUrl(String url) {
        editor = sharedPrefrences.edit();
        editor.putString("url", url);
        editor.apply();
    }

    public static String getHeadUrl() {
        return sharedPrefrences.getString("url", "");

    }

    public static String getLoginId() {
        return sharedPrefrences.getString("phonenum", "");

    }

    public static void setUnitMessage(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("unitMessage", result);
        editor.apply();
    }

    public static String getLinkmanMessage() {
        return sharedPrefrences.getString("linkmanMessage", "");
    }

    public static void setLinkmanMessage(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("linkmanMessage", result);
        editor.apply();
    }

    public static String getEnterprisePhone() {
        return sharedPrefrences.getString("phone", "");
    }

    public static void setEnterprisePhone(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("phone", result);
        editor.apply();
    }


    /**
     * Uses the key "nikename", which is distinct from the "nickname" entry behind
     * getLoginDataNikename, so the two nickname pairs never see each other's values.
     */
    public static String getNichen() {
        return sharedPrefrences.getString("nikename", "");
    }

    public static void setNichen(String nickname) {
        editor = sharedPrefrences.edit();
        editor.putString("nikename", nickname);
        editor.apply();
    }


    /**
     * The discussion id itself is the key, so ids share the file with every other key here. An id
     * that equals a key holding a non-boolean makes the matching getter throw ClassCastException.
     */
    public static void setDiscussionIsTop(String discussionId, boolean isTop) {
        editor = sharedPrefrences.edit();
        editor.putBoolean(discussionId, isTop);
        editor.apply();
    }

    /**
     * An id that was never stored reads as false.
     */
    public static boolean getDiscussionIsTop(String discussionId) {
        return sharedPrefrences.getBoolean(discussionId, false);
    }

    public static void setUseradmin(String isadmin) {
        editor = sharedPrefrences.edit();
        editor.putString("user_admin", isadmin);
        editor.apply();
    }

    public static String getUseradmin() {
        return sharedPrefrences.getString("user_admin", "");
    }


    public static void setHeadPicInfo(String headPicResult) {
        editor = sharedPrefrences.edit();
        editor.putString("head_pic_result", headPicResult);
        editor.apply();
    }

    public static String getHeadPicInfo() {
        return sharedPrefrences.getString("head_pic_result", "");
    }

    public static void setEnterpriseInfo(String enterpriseInfo) {
        editor = sharedPrefrences.edit();
        editor.putString("enterprise_info_json", enterpriseInfo);
        editor.apply();
    }

    public static String getEnterpriseInfo() {
        return sharedPrefrences.getString("enterprise_info_json", "");
    }

    public static void setCustomerServiceInfo(String customerServiceInfo) {
        editor = sharedPrefrences.edit();
        editor.putString("customer_service_info", customerServiceInfo);
        editor.apply();
    }

    public static String getCustomerServiceInfo() {
        return sharedPrefrences.getString("customer_service_info", "");
    }


    /**
     * The flag lives under "login_get_monitors", and getsetFirstLogin below reads it, defaulting
     * to false.
     */
    public static void setFirstLogin(boolean fristl) {
        editor = sharedPrefrences.edit();
        editor.putBoolean("login_get_monitors", fristl);
        editor.apply();
    }

    public static boolean getsetFirstLogin() {
        return sharedPrefrences.getBoolean("login_get_monitors", false);
    }


    public static void setSearchResult(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("searchResult", result);
        editor.apply();
    }

    public static String getSearchResult() {
        return sharedPrefrences.getString("searchResult", "");

    }

    public static void setEmpMapResult(String mapResult) {
        editor = sharedPrefrences.edit();
        editor.putString("MapResult", mapResult);
        editor.apply();
    }

    public static String getEmpMapResult() {
        return sharedPrefrences.getString("MapResult", "");

    }

    public static void setAreaReulst(String areaResult) {
        editor = sharedPrefrences.edit();
        editor.putString("arearesult", areaResult);
        editor.apply();
    }

    public static String getAreaResult() {
        return sharedPrefrences.getString("arearesult", "");

    }

    public static void setAppSate(boolean b) {
        editor = sharedPrefrences.edit();
        editor.putBoolean("appSate", b);
        editor.apply();
    }

    public static boolean getAppstate() {
        return sharedPrefrences.getBoolean("appSate", false);
    }

    public static void setForeground(boolean b) {
        editor = sharedPrefrences.edit();
        editor.putBoolean("foreground", b);
        editor.apply();
    }

    public static boolean getForeground() {
        return sharedPrefrences.getBoolean("foreground", false);
    }

    public static void setEquimentResult(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("equimentResult", result);
        editor.apply();
    }

    public static String getEquimentResult() {
        return sharedPrefrences.getString("equimentResult", "");

    }
    public static String getRecoveryDetailedList() {
        return sharedPrefrences.getString("recovery_detailed_list", "");

    }
    public static void setRecoveryDetailedList(String result) {
        editor = sharedPrefrences.edit();
        editor.putString("recovery_detailed_list", result);
        editor.apply();
    }

    /**
     * put
     */
    public static void putString(String key, String value) {
        editor = sharedPrefrences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * get
     */
    public static String getString(String key) {
        return sharedPrefrences.getString(key, "");
    }

    /**
     * put
     */
    public static void putBoolean(String key, boolean value) {
        editor = sharedPrefrences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * put
     */
    public static void putCommitBoolean(String key, boolean value) {
        // Unlike the other writers, this one uses commit, which writes to disk before returning.
        // Its boolean success result is discarded.
        editor = sharedPrefrences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * get
     */
    public static boolean getBoolean(String key) {
        return sharedPrefrences.getBoolean(key, false);
    }

    /**
     * get
     */
    public static <T> T getObject(String key, Class<T> classOfT) {
        // Goes through getString, so an absent key comes back as an empty string and returns null
        // here.
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            // Any Gson parse failure, such as JSON that does not fit classOfT, is swallowed, and t
            // stays null. Callers therefore get null both for a missing entry and for a corrupt
            // one.
            t = new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * put
     */
    public static void putObject(String key, Object object) {
        // Serialises with a new Gson instance and stores the JSON as a plain string, so getObject
        // with a compatible class can read it back.
        putString(key, new Gson().toJson(object));
    }

    /**
     * put
     */
    public static void putInt(String key, int i) {
        editor = sharedPrefrences.edit();
        editor.putInt(key, i);
        editor.apply();
    }

    /**
     * get
     */
    public static int getInt(String key) {
        // A missing key gives -1, the same default as getUnitId.
        return sharedPrefrences.getInt(key, -1);
    }

    /**
     * put
     */
    public static void putLong(String key, long l) {
        editor = sharedPrefrences.edit();
        editor.putLong(key, l);
        editor.apply();
    }

    /**
     * get
     */
    public static long getLong(String key) {
        // A missing key gives -1L.
        return sharedPrefrences.getLong(key, -1);
    }
    /**保存用户是否同意了第一次进入app时的隐私协议**/
    public static void setIsAgreePrivate(boolean b){
        editor = sharedPrefrences.edit();
        editor.putBoolean("private", b);
        editor.apply();
    }
    public static boolean getAgreePrivate(){
        return sharedPrefrences.getBoolean("private",false);
    }
    /**
     * Keeps the last reported state of the TCP service. It defaults to false when nothing has been
     * written.
     */
    public static void setTCPServiceIsAlive(boolean isAlive){
        editor = sharedPrefrences.edit();
        editor.putBoolean("service_alive", isAlive);
        editor.apply();
    }
    public static boolean getTCPServiceIsAlive(){
        return sharedPrefrences.getBoolean("service_alive",false);
    }

    /**
     * Holds the last screen-off state written here, defaulting to false.
     */
    public static void setScreenOff(boolean isScreenOff) {
        editor = sharedPrefrences.edit();
        editor.putBoolean("screen_off", isScreenOff);
        editor.apply();
    }
    public static boolean getScreenOff() {
        return sharedPrefrences.getBoolean("screen_off",false);
    }

}
