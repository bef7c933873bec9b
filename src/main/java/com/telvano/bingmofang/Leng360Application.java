/*
 * Holds the app-wide singleton that tracks the foreground activity, starts the third-party SDKs
 * once the user has accepted the agreement, and reacts to session events posted on EventBus. Push
 * aliases are kept in sync through one Handler. getAliasFromServer asks the backend for the alias
 * and, if it differs from the locally stored one, hands it to setJpushAlias. That queues a set
 * (1024) or clear (1025) for JPush, and tagAliasCallback then either records the result or
 * schedules a retry. Session events can send the user to login or company selection, or trigger a
 * version check that can end in downloading and installing a new APK.
 */
package com.telvano.bingmofang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.android.carson.http.business.FileUtil;
import com.android.carson.http.business.MD5Coder;
import com.android.carson.http.business.Unavailable;
import com.flyco.dialog.widget.NormalDialog;
import com.j256.ormlite.dao.Dao;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.activity.ActRegisterSuccessTips;
import com.telvano.bingmofang.activity.ActSelectCompany;
import com.telvano.bingmofang.bean.AliasMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.CompanyMode;
import com.telvano.bingmofang.bean.ConfigMode;
import com.telvano.bingmofang.bean.VersionMode;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.db.CompanyEvent;
import com.telvano.bingmofang.db.DBHelper;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.CrashHandler;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.Logger;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.CustomProgressDialog;
import com.telvano.bingmofang.view.VersionTipsDialog;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Leng360Application extends Application {
    /**
     * Assigned in onCreate, so getAppContext returns null before the Application has been created.
     */
    static Leng360Application instance;
    /**
     * Retry delay in milliseconds (20 s) for every delayed alias message, both set and fetch.
     */
    private final int TIME_PERIOD = 20000;
    // 1024：设置别名，1025：清除别名，5000：从服务器获取别名
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built without an explicit Looper, so it runs on the thread that
            // created the Application. Each message type is also a retry token: callers cancel
            // pending retries with removeMessages on the same what code. Unknown codes are
            // ignored.
            switch (msg.what) {
                case 1024:
                    Logger.d("开始设置别名：" + msg.obj);
                    // The same code 1024 is passed to JPush as the sequence number, and
                    // tagAliasCallback compares its requestType against it.
                    JPushInterface.setAlias(Leng360Application.this, 1024, String.valueOf(msg.obj));
                    Logger.d("deviceId：" + JPushInterface.getUdid(Leng360Application.this) +
                            ",RegistrationID：" + JPushInterface.getRegistrationID(Leng360Application.this));
                    break;
                case 1025:
                    Logger.d("开始清除别名：" + msg.obj);
                    // Notifications already shown for the old alias are removed before the alias
                    // is deleted under sequence 1025.
                    JPushInterface.clearAllNotifications(Leng360Application.this);
                    JPushInterface.deleteAlias(Leng360Application.this, 1025);
                    break;

                // Delayed fetch retry; msg.obj carries the company id, and the + "" turns a null
                // obj into the text "null".
                case 5000:
                    getAliasFromServer(msg.obj + "");
                    break;
            }
        }
    };
    /**
     * Most recently created, started or resumed activity; dialogs and navigation started from this
     * Application attach to it. It is null when nothing is tracked.
     */
    private Activity currentActivity;
    CustomProgressDialog dialog;
    /**
     * Filled only by a successful getConfigForUsage response; it stays null until then and keeps
     * its old value on failure.
     */
    public ConfigMode.Config config;

    /**
     * Static accessor used across the app, and inside the callbacks here, as the application
     * Context.
     */
    public static Leng360Application getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Lets non-UI code such as EventBus handlers and HTTP callbacks show dialogs and start
        // activities on top of whatever screen is in front.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = null;
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = null;
                currentActivity = activity;

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = null;
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when the destroyed activity is the tracked one.
                // Destroying a background activity leaves the foreground reference intact.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });

        // Called on every process start. Before the agreement flag is set it returns at once, so
        // the same method must be called again after the user agrees.
        initThirdSdk();
    }

    /**
     * 初始化第三方sdk
     */
    public void initThirdSdk() {
        // Until the agreement flag is true, nothing below runs: no push, analytics, crash handler,
        // EventBus registration, X5 setup or refresh-layout defaults.
        if (!SharedP.getBoolean(this, "bmf_share_p", "share_p_agree_agreement", false)) {
            return;
        }

        //极光推送
        JPushInterface.setDebugMode(DeviceUtil.isDebug(this));
        // Collection authorization is granted before JPushInterface.init.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.init(this);
        String id = MiPushClient.getRegId(getAppContext());
        Logger.d("XiaoMi PushID:" + id);
        // Registration makes the @Subscriber methods below live. Before this point,
        // session-expiry, alias and login events posted on EventBus never reach this class.
        EventBus.getDefault().register(this);

        //友盟统计
        CrashHandler.build(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "APP_Market");//统计sdk
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The alias is synced only for a logged-in user (non-blank token), with no company id, so
        // the server decides which alias applies.
        if (StringUtil.isNotBlank(CookieUtil.getToken())) {
            getAliasFromServer("");
        }

        //美洽
        initMeiqiaSDK();

        //MobSDK初始化合规
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(this);


        //x5
        QbSdk.setDownloadWithoutWifi(true);
        // Loader options are passed to initTbsSettings before initX5Environment starts the core;
        // both init callbacks are left empty.
        Map<String, Object> pluginExtraData = new HashMap<>();
        //控制X5 DexLoader是否使用安全模式，默认打开
        pluginExtraData.put("use_speedy_classloader", true);
        //控制原DexLoader是否由Service进行加载，默认打开
        pluginExtraData.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(pluginExtraData);
        QbSdk.initX5Environment(this,
                new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {
                    }

                    /**
                     * 内核初始化完成，可能为X5内核，也可能为系统内核
                     */
                    @Override
                    public void onViewInitFinished(boolean isX5) {
                    }
                });

        // The global SmartRefreshLayout defaults only exist after the agreement gate has been
        // passed.
        initRefreshLayout();
    }

    /**
     * A blank alias means logout: it becomes a clear request (1025) instead of a set request
     * (1024).
     */
    public void setJpushAlias(String alias) {
        if (StringUtil.isNotBlank(alias)) {
            handler.sendMessage(handler.obtainMessage(1024, alias));
        } else {
            handler.sendMessage(handler.obtainMessage(1025, alias));
        }
    }

    /**
     * Result handler for alias operations. Code 0 stores the alias in the cookie store ("" after a
     * clear) and cancels pending retries of that kind. On failure a logged-in user gets the set
     * retried after TIME_PERIOD, but only when requestType is 1024 and the alias is non-blank. A
     * logged-out user gets the clear resent at once, except for result code 6022.
     */
    public void tagAliasCallback(int resultCode, String alias, int requestType) {
        if (resultCode == 0) {//成功，都需要保存。登陆了记录本地，未登录就删除本地。
            if (StringUtil.isNotBlank(alias)) {
                CookieUtil.put("user_alias", alias);
                handler.removeMessages(1024);//alias设置成功，轮询取消
            } else {
                CookieUtil.put("user_alias", "");
                handler.removeMessages(1025);//alias清除成功，轮询取消
            }

        } else {//失败，需要重试
            // A logged-in user never gets a failed clear (requestType 1025) retried, and a failed
            // set with a blank alias is dropped too.
            if (StringUtil.isNotBlank(CookieUtil.getToken())) {//已登录，继续重试
                if (requestType == 1024) {//是登录操作登陆
                    if (StringUtil.isNotBlank(alias)) {
                        handler.sendMessageDelayed(handler.obtainMessage(1024, alias), TIME_PERIOD);
                    }
                }
            } else {//未登陆，清空本地缓存的信息
                // This branch has no delay, so a repeating non-6022 failure resends the clear as
                // fast as the callbacks arrive.
                if (requestType == 1025 && resultCode != 6022) {//退出登录后，6022不需要轮询
                    handler.sendMessage(handler.obtainMessage(1025, alias));
                }
            }

        }
    }

    /**
     * Without a token the method does nothing and schedules no retry. Every other failure path (no
     * network, HTTP failure, unsuccessful response, missing data) reposts message 5000 with the
     * same companyId after 20 s, until a response with data arrives.
     */
    private void getAliasFromServer(String companyId) {
        if (StringUtil.isNotBlank(CookieUtil.getToken())) {
            if (DeviceUtil.isNetworkAvailable()) {
                HttpClient client = HttpClient.getInstance();
                HttpParams params = new HttpParams();
                params.put("token", CookieUtil.getToken());
                params.put("device_type", "1");
                if (StringUtil.isNotBlank(companyId)) {
                    params.put("company_id", companyId);
                }
                String url = Domain.getUrl("/msg/get-app-alias");
                client.post(url, params, new HttpCallBack<AliasMode>() {
                    @Override
                    public void onSuccess(AliasMode aliasMode) {
                        // The 5000 retry is cancelled only when the response both succeeds and
                        // carries data.
                        if (aliasMode != null && aliasMode.success()) {
                            AliasMode.Alias data = aliasMode.getData();
                            if (data != null) {
                                handler.removeMessages(5000);//alias获取成功，取消轮询
                                String alias = data.getAlias();
                                Logger.d("getAliasFromServer:" + alias);

                                //服务器返回的标识
                                String localAlias = CookieUtil.get("user_alias", "");
                                // JPush is called only when the server alias differs from the one
                                // saved after the last successful set. Example: stored "a1" and
                                // server "a1" means no call, while server "b2" triggers a set to
                                // "b2".
                                if (!localAlias.equals(alias)) {
                                    setJpushAlias(alias);
                                }
                            } else {
                                handler.sendMessageDelayed(handler.obtainMessage(5000, companyId), TIME_PERIOD);
                            }
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(5000, companyId), TIME_PERIOD);
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String errorMsg, Throwable ex) {
                        handler.sendMessageDelayed(handler.obtainMessage(5000, companyId), TIME_PERIOD);//服务器同步失败，重试
                    }
                });
            } else {//网络不可用
                handler.sendMessageDelayed(handler.obtainMessage(5000, companyId), TIME_PERIOD);//网络出错，重试
            }
        }
    }

    /**
     * Raised under this tag, for example after a company change, so the alias is fetched for that
     * company id.
     */
    @Subscriber(tag = "event_set_push_alials")
    private void setAppAliasEvent(String companyId) {
        getAliasFromServer(companyId);
    }

    /**
     * Central handler for session states posted as Unavailable. The status chooses the action; any
     * status not listed is ignored.
     */
    @Subscriber
    private void tokenUnavaliable(Unavailable unavailable) {
        if (unavailable == null) {
            return;
        }
        switch (unavailable.getStatus()) {
            case -2://会话过期，跳转到登录
                // The stored user info is reset to empty strings before the login screen opens, so
                // the token check elsewhere now sees a logged-out user.
                CookieUtil.saveUserInfo("", "", "");
                IntentUtil.showSessionLogin(Leng360Application.this);
                break;
            case 10011://被移除公司
                // With no tracked activity a dialog cannot be attached, so only a toast appears
                // and the company list is not reloaded.
                if (currentActivity == null) {
                    ToastUtil.showMessage("您已退出此公司，请重新选择业主公司");
                } else {
                    final NormalDialog dialog = new NormalDialog(currentActivity);
                    dialog.title("提示").cornerRadius(9.0f).titleTextColor(getResources().getColor(R.color.app_bar)).titleTextSize(16);
                    dialog.content("您已退出此公司，请重新选择业主公司").titleLineColor(getResources().getColor(R.color.divider_white)).titleLineHeight(0.2f);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.btnNum(1);
                    dialog.btnText("确定");
                    // The dialog cannot be cancelled, so this single button is the only way out,
                    // and it leads to company selection.
                    dialog.setOnBtnClickL(() -> {
                        dialog.dismiss();
                        getMyCompanyList();
                    });
                    dialog.show();
                }
                break;
            case 10012://项目权限变更
                ToastUtil.showMessage("您无权访问此项目");
                break;
            case -9999://版本检测
                checkVersion();
                break;
        }
    }

    /**
     * Reports device and company usage after login or a company switch, at most once every 3
     * minutes per user and company. Nothing is sent when no company is bound.
     */
    @Subscriber(tag = "event_account_init")
    private void userLoginOrChangeCompany(String s) {
        String localid = getCurrentBindCompanyId();
        if (StringUtil.isNotBlank(localid)) {
            CompanyEvent companyEvent = CookieUtil.getCompanyEvent(CookieUtil.getUserId(), localid);
            //user/set-user-stat接口上传数据的最小时间间隔
            long limitInervalMinutes = 3;
            // Example: if the last recorded upload was 100 000 ms ago, that is under 3 * 60 * 1000
            // = 180 000, so nothing is sent. A missing record always sends.
            if (companyEvent == null || System.currentTimeMillis() - companyEvent.getTimestamp() >= limitInervalMinutes * 60 * 1000) {

                HttpClient client = HttpClient.getInstance();
                HttpParams params = new HttpParams();
                params.put("token", CookieUtil.getToken());
                params.put("company_id", getCurrentBindCompanyId());
                params.put("device_type", "1");
                params.put("extend_info", Build.BRAND + "-" + Build.MODEL + "," + Build.VERSION.RELEASE);

                String url = Domain.getUrl("/user/set-user-stat");
                client.post(url, params, new HttpCallBack<BaseMode>() {
                    @Override
                    public void onSuccess(BaseMode baseMode) {
                        //最后一次进入
                        Dao dao = DBHelper.getInstance(getAppContext()).getDao(CompanyEvent.class);
                        // The timestamp is recorded only after a successful response, so a failed
                        // upload is tried again on the next event.
                        CompanyEvent companyEvent = new CompanyEvent();
                        // The event id is the user id and company id joined as plain text with no
                        // separator. createOrUpdate then replaces that pair's previous record.
                        companyEvent.setEventId(CookieUtil.getUserId() + localid);
                        companyEvent.setTimestamp(System.currentTimeMillis());
                        try {
                            dao.createOrUpdate(companyEvent);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String errorMsg, Throwable ex) {
                        super.onFailed(statusCode, errorMsg, ex);
                    }
                });
            }
        }
    }

    /**
     * 获取企业公司
     */
    private void getMyCompanyList() {

        // Runs after the user leaves a company. A non-blank company list sends them to pick
        // another company; an empty one opens the join screen with _data = -1.
        ApiService.companyList("1", CookieUtil.getToken(), new
                HttpCallBack<CompanyMode>() {
                    @Override
                    public void onSuccess(CompanyMode companyMode) {
                        // Navigation happens only if an activity is still tracked when the
                        // response arrives; otherwise the result is dropped.
                        if (companyMode != null && companyMode.success() && currentActivity != null) {
                            if (StringUtil.isNotBlank(companyMode.getCompany_list())) {//查看我的公司列表
                                Intent intent = new Intent(currentActivity, ActSelectCompany.class);
                                intent.putExtra("update_user_name", true);
                                currentActivity.startActivity(intent);
                            } else {//没有找到企业，去我要加入
                                Intent intent1 = new Intent(currentActivity, ActRegisterSuccessTips.class);
                                intent1.putExtra("_data", -1);
                                currentActivity.startActivity(intent1);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String errorMsg, Throwable ex) {
                        ToastUtil.showError(errorMsg, getAppContext().getString(R.string.server_request_fail));
                    }
                });
    }

    /**
     * 桌面app版本检测
     */
    private void checkVersion() {
        // The current version name is sent as version_key, and the server decides whether a newer
        // build exists.
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("client", "android");
        params.put("version_key", DeviceUtil.getVersionName(this));
        String url = Domain.getUrl("/addition/check-version");
        // A dialog appears only for a successful response with a non-blank version; failures are
        // silent.
        client.get(url, params, new HttpCallBack<VersionMode>() {
            @Override
            public void onSuccess(VersionMode version) {
                if (version != null && version.success() && StringUtil.isNotBlank(version.getVersion())) {
                    showNewVersionDialog(version);
                }
            }

            @Override
            public void onFailed(int statusCode, String errorMsg, Throwable ex) {

            }
        });
    }

    /**
     * 显示app升级对话框
     */
    private void showNewVersionDialog(VersionMode version) {
        // A finishing or missing activity cannot host the dialog, so the prompt is skipped.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            final VersionTipsDialog dialog = new VersionTipsDialog(currentActivity, version);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOkListener(v -> downloadApk(version.getDownload_url()));
            // When update equals 1 no cancel listener is set, so the prompt offers only the
            // download. In any other case, cancelling stores a flag in "bmf_share_p" keyed by the
            // current version name.
            if (version.getUpdate() != 1) {//非强制升级时允许取消
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //记录本次不再提示升级
                        SharedP.putBoolean(getApplicationContext(), "bmf_share_p", DeviceUtil.getVersionName(getApplicationContext()), true);
                    }
                });
            }
            dialog.show();
        }

    }


    /**
     * 应用升级，下载更新
     */
    private void downloadApk(String url) {
        // Only URLs starting with "http" are accepted, which covers both http and https.
        if (StringUtil.isNotBlank(url) && url.startsWith("http")) {
            String md5 = MD5Coder.md5(url);
            File dir = FileUtil.getCacheDir(getAppContext(), "app");
            if (dir == null) {
                ToastUtil.showMessage("沒有SD卡暂不能更新.");
                return;
            }
            // The name is the URL's MD5 plus currentTimeMillis / 10000, so it changes every 10
            // seconds. Example: 123456789 ms gives the suffix 12345. Any file of that name is
            // deleted first so the download starts fresh.
            File file = new File(dir, md5 + System.currentTimeMillis() / 10000);
            if (file.exists()) {
                file.delete();
            }
            HttpClient.getInstance().download(url, file, new HttpCallBack<File>() {
                @Override
                public void onStarted() {
                    showProgressDialog();
                }

                @Override
                public void onProgress(int current, int count) {
                    if (dialog != null) {
                        dialog.setProgressText(current + "%.");
                    }
                }

                @Override
                public void onStopped() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(File file) {
                    // An empty or missing file counts as a failed download.
                    if (file != null && file.exists() && file.length() > 0) {
                        File newFile = new File(file.getParent(), file.getName() + ".apk");
                        if (newFile.exists()) {
                            newFile.delete();
                        }
                        // The .apk suffix is added by renaming after the download. Installation
                        // and the app exit through ActHome.onExit happen only if that rename
                        // succeeds.
                        if (file.renameTo(newFile)) {
                            DeviceUtil.installAPK(newFile);
                            ActHome.onExit(getAppContext());
                        }
                    } else {
                        ToastUtil.showMessage("下载失败");
                    }
                }

                @Override
                public void onFailed(int statusCode, String errorMsg, Throwable ex) {
                    ToastUtil.showError(errorMsg, "下载失败");
                }
            });
        } else {
            ToastUtil.showMessage("下载路径不正确");
        }
    }

    /**
     * 文件下载对话框
     */
    private void showProgressDialog() {
        // The dialog is stored in the field so onProgress and onStopped can update and close it.
        // It is bound to the activity in front when the download starts.
        dialog = new CustomProgressDialog(currentActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 取得自定义参数
     */
    public void getConfigForUsage() {
        HttpClient client = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        String url = Domain.getUrl("/addition/get-config");
        // Only onSuccess is overridden, so a failed request leaves config unchanged.
        client.get(url, params, new HttpCallBack<ConfigMode>() {
            @Override
            public void onSuccess(ConfigMode configMode) {
                if (configMode != null && configMode.success()) {
                    config = configMode.getData();
                }
            }
        });
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Undoes the EventBus registration made in initThirdSdk.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当前账号绑定的公司id，未绑定时返回空串
     */
    public String getCurrentBindCompanyId() {
        // Returns "" when the current account has no bound company, which callers check with
        // isNotBlank.
        String companyId = "";
        Company company = CookieUtil.getAccountBindCompany(CookieUtil.getAccount());
        if (company != null) {
            companyId = company.getCompany_id();
        }
        return companyId;
    }

    //设置全局的Header和Footer构建器
    private static void initRefreshLayout() {
        // Static defaults apply to every SmartRefreshLayout created after this call. Each header
        // gets a transparent layout background and hides its last-refresh time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.getLayout().setBackgroundResource(android.R.color.transparent);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                return header;//指定为经典Header
            }
        });
        // Footers use the classic style with a drawable size of 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private void initMeiqiaSDK() {
    }


}
