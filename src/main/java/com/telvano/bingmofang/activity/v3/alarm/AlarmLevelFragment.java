/*
 * A dialog fragment base that offers an alarm level picker to subclasses. onViewCreated creates
 * the two lists and attaches AlarmLevelPresenter; a subclass then calls initAlarmLevelPicker with
 * a container view, which builds the picker over the level names and requests the levels.
 * getAlarmLevelCallback refills both lists in the same order, and a pick stores the chosen level
 * in alarm_level before the overridable hooks run.
 */
package com.telvano.bingmofang.activity.v3.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.carson.http.HttpParams;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.bean.v3.alarm.AlarmLevelMode;
import com.telvano.bingmofang.presenter.v3.alarm.AlarmLevelPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.views.v3.alarm.AlarmLevelView;

import java.util.ArrayList;
import java.util.List;

public class AlarmLevelFragment extends Leng360DialogFragment implements AlarmLevelView {

    private AlarmLevelPresenter presenter;
    /**
     * The last chosen level; it is 0 until the user picks one.
     */
    protected int alarm_level;

    /**
     * Kept index-aligned with optionsItems: entry i here is the level whose name is at i there.
     */
    protected List<AlarmLevelMode.DataBean> alarmLevelBeans;
    private List<String> optionsItems;

    protected OptionsPickerView levelPickerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists and presenter are created here, so initAlarmLevelPicker must run after
        // onViewCreated, or the picker gets a null list.
        alarmLevelBeans = new ArrayList<>();
        optionsItems = new ArrayList<>();
        presenter = new AlarmLevelPresenter();
        presenter.attachView(this);
    }


    protected void initAlarmLevelPicker(final ViewGroup decorView) {
        levelPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picked row, valid here because both lists are filled in the same
                // order.
                AlarmLevelMode.DataBean dataBean = alarmLevelBeans.get(options1);
                onOptionsSelectCallback(dataBean);
            }
        }).setTitleText("设置报警等级")
                .isDialog(false)
                .setOutSideCancelable(false)
                .setDecorView(decorView)
                .build();
        // The picker gets the list before loadAlarmLevel fills it; the callback later clears and
        // refills this same list object.
        levelPickerView.setPicker(optionsItems);
        levelPickerView.setKeyBackCancelable(false);
        levelPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                onDismissCallback();
            }
        });
        // The request is sent only after the picker exists, so no response can arrive before it is
        // built.
        loadAlarmLevel();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getAlarmLevelCallback(AlarmLevelMode alarmLevelMode) {
        // A null response or null data leaves the lists unchanged; otherwise names are added in
        // level order, one per entry.
        if (null != alarmLevelMode && null != alarmLevelMode.getData()) {
            alarmLevelBeans.clear();
            optionsItems.clear();
            alarmLevelBeans.addAll(alarmLevelMode.getData());
            for (AlarmLevelMode.DataBean dataBean : alarmLevelBeans) {
                optionsItems.add(dataBean.getAlarm_level_name());
            }
        }
    }

    /**
     * Subclasses that override this should call super to keep alarm_level up to date.
     */
    protected void onOptionsSelectCallback(AlarmLevelMode.DataBean dataBean) {
        alarm_level = dataBean.getAlarm_level();
    }

    protected void onDismissCallback() {

    }

    /**
     * Asks only for the company's levels, using the bound company id and the token.
     */
    protected void loadAlarmLevel() {
        final com.android.carson.http.HttpParams params = new com.android.carson.http.HttpParams();
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("token", CookieUtil.getToken());
        presenter.getAlarmLevel(params);
    }
}
