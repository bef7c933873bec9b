/*
 * Base dialog fragment giving subclasses one shared KProgressHUD for three overlays: a loading
 * spinner, a countdown whose label drops by one second per tick, and a short message that closes
 * itself after 2.5 seconds. All three write to the same kProgressHUD field and the single
 * dismissListener, so a later call can replace the HUD or listener an earlier one set.
 * hideLoadingDialog drops the listener, the stored timer, queued handler messages and the visible
 * HUD, and both destroy callbacks call it so nothing fires after teardown.
 */
package com.telvano.bingmofang;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.BaseView;

import java.io.Serializable;

public abstract class Leng360DialogFragment extends DialogFragment implements BaseView {
    private KProgressHUD kProgressHUD;
    private CountDownTimer countDownTimer;
    /**
     * Called once by the message handler, which then clears it; hideLoadingDialog also clears it
     * so a cancelled overlay reports no dismissal.
     */
    public DismissListener dismissListener;
    // 处理消息的handler
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler was built with no looper argument, so it runs on the thread that created
            // the fragment; any message closes a still-visible HUD and fires then drops the
            // listener, and the listener is skipped if the HUD was already closed.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    dismissListener = null;

                }
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Prepares the spinner early; the show methods still create it lazily if this has not run
        // yet.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(requireContext())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading_wait));
    }

    public void showLoadingDialog(String text) {
        if (getContext() != null) {
            if (kProgressHUD == null) {
                kProgressHUD = KProgressHUD.create(getContext())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            }
            // An already visible HUD is left untouched, label included, and isAdded keeps it from
            // showing for a detached fragment.
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                if (StringUtil.isNotBlank(text)) {
                    kProgressHUD.setDetailsLabel(text + "");
                }
                if (isAdded()) {
                    kProgressHUD.show();
                }
            }
        }
    }


    /**
     * 显示文字
     */
    public void setLoadingText(String text) {
        if (getContext() != null) {
            if (kProgressHUD == null) {
                kProgressHUD = KProgressHUD.create(getContext())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            }
            // The label changes only while the HUD is visible, and blank text keeps the old label.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                if (StringUtil.isNotBlank(text)) {
                    kProgressHUD.setDetailsLabel(text + "");
                }
            }
        }
    }


    public void showLoadingDialogTimer(long millisInFuture, Leng360DialogFragment.DismissListener dismissListener) {
        // The listener is stored and the countdown started even with no context; the HUD is then
        // touched only if it already exists.
        this.dismissListener = dismissListener;
        if (getContext() != null) {
            if (kProgressHUD == null) {
                kProgressHUD = KProgressHUD.create(getContext())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            }
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                // Seconds come from integer division, so 5000 ms shows (5) and a remaining 4999 ms
                // shows (4).
                kProgressHUD.setDetailsLabel(getString(R.string.settings_in) + "(" + millisInFuture / 1000 + ")");
                if (isAdded()) {
                    kProgressHUD.show();
                }
            }
        }
        // 开始倒计时
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//(剩余的毫秒数,移动的间隔)
                if (kProgressHUD != null && kProgressHUD.isShowing()) {
                    kProgressHUD.setDetailsLabel(getString(R.string.settings_in) + "(" + millisUntilFinished / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {//完成
                if (kProgressHUD != null) {
                    // The listener fires only if the HUD is still up, so a HUD closed earlier ends
                    // silently; the field is not cleared here.
                    if (Leng360DialogFragment.this.dismissListener != null && kProgressHUD.isShowing()) {
                        Leng360DialogFragment.this.dismissListener.onDismiss();
                    }
                    kProgressHUD.dismiss();
                }
            }
        }.start();

    }

    public void hideLoadingDialog() {
        // Listener, timer and queued message are all dropped so no callback reaches a fragment
        // that is going away.
        this.dismissListener = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        messageHandler.removeCallbacksAndMessages(null);
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
    }

    public void showActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void showActivity(Class<?> clazz, Serializable data) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("_data", data);
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showMessage(msg);
    }

    @Override
    public void showErrorToast(String code, String msg) {
        ToastUtil.showError(code, msg);
    }

    /**
     * 显示短暂消息
     *
     * @param message
     */
    public void showMessage(String message) {
        showMessage(message, null);
    }

    /**
     * 显示短暂消息
     *
     * @param message
     */
    public void showMessage(String message, DismissListener dismissListener) {
        if (getActivity() == null) {
            return;
        }
        ImageView imageView = new ImageView(getActivity());
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
        // An empty ImageView as custom view replaces the spinner, so only the text shows; later
        // showLoadingDialog calls reuse this HUD because they create one only when the field is
        // null.
        kProgressHUD = KProgressHUD.create(getActivity())
                .setCustomView(imageView);
        kProgressHUD.setDetailsLabel(message);
        this.dismissListener = dismissListener;
        kProgressHUD.show();

        // The handler closes the message after 2500 ms unless hideLoadingDialog removes this
        // message first.
        messageHandler.sendEmptyMessageDelayed(0, 2500);


    }

    public interface DismissListener {
        void onDismiss();
    }

}
