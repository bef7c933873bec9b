/*
 * Declares the context lookup and the two toast methods that each screen interface here extends.
 */
package com.telvano.bingmofang.views;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void showErrorToast(String type, String desc);

    void showToast(String msg);
}
