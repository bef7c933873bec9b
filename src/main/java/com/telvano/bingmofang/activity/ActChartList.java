/*
 * Shows one day of a parameter's alarm history as a list with a summary header. The launching
 * intent supplies the company, system and parameter ids, an optional start time and the titles,
 * and every load sends those ids with the chosen day to the history endpoint. The chosen day lives
 * in currentTime: the arrows step it by one day within fixed bounds, the date picker sets it
 * directly, and pull-to-refresh reloads it, with each path ending in getAlarmData. A successful
 * reply fills the adapter and the header totals, while an unsuccessful reply, or a failed day
 * change, clears both.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.AlarmAdapter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.AlarmHeader;
import com.telvano.bingmofang.bean.AlarmMode;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.DeviceUtil;
import com.telvano.bingmofang.utils.SpanUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.AppTitleBar;
import com.telvano.bingmofang.view.StatusView;
import com.telvano.bingmofang.view.listview.PullListView;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActChartList extends Leng360Activity implements RefreshHandler, View.OnClickListener ,DatePickerDialog.OnDateSetListener{

	@BindView(R.id.app_titlebar)
	AppTitleBar appTitlebar;
	
	@BindView(R.id.pull_listview)
	PullListView pullListview;
	
	@BindView(R.id.real_statusView)
    StatusView realStatusView;

	private String companyId;
	private String systemId;
	private String paramId;
	ActivityMode activityMode;
	AlarmAdapter adapter;

	private TextView alarmOnTime;

	private TextView alarmOnTick;

	private TextView alarmAlarmTime;

	private TextView alarmAlarmTick;

	private TextView timeCurrent;
	/**
	 * The day being viewed. Navigation changes only its date fields, so its time of day stays from
	 * when the activity was created and is part of the time_range that is sent.
	 */
	Calendar currentTime = Calendar.getInstance();
	/**
	 * Built on the first tap of the date label and reused after that.
	 */
	DatePickerDialog datePickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_projectinfo);
		// bind fills the three @BindView fields and must follow setContentView so the views can be
		// found.
		ButterKnife.bind(this);
		pullListview.setRefreshHandler(this);
		Intent intent = getIntent();

		// Without the extra, the ids stay null and currentTime stays at now, but the header and
		// adapter are still built below.
		if (intent != null && intent.hasExtra("_data")) {
			activityMode = (ActivityMode) intent.getSerializableExtra("_data");
			if (activityMode != null) {
				companyId = activityMode.getCompanyId();
				systemId = activityMode.getSystemId();
				paramId = activityMode.getParamId();
				long time_begin = activityMode.getTime_begin();
				if (time_begin > 0) {
					Calendar calendar = Calendar.getInstance();
					// time_begin is in seconds and is scaled to milliseconds, so 1,500 becomes
					// 1,500,000; only its date part is copied into currentTime.
					calendar.setTimeInMillis(time_begin*1000);
					initCurrentTime(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
				}
				setTitle(activityMode.getTitle(), activityMode.getSubTitle());
			}
		}

		// The header must exist before onRefreshBegin, because getAlarmData writes to timeCurrent.
		// Its legend also depends on activityMode, which is read above.
		initHeaderView();
		adapter = new AlarmAdapter(this, activityMode);
		pullListview.getListView().setAdapter(adapter);
		onRefreshBegin();
		
	}

	/**
	 * 友盟统计
	 */
	private void doUmeng(ActivityMode activityMode) {
		if (activityMode != null) {
			HashMap<String, String> map = new HashMap<>();
			map.put("Company_Id", companyId);
			map.put("Sys_Name", activityMode.getSubTitle());
			map.put("Parm_Code", activityMode.getParamCode());
			map.put("Parm_Name", activityMode.getTitle());
			map.put("Sys_Id", activityMode.getSystemId());
			// Called from onResume, so the event is logged each time the screen returns to the
			// foreground.
			MobclickAgent.onEvent(this, "View_Charts", map);
		}
	}

	 @Override
    protected void onResume() {
        super.onResume();
        doUmeng(activityMode);
    } 

	private void initHeaderView() {
		View header = LayoutInflater.from(this).inflate(R.layout.header_chart_list, null);
		// The header is added here, before onCreate sets the adapter, an order older ListView
		// versions require.
		pullListview.getListView().addHeaderView(header);
		alarmOnTime = (TextView) header.findViewById(R.id.alarm_on_time);
		alarmOnTick = (TextView) header.findViewById(R.id.alarm_on_tick);
		alarmAlarmTime = (TextView) header.findViewById(R.id.alarm_alarm_time);
		alarmAlarmTime.setTextColor(Leng360Application.getAppContext().getResources().getColor(R.color.font_red));
		alarmAlarmTick = (TextView) header.findViewById(R.id.alarm_alarm_tick);

		ImageView timeBefore = (ImageView) header.findViewById(R.id.time_before);
		ImageView timeAfter = (ImageView) header.findViewById(R.id.time_after);
		timeCurrent = (TextView) header.findViewById(R.id.time_current);
		TextView alarmLeft = (TextView) header.findViewById(R.id.alarm_left);
		TextView alarmRight = (TextView) header.findViewById(R.id.alarm_right);
		if (activityMode != null) {
			// setCompoundDrawables uses the bounds as given, so both icons are sized to a 16 dp
			// square in pixels.
			int width = DeviceUtil.dp2px(this, 16.0f);
			// A param type of "3" gets open and closed labels and icons, and any other type gets
			// normal and alarm ones. With no activityMode, the legend is left as the layout has
			// it.
			if ("3".equals(activityMode.getParamType())) {
				alarmLeft.setText("开启");
				Drawable leftDrawable = getResources().getDrawable(R.drawable.alarm_on);
				leftDrawable.setBounds(0, 0, width, width);
				alarmLeft.setCompoundDrawables(leftDrawable, null, null, null);
				alarmRight.setText("关闭");
				Drawable rightDrawable = getResources().getDrawable(R.drawable.alarm_off);
				rightDrawable.setBounds(0, 0, width, width);
				alarmRight.setCompoundDrawables(rightDrawable, null, null, null);
			} else {
				alarmLeft.setText("正常");
				Drawable leftDrawable = getResources().getDrawable(R.drawable.alarm_icon_nor);
				leftDrawable.setBounds(0, 0, width, width);
				alarmLeft.setCompoundDrawables(leftDrawable, null, null, null);
				alarmRight.setText("报警");
				Drawable rightDrawable = getResources().getDrawable(R.drawable.alarm_icon_errorred);
				rightDrawable.setBounds(0, 0, width, width);
				alarmRight.setCompoundDrawables(rightDrawable, null, null, null);

			}
		}
		timeBefore.setOnClickListener(this);
		timeAfter.setOnClickListener(this);
		timeCurrent.setOnClickListener(this);
	}

	private void initPeriodTime(TextView textView, long second) {

		// Splits a duration in seconds into text pieces. Pieces made only of digits are drawn at
		// 1.1 times the size and all others at 0.7, so a piece "12" stands out over the text after
		// it.
		List<String> list = StringUtil.getPeriodTimeAlarm(getContext(), second);
		SpanUtil.SpanBuilder builder = SpanUtil.create();
		for (String s : list) {
			if (TextUtils.isDigitsOnly(s)) {
				builder = builder.addRelSizeSection(s, 1.1f);
			} else {
				builder = builder.addRelSizeSection(s, 0.7f);
			}
		}
		builder.showIn(textView);
	}

	private void initHeaderData(AlarmHeader alarmHeader) {
		if (alarmHeader != null) {
			// For type "3" the first row shows the on totals and the second row the off totals.
			// Other types swap them to match the legend set in initHeaderView. An on count of 5
			// prints as "5次".
			if (activityMode != null && "3".equals(activityMode.getParamType())) {
				initPeriodTime(alarmOnTime, alarmHeader.getOn());
				alarmOnTick.setText(alarmHeader.getOnNum() + "次");

				initPeriodTime(alarmAlarmTime, alarmHeader.getOff());
				alarmAlarmTick.setText(alarmHeader.getOffNum() + "次");
			} else {
				initPeriodTime(alarmOnTime, alarmHeader.getOff());
				alarmOnTick.setText(alarmHeader.getOffNum() + "次");
				initPeriodTime(alarmAlarmTime, alarmHeader.getOn());
				alarmAlarmTick.setText(alarmHeader.getOnNum() + "次");
			}
		} else {
			// A null header means no data, so both durations show the unavailable text and both
			// counts show zero.
			if (alarmOnTime != null) {
				alarmOnTime.setText(getString(R.string.unavaliable_val));
			}
			if (alarmOnTick != null) {
				alarmOnTick.setText("0次");
			}
			if (alarmAlarmTime != null) {
				alarmAlarmTime.setText(getString(R.string.unavaliable_val));
			}
			if (alarmAlarmTick != null) {
				alarmAlarmTick.setText("0次");
			}
		}
	}

	private void getAlarmData(final boolean isRefreshdata) {
		// The label is written before the request, because onSuccess compares it with today's
		// formatted date to decide whether the adapter shows update tags.
		timeCurrent.setText(StringUtil.getDayOfYear(currentTime.getTime()));
		// The server takes the viewed moment in whole seconds, so 1,500,000 ms is sent as "1500".
		String time_range = String.valueOf(currentTime.getTimeInMillis()/1000);
		HttpClient httpClient = HttpClient.getInstance();
		HttpParams params = new HttpParams();
		params.put("system_id", systemId);
		params.put("company_id", companyId);
		params.put("token", CookieUtil.getToken());
		params.put("param_id", paramId);
		params.put("time_range", time_range);

		httpClient.get(Domain.getUrl("/system/get-sa-param-history"), params, new HttpCallBack<AlarmMode>() {
			@Override
			public void onStarted() {
				showLoadingDialog();
			}

			@Override
			public void onStopped() {
				hideLoadingDialog();
				// Dismisses the loading dialog and the pull-refresh indicator once the request
				// stops.
				pullListview.onRefreshFinish(false);
			}

			@Override
			public void onSuccess(AlarmMode data) {

				if (data != null && data.success()) {
					boolean isToday = StringUtil.getDayOfYear(new Date()).equals(timeCurrent.getText());
					adapter.setShowTagsUpdate(isToday);
					adapter.initData(data.getData_list());
					initHeaderData(data.getAccum());
				} else {
					resetView();
				}
			}

			@Override
			public void onFailed(int errorNo, String strMsg, Throwable t) {
				// Only day changes pass true. A failed refresh keeps the rows already shown, while
				// a failed move to another day clears them instead of leaving the old day's data.
				if (isRefreshdata) {
					resetView();
				}
				
				ToastUtil.showError(strMsg, "请求数据失败");
			}
		});

	}

	private void resetView() {
		initHeaderData(null);
		if(adapter!=null){
			adapter.initData(null);
		}
	}

	@Override
	public void onRefreshBegin() {
		// Both pull directions reload the whole current day rather than fetching a further page.
		getAlarmData(false);
	}

	@Override
	public void onRefreshLoadMore() {
		getAlarmData(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.time_before:
			Calendar minTime = Calendar.getInstance();
			minTime.set(2014, 11, 12);
			// Stepping back is allowed only while the viewed day is after a fixed earliest day,
			// the same lower bound the date picker uses.
			if (currentTime.after(minTime)) {
				currentTime.add(Calendar.DATE, -1);
				getAlarmData(true);
			} else {
				showMessage(getString(R.string.time_before_unavaliable));
			}
			break;
		case R.id.time_after:
			Calendar maxTime = Calendar.getInstance();
			// The upper bound is now minus one day, so stepping forward works only while
			// currentTime is more than a day behind now. When today is being viewed, the step is
			// refused with a message.
			maxTime.add(Calendar.DATE, -1);
			if (currentTime.before(maxTime)) {
				currentTime.add(Calendar.DATE, 1);
				getAlarmData(true);
			} else {
				showMessage(getString(R.string.time_after_unavaliable));
			}
			break;
		case R.id.time_current:
			showDateDialog();
			break;
		default:
			break;
		}
	}
	private void showDateDialog(){
		// The starting selection and the max date are taken on the first call only, and later
		// calls show the same instance.
		if(datePickerDialog==null){
			datePickerDialog = DatePickerDialog.newInstance(this, currentTime.get(Calendar.YEAR), currentTime.get(Calendar.MONTH),
					currentTime.get(Calendar.DAY_OF_MONTH));
			Calendar minTime = Calendar.getInstance();
			minTime.set(2014, 11, 12);
			datePickerDialog.setMinDate(minTime);
			datePickerDialog.setMaxDate(Calendar.getInstance());
			datePickerDialog.vibrate(false);
			datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2);
		}
		datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");
	}

	/**
	 * Month is zero-based, as Calendar uses it, and fields other than year, month and day are left
	 * unchanged.
	 */
	private void initCurrentTime(int year,int monthOfYear,int dayOfMonth){
		currentTime.set(Calendar.YEAR, year);
		currentTime.set(Calendar.MONTH, monthOfYear);
		currentTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	}
	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		initCurrentTime(year,monthOfYear,dayOfMonth);
		// Picking a date counts as a day change, so a failed load clears the previous day's rows.
		getAlarmData(true);
	}
}
