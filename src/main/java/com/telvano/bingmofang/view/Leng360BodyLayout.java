/*
 * Lays a status panel for loading, empty content or an error over whatever content this
 * FrameLayout holds. One panel is inflated once without a parent. Each loading, empty or error
 * method removes and re-adds it so it becomes the last child, then brings it to the front.
 * hideEmptyContentView removes it and uncovers the content. Each of these methods rewrites the
 * panel's image, title, description and button state, so the latest call decides what is shown.
 */
package com.telvano.bingmofang.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;

public class Leng360BodyLayout extends FrameLayout{
    private View emptyView;//空页面加载布局
    private ImageView imageView;
    private TextView titleView, descView, exampleView;//页面空心思提示文案
    private Button reload, reloadSub;
    ContentLoadingProgressBar loadingProgressBar;

    public Leng360BodyLayout(Context context) {
        super(context);
        initBodyView(context);
    }

    public Leng360BodyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBodyView(context);

    }

    public Leng360BodyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBodyView(context);
    }

    private void initBodyView(Context context) {
        // Because the parent is null, the panel is not attached yet and its XML root layout params
        // are not applied. addView later gives it FrameLayout's default params, which fill the
        // parent.
        emptyView = LayoutInflater.from(context).inflate(R.layout.listview_emptyview, null);
        imageView = emptyView.findViewById(R.id.empty_image);
        titleView = emptyView.findViewById(R.id.empty_title);
        descView = emptyView.findViewById(R.id.empty_mark);
        exampleView = emptyView.findViewById(R.id.example_tv);
        reload = emptyView.findViewById(R.id.empty_reload);
        reloadSub = emptyView.findViewById(R.id.empty_reload_sub);
        loadingProgressBar = emptyView.findViewById(R.id.loading_progressbar);
        // A clickable panel consumes taps, so they do not reach the content underneath while the
        // panel is showing.
        emptyView.setClickable(true);
    }


    /**
     * 添加一个loading样式的view，并置于顶部
     */
    public void showLoadingView() {
        // Calling removeView first keeps addView from throwing for a child that is already
        // attached, and it moves the panel to the end of the child list. Removing a view that is
        // not a child does nothing.
        removeView(emptyView);
        addView(emptyView);
        emptyView.bringToFront();
        loadingProgressBar.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        titleView.setText("数据加载中");
        descView.setText("");
        // Clearing the listeners keeps a tap during loading from firing a retry set by an earlier
        // call.
        reload.setOnClickListener(null);
        reload.setVisibility(GONE);
        reloadSub.setOnClickListener(null);
        reloadSub.setVisibility(GONE);
        exampleView.setVisibility(GONE);
    }

    /**
     * Changes only the example line and does not attach the panel. The loading and empty methods
     * hide this line again, so call this after whichever show method it should go with.
     */
    public void showExampleView(String content, View.OnClickListener onClickListener){
        exampleView.setVisibility(VISIBLE);
        exampleView.setText(content);
        exampleView.setOnClickListener(onClickListener);
    }


    /**
     * 添加空内容页面，只显示title内容
     *
     * @param iconResId  显示的icon内容
     * @param title      显示的title内容
     * @param listener   点击重试的监听器
     */
    public void showEmptyContentView(int iconResId, String title, View.OnClickListener listener) {
        showEmptyContentView(iconResId, title, null, listener);
    }

    /**
     * 添加空内容页面，显示title和mark内容
     *
     * @param iconResId  显示的icon内容
     * @param title      显示的title内容
     * @param mark       显示的mark内容
     * @param listener   点击重试的监听器
     */
    public void showEmptyContentView(int iconResId, String title, String mark, View.OnClickListener listener) {
        // Empty reloadText and subText leave the buttons' current labels in place, and a null
        // subListener keeps the second button hidden.
        showEmptyContentView(iconResId, title, mark, listener, "", "", null);
    }

    /**
     * 添加空内容页面，显示title和mark内容，附带显示一个自定义的下方按钮内容
     *
     * @param iconResId  显示的icon内容
     * @param title      显示的title内容
     * @param mark       显示的mark内容
     * @param listener   点击重试的监听器
     * @param reloadText 自定义的按钮内容
     */
    public void showEmptyContentView(int iconResId, String title, String mark, View.OnClickListener listener, String reloadText) {
        showEmptyContentView(iconResId, title, mark, listener, reloadText, "", null);
    }

    /**
     * The reload button is shown only when listener is non-null, and the second button only when
     * subListener is non-null.
     */
    public void showEmptyContentView(int iconResId, String title, String mark, View.OnClickListener listener, String reloadText, String subText, View.OnClickListener subListener) {
        removeView(emptyView);
        addView(emptyView);
        emptyView.bringToFront();
        imageView.setImageResource(iconResId);
        imageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
        titleView.setText(title);

        // These listener and visibility settings are provisional. The null checks at the end
        // decide the final state of both buttons.
        reload.setOnClickListener(listener);
        reload.setVisibility(GONE);
        reloadSub.setOnClickListener(listener);
        reloadSub.setVisibility(GONE);
        exampleView.setVisibility(GONE);
        // An empty label leaves the button's previous text, so a custom label set once carries
        // into later calls that pass "".
        if (!TextUtils.isEmpty(reloadText)) {
            reload.setText(reloadText);
        }
        if (!TextUtils.isEmpty(subText)) {
            reloadSub.setText(subText);
        }
        // A null mark, as the four-argument overload passes, hides the description line.
        if (StringUtil.isNotBlank(mark)) {
            descView.setText(mark);
            descView.setVisibility(VISIBLE);
        } else {
            descView.setText("");
            descView.setVisibility(GONE);
        }

        if (listener == null) {
            reload.setOnClickListener(null);
            reload.setVisibility(GONE);
        } else {
            reload.setOnClickListener(listener);
            reload.setVisibility(VISIBLE);
        }

        if (subListener == null) {
            reloadSub.setOnClickListener(null);
            reloadSub.setVisibility(GONE);
        } else {
            reloadSub.setOnClickListener(subListener);
            reloadSub.setVisibility(VISIBLE);
        }
    }

    /**
     * 空view隐藏
     */
    public void hideEmptyContentView() {
        removeView(emptyView);
    }

    /**
     * 展示默认的页面加载失败提示按钮页面
     */
    public void showErrorView(View.OnClickListener listener) {
        // Unlike the empty-content path, this leaves reloadSub and the example line as earlier
        // calls left them, and it shows reload even when listener is null.
        removeView(emptyView);
        addView(emptyView);
        emptyView.bringToFront();
        imageView.setImageResource(R.drawable.empty_error);
        imageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
        titleView.setText("加载失败");
        descView.setVisibility(GONE);
        descView.setText("");
        reload.setVisibility(VISIBLE);
        reload.setOnClickListener(listener);
    }
}
