/*
 * Keeps small app settings and the logged-in user's credentials in the default SharedPreferences
 * of the application context, and looks up Company and CompanyEvent rows through DBUtil. The
 * phone, token and user id are not separate keys but one JSON map under USER_INFOS; saveUserInfo
 * writes that map and getToken, getAccount and getUserId read it back through getUserInfo. After a
 * successful save, a changed login posts an EventBus event and a save without a phone clears the
 * push alias. Every write uses commit, so it blocks and returns whether the value was stored.
 */
package com.telvano.bingmofang.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.CompanyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CookieUtil {

	private final static String KEY_FIRST_ENTRY_MONITOR = "first_entry_monitor";

	public final static String USER_INFOS = "user_infos";
	public final static String USER_ALIAS = "user_alias";

	private final static String KEY_ACCOUNT = "app_phone";

	private final static String KEY_TOKEN = "app_token";

	private final static String KEY_USER_ID = "app_user_id";

    public final static String CHECK_NOTIFY = "check_notify";

	/**
	 * 如果tag相同，将覆盖旧的tag所保存的值
	 *
	 * @param tag
	 * @param value
	 */
	public static boolean put(String tag, String value) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(tag, value);
		return editor.commit();
	}


	/**
	 * 如果获取不到，则使用默认值
	 *
	 * @param tag
	 * @param defaultvalue
	 */
	public static String get(String tag, String defaultvalue) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		return sp.getString(tag, defaultvalue);
	}

	/**
	 * app_started
	 */
	private final static String APP_STARTED = "app_started";
	public static boolean hasStartedApp() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		// Only blankness matters: any non-blank stored string counts as started.
		String appStarted = sp.getString(APP_STARTED, "");
		return StringUtil.isNotBlank(appStarted);
	}
	public static boolean setStartedApp(String appStarted) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(APP_STARTED, appStarted);
		return editor.commit();
	}
	/**
	 * 用户登录后，获取SharePerference，取用户的token
	 */
	public static String getToken() {
		return getUserInfo(KEY_TOKEN);
	}

	public static String getAccount() {
		return getUserInfo(KEY_ACCOUNT);
	}

	public static String getUserId () {
		return getUserInfo(KEY_USER_ID);
	}

    public static String getUserInfo(String key) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(Leng360Application.getAppContext());
        String userInfo = sp.getString(USER_INFOS, "");
        // With nothing saved, or after saveUserInfo stored the blank string, that blank string
        // itself is returned, so each getter yields it rather than null when logged out; a parsed
        // map without the key gives null.
        if (StringUtil.isNotBlank(userInfo)) {
            Map map = JSON.parseObject(userInfo, Map.class);
            if (map != null) {
                return (String) map.get(key);
            }
        }
        return userInfo;
    }

	public static boolean saveUserInfo (String phone ,String token, String userId) {
		// Read before the editor overwrites USER_INFOS, so the previous user id can be compared
		// with the new one after the commit.
		String oldUserInfo = getUserId();
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		SharedPreferences.Editor editor = sp.edit();
		// All three empty stores the blank string, which getUserInfo then treats as no user.
		if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(token) && TextUtils.isEmpty(userId)) {
			editor.putString(USER_INFOS, "");
		} else {
			Map<String, String> userInfos = new HashMap<>();
			userInfos.put(KEY_ACCOUNT, phone);
			userInfos.put(KEY_TOKEN, token);
			userInfos.put(KEY_USER_ID, userId);
			String userInfo = JSON.toJSONString(userInfos);
			editor.putString(USER_INFOS, userInfo);
		}
		boolean isSucceed = editor.commit();
		if (isSucceed) {
			if (StringUtil.isNotBlank(phone)) {
				// Example: stored id "7" and a new login with id "9" posts the alias event;
				// logging in again as "7" does not, and a first login with nothing stored does.
				if (TextUtils.isEmpty(oldUserInfo) || !oldUserInfo.equals(userId)) {
					// 登陆新用户 设置推送别名
					EventBus.getDefault().post("", "event_set_push_alials");
				}
			} else {
				// No phone, as in saveUserInfo("", "", ""), clears the push alias instead of
				// posting the event.
				Leng360Application.getAppContext().setJpushAlias("");
			}
		}
		return isSucceed;
	}

	// 查找绑定该手机的公司
	public static Company getAccountBindCompany (String phone) {
		// Only the first matching row is returned; null when the query gives nothing usable.
		List<Company> company = new DBUtil<Company>().queryForEq(Company.class,
                "phone", phone);
		if (StringUtil.isNotBlank(company)) {
			return company.get(0);
		}
		return null;
	}

	public static CompanyEvent getCompanyEvent (String companyId, String eventId) {
		List<CompanyEvent> companies = new DBUtil<CompanyEvent>().queryForEq(CompanyEvent.class,
                "company_event_id", companyId + eventId);
		if (StringUtil.isNotBlank(companies)) {
			return companies.get(0);
		}
		return null;
	}

	// 第一次进入监控界面
	public static boolean isFirstEntryMonitor () {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		// Defaults to true, so this reads as a first entry until setIsFirstEntryMonitor stores
		// false.
		return sp.getBoolean(KEY_FIRST_ENTRY_MONITOR, true);
	}

	public static boolean setIsFirstEntryMonitor(boolean isFirst) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Leng360Application.getAppContext());
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(KEY_FIRST_ENTRY_MONITOR, isFirst);
		return editor.commit();
	}

    // 介绍页面
    public final static String INTRO_FUNC_0 = "intro_func_0";
    public final static String INTRO_FUNC_1 = "intro_func_1";
    public final static String INTRO_FUNC_2 = "intro_func_2";
    public final static String INTRO_FUNC_3 = "intro_func_3";
    public final static String INTRO_FUNC_4 = "intro_func_4";

}
