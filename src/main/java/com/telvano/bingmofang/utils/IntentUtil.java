package com.telvano.bingmofang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActCaptchaCheck;
import com.telvano.bingmofang.activity.ActCompanyInfo;
import com.telvano.bingmofang.activity.ActIntroView;
import com.telvano.bingmofang.activity.ActLogin;
import com.telvano.bingmofang.activity.ActLoginOrRegister;
import com.telvano.bingmofang.activity.ActWebWithUrl;
import com.telvano.bingmofang.activity.history.ActAccumulate;
import com.telvano.bingmofang.activity.history.ActAlarmHistory;
import com.telvano.bingmofang.activity.history.ActAnalogQuantity;
import com.telvano.bingmofang.activity.history.ActDoorSwitch;
import com.telvano.bingmofang.activity.history.ActOtherSwitch;
import com.telvano.bingmofang.bean.ActivityMode;

/**
 * Screen navigation shared by many callers. Extras follow the app's convention: the main value
 * under "_data", a secondary one under "_src". Started from a non-Activity context (application,
 * receiver) an intent gets FLAG_ACTIVITY_NEW_TASK.
 */
public class IntentUtil {

    /**
     * chart_type values of ChartMode / ChartByEventIdMode: which history screen shows a parameter.
     */
    public static final int CHART_ANALOG = 1;        // 模拟量曲线 (e.g. ℃)
    public static final int CHART_ACCUMULATE = 2;    // 累计量柱状图 (e.g. kWh)
    public static final int CHART_ALARM = 3;         // 报警/状态量
    public static final int CHART_DOOR_SWITCH = 4;   // 门开关
    public static final int CHART_OTHER_SWITCH = 5;  // 其他开关量

    /**
     * 验证码页面: ActCaptchaCheck{_data: phone, _src: Captcha code}.
     *
     * @param killSelf finish the calling activity
     */
    public static void showCaptchaActivity(Context context, String phone, String captchaCode, boolean killSelf) {
        Intent intent = new Intent(context, ActCaptchaCheck.class);
        intent.putExtra("_data", phone);
        intent.putExtra("_src", captchaCode);
        start(context, intent);
        if (killSelf && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 公司详情: ActCompanyInfo{_data: company id, _src: gotoHome (after switching, open ActHome in
     * a new task instead of going back)}.
     */
    public static void showCompanyDetail(Context context, boolean gotoHome, String companyId) {
        Intent intent = new Intent(context, ActCompanyInfo.class);
        intent.putExtra("_data", companyId);
        intent.putExtra("_src", gotoHome);
        start(context, intent);
    }

    /**
     * 网页: ActWebWithUrl{_data: url, _src: title}.
     */
    public static void goWap(Context context, String title, String url) {
        Intent intent = new Intent(context, ActWebWithUrl.class);
        intent.putExtra("_data", url);
        intent.putExtra("_src", title);
        start(context, intent);
    }

    /**
     * 功能引导: shows the full-screen intro image once. ActIntroView stores the CookieUtil key
     * (intro_func_N) when dismissed; while that key is set nothing is shown. An image without a
     * key is always shown.
     */
    public static void showIntroActivity(Context context, int drawableId) {
        String key = getIntroKey(drawableId);
        if (key != null && StringUtil.isNotBlank(CookieUtil.get(key, ""))) {
            return;
        }
        Intent intent = new Intent(context, ActIntroView.class);
        intent.putExtra("_src", drawableId);
        start(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    private static String getIntroKey(int drawableId) {
        if (drawableId == R.drawable.intro_func_0) {
            return CookieUtil.INTRO_FUNC_0;
        } else if (drawableId == R.drawable.intro_func_1) {
            return CookieUtil.INTRO_FUNC_1;
        } else if (drawableId == R.drawable.intro_func_2) {
            return CookieUtil.INTRO_FUNC_2;
        } else if (drawableId == R.drawable.intro_func_3) {
            return CookieUtil.INTRO_FUNC_3;
        } else if (drawableId == R.drawable.intro_func_4) {
            return CookieUtil.INTRO_FUNC_4;
        }
        return null;
    }

    /**
     * The history screen for a chart_type, with the ActivityMode under "_data":
     * 1 ActAnalogQuantity, 2 ActAccumulate, 3 ActAlarmHistory, 4 ActDoorSwitch, 5 ActOtherSwitch;
     * any other type falls back to the analog line chart.
     */
    public static Intent getChartIntent(Context context, ActivityMode activityMode, int chartType) {
        Class<?> target;
        switch (chartType) {
            case CHART_ACCUMULATE:
                target = ActAccumulate.class;
                break;
            case CHART_ALARM:
                target = ActAlarmHistory.class;
                break;
            case CHART_DOOR_SWITCH:
                target = ActDoorSwitch.class;
                break;
            case CHART_OTHER_SWITCH:
                target = ActOtherSwitch.class;
                break;
            case CHART_ANALOG:
            default:
                target = ActAnalogQuantity.class;
                break;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("_data", activityMode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void showChart(Context context, ActivityMode activityMode, int chartType) {
        if (context == null) {
            return;
        }
        context.startActivity(getChartIntent(context, activityMode, chartType));
    }

    /**
     * 会话过期: ActLogin{_exit_app: -1} (back disabled) as the only screen of a new task.
     */
    public static void showSessionLogin(Context context) {
        Intent intent = new Intent(context, ActLogin.class);
        intent.putExtra("_exit_app", -1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the screen as the only one of a new task, closing every screen that was open.
     */
    public static void showNewTaskActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出登录: back to the phone entry screen (ActLoginOrRegister) in a new task. The caller
     * clears the saved user first (CookieUtil.saveUserInfo("", "", "")).
     */
    public static void logout(Context context) {
        showNewTaskActivity(context, ActLoginOrRegister.class);
    }

    /**
     * The system "App info" page of this app (where notifications can be switched on).
     */
    public static void showAppDetailSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
