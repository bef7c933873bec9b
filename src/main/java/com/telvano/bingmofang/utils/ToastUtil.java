/*
 * Shows centered long-duration toasts built on the application context. showMessage ignores empty
 * content, restyles the toast below Android 11 with a background drawable and white text, and
 * cancels it after one second from a Timer thread. showError uses ns when content is empty and
 * swaps in a fixed network-unavailable message whenever DeviceUtil.isNetworkAvailable() returns
 * false. Its toast keeps its normal duration.
 */
package com.telvano.bingmofang.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtil {
    public static void showMessage(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            final Toast toast = Toast.makeText(Leng360Application.getAppContext(), content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Styling runs only below API 30, and the null check skips it when the toast has no
            // view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                final View toastView = toast.getView();
                if (toastView != null) {
                    toastView.setBackgroundResource(R.drawable.bg_toast_sharp);
                    TextView cc = (TextView) toastView.findViewById(android.R.id.message);
                    cc.setTextColor(Color.WHITE);
                }
            }
            toast.show();
            // 1 秒后取消提示
            final Timer timer = new Timer();
            // After 1000 ms the toast is cancelled, and timer.cancel() ends the Timer's background
            // thread so it does not stay alive.
            timer.schedule(new TimerTask() {
                public void run() {
                    toast.cancel();
                    timer.cancel();
                }
            }, 1000);
        }
    }

    public static void showError(CharSequence content, String ns) {
        content = TextUtils.isEmpty(content) ? ns : content;
        if (!DeviceUtil.isNetworkAvailable()) {
            content = "当前网络不可用,请检查网络连接";
        }
        if (!TextUtils.isEmpty(content)) {
            final Toast toast = Toast.makeText(
                    Leng360Application.getAppContext(), content, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            final View toastView = toast.getView();
            if (toastView != null) {
                toastView.setBackgroundResource(R.drawable.bg_toast_sharp);
                TextView cc = (TextView) toastView.findViewById(android.R.id.message);
                cc.setTextColor(Color.WHITE);
            }
            toast.show();
        }
    }
}
