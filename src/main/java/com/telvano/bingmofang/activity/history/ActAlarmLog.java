/*
 * Shows one day's log list for the company, system and parameter ids passed in the launching
 * intent. onCreate binds the views, builds the presenter, list and adapter, reads the ids and an
 * optional start time, and then requests the log. The presenter answers through
 * getSaParamLogCallback. On success it refills the list behind the adapter and sets the title
 * count; on failure it shows an error view with a retry.
 */
package com.telvano.bingmofang.activity.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.history.SaAlarmLogAdapter;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.history.SaAlarmLogMode;
import com.telvano.bingmofang.presenter.history.AlarmLogPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.history.AlarmLogView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActAlarmLog extends Leng360Activity implements AlarmLogView {

  @BindView(R.id.body_layout)
  Leng360BodyLayout bodyLayout;
  @BindView(R.id.alarm_log_rv)
  RecyclerView alarmLogRv;


  private String paramId;
  private String companyId;
  private String systemId;

  private AlarmLogPresenter presenter;

  /**
   * Starts at the moment of creation. Only its date fields may be replaced, so the time of day
   * sent in the request is the clock time at creation.
   */
  private Calendar currentTime = Calendar.getInstance();

  /**
   * Refilled in place rather than replaced, because this list is the one instance handed to the
   * adapter.
   */
  private List<SaAlarmLogMode.DataBean.ListBean> alarmLogs;
  private SaAlarmLogAdapter alarmLogAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_alarm_log);

    // Binding must come before initBaseParam, which uses alarmLogRv.
    ButterKnife.bind(this);

    // The title starts with a zero count in parentheses until the callback supplies the real
    // count.
    setTitle("今日开门日志(0)");

    initBaseParam();

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A request is made only if the extras carry a "_data" ActivityMode. Without one the list
      // stays empty and no empty view is shown.
      ActivityMode mode = (ActivityMode) bundle.getSerializable("_data");
      if (mode != null) {
        companyId = mode.getCompanyId();
        systemId = mode.getSystemId();
        paramId = mode.getParamId();
        // time_begin is read as seconds, and a value of zero or less keeps today. The long literal
        // keeps the multiplication in long arithmetic; for example, 86,400 becomes 86,400,000 ms.
        if (mode.getTime_begin() > 0){
          Calendar calendar = Calendar.getInstance();
          calendar.setTimeInMillis(mode.getTime_begin() * 1000L);
          // Only year, month and day are copied into currentTime. Its hour, minute and second are
          // left as they were at creation.
          initCurrentTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        getSaParamLog();
      }
    }

  }

  @Override
  public int getStatusBarColor() {
    return getResources().getColor(R.color.theme_color);
  }

  /**
   * The month stays zero-based, as Calendar.get returns it, so no conversion is needed.
   */
  private void initCurrentTime(int year, int month, int day) {
    currentTime.set(Calendar.YEAR, year);
    currentTime.set(Calendar.MONTH, month);
    currentTime.set(Calendar.DAY_OF_MONTH, day);
  }

  private void initBaseParam() {
    setTitleBackgroundColor(getResources().getColor(R.color.theme_color));
    setTitleTextColor(getResources().getColor(R.color.font_white));
    setTitleSubTextColor(getResources().getColor(R.color.font_white));

    presenter = new AlarmLogPresenter();
    presenter.attachView(this);



    alarmLogs = new ArrayList<>();
    alarmLogAdapter = new SaAlarmLogAdapter(this, alarmLogs);

    alarmLogRv.setLayoutManager(new LinearLayoutManager(this));

    alarmLogRv.setAdapter(alarmLogAdapter);
  }


  private void getSaParamLog() {
    // Milliseconds are truncated to whole seconds, so 1,234,567,890 ms is sent as "1234567".
    String time = String.valueOf(currentTime.getTimeInMillis() / 1000);

    HttpParams httpParams = new HttpParams();
    httpParams.put("token", CookieUtil.getToken());
    httpParams.put("company_id", companyId);
    httpParams.put("system_id", systemId);
    httpParams.put("param_id", paramId);
    httpParams.put("time", time);
    httpParams.put("time_zone", CalendarUtil.getTimeZone());

    presenter.getSaParamLog(httpParams);
  }


  @Override
  public void getSaParamLogCallback(SaAlarmLogMode saAlarmLogMode) {
    // A null response falls through to the failure branch below.
    if (saAlarmLogMode != null && saAlarmLogMode.success()) {
      bodyLayout.hideEmptyContentView();
      alarmLogs.clear();
      SaAlarmLogMode.DataBean bean = saAlarmLogMode.getData();
      if (bean != null && bean.getList() != null) {
        alarmLogs.addAll(saAlarmLogMode.getData().getList());
      }
      alarmLogAdapter.notifyDataSetChanged();
      // The count comes from the response's open_count, not from the list size, and shows 0 when
      // the response has no data.
      setTitle("今日开门日志(" + (bean != null ? bean.getOpen_count() : 0) + ")");
      // A successful but empty result shows an empty view with no retry listener.
      if (alarmLogs.size() == 0) {
        showEmptyView("今日未开门", "", null);
      }
    } else {
      // The server's message is used if it is non-empty, and the network error text otherwise.
      // Retry sends the request again with the same ids and currentTime.
      showEmptyView(getString(R.string.load_failed), saAlarmLogMode != null && !TextUtils.isEmpty(saAlarmLogMode.getMessage()) ?
              saAlarmLogMode.getMessage() : getString(R.string.network_error_tip), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          getSaParamLog();
        }
      });
    }
  }

  @Override
  public void showLoading() {
    showLoadingDialog();
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  private void showEmptyView(String t, String m, View.OnClickListener clickListener) {
    bodyLayout.showEmptyContentView(R.drawable.empty_default, t, m, clickListener);

  }
}
