/*
 * Builds a three-slot summary header for a ListView, showing unit working status, outdoor
 * temperature and today's energy, and opens trend charts when two of the slots are tapped. getView
 * inflates the layout, binds the annotated fields through ButterKnife and adds the header, so it
 * must run (normally through fillView) before any setter or dealWithTheView, which all write to
 * those fields. dealWithTheView takes an InstantMode.Instant, uses each reading only if
 * StringUtil.checkTimeOK accepts its expire value, and formats it through setWorkingStatus,
 * setInstantTemp and setStatusThreeVal. The Instant is stored as the tag of the tappable bars, and
 * the shared topBarClickListener reads it back to build an ActivityMode carrying companyId for
 * IntentUtil.showChart.
 */
package com.telvano.bingmofang.view.smoothview;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.OutSideTemp;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;

/**
 * 机房概要
 */
public class HeaderStatusView extends AbsHeaderView<Object> {
    @BindView(R.id.status_one_val)
    TextView statusOneVal;
    @BindView(R.id.status_one_unit)
    TextView statusOneUnit;
    @BindView(R.id.status_one_text)
    TextView statusOneText;
    @BindView(R.id.status_one_line)
    View statusOneLine;
    @BindView(R.id.status_two_val)
    TextView statusTwoVal;
    @BindView(R.id.status_two_unit)
    TextView statusTwoUnit;
    @BindView(R.id.status_two_text)
    TextView statusTwoText;
    @BindView(R.id.status_three_val)
    TextView statusThreeVal;
    @BindView(R.id.status_three_unit)
    TextView statusThreeUnit;
    @BindView(R.id.status_three_text)
    TextView statusThreeText;
    @BindView(R.id.float_project_header)
    LinearLayout floatProjectHeader;
    @BindView(R.id.header_status_barone)
    LinearLayout headerStatusBarone;
    @BindView(R.id.header_status_bartwo)
    LinearLayout headerStatusBartwo;

    /**
     * Set once by the constructor and copied into every ActivityMode the click listener builds.
     */
    private String companyId;

    public HeaderStatusView(Activity activity, String companyId) {
        super(activity);
        this.companyId = companyId;
    }

    @Override
    public void getView(Object entity, ListView listView) {
        // The list is passed as parent only for layout parameters; attachToRoot is false because
        // addHeaderView does the attaching. Each call inflates and adds a further header and
        // rebinds the fields to the newest one.
        View headerView = inflater.inflate(R.layout.header_status_view, listView, false);
        // The Unbinder returned here is not kept, so HeaderStatusView_ViewBinding.unbind is never
        // reached from this class.
        ButterKnife.bind(this, headerView);
        listView.addHeaderView(headerView);
    }

    public void setStatusOneVal(String data) {
        statusOneVal.setText(data);
    }

    public void setStatusTwoVal(String data) {
        statusTwoVal.setText(data);
        // Any non-blank value other than the exact string "0" shows value and unit in the alarm
        // colour, so "3" turns red-themed while "0", "" and null use the normal theme colour.
        if (StringUtil.isNotBlank(data) && !"0".equals(data)) {
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_alarm_color));
            statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_alarm_color));
        } else {
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
        }
    }

    public void setStatusThreeVal(String data) {
        // Value and unit text are split out by StringUtil helpers, but the colour below is chosen
        // from the raw input: null, empty or the unavailable string gives the secondary colour,
        // anything else the theme colour.
        statusThreeVal.setText(StringUtil.getEnergy(data));
        statusThreeUnit.setText(StringUtil.getEnergyUnit(data));
        if (TextUtils.isEmpty(data) || Leng360Application.getAppContext().getString(R.string.unavaliable_val).equals(data)) {
            statusThreeVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_secondary_text_color));
        } else {
            statusThreeVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));

        }
    }

    /**
     * Older overload for SystemUnit: no expiry checks, outdoor temperature is always shown as
     * unavailable, and slot one gets a fixed text size of 18 with no typeface or click handling.
     */
    @Deprecated
    public void dealWithTheView(SystemUnit data) {
        if (data != null) {
            setWorkingStatus(data.getWorking());
            statusOneVal.setTextSize(18);
            statusOneText.setText("机组状态");
            statusOneUnit.setVisibility(View.GONE);
            statusTwoVal.setText(activity.getString(R.string.unavaliable_val));
            statusTwoText.setText("室外温度");
            statusTwoUnit.setText("");
            setStatusThreeVal(data.getEnergy());
            statusThreeText.setText("今日能耗");
        }
    }


    public void dealWithTheView(final InstantMode.Instant data) {
        if (data != null) {

            //系统为自定义类型时，第一个子项不显示
            if (StringUtil.compare(data.getSystem_type(), SystemType.CUSTOM.code())) {
                headerStatusBarone.setVisibility(View.GONE);
                statusOneLine.setVisibility(View.GONE);
            } else {
                // The listener reads this tag back and casts it to InstantMode.Instant, so the tag
                // must be set before clicks can arrive.
                headerStatusBarone.setTag(data);
                headerStatusBarone.setOnClickListener(topBarClickListener);
            }

            headerStatusBartwo.setTag(data);
            headerStatusBartwo.setOnClickListener(topBarClickListener);

            //机组状态
            OutSideTemp working = data.getWorking();
            String value = null;
            // A missing or expired reading leaves value null, which setWorkingStatus shows as
            // unavailable.
            if (working != null && StringUtil.checkTimeOK(working.getExpire())) {
                value = working.getV();
            }
            setWorkingStatus(value);
            statusOneText.setText("机组状态");
            statusOneUnit.setVisibility(View.GONE);


            //室外温度
            statusTwoText.setText("室外温度");

            //系统能耗
            statusThreeText.setText("今日能耗");

            // An expired or missing outdoor reading is replaced by the unavailable string, which
            // setInstantTemp turns into grey text with an empty unit.
            OutSideTemp t_amb = data.getT_amb();
            if (t_amb != null && StringUtil.checkTimeOK(t_amb.getExpire())) {
                setInstantTemp(t_amb.getV());
            } else {
                setInstantTemp(Leng360Application.getAppContext().getString(R.string.unavaliable_val));
            }

            OutSideTemp kwh_sys_sum_day = data.getKwh_sys_sum_day();
            if (kwh_sys_sum_day != null && StringUtil.checkTimeOK(kwh_sys_sum_day.getExpire())) {
                setStatusThreeVal(kwh_sys_sum_day.getV());
            } else {
                setStatusThreeVal(null);//不满足过期要求，则按无数据显示
            }

            //第一项
            if (!ToolUtil.isHasInteger(statusOneVal.getText().toString().trim())) {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            //第二项
            if (!ToolUtil.isHasInteger(statusTwoVal.getText().toString().trim())) {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            //第三项
            if (!ToolUtil.isHasInteger(statusThreeVal.getText().toString().trim())) {
                statusThreeVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusThreeUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                statusThreeVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusThreeUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    /**
     * 显示室外温度
     *
     * @param data
     */
    private void setInstantTemp(String data) {
        // Null, empty or already-unavailable input all end up as the same unavailable text in the
        // secondary colour with no unit.
        if (TextUtils.isEmpty(data) || Leng360Application.getAppContext().getString(R.string.unavaliable_val).equals(data)) {
            statusTwoVal.setText(Leng360Application.getAppContext().getString(R.string.unavaliable_val));
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_secondary_text_color));
            statusTwoUnit.setText("");
        } else {
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            // Truncation keeps the text before the first dot rather than rounding: "23.7" shows
            // "23", "-0.5" shows "-0".
            if (data.contains(".")) {//是小数，则将小数点起位数截断保存
                statusTwoVal.setText(data.substring(0, data.indexOf(".")));
            } else {
                statusTwoVal.setText(data);
            }
            statusTwoUnit.setText("℃");
        }
    }

    private void setWorkingStatus(String data) {
        // Only matches for 1 (running, theme colour) and 0 (stopped, alarm colour) get a status
        // word; -1, null and every other value show the unavailable string in the secondary
        // colour.
        if (StringUtil.compare(data, 1)) {
            statusOneVal.setText("运行");
            statusOneVal.setTextColor(activity.getResources().getColor(R.color.theme_color));
        } else if (StringUtil.compare(data, 0)) {
            statusOneVal.setText("停机");
            statusOneVal.setTextColor(activity.getResources().getColor(R.color.theme_alarm_color));
        } else {
            if (StringUtil.compare(data, -1)) {
                statusOneVal.setTextColor(activity.getResources().getColor(R.color.theme_secondary_text_color));
                statusOneVal.setText(activity.getString(R.string.unavaliable_val));
            } else {
                statusOneVal.setTextColor(activity.getResources().getColor(R.color.theme_secondary_text_color));
                statusOneVal.setText(activity.getString(R.string.unavaliable_val));
            }
        }
    }

    /**
     * Shared by both tappable bars and dispatched on view id; each case opens a chart only when
     * the matching reading exists on the tagged Instant, otherwise the tap does nothing.
     */
    private View.OnClickListener topBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InstantMode.Instant object = (InstantMode.Instant) v.getTag();
            switch (v.getId()) {
                // Although slot one displays working status, this bar opens the t_amb chart with
                // unit ℃ and mode argument 1.
                case R.id.header_status_barone://跳转室外温度趋势图
                    OutSideTemp t_amb = object.getT_amb();
                    if (t_amb != null) {
                        ActivityMode activityMode = new ActivityMode();
                        activityMode.setCompanyId(companyId);
                        activityMode.setParamId(t_amb.getParameter_id());
                        activityMode.setSystemId(object.getSystemId());
                        // The reading's alias is used as chart title when non-blank, otherwise its
                        // display name; the Instant's name becomes the subtitle.
                        activityMode.setTitle(StringUtil.isNotBlank(t_amb.getAlias()) ? t_amb.getAlias() : t_amb.getDisplay_name());
                        activityMode.setSubTitle(object.getName());
                        activityMode.setUnit("℃");
                        activityMode.setPeriod(t_amb.getPeriod());
                        IntentUtil.showChart(v.getContext(), activityMode, 1);
                    }
                    break;
                // This bar opens the kwh_sys chart, the only case that also sets a parameter code,
                // with unit kWh and mode argument 2.
                case R.id.header_status_bartwo: //跳转机组能耗趋势图
                    OutSideTemp kwh_sys = object.getKwh_sys();
                    if (kwh_sys != null) {
                        ActivityMode activityMode = new ActivityMode();
                        activityMode.setCompanyId(companyId);
                        activityMode.setParamCode("kwh_sys");
                        activityMode.setParamId(kwh_sys.getParameter_id());
                        activityMode.setSystemId(object.getSystemId());
                        activityMode.setTitle(StringUtil.isNotBlank(kwh_sys.getAlias()) ? kwh_sys.getAlias() : kwh_sys.getDisplay_name());
                        activityMode.setSubTitle(object.getName());
                        activityMode.setUnit("kWh");
                        activityMode.setPeriod(kwh_sys.getPeriod());
                        IntentUtil.showChart(v.getContext(), activityMode, 2);

                    }
                    break;
            }
        }
    };
}
