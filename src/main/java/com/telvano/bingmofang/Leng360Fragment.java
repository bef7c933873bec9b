/*
 * Base fragment giving subclasses a title-bar setter, a shared KProgressHUD loading spinner,
 * activity launch helpers and toast output for the BaseView interface. The spinner is made when
 * the view is created, shown only while the fragment is attached, and hidden again when the view
 * or the fragment is destroyed.
 */
package com.telvano.bingmofang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.telvano.bingmofang.fragment.InstantantCheckFragment;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.views.BaseView;

import java.io.Serializable;

public abstract class Leng360Fragment extends Fragment implements BaseView {
    public AppTitleBar titleBar;
    private KProgressHUD kProgressHUD;

    public InstantantCheckFragment.TitleChangeListener titleChangeListener;

    /**
     * Looks up the title bar in the fragment's view on first use, so it must run after the view
     * exists or getView() returns null; passing false disables back, but passing true does not
     * re-enable it.
     */
    public void setTitle(CharSequence title, boolean backEnabled) {
        if (titleBar == null) {
            titleBar = getView().findViewById(R.id.app_titlebar);
        }
        if (titleBar != null) {
            titleBar.setTitleName(title);
            if (!backEnabled) {
                titleBar.disableBack();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(getContext())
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
            // An already visible HUD is left as it is, label included, and isAdded keeps it from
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

    public void hideLoadingDialog() {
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

    /**
     * The data travels under the extra key _data, so the started activity finds it under that key.
     */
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
}
