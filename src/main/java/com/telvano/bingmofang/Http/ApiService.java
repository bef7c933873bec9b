package com.telvano.bingmofang.Http;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.utils.StringUtil;

import okhttp3.Call;

/**
 * 公共接口
 * <p>
 * Requests shared by several screens. Every call goes through HttpClient.getInstance() to
 * Domain.getUrl(path) and returns the OkHttp Call (cancelable). Endpoints:
 * <pre>
 * GET  /user/check-account-exist     mobile                              → CheckPhone.is_exists ("1" registered)
 * POST /user/send-captcha            mobile, type, [token]               → BaseMode (status 1002: already sent)
 * GET  /user/check-captcha           mobile, type, captcha               → CheckPhone.is_match ("1" correct)
 * POST /user/register                mobile, captcha, name, password     → RegisterMode{token, data{user_id, company_num}}
 * GET  /user/get-company-list        token, user_type                    → CompanyMode.company_list[Company]
 * GET  /system/get-param-chart-type  token, parameter_code               → ChartMode.data.chart_type
 * GET  /alarm/get-alarm-chart-info   token, event_id                     → ChartByEventIdMode.data{chart_type, parameter_id, time_begin}
 * POST /msg/set-message-read         token, msg_id ("" = all unread)     → BaseMode
 * POST /msg/del-message              token, msg_ids ("" = all read)      → BaseMode
 * </pre>
 * type is a Captcha code ("1" register, "2" reset, "3" replace phone, "8" owner transfer);
 * chart_type picks the chart screen (see IntentUtil.getChartIntent).
 */
public class ApiService {

    /**
     * 手机号是否已注册
     */
    public static <T> Call checkAccoutExit(String phone, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        return HttpClient.getInstance().get(Domain.getUrl("/user/check-account-exist"), params, callBack);
    }

    /**
     * 发送验证码（注册、重置密码，不带token）
     */
    public static <T> Call sendAuthCode(String phone, String type, HttpCallBack<T> callBack) {
        return sendAuthCode(phone, type, null, callBack);
    }

    /**
     * 发送验证码. The token goes along only when it is not blank (logged-in flows: replace phone,
     * owner transfer).
     */
    public static <T> Call sendAuthCode(String phone, String type, String token, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("type", type);
        if (StringUtil.isNotBlank(token)) {
            params.put("token", token);
        }
        return HttpClient.getInstance().post(Domain.getUrl("/user/send-captcha"), params, callBack);
    }

    /**
     * 校验验证码
     */
    public static <T> Call checkCaptcha(String phone, String type, String captcha, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("type", type);
        params.put("captcha", captcha);
        return HttpClient.getInstance().get(Domain.getUrl("/user/check-captcha"), params, callBack);
    }

    /**
     * 注册
     */
    public static <T> Call register(String phone, String captcha, String name, String password, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("captcha", captcha);
        params.put("name", name);
        params.put("password", password);
        return HttpClient.getInstance().post(Domain.getUrl("/user/register"), params, callBack);
    }

    /**
     * 我的公司列表
     *
     * @param userType "1" = owner companies (the only value the app sends)
     */
    public static <T> Call companyList(String userType, String token, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("user_type", userType);
        return HttpClient.getInstance().get(Domain.getUrl("/user/get-company-list"), params, callBack);
    }

    /**
     * 参数对应的曲线类型
     */
    public static <T> Call checkChartActivity(String token, String parameterCode, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("parameter_code", parameterCode);
        return HttpClient.getInstance().get(Domain.getUrl("/system/get-param-chart-type"), params, callBack);
    }

    /**
     * 报警事件对应的曲线类型、参数和开始时间
     */
    public static <T> Call checkChartActivityByEventId(String token, String eventId, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("event_id", eventId);
        return HttpClient.getInstance().get(Domain.getUrl("/alarm/get-alarm-chart-info"), params, callBack);
    }

    /**
     * 消息设为已读; an empty msgId marks every unread message read.
     */
    public static <T> Call setMessageReadable(String token, String msgId, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("msg_id", msgId);
        return HttpClient.getInstance().post(Domain.getUrl("/msg/set-message-read"), params, callBack);
    }

    /**
     * 删除消息; ids is a comma list, and an empty one deletes every read message.
     */
    public static <T> Call deleteMessages(String token, String ids, HttpCallBack<T> callBack) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("msg_ids", ids);
        return HttpClient.getInstance().post(Domain.getUrl("/msg/del-message"), params, callBack);
    }
}
