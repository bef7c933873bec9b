package com.telvano.bingmofang.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.tabs.TabLayout;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.MessageRootAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.SharedP;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MessageFragment extends Leng360Fragment {

    @BindView(R.id.app_titlebar)
    AppTitleBar appTitlebar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    MessageRootAdapter adapter;
    @BindView(R.id.message_tips_rl)
    LinearLayout messageTipsRl;

    private boolean isVisibleToUser;

    /**
     * 标识fragment是否已经onCreate
     */
    private boolean isCreated = false;

    private boolean isLoading;

    private boolean enableResume;
    /**
     * 默认选中第0个
     */
    private int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }


    private View.OnClickListener moreClickListener = (View v) -> showConfirmDialog();
    private View.OnClickListener deleteMessagesClickListener = (View v) -> {
        showDeleteMessageDialog();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_alarm_event, null);
        unbinder = ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        appTitlebar.setTitleName(getString(R.string.bmf_home_message));

        appTitlebar.disableBack();

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        boolean flag = SharedP.getBoolean(getContext(), "bmf_share_p", "share_p_message_tips", true);
        messageTipsRl.setVisibility(flag ? View.VISIBLE : View.GONE);

        adapter = new MessageRootAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                notifyRefreshData(position);
                if (selectedPosition == 0) {
                    TabLayout.Tab tag = tablayout.getTabAt(0);
                    if (tag != null && tag.getText().equals("未读")) {
                        appTitlebar.clearMoreIcon();
                    } else {
                        appTitlebar.setMoreIcon(R.drawable.icon_read_all, moreClickListener);
                    }
                } else if (selectedPosition == 1) {
                    appTitlebar.setMoreIcon(R.drawable.ic_delete_all_message, deleteMessagesClickListener);
                } else {
                    appTitlebar.clearMoreIcon();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            notifyRefreshData(selectedPosition);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isCreated)
            return;
        if (isVisibleToUser) {
            notifyRefreshData(selectedPosition);
        }
    }

    @OnClick(R.id.message_tips_rl)
    public void onViewClicked() {
        showMessageDialog();
    }

    private void showMessageDialog() {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.title("免打扰").style(1).cornerRadius(9)
                .titleTextColor(getResources().getColor(R.color.theme_main_text_color)).titleTextSize(16).titleLineHeight(0.2f);
        dialog.content("点击消息,进入参数详情页。针对此参数,屏蔽报警消息。").contentTextColor(getResources().getColor(R.color.theme_secondary_text_color)).contentTextSize(15);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnNum(1);
        dialog.btnText("我知道了");
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            SharedPreferences sp = SharedP.getSharedPreferences(getContext(), "bmf_share_p");
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("share_p_message_tips", false);
            editor.apply();
            messageTipsRl.setVisibility(View.GONE);
        });
        dialog.show();
    }

    private void showConfirmDialog() {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false).content("确认标记所有消息为已读?").contentGravity(Gravity.CENTER);
        dialog.cornerRadius(9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消", "确认");
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            setAllMessageReadable();
        });
        dialog.show();
    }

    private void showDeleteMessageDialog() {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false).content("确认删除所有已读消息?").contentGravity(Gravity.CENTER);
        dialog.cornerRadius(9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.btnText("取消", "确认");
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            deleteAllReadMessage();
        });
        dialog.show();
    }


    /**
     * 全部消息已读
     */
    private void setAllMessageReadable() {
        ApiService.setMessageReadable(CookieUtil.getToken(), "", new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode data) {
                if (isAdded()) {
                    if (data != null && data.success()) {
                        EventBus.getDefault().post(0d, "event_message_unread_number");
                        if (selectedPosition == 0) {
                            MessageChildFragment childFragment = adapter.getItem(selectedPosition);
                            if (childFragment != null && childFragment.isAdded()) {
                                childFragment.clearDataAndSetEmptyView(MessageChildFragment.MESSAGE_UNREAD);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable exception) {
                if (isAdded())
                    ToastUtil.showError(errorMessage, getString(R.string.server_request_fail));
            }
        });
    }

    /**
     * 删除已读消息
     */
    private void deleteAllReadMessage() {
        ApiService.deleteMessages(CookieUtil.getToken(), "", new HttpCallBack<BaseMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(BaseMode data) {
                if (isAdded()) {
                    if (data != null && data.success()) {
                        if (selectedPosition == 1) {
                            MessageChildFragment childFragment = adapter.getItem(selectedPosition);
                            if (childFragment != null && childFragment.isAdded()) {
                                childFragment.clearDataAndSetEmptyView(MessageChildFragment.MESSAGE_READ);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable exception) {
                if (isAdded())
                    ToastUtil.showError(errorMessage, getString(R.string.server_request_fail));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        this.unbinder.unbind();
        this.enableResume = false;
    }


    public void notifyRefreshData(int position) {
        //如果传进来的position跟当前的position不同,直接舍弃刷新
        if (position != selectedPosition) return;
        MessageChildFragment childFragment = adapter.getItem(position);
        if (childFragment != null && childFragment.isAdded()) {
            childFragment.onRefreshBegin();
        }
    }


    @Subscriber(tag = "event_message_unread_number")
    private void setMessageUnreadNumber(Double number) {
        if (tablayout == null) return;
        TabLayout.Tab tag = tablayout.getTabAt(0);
        if (tag == null) return;
        if (number > 0) {
            if (selectedPosition == 0 && appTitlebar != null)
                appTitlebar.setMoreIcon(R.drawable.icon_read_all, moreClickListener);
            if (number > 99)
                tag.setText("未读(99+)");
            else
                tag.setText("未读(" + number.intValue() + ")");
        } else {
            tag.setText("未读");
            if (appTitlebar != null)
                appTitlebar.clearMoreIcon();
        }

    }

}
