/*
 * Base activity that the app's screens extend, adding shared lifecycle, title-bar, HUD and
 * navigation helpers. On create it registers a receiver for the "<package>_exit_app" broadcast
 * that finishes the activity, and it applies the status-bar mode chosen by getStatusBarColor.
 * Push-plugin start/stop and analytics resume/pause run only once the stored agreement flag is
 * true. Title-bar setters find the AppTitleBar view lazily and cache it in titleBar. One
 * KProgressHUD field serves both as a loading spinner and as a timed message; messageHandler
 * closes timed messages after 2500 ms and then fires a one-shot DismissListener.
 */
package com.telvano.bingmofang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.swipeback.SwipeBackActivity;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.utils.StatusBarCompat;
import com.telvano.bingmofang.utils.StatusBarUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.views.BaseView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class Leng360Activity extends SwipeBackActivity implements BaseView {
    private AppTitleBar titleBar;
    private JPluginPlatformInterface anInterface;
    /**
     * Created and registered only in onCreate, and unregistered in onDestroy when non-null; the
     * null check keeps a second onCreate call on the same instance from registering twice.
     */
    BroadcastReceiver mBroadcastReceiver;
    private KProgressHUD kProgressHUD;
    /**
     * One-shot callback for the current timed message; messageHandler clears it after calling it,
     * and showLoadingDialog clears it so a spinner cannot trigger it.
     */
    public DismissListener dismissListener;

    @Override
    public void showToast(String txt) {
        ToastUtil.showMessage(txt);
    }
    @Override
    public void showErrorToast(String topStr, String bottomStr) {
        ToastUtil.showError(topStr, bottomStr);
    }

    private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any component that sends this package-scoped action finishes every live instance that
        // registered here, which lets the whole stack close with one broadcast.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish();
                }
            };
            IntentFilter f = new IntentFilter();
            f.addAction(getApplicationContext().getPackageName() + "_exit_app");
            registerReceiver(mBroadcastReceiver, f);
        }
        anInterface = new JPluginPlatformInterface(getApplicationContext());
        // Subclasses override getStatusBarColor; -888 selects a translucent status bar with offset
        // 0, -99 leaves the window untouched, and any other value is applied as the bar color.
        int color = getStatusBarColor();
        if (color == -888) {//全屏模式
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
        } else if (color != -99) {
            StatusBarCompat.compat(this, color);
        }
    }


    /**
     * 自行实现设置状态栏方法
     *
     * @return -99 没有特殊处理
     * -888 背景全屏
     * 其他值 状态栏颜色
     */
    public int getStatusBarColor() {
        return getResources().getColor(R.color.theme_main_bg_color);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The agreement flag is read again on every lifecycle call rather than cached, so
        // accepting the agreement takes effect at the next onStart without recreating the
        // activity.
        boolean agree = SharedP.getBoolean(Leng360Activity.this, "bmf_share_p", "share_p_agree_agreement", false);
        if (!agree) return;
        anInterface.onStart(Leng360Activity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean agree = SharedP.getBoolean(Leng360Activity.this, "bmf_share_p", "share_p_agree_agreement", false);
        if (!agree) return;
        anInterface.onStop(Leng360Activity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is passed on to the push plugin; results for any other code are
        // left to subclasses.
        if (requestCode == 10001) {
            anInterface.onActivityResult(Leng360Activity.this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean agree = SharedP.getBoolean(Leng360Activity.this, "bmf_share_p", "share_p_agree_agreement", false);
        if (!agree) return;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolean agree = SharedP.getBoolean(Leng360Activity.this, "bmf_share_p", "share_p_agree_agreement", false);
        if (!agree) return;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
        // Dismisses any open HUD so its dialog does not remain attached to a window that is being
        // destroyed.
        hideLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Every message this handler receives does the same thing: it closes the HUD if it is showing
     * and fires the pending DismissListener once. showMessage posts what=0 after 2500 ms, and
     * showLoadingDialog removes what=0 so that an older timer cannot close a newer spinner.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
                // The listener runs only when the HUD was still showing, so a HUD already closed
                // by hideLoadingDialog leaves the callback pending until another message replaces
                // or clears it.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener = null;
                }
            }
        }
    };


    public void setTitleBackgroundColor(int color) {
        // Same lazy lookup as the other title setters: the view is searched for once and cached,
        // and if the layout has no R.id.app_titlebar the call does nothing and the lookup is
        // repeated next time.
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleBackgroundColor(color);
        }
    }

    public void setTitleTextColor(int color) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleTextColor(color);
        }
    }

    public void setTitleSubTextColor(int color) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleSubTextColor(color);
        }
    }
    public void setTitleMoreTextColor(int color) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleMoreTextColor(color);
        }
    }

    public void setTitleBackTextColor(int color) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleBackTextColor(color);
        }
    }
    public void setTitleBackText(String title) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleBackText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitle(title, null);
    }

    public void setTitle(CharSequence title, CharSequence subTitle) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleName(title, subTitle);
            // Each titled screen gets a back action that finishes the activity; a caller that
            // wants a different action must call setTitleBarBackListener after setTitle.
            setTitleBarBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setMoreIcon(int iconRes, View.OnClickListener listener) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setMoreIcon(iconRes, listener);
        }
    }

    public void setTitleIcon(int iconRes, View.OnClickListener listener) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleIcon(iconRes, listener);
        }
    }


    /**
     * 文字
     */
    public void setMoreText(CharSequence text, View.OnClickListener listener) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setMoreText(text, listener);
        }
    }

    public void setOnlyBackText(CharSequence text, View.OnClickListener listener) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setOnlyBackText(text, listener);
        }
    }

    public void recoveryBack(CharSequence text, View.OnClickListener listener) {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.recoveryBack(text, listener);
        }
    }

    public void disableTitleBack() {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.disableBack();
        }
    }

    public void disableTitleMore() {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.disableMore();
        }
    }

    public void disableTitleMoreImg() {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.disableMoreImg();
        }
    }

    public void disableTitleMoreText() {
        if (titleBar == null) {
            titleBar = (AppTitleBar) findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.disableMoreText();
        }
    }

    @Override
    public void setTitle(int resId) {
        // Unlike the other setters, this one does not look up the view, so it has an effect only
        // after an earlier setter has cached titleBar.
        if (titleBar != null) {
            titleBar.setTitleName(getString(resId));
        }
    }

    public void setTitleBarBackListener(View.OnClickListener listener) {
        // Also relies on titleBar already being cached and does nothing before that.
        if (titleBar != null) {
            titleBar.setOnBackListener(listener);
        }
    }


    public void showMessage(String msg, DismissListener listener) {
        ImageView view = new ImageView(Leng360Activity.this);
        // Closes any visible HUD first, because the field is then pointed at a new instance and
        // the old one could no longer be dismissed through it.
        hideLoadingDialog();
        kProgressHUD = KProgressHUD.create(Leng360Activity.this)
                .setCustomView(view);
        kProgressHUD.setDetailsLabel(msg);
        dismissListener = listener;
        kProgressHUD.show();
        // Example: a call at t=0 shows the text, and at t=2500 ms the handler closes it and runs
        // the listener, unless showLoadingDialog runs first and cancels the timer.
        messageHandler.sendEmptyMessageDelayed(0, 2500);
    }

    public void showMessage(String msg) {
        showMessage(msg, null);
    }


    public void showLoadingDialog() {
        showLoadingDialog(Leng360Activity.this.getString(R.string.loading_wait));
    }

    public void showLoadingDialog(String message) {
        showLoadingDialog(message, true);
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        // The HUD is created only on first use; later calls reuse the existing instance, including
        // one built by showMessage.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(Leng360Activity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }

        // A call while the HUD is already showing changes nothing, so neither the message nor the
        // cancelable setting is applied to the visible HUD.
        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
            // A blank message keeps the label from the previous show rather than clearing it.
            if (StringUtil.isNotBlank(message)) {
                kProgressHUD.setDetailsLabel(message);
            }
            kProgressHUD.setCancellable(cancelable);
            messageHandler.removeMessages(0);
            dismissListener = null;
            kProgressHUD.show();
        }
    }

    public void setLoadingText(String message) {
        // getContext returns this activity, so the check always passes here.
        if (getContext() != null) {
            if (kProgressHUD == null) {
                kProgressHUD = KProgressHUD.create(getContext())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            }

            // Text is set only on a HUD that is showing; a HUD created just above is left hidden
            // and keeps no text for a later show.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                if (StringUtil.isNotBlank(message)) {
                    kProgressHUD.setDetailsLabel(message);
                }
            }
        }
    }

    public void hideLoadingDialog() {
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * @param c        目标activity
     * @param killSelf 是否要关闭自己
     */
    public void showActivity(Class<?> c, boolean killSelf) {
        // The started activity is added on top, and this one stays in the back stack unless
        // killSelf is true.
        Intent it = new Intent(Leng360Activity.this, c);
        startActivity(it);
        if (killSelf)
            finish();
    }
    /**
     * @param c        目标activity
     * @param killSelf 是否要关闭自己
     */
    public void showActivity(Class<?> c, String id, boolean killSelf) {
        Intent it = new Intent(Leng360Activity.this, c);
        // The id goes under the "_data" key; the Serializable overload uses the same key, so the
        // receiving screen must know which type to read.
        it.putExtra("_data", id);
        startActivity(it);
        if (killSelf)
            finish();
    }


    /**
     * Unlike the other overloads, this one never finishes the current activity.
     */
    public void showActivity(Class<?> c, Serializable s) {
        Intent it = new Intent(Leng360Activity.this, c);
        it.putExtra("_data", s);
        startActivity(it);
    }

    protected void setStatusBar(int color) {//只有在Android.os.Build.VERSION.SDK_INT>=23 以上允许改变图标颜色（Android M）
        if (Build.VERSION.SDK_INT >= 23) {
            // Drawing the bar background and clearing the translucent flag are both needed before
            // setStatusBarColor has a visible effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Passing 0 clears every system UI visibility flag, not only the light-status-bar
                // one, so dark colors get light icons.
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * 是否是浅色
     */
    private boolean isLightColor(int color) {
        // ColorUtils returns relative luminance from 0 to 1; white gives 1.0 and is light, black
        // gives 0.0 and is dark, and a mid grey such as 0xFF808080 gives about 0.22 and counts as
        // dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @Override
    public Context getContext() {
        return this;
    }
    /**
     * Implemented by callers of showMessage; onDismiss runs on the main thread when the 2500 ms
     * timer closes the message.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
