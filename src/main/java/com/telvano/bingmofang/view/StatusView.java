/*
 * Renders a three-column status header in which each column has a value, unit and caption
 * TextView, bound by ButterKnife after the layout is inflated into this LinearLayout during
 * construction. Callers pick one of the dealWithTheView overloads to match the data they hold:
 * history max/min/avg beans, chart points with an average, a system summary, or live instant
 * readings. Each overload writes text and colors into the three columns, and the summary and
 * instant variants then choose bold or normal typefaces from the text they just wrote. The instant
 * variant also stores its data as the tag of the two header bars, and a shared click listener
 * reads that tag back to open a chart screen.
 */
package com.telvano.bingmofang.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.ChartLine;
import com.telvano.bingmofang.bean.InstantMode;
import com.telvano.bingmofang.bean.OutSideTemp;
import com.telvano.bingmofang.bean.SystemMode;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.history.AnalogQuantityMode;
import com.telvano.bingmofang.kind.SystemType;
import com.telvano.bingmofang.kit.utils.FontsUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusView extends LinearLayout {

    /**
     * Value, unit and caption views of the first column; the second and third columns below follow
     * the same pattern. All are assigned by ButterKnife.bind inside init, so they are usable once
     * any constructor returns.
     */
    @BindView(R.id.status_one_val)
    TextView statusOneVal;
    @BindView(R.id.status_one_unit)
    TextView statusOneUnit;
    @BindView(R.id.status_one_text)
    TextView statusOneText;
    /**
     * Divider views toggled together by setEnableLine; the instant overload also hides
     * statusOneLine for custom systems.
     */
    @BindView(R.id.status_one_line)
    View statusOneLine;
    @BindView(R.id.status_two_line)
    View statusTwoLine;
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
    /**
     * Outer container that takes the overridden setBackgroundColor and swallows touches.
     */
    @BindView(R.id.float_project_header)
    LinearLayout floatProjectHeader;

    /**
     * Bars wired to topBarClickListener by the instant overload, which stores the
     * InstantMode.Instant as each bar's tag.
     */
    @BindView(R.id.header_status_barone)
    LinearLayout headerStatusBarone;
    @BindView(R.id.header_status_bartwo)
    LinearLayout headerStatusBartwo;

    /**
     * Every constructor delegates to init, so inflation and binding happen whether the view is
     * built in code or from XML.
     */
    public StatusView(Context context) {
        super(context);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as parent attaches the layout to it, so the returned root is
        // this view itself and ButterKnife searches its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.header_status_view, this);
        ButterKnife.bind(this, rootView);
        // Returning true consumes every touch that reaches the header container, so those events
        // are not passed on to views behind it.
        floatProjectHeader.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        initView();
    }

    private void initView() {
    }

    /**
     * Redirects the color to the inner header container instead of this LinearLayout; the argument
     * is passed on as a color int.
     */
    @Override
    public void setBackgroundColor(int resid) {
        floatProjectHeader.setBackgroundColor(resid);
    }

    /**
     * Applies one color to all nine TextViews through the three group setters.
     */
    public void setAllTextColor(int color) {
        setStatusValueTextColor(color);
        setStatusUnitTextColor(color);
        setStatusTextTextColor(color);
    }

    public void setStatusValueTextColor(int color) {
        statusOneVal.setTextColor(color);
        statusTwoVal.setTextColor(color);
        statusThreeVal.setTextColor(color);
    }

    public void setStatusUnitTextColor(int color) {
        statusOneUnit.setTextColor(color);
        statusTwoUnit.setTextColor(color);
        statusThreeUnit.setTextColor(color);
    }

    public void setStatusTextTextColor(int color) {
        statusOneText.setTextColor(color);
        statusTwoText.setTextColor(color);
        statusThreeText.setTextColor(color);
    }

    /**
     * INVISIBLE rather than GONE keeps the lines' space, so hiding them does not shift the
     * columns.
     */
    public void setEnableLine(boolean isEnable) {
        statusOneLine.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        statusTwoLine.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Column three gets its value and unit text from StringUtil.getEnergy and getEnergyUnit. An
     * empty or null value, or the unavailable placeholder string, is drawn in the secondary color;
     * anything else is drawn in the theme color.
     */
    public void setStatusThreeVal(String val) {
        statusThreeVal.setText(StringUtil.getEnergy(val));
        statusThreeUnit.setText(StringUtil.getEnergyUnit(val));
        if (TextUtils.isEmpty(val) || getContext().getString(R.string.unavaliable_val).equals(val)) {
            statusThreeVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_secondary_text_color));
        } else {
            statusThreeVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * Converts a Unix time in seconds to HH:mm in the device's default time zone. For example,
     * "3600" becomes 3,600,000 ms, which prints as "01:00" in UTC. Empty or null input gives "",
     * and non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public static String getHourTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        long millis = Long.parseLong(time) * 1000;
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * Same effect as setStatusTextTextColor; the overloads below call it first to reset all
     * captions to the secondary color.
     */
    public void setBottomTextColor(int color) {
        statusOneText.setTextColor(color);
        statusTwoText.setTextColor(color);
        statusThreeText.setTextColor(color);
    }

    /**
     * Fills the columns from history statistics, with max in column one, average in column two and
     * min in column three. Captions come from t_desc with every "$" removed, and values come from
     * v_desc split on "$" into styled segments. A null bean falls back to a fixed caption (最高,
     * 日平均, 最低) with the unavailable placeholder. An empty v_desc shows the placeholder under the
     * bean's own caption. Unit views are cleared in every branch.
     */
    public void dealWithTheView(AnalogQuantityMode.DataBean.MaxBean maxBean, AnalogQuantityMode.DataBean.MinBean minBean, AnalogQuantityMode.DataBean.AvgBean avgBean, String unit) {
        setBottomTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        if (maxBean != null) {
            statusOneText.setText(maxBean.getT_desc().replace("$", ""));
            if (!TextUtils.isEmpty(maxBean.getV_desc())) {
                statusOneVal.setText(getSpannableStringBuilder(maxBean.getV_desc().split("\\$")));
            } else {
                statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            }
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusOneUnit.setText("");
        } else {
            statusOneText.setText("最高");
            statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusOneUnit.setText("");
        }

        if (minBean != null) {
            statusThreeText.setText(minBean.getT_desc().replace("$", ""));
            if (!TextUtils.isEmpty(minBean.getV_desc())) {
                statusThreeVal.setText(getSpannableStringBuilder(minBean.getV_desc().split("\\$")));
            } else {
                statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
            }
            statusThreeVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusThreeUnit.setText("");
        } else {
            statusThreeText.setText("最低");
            statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
            statusThreeVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusThreeUnit.setText("");
        }

        if (avgBean == null) {
            statusTwoVal.setText(getContext().getString(R.string.unavaliable_val));
            statusTwoVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusTwoUnit.setText("");
            statusTwoText.setText("日平均");
        } else {
            if (!TextUtils.isEmpty(avgBean.getV_desc())) {
                statusTwoVal.setText(getSpannableStringBuilder(avgBean.getV_desc().split("\\$")));
            } else {
                statusTwoVal.setText(getContext().getString(R.string.unavaliable_val));
            }
            statusTwoVal.setTextColor(getResources().getColor(R.color.theme_color));
            statusTwoUnit.setText("");
            statusTwoText.setText(avgBean.getT_desc().replace("$", ""));
        }
    }

    /**
     * Builds the styled value text in segment order. A segment that ToolUtil.isHasInteger accepts
     * is passed through StringUtil.getTempVal and drawn bold with the numeric typeface span. Any
     * other segment is kept as is, in normal style at 0.7 relative size.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String[] items) {
        SpannableString spanString;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        StyleSpan styleSpan;
        for (String temp : items) {
            if (!ToolUtil.isHasInteger(temp)) {
                spanString = new SpannableString(temp);
                styleSpan = new StyleSpan(Typeface.NORMAL);
                spanString.setSpan(new RelativeSizeSpan(0.7f), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(styleSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spanString);
            } else {
                spanString = new SpannableString(StringUtil.getTempVal(temp));
                styleSpan = new StyleSpan(Typeface.BOLD);
                spanString.setSpan(styleSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(FontsUtil.getInstance(getContext()).getNumTypefaceSpan(), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(spanString);
            }
        }

        // An empty result is replaced by a bold "--". For example, v_desc "$" passes the caller's
        // empty check but splits into an empty array, because Java drops trailing empty strings,
        // so nothing is appended above.
        if (TextUtils.isEmpty(ssb.toString())) {
            spanString = new SpannableString("--");
            styleSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(styleSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spanString);
        }

        return ssb;
    }

    /**
     * Fills the columns from chart points, with max in column one, the average in column two and
     * min in column three. Each caption carries its point's time from getHourTime; for example, t
     * "3600" gives "最高(01:00)" in UTC. Each value goes through StringUtil.getTempVal and is drawn
     * in the secondary color if the result equals the unavailable placeholder, otherwise in the
     * theme color. The unit argument is written beside every shown value.
     */
    public void dealWithTheView(float EnergyAvg, ChartLine maxEnergyMode, ChartLine minEnergyModel, String unit) {
        setBottomTextColor(getResources().getColor(R.color.theme_secondary_text_color));
        if (maxEnergyMode != null) {
            statusOneText.setText("最高(" + getHourTime(maxEnergyMode.getT()) + ")");
            String v = StringUtil.getTempVal(maxEnergyMode.getV());
            if (getContext().getString(R.string.unavaliable_val).equals(v)) {
                statusOneVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            } else {
                statusOneVal.setTextColor(getResources().getColor(R.color.theme_color));
            }
            statusOneVal.setText(v);
            statusOneUnit.setText(unit);
        } else {
            statusOneText.setText("最高");
            statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            statusOneUnit.setText("");
        }

        if (minEnergyModel != null) {
            statusThreeText.setText("最低(" + getHourTime(minEnergyModel.getT()) + ")");
            String v = StringUtil.getTempVal(minEnergyModel.getV());
            statusThreeVal.setText(v);
            if (getContext().getString(R.string.unavaliable_val).equals(v)) {
                statusThreeVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            } else {
                statusThreeVal.setTextColor(getResources().getColor(R.color.theme_color));
            }
            statusThreeUnit.setText(unit);
        } else {
            statusThreeText.setText("最低");
            statusThreeVal.setText(getContext().getString(R.string.unavaliable_val));
            statusThreeVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            statusThreeUnit.setText("");
        }

        statusTwoText.setText("日平均");
        // NaN marks a missing average; otherwise 12.5f, for example, becomes "12.5" via
        // String.valueOf before StringUtil.getTempVal formats it.
        if (Float.isNaN(EnergyAvg)) {
            statusTwoVal.setText(getContext().getString(R.string.unavaliable_val));
            statusTwoVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            statusTwoUnit.setText("");
        } else {
            String v = StringUtil.getTempVal(String.valueOf(EnergyAvg));
            statusTwoVal.setText(v);
            if (getContext().getString(R.string.unavaliable_val).equals(v)) {
                statusTwoVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            } else {
                statusTwoVal.setTextColor(getResources().getColor(R.color.theme_color));
            }
            statusTwoUnit.setText(unit);
        }
    }

    /**
     * Fills the summary header with the system count in column one, the alarm count in column two
     * and the total energy in column three. A null param changes nothing and leaves the previous
     * text in place.
     */
    public void dealWithTheView(SystemMode.Param param) {
        if (param != null) {
            statusOneVal.setText(param.getSystem_num());
            String number = param.getAlarming_num();
            // A blank alarm count is shown as "0". Zero or blank is drawn in the theme color and
            // any other text, such as "00" or "3", in red, applied to both value and unit.
            statusTwoVal.setText(StringUtil.isNotBlank(number) ? number : "0");
            if (!StringUtil.isNotBlank(number) || "0".equals(number)) {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            } else {
                statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
                statusTwoUnit.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
            }
            // Total energy is shown only while StringUtil.checkTimeOK accepts the expire value;
            // otherwise the placeholder goes through setStatusThreeVal and gets the secondary
            // color.
            if (StringUtil.checkTimeOK(param.getExpire())) {
                setStatusThreeVal(param.getTotal_energy());
            } else {
                setStatusThreeVal(getContext().getString(R.string.unavaliable_val));
            }

            // Typefaces are chosen from the text just written, so this must run after the setText
            // calls above. Text that ToolUtil.isHasInteger accepts is bold and anything else is
            // normal, applied to both value and unit.
            if (!ToolUtil.isHasInteger(statusOneVal.getText().toString().trim())) {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            } else {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (!ToolUtil.isHasInteger(statusTwoVal.getText().toString().trim())) {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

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
     * Older entry point for a SystemUnit. It sets the working status and fixed captions, and
     * shrinks column one to 18sp with its unit hidden. Column two always shows "--" ℃, since no
     * temperature is read here. Null input changes nothing.
     */
    @Deprecated
    public void dealWithTheView(SystemUnit systemUnit) {
        if (systemUnit != null) {
            setWorkingStatus(systemUnit.getWorking());
            statusOneText.setText("机组状态");
            statusOneVal.setTextSize(18f);
            statusOneUnit.setVisibility(GONE);

            statusTwoVal.setText("--");
            statusTwoText.setText("室外温度");
            statusTwoUnit.setText("℃");

            String total_energy = systemUnit.getEnergy();
            setStatusThreeVal(total_energy);
            statusThreeText.setText("今日能耗");
        }
    }

    /**
     * Fills the live header from instant readings: working state, outdoor temperature t_amb and
     * daily energy kwh_sys_sum_day. Each reading is used only when present and
     * StringUtil.checkTimeOK accepts its expire value; otherwise its column shows the unavailable
     * placeholder. Null input changes nothing.
     */
    public void dealWithTheView(InstantMode.Instant instantData) {
        if (instantData != null) {
            // For custom systems the first bar and its line are set GONE and get no click
            // listener. Nothing in this class makes them visible again, so a reused view keeps
            // them hidden.
            if (StringUtil.compare(instantData.getSystem_type(), SystemType.CUSTOM.code())) {
                headerStatusBarone.setVisibility(View.GONE);
                statusOneLine.setVisibility(View.GONE);
            } else {
                // The tag must be set before any click, because topBarClickListener casts it back
                // to InstantMode.Instant. The second bar is wired for every system type.
                headerStatusBarone.setTag(instantData);
                headerStatusBarone.setOnClickListener(topBarClickListener);
            }
            headerStatusBartwo.setTag(instantData);
            headerStatusBartwo.setOnClickListener(topBarClickListener);
            OutSideTemp working = instantData.getWorking();
            String workingStatus = null;
            if (working != null && StringUtil.checkTimeOK(working.getExpire())) {
                workingStatus = working.getV();
            }
            setWorkingStatus(workingStatus);
            statusOneText.setText("机组状态");
            statusOneUnit.setVisibility(GONE);

            statusTwoText.setText("室外温度");
            statusTwoUnit.setText("℃");

            statusThreeText.setText("今日能耗");
            OutSideTemp t_amb = instantData.getT_amb();
            if (t_amb != null && StringUtil.checkTimeOK(t_amb.getExpire())) {
                setInstantTemp(t_amb.getV());
            } else {
                setInstantTemp(getContext().getString(R.string.unavaliable_val));
            }
            String kwh_sys = null;
            OutSideTemp kwh_sys_sum_day = instantData.getKwh_sys_sum_day();
            if (kwh_sys_sum_day != null && StringUtil.checkTimeOK(kwh_sys_sum_day.getExpire())) {
                kwh_sys = kwh_sys_sum_day.getV();
            }
            // A null kwh_sys, from a missing or expired reading, reaches setStatusThreeVal and is
            // drawn in the secondary color.
            setStatusThreeVal(kwh_sys);
            // Same bold/normal typeface rule as the summary overload, run only after all three
            // values are written.
            if (!ToolUtil.isHasInteger(statusOneVal.getText().toString().trim())) {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            } else {
                statusOneVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusOneUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (!ToolUtil.isHasInteger(statusTwoVal.getText().toString().trim())) {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                statusTwoVal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                statusTwoUnit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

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
     * Writes the outdoor temperature into column two with everything from the first '.' onward
     * dropped, truncating rather than rounding: "23.7" shows as "23" ℃. Empty, null or placeholder
     * input shows the placeholder in the secondary color with no unit.
     */
    private void setInstantTemp(String val) {
        if (TextUtils.isEmpty(val) || getContext().getString(R.string.unavaliable_val).equals(val)) {
            statusTwoVal.setText(getContext().getString(R.string.unavaliable_val));
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_secondary_text_color));
            statusTwoUnit.setText("");
        } else {
            statusTwoVal.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.theme_color));
            if (val.contains(".")) {
                int index = val.indexOf(".");
                statusTwoVal.setText(val.substring(0, index));
            } else {
                statusTwoVal.setText(val);
            }
            statusTwoUnit.setText("℃");
        }
    }

    /**
     * Maps the working code via StringUtil.compare. Empty or -1 gives the placeholder in the
     * secondary color, 1 gives 运行 in the theme color, and 0 gives 停机 in red. Any other value
     * leaves the text blank.
     */
    private void setWorkingStatus(String workingStatus) {
        if (TextUtils.isEmpty(workingStatus) || StringUtil.compare(workingStatus, -1)) {
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            statusOneVal.setText(getContext().getString(R.string.unavaliable_val));
        } else if (StringUtil.compare(workingStatus, 1)) {
            statusOneVal.setText("运行");
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (StringUtil.compare(workingStatus, 0)) {
            statusOneVal.setText("停机");
            statusOneVal.setTextColor(getResources().getColor(R.color.font_red));
        } else {
            statusOneVal.setTextColor(getResources().getColor(R.color.theme_secondary_text_color));
            statusOneVal.setText("");
        }
    }

    /**
     * Shared by both bars. It reads the InstantMode.Instant from the clicked view's tag, picks a
     * reading by view id and builds an ActivityMode for IntentUtil.showChart. If the chosen
     * reading is null, the click does nothing.
     */
    private View.OnClickListener topBarClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            InstantMode.Instant instantData = (InstantMode.Instant) view.getTag();
            switch (view.getId()) {
                case R.id.header_status_barone:
                    // The first bar opens the outdoor temperature t_amb with unit ℃ and third
                    // argument 1. The title prefers the alias and falls back to the display name.
                    OutSideTemp outSideTemp = instantData.getT_amb();
                    if (outSideTemp != null) {
                        ActivityMode param = new ActivityMode();
                        param.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                        param.setParamId(outSideTemp.getParameter_id());
                        param.setSystemId(instantData.getSystemId());
                        param.setTitle(StringUtil.isNotBlank(outSideTemp.getAlias()) ? outSideTemp.getAlias() : outSideTemp.getDisplay_name());
                        param.setSubTitle(instantData.getName());
                        param.setUnit("℃");
                        param.setPeriod(outSideTemp.getPeriod());
                        IntentUtil.showChart(view.getContext(), param, 1);
                    }
                    break;
                case R.id.header_status_bartwo:
                    // The second bar opens the kwh_sys reading, not the kwh_sys_sum_day shown in
                    // column three, with param code kwh_sys, unit kWh and third argument 2.
                    OutSideTemp kwh = instantData.getKwh_sys();
                    if (kwh != null) {
                        ActivityMode param = new ActivityMode();
                        param.setCompanyId(Leng360Application.getAppContext().getCurrentBindCompanyId());
                        param.setParamCode("kwh_sys");
                        param.setParamId(kwh.getParameter_id());
                        param.setSystemId(instantData.getSystemId());
                        param.setTitle(StringUtil.isNotBlank(kwh.getAlias()) ? kwh.getAlias() : kwh.getDisplay_name());
                        param.setSubTitle(instantData.getName());
                        param.setUnit("kWh");
                        param.setPeriod(kwh.getPeriod());
                        IntentUtil.showChart(view.getContext(), param, 2);
                    }
                    break;
            }
        }
    };
}
