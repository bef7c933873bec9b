/*
 * Provides a reusable title bar that inflates its own layout into itself and exposes methods to
 * style and toggle its parts at runtime. Callers change the back area, the centred title with an
 * optional subtitle and icon, and the "more" text or icon on the other side. Every view is looked
 * up once at construction, and each setter checks its view for null, so it does nothing if the
 * layout lacks that id.
 */
package com.telvano.bingmofang.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.StringUtil;

public class AppTitleBar extends FrameLayout {
    //TitleBar开始
    RelativeLayout titleBarRl, navCommonBackRl;
    ImageView titleBack, navCommonBackIv;
    TextView navCommonBackTv;
    TextView titleName, titleSubName, titleMoreText;//titleMoreText更多文字
    ImageView titleMoreImg;//titleMoreImg更多图标
    ImageView titleIcon;
    LinearLayout titleNameLl;
    //TitleBar结束

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors lead here, so the views are bound whatever way the bar is created.
     */
    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout is added to this FrameLayout and the returned view is
        // this bar itself, so the lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.app_titlebar, this,true);
        titleBarRl = (RelativeLayout) view.findViewById(R.id.title_bar_rl);
        titleBack = (ImageView) view.findViewById(R.id.title_back);
        navCommonBackRl = (RelativeLayout) view.findViewById(R.id.nav_common_back_rl);
        navCommonBackIv = (ImageView) view.findViewById(R.id.nav_common_back_iv);
        navCommonBackTv = (TextView) view.findViewById(R.id.nav_common_back_tv);
        titleName = (TextView) view.findViewById(R.id.title_name);
        titleSubName = (TextView) view.findViewById(R.id.title_sub_name);
        titleMoreImg = (ImageView) view.findViewById(R.id.title_more_img);
        titleMoreText = (TextView) view.findViewById(R.id.title_more_text);
        titleIcon = (ImageView) view.findViewById(R.id.title_icon);
        titleNameLl = (LinearLayout) view.findViewById(R.id.title_name_ll);

    }

    //设置标题栏背景颜色
    public void setTitleBackgroundColor(int color) {
        if (titleBarRl != null) {
            titleBarRl.setBackgroundColor(color);
        }
    }

    //设置标题栏文字颜色
    public void setTitleTextColor(int color) {
        if (titleName != null) {
            titleName.setTextColor(color);
        }
    }

    //设置标题栏文字字体大小
    public void setTitleTextSize(int size) {
        if (titleName != null) {
            // The size is taken in sp, so it follows the user's font scale; for example, 16 gives
            // 16sp.
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP , size);
        }
    }

    //设置标题栏子文字颜色
    public void setTitleSubTextColor(int color) {
        if (titleSubName != null) {
            titleSubName.setTextColor(color);
        }
    }

    //设置标题栏更多文字颜色
    public void setTitleMoreTextColor(int color) {
        if (titleMoreText != null) {
            titleMoreText.setTextColor(color);
        }
    }


    //设置标题栏返回文字颜色
    public void setTitleBackTextColor(int color) {
        if (navCommonBackTv != null) {
            navCommonBackTv.setTextColor(color);
        }
    }

    //设置标题栏返回文字
    public void setTitleBackText(String text) {
        if (navCommonBackTv != null) {
            navCommonBackTv.setText(text);
        }
    }

    public void setTitleName(CharSequence titleName) {
        if (this.titleName != null) {
            this.titleName.setText(titleName);
        }
    }

    public void setTitleName(CharSequence titleName,CharSequence subTitleName) {
        if (this.titleName != null) {
            this.titleName.setText(titleName);
        }
        if (this.titleSubName != null) {
            // The subtitle is only shown and set when the text is not blank; a blank value leaves
            // the subtitle view as it was, so a subtitle shown earlier is not hidden by this call.
            if (StringUtil.isNotBlank(subTitleName)) {
                this.titleSubName.setVisibility(View.VISIBLE);
                this.titleSubName.setText(subTitleName);
            }
        }
    }

    public CharSequence getTitleName() {
        if (this.titleName != null) {
            return this.titleName.getText();
        }
        // When the title view is missing, an empty string is returned instead of null.
        return "";
    }

    public void setTitleIcon(int drawable, OnClickListener onClickListener) {
        if (this.titleName != null) {
            Drawable drawable1 = getResources().getDrawable(drawable);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its natural size first.
            drawable1.setBounds(0,0,drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
            // The icon goes in the right-hand slot of the title text.
            this.titleName.setCompoundDrawables(null,null,drawable1,null);
            this.titleName.setVisibility(View.VISIBLE);
            // The click listener goes on the container around the title, so a tap anywhere on the
            // title area fires it.
            this.titleNameLl.setOnClickListener(onClickListener);
        }
    }

    public void setOnlyBackText(CharSequence backText, OnClickListener onClickListener) {
        if (navCommonBackTv != null) {
            navCommonBackTv.setText(backText);
            navCommonBackTv.setVisibility(VISIBLE);
            // Hides the back arrow so only the text is shown in the back area, which stays
            // clickable as a whole.
            navCommonBackIv.setVisibility(GONE);
            navCommonBackRl.setOnClickListener(onClickListener);
        }
    }


    //更多
    public void setMoreText(CharSequence text, OnClickListener onClickListener) {
        if (titleMoreText != null) {
            titleMoreText.setText(text);
            // The text is made visible here because disableMore and disableMoreText leave it
            // invisible.
            titleMoreText.setVisibility(VISIBLE);
            titleMoreText.setOnClickListener(onClickListener);
        }
    }

    //更多图片
    public void setMoreIcon(int moreIcon, OnClickListener onClickListener) {
        if (titleMoreImg != null) {
            titleMoreImg.setImageResource(moreIcon);
            titleMoreImg.setVisibility(VISIBLE);
            titleMoreImg.setOnClickListener(onClickListener);
        }
    }

    //更多图片
    public void clearMoreIcon() {
        if (titleMoreImg != null) {
            titleMoreImg.setImageDrawable(null);
            // Removes the image and its click handler; the view itself is left visible.
            titleMoreImg.setVisibility(VISIBLE);
            titleMoreImg.setOnClickListener(null);
        }
    }

    //屏蔽返回
    public void disableBack() {
        // Both back views are cleared, so neither can still fire a stale listener.
        if (titleBack != null) {
            titleBack.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the space of the back area, so the title does not
            // shift.
            titleBack.setVisibility(INVISIBLE);
        }
        if (navCommonBackRl != null) {
            navCommonBackRl.setOnClickListener(null);
            navCommonBackRl.setVisibility(INVISIBLE);
        }
    }

    //恢复返回
    public void recoveryBack(CharSequence text, OnClickListener onClickListener) {
        if (navCommonBackRl != null) {
            navCommonBackRl.setOnClickListener(onClickListener);
            navCommonBackRl.setVisibility(VISIBLE);
            navCommonBackIv.setVisibility(VISIBLE);
            navCommonBackTv.setVisibility(VISIBLE);
            navCommonBackTv.setText(text);
        }
    }

    //屏蔽更多
    public void disableMore() {
        if (titleMoreText != null) {
            titleMoreText.setOnClickListener(null);
            titleMoreText.setVisibility(INVISIBLE);
        }
        if (titleMoreImg != null) {
            titleMoreImg.setOnClickListener(null);
            titleMoreImg.setVisibility(INVISIBLE);
        }
    }

    //屏蔽更多Img
    public void disableMoreImg() {
        if (titleMoreImg != null) {
            titleMoreImg.setOnClickListener(null);
            titleMoreImg.setVisibility(INVISIBLE);
        }
    }

    //屏蔽更多Text
    public void disableMoreText() {
        if (titleMoreText != null) {
            titleMoreText.setOnClickListener(null);
            titleMoreText.setVisibility(INVISIBLE);
        }
    }

    //返回
    public void setOnBackListener(OnClickListener onClickListener) {
        if (titleBack != null) {
            titleBack.setOnClickListener(onClickListener);
        }
        if (navCommonBackRl != null) {
            navCommonBackRl.setOnClickListener(onClickListener);
        }
    }
}
