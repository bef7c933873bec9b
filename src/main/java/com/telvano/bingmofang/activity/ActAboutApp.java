/*
 * Shows the about screen, which displays the app version, two agreement links and a version check
 * that can download, verify and install an update. The agreement names and URLs come from
 * /addition/get-statements and are stored in the text and tag of the two text views. showAgreement
 * reads the tag and, if it is still empty, refetches with a click type so the page opens once the
 * data arrives. checkVersion leads to showNewVersionDialog and then downloadApk, which renames the
 * file to .apk and installs it only when hasSameSignature passes. The progress dialog field is
 * created by showProgressDialog and read by the download callbacks.
 */
package com.telvano.bingmofang.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.android.carson.http.business.FileUtil;
import com.android.carson.http.business.MD5Coder;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.VersionMode;
import com.telvano.bingmofang.bean.WebMode;
import com.telvano.bingmofang.bean.v3.agreements.AgreementsMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.CustomProgressDialog;
import com.telvano.bingmofang.view.VersionTipsDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ActAboutApp extends Leng360Activity {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_name_bar)
    RelativeLayout versionNameBar;
    @BindView(R.id.version_name_tip)
    TextView versionNameTip;
    @BindView(R.id.liscence_tv)
    BmfTextView liscenceTv;
    @BindView(R.id.liscence2_tv)
    BmfTextView liscence2Tv;

    /**
     * Progress dialog for the APK download. It stays null until showProgressDialog first runs,
     * which is why the download callbacks check it before use.
     */
    CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        setTitle("关于" + getString(R.string.app_name_release));
        // The version name gets a V prefix, so 2.3.1 is shown as V2.3.1.
        versionNameTip.setText("V" + DeviceUtil.getVersionName(this));
        // A click type of -1 loads the agreement labels silently: no page is opened and no error
        // toast is shown.
        getAgreements(-1);
    }


    /**
     * Writes each agreement's name into a text view and its URL into that view's tag. A clickType
     * of 1 or 2 also opens the first or second agreement once loaded, while -1 only fills the
     * views. Network failures change nothing.
     */
    public void getAgreements(int clickType) {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        HttpClient.getInstance().get(Domain.getUrl("/addition/get-statements"), params, new HttpCallBack<AgreementsMode>() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onSuccess(AgreementsMode data) {
                // Index 0 feeds liscenceTv and index 1 feeds liscence2Tv, and showAgreement relies
                // on this pairing through the view id.
                if (data != null && data.success()) {
                    liscenceTv.setText(data.getAgreements().get(0).getName());
                    liscenceTv.setTag(data.getAgreements().get(0).getUrl());
                    liscence2Tv.setText(data.getAgreements().get(1).getName());
                    liscence2Tv.setTag(data.getAgreements().get(1).getUrl());
                    if (clickType == 1) {
                        IntentUtil.goWap(ActAboutApp.this, data.getAgreements().get(0).getName(), data.getAgreements().get(0).getUrl());
                    } else if (clickType == 2) {
                        IntentUtil.goWap(ActAboutApp.this, data.getAgreements().get(1).getName(), data.getAgreements().get(1).getUrl());
                    }
                } else if (clickType != -1) {
                    // An unsuccessful reply shows a toast only for a user click, so the silent
                    // load from onCreate stays quiet.
                    ToastUtil.showError(data != null ? data.getMessage() : "", "获取信息失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
            }
        });
    }

    /**
     * 检测新版本
     */
    private void checkVersion() {
        // The installed version name is sent as version_key together with client=android.
        HttpClient httpclient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("client", "android");
        params.put("version_key", DeviceUtil.getVersionName(this));
        httpclient.get(Domain.getUrl("/addition/check-version"), params, new HttpCallBack<VersionMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(VersionMode mode) {
                if (mode != null && mode.success()) {
                    // A non-blank version in the reply is taken as an available update, and a
                    // blank one as the app being current.
                    if (StringUtil.isNotBlank(mode.getVersion())) {
                        showNewVersionDialog(mode);
                    } else {
                        showMessage("当前已是最新版本");
                    }
                } else {
                    showMessage("检测版本失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                ToastUtil.showError(errMsg, "检查版本失败，请稍后再试");
            }
        });
    }

    /**
     * Shows a dialog that can't be dismissed by back or by an outside touch, and whose OK button
     * starts downloadApk with the reply's download URL. The local variable shadows the progress
     * dialog field, so the two stay separate.
     */
    private void showNewVersionDialog(final VersionMode mode) {
        VersionTipsDialog dialog = new VersionTipsDialog(this, mode);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(mode.getDownload_url());
            }
        });
        dialog.show();
    }

    /**
     * 根据download url下载apk文件
     */
    private void downloadApk(String downloadUrl) {
        // Only URLs starting with http are downloaded, and this prefix also admits https.
        if (StringUtil.isNotBlank(downloadUrl) && downloadUrl.startsWith("http")) {
            String fileName = MD5Coder.md5(downloadUrl);
            File cacheDir = FileUtil.getCacheDir(this, "app");
            if (cacheDir == null) {
                showMessage("沒有SD卡暂不能更新.");
                return;
            }
            // The name is the URL's MD5 plus the time in 10-second steps. At 123456789 ms the
            // suffix is 12345, so a repeat download within the same step reuses the name, and the
            // old file is deleted first.
            File downloadApkFile = new File(cacheDir, fileName + System.currentTimeMillis() / 10000);
            if (downloadApkFile.exists()) {
                downloadApkFile.delete();
            }
            HttpClient.getInstance().download(downloadUrl, downloadApkFile, new HttpCallBack<File>() {
                @Override
                public void onStarted() {
                    showProgressDialog();
                }

                @Override
                public void onProgress(int progress, int size) {
                    if (dialog != null) {
                        // Progress is shown as a percentage, so 42 appears as 42%.
                        dialog.setProgressText(progress + "%.");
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
                    // A missing or zero-length file counts as a failed download.
                    if (file != null && file.exists() && file.length() > 0) {
                        // The finished file gets an .apk suffix, and any leftover file with that
                        // name is removed first so renameTo can succeed.
                        File apkFile = new File(file.getParent(), file.getName() + ".apk");
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        boolean renamed = file.renameTo(apkFile);
                        if (renamed) {
                            // Installs only when the package's signatures match this app's, then
                            // exits through ActHome.onExit. On a mismatch the APK is deleted
                            // instead.
                            if (hasSameSignature(apkFile)) {
                                DeviceUtil.installAPK(apkFile);
                                ActHome.onExit(ActAboutApp.this);
                            } else {
                                apkFile.delete();
                                ToastUtil.showMessage("安装包校验失败");
                            }
                        }
                    } else {
                        ToastUtil.showMessage("下载失败");
                    }
                }

                @Override
                public void onFailed(int errCode, String errMsg, Throwable e) {
                    ToastUtil.showError(errMsg, "下载失败");
                }
            });
        } else {
            showMessage("下载路径不正确");
        }
    }


    /**
     * 校验安装包签名与当前应用一致
     */
    private boolean hasSameSignature(File apkFile) {
        // Compares the two signature lists as unordered sets, so order and duplicates don't
        // matter. A null archive, an empty archive signature list, missing installed signatures or
        // the app's own package not being found all return false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stores a new dialog in the field on each call, replacing any earlier reference, so the
     * download callbacks always work on the latest one.
     */
    private void showProgressDialog() {
        dialog = new CustomProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Fetches the statements endpoint as a WebMode and opens its privacy URL under a fixed title.
     * If the statements object is null, nothing is opened.
     */
    private void getWebUrl() {
        HttpClient httpclient = HttpClient.getInstance();
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        httpclient.get(Domain.getUrl("/addition/get-statements"), params, new HttpCallBack<WebMode>() {

            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(WebMode mode) {
                if (mode != null && mode.success()) {
                    WebMode.Url url = mode.getStatements();
                    if (url != null) {
                        IntentUtil.goWap(ActAboutApp.this, "服务协议及隐私政策", url.getPrivacy());
                    }
                } else {
                    ToastUtil.showError(mode != null ? mode.getMessage() : "", "获取信息失败");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                ToastUtil.showError(errMsg, "获取数据失败，请稍后再试");
            }
        });

    }

    /**
     * Both agreement views share showAgreement, and the clicked view itself decides which
     * agreement is shown.
     */
    @OnClick({R.id.version_name_bar, R.id.liscence_tv, R.id.liscence2_tv, R.id.version_name_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.version_name_bar:
                checkVersion();
                break;
            //注册协议 隐私政策
            case R.id.liscence_tv:
            case R.id.liscence2_tv:
                showAgreement((TextView) view);
                break;
        }
    }

    /**
     * 服务协议及隐私政策
     */
    public void showAgreement(TextView textView) {
        // An empty tag means the labels have not loaded yet. Refetch with 1 for liscenceTv or 2
        // otherwise, so the page opens when the reply arrives.
        if (TextUtils.isEmpty((CharSequence) textView.getTag())) {
            getAgreements(textView.getId() == R.id.liscence_tv ? 1 : 2);
            return;
        }
        // Once loaded, the label doubles as the page title and the tag as the URL.
        IntentUtil.goWap(this, textView.getText().toString(), (String) textView.getTag());
    }


}
