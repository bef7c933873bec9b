/*
 * Collects a project and an inclusive date range, then asks the presenter to create an
 * electricity-usage statistics task for them. The fields can be prefilled from the launching
 * intent. Otherwise the user picks a project in ActSelectProject and dates from two lazily built
 * pickers. Each picker writes both the shown label and a millisecond boundary into start_time or
 * end_time. Pressing submit first fetches the project permission, and its callback stores it and
 * sends the task request with isforce 0. If the server answers with status -16004, a dialog lets
 * the user resend with isforce 1 or, when the permission is not 2, open the charge-standard
 * screen.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.NormalDialog;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.energy.ProjectPermMode;
import com.telvano.bingmofang.presenter.energy.AddComputeChargePresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.views.energy.AddComputeChargeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 添加统计用电数据
 */
public class ActAddComputeCharge extends Leng360Activity implements AddComputeChargeView {

    /**
     * Request code passed to startActivityForResult in jumpToSelectProject and matched again in
     * onActivityResult.
     */
    private static final int JUMP_TO_SELECT_PROJECT = 1;

    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.start_date_tv)
    TextView startDateTv;
    @BindView(R.id.end_date_tv)
    TextView endDateTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private OptionsPickerView projectOpv;
    private TimePickerView startDateTpv;
    private TimePickerView endDateTpv;

    private Project selectProject;
    private List<Project> projects;

    private AddComputeChargePresenter presenter;

    /**
     * Set to true only when the user confirms the dialog and the request is resent with isforce 1;
     * it only picks which default success text is shown.
     */
    private boolean isTwice;

    /**
     * Comes from the intent extras and is then overwritten by getProjectPermCallback; the value 2
     * reduces the dialog to a single button and is forwarded to the charge-standard screen.
     */
    private int project_permission;

    /**
     * Local-time epoch milliseconds: start is 00:00:00 of the chosen day and end is 23:59:59, so
     * choosing the same day for both covers the whole day and still passes the start <= end check.
     */
    private long start_time;
    private long end_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_compute_charge);

        ButterKnife.bind(this);

        setTitle("统计用电数据");

        isTwice = false;

        // Extras are optional; when present the dates must be "yyyy-MM-dd" strings, because the
        // appended time is parsed with the pattern "yyyy-MM-dd HH:mm:ss".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectProject = new Project();
            project_permission = bundle.getInt("bundle_project_permission");
            String project_id = bundle.getString("bundle_project_id");
            String project_name = bundle.getString("bundle_project_name");
            String start_date = bundle.getString("bundle_start_date");
            String end_date = bundle.getString("bundle_end_date");
            start_time = CalendarUtil.transformStringToCalendar(start_date + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTimeInMillis();
            end_time = CalendarUtil.transformStringToCalendar(end_date + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTimeInMillis();
            startDateTv.setText(start_date);
            endDateTv.setText(end_date);
            selectProject.setProject_id(project_id);
            selectProject.setProject_name(project_name);
            projectNameTv.setText(project_name);
            // The watchers are attached only further down, so the setText calls above never
            // trigger them; the button is therefore enabled here directly.
            submitBtn.setEnabled(true);
        }

        presenter = new AddComputeChargePresenter();
        presenter.attachView(this);

        projectNameTv.addTextChangedListener(watcher);
        startDateTv.addTextChangedListener(watcher);
        endDateTv.addTextChangedListener(watcher);
    }

    @OnClick({R.id.project_rl, R.id.start_date_rl, R.id.end_date_rl, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Every id here is bound to this method by ActAddComputeCharge_ViewBinding, so an id added
        // there also needs a case here.
        switch (view.getId()) {
            case R.id.project_rl:
                jumpToSelectProject();
                break;
            case R.id.start_date_rl:
                initStartDatePicker();
                break;
            case R.id.end_date_rl:
                initEndDatePicker();
                break;
            case R.id.submit_btn:
                // Submit does not send the task directly: the permission request goes first, and
                // its callback runs the field validation and the real request.
                getProjectPerm();
                break;
        }
    }

    final TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // The button is enabled only once all three labels are non-empty; no code here ever
            // disables it again.
            if (!TextUtils.isEmpty(projectNameTv.getText().toString().trim()) && !TextUtils.isEmpty(startDateTv.getText().toString().trim()) && !TextUtils.isEmpty(endDateTv.getText().toString().trim())) {
                submitBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the current project and label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case JUMP_TO_SELECT_PROJECT:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The returned project replaces the current one; if it is null, the label
                    // keeps its old text.
                    selectProject = (Project) bundle.getSerializable("bundle_project");
                    if (selectProject != null) {
                        projectNameTv.setText(selectProject.getProject_name());
                    }
                }
                break;
        }
    }

    /**
     * 结算项目选择
     */
    private void initProjectPicker() {
        if (projectOpv == null) {
            List<String> options1Items = new ArrayList<>();
            if (projects != null && projects.size() > 0) {
                for (Project project : projects) {
                    options1Items.add(project.getProject_name());
                }
            }

            projectOpv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view) {
                    //返回的分别是三个级别的选中位置
                    selectProject = projects.get(options1);
                    projectNameTv.setText(selectProject.getProject_name());
                }
            }).setTitleText("结算项目").build();

            projectOpv.setPicker(options1Items);

        }

        projectOpv.show();
    }

    /**
     * The bundle is sent empty; the chosen project comes back in onActivityResult under
     * "bundle_project".
     */
    private void jumpToSelectProject() {
        Intent intent = new Intent(getContext(), ActSelectProject.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivityForResult(intent, JUMP_TO_SELECT_PROJECT);
    }

    private void initStartDatePicker() {
        // The picker is built once and then reused, so its allowed range and initial selection are
        // fixed at the first opening.
        if (startDateTpv == null) {
            //时间选择控件的初始选择项
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            /*** 月份中的月从0开始获取 ***/
            startDate.set(2014, 11, 12);
            // Subtracting one from DATE relies on the lenient Calendar: on the first of a month,
            // day 0 rolls back to the last day of the previous month, so both the initial
            // selection and the upper bound are yesterday.
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) - 1);
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE) - 1);
            //时间选择器
            startDateTpv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中事件回调
                    String s = CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd");
                    // Formatting and then reparsing drops the time of day, so start_time is always
                    // midnight of the chosen day.
                    start_time = CalendarUtil.transformStringToCalendar(s + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTimeInMillis();
                    // The label uses the "yyyy.MM.dd" form; the request reads only start_time, so
                    // the label text never reaches the server.
                    startDateTv.setText(getTime(date));
                }
            })
                    //年月日时分秒 的显示与否
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("开始日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }

        startDateTpv.show();
    }

    private void initEndDatePicker() {
        // Same range and lazy build as the start picker; only the stored boundary differs.
        if (endDateTpv == null) {
            //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
            //时间选择控件的初始选择项
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            /*** 月份中的月从0开始获取 ***/
            startDate.set(2014, 11, 12);
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) - 1);
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE) - 1);
            //时间选择器
            endDateTpv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中事件回调
                    String s = CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd");
                    // Fixed to 23:59:59 so that the end day is counted in full.
                    end_time = CalendarUtil.transformStringToCalendar(s + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTimeInMillis();
                    endDateTv.setText(getTime(date));
                }
            })
                    //年月日时分秒 的显示与否
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("结束日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }


        endDateTpv.show();
    }

    /**
     * Formats in the default time zone; a new SimpleDateFormat is created on every call.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    /**
     * isforce is 0 on the first attempt and 1 after the user confirms the dialog. The checks run
     * in the order project, start, end, range, and only the first failing one shows its message.
     */
    private void addComputeCharge(int isforce) {
        if (TextUtils.isEmpty(getProjectName())) {
            showToast("请选择结算项目");
        } else if (TextUtils.isEmpty(getStartDate())) {
            showToast("请选择开始日期");
        } else if (TextUtils.isEmpty(getEndDate())) {
            showToast("请选择结束日期");
        } else if (start_time > end_time) {
            showToast("开始日期不能晚于结束日期");
        } else {
            HttpParams params = new HttpParams();
            params.put("token", CookieUtil.getToken());
            params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            params.put("project_id", selectProject.getProject_id());
            // Milliseconds become whole seconds; the parsed times carry 0 ms, so the division
            // loses nothing.
            params.put("start_time", String.valueOf(start_time / 1000));
            params.put("end_time", String.valueOf(end_time / 1000));
            params.put("isforce", isforce);
            presenter.addComputeCharge(params);
        }
    }

    private void getProjectPerm() {
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("project_id", selectProject.getProject_id());
        presenter.getProjectPerm(params);
    }

    @Override
    public void addComputeChargeCallback(BaseMode mode) {
        // Status -16004 is checked before success() and opens the dialog described on
        // showNoChargeStandardDialog instead of reporting a result.
        if (mode != null && "-16004".equals(mode.getStatus())) {
            showNoChargeStandardDialog(mode.getMessage());

        } else if (mode != null && mode.success()) {
            String showMessage = !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "结算任务添加成功";
            // On a forced resend, the server's message still wins; the longer default text is used
            // only when that message is empty.
            if (isTwice) {
                showMessage = !TextUtils.isEmpty(mode.getMessage()) ? mode.getMessage() : "成功创建计算任务，计算会耗时一会，请耐心等待。";
            }
            showToast(showMessage);
            // Posts 0 under the tag "event_refresh_charge_list" so subscribers to that tag
            // refresh, then this screen closes.
            EventBus.getDefault().post(0, "event_refresh_charge_list");
            finish();
        } else {
            // Covers a null reply as well as a failed one, showing the server's message when it
            // has one.
            String showMessage = (mode == null || TextUtils.isEmpty(mode.getMessage())) ? "结算任务添加失败，请稍后再试" : mode.getMessage();
            showToast(showMessage);
        }
    }

    @Override
    public void getProjectPermCallback(ProjectPermMode mode) {
        if (mode != null && mode.success()) {
            // Overwrites any permission that came with the intent, then continues with the
            // non-forced request.
            project_permission = mode.getData().getPerm();
            addComputeCharge(0);
        } else {
            showToast("结算任务添加失败，请稍后再试");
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

    @Override
    public String getProjectName() {
        return projectNameTv.getText().toString().trim();
    }

    @Override
    public String getStartDate() {
        return startDateTv.getText().toString().trim();
    }

    @Override
    public String getEndDate() {
        return endDateTv.getText().toString().trim();
    }

    /**
     * 未设置计费标准后，继续统计和设置计费标准的弹框
     *
     * @param message 弹框内容
     */
    private void showNoChargeStandardDialog(String message) {
        // When the app config is missing, only the config fetch is started: no dialog appears and
        // the request is not resent, so the user has to submit again.
        if (Leng360Application.getAppContext().config == null) {
            Leng360Application.getAppContext().getConfigForUsage();
        } else {
            final NormalDialog normalDialog = new NormalDialog(getContext());
            normalDialog.title("").style(1).cornerRadius(9).titleTextColor(getResources().getColor(R.color.font_black)).titleTextSize(16f).titleLineHeight(0.2f).widthScale(0.7f);
            normalDialog.content(message).contentTextColor(getResources().getColor(R.color.theme_secondary_text_color)).contentTextSize(15f);
            normalDialog.setCanceledOnTouchOutside(false);
            normalDialog.setCancelable(false);

            normalDialog.isTitleShow(false);//不显示标题
            //设置按钮
            if (project_permission == 2) {
                //没有该项目编辑权限
                normalDialog.btnNum(1);
                normalDialog.btnText("继续统计");
                normalDialog.btnTextColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
                // Continuing sets isTwice and reruns the full validation before resending with
                // isforce 1.
                normalDialog.setOnBtnClickL(() -> {
                    normalDialog.dismiss();
                    isTwice = true;
                    addComputeCharge(1);
                });
            } else {
                normalDialog.btnNum(2);
                normalDialog.btnText("继续统计", "设置计费标准");
                normalDialog.btnTextColor(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
                normalDialog.setOnBtnClickL(
                        () -> {
                            normalDialog.dismiss();
                            // Same path as the single-button case: validate again and resend with
                            // isforce 1.
                            isTwice = true;
                            addComputeCharge(1);
                        },
                        () -> {
                            normalDialog.dismiss();
                            // Opens the standard editor with edit type 2 for this project; this
                            // screen stays open underneath.
                            Intent intent = new Intent(getContext(), ActChargeStandardDetail.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("bundle_edit_type", 2);
                            bundle.putString("bundle_project_id", selectProject.getProject_id());
                            bundle.putInt("bundle_project_permission", project_permission);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        });
            }

            normalDialog.show();
        }
    }
}
