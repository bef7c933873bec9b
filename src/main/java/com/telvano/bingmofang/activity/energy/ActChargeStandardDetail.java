/*
 * Shows, adds and edits one charge standard: a validity period stored in seconds, plus a list of
 * blocks that each hold selected months and peak/low price entries. The intent extras choose the
 * mode. View mode loads the standard through ChargeStandardDetailPresenter, while add mode builds
 * it from a string-resource template; both paths end in getChargeStandardDetailCallback, which
 * stores the model and refills detailsConfigBeans. The adapter, the date pickers, the month picker
 * and an EventBus subscriber all change that shared model and list in place, and each list change
 * is followed by notifyDataSetChanged. Saving checks dates and months and sends the whole list as
 * JSON; on success the screen turns read-only and offers a more menu for edit or delete.
 */
package com.telvano.bingmofang.activity.energy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.carson.http.HttpParams;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.energy.ChargeStandardDetailAdapter;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.AddChargeStandardMode;
import com.telvano.bingmofang.bean.energy.ChargeStandardDetailMode;
import com.telvano.bingmofang.bean.energy.ChargeStandardMonthBean;
import com.telvano.bingmofang.presenter.energy.ChargeStandardDetailPresenter;
import com.telvano.bingmofang.utils.CalendarUtil;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.telvano.bingmofang.views.energy.ChargeStandardDetailView;
import com.telvano.bingmofang.widget.MonthPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActChargeStandardDetail extends Leng360Activity implements ChargeStandardDetailView {
    /**
     * Delete modes for showDeleteAlertDialog: DEL_TYPE_ALL deletes the whole standard on the
     * server, while DEL_TYPE_ITEM only drops one block from the local list.
     */
    private static final int DEL_TYPE_ALL = 1;
    private static final int DEL_TYPE_ITEM = 2;
    @BindView(R.id.start_date_tv)
    TextView startDateTv;
    @BindView(R.id.end_date_tv)
    TextView endDateTv;
    @BindView(R.id.start_arrow_iv)
    ImageView startArrowIv;
    @BindView(R.id.end_arrow_iv)
    ImageView endArrowIv;
    @BindView(R.id.start_date_rl)
    RelativeLayout startDateRl;
    @BindView(R.id.end_date_rl)
    RelativeLayout endDateRl;
    @BindView(R.id.charge_standard_detail_rv)
    RecyclerView chargeStandardDetailRv;
    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;

    /**
     * Adapter over detailsConfigBeans, created in initOrRefreshView; every change this class makes
     * to that list is followed by notifyDataSetChanged on it.
     */
    private ChargeStandardDetailAdapter chargeStandardDetailAdapter;
    private ChargeStandardDetailPresenter presenter;
    /**
     * The standard being shown or edited. It is set only in getChargeStandardDetailCallback, from
     * the server or, when adding, from the bundled template. The date pickers write expire_start
     * and expire_end into its data, so it must be set before a picker is used or a save is
     * attempted.
     */
    private ChargeStandardDetailMode chargeStandardDetailMode;

    /*服务端时间戳单位为秒。*/
    private TimePickerView startDateTpv;
    /**
     * Both pickers are built on first use and kept, so later openings reuse the same instance and
     * its listeners.
     */
    private TimePickerView endDateTpv;
    // 1：查看，2：添加，3：编辑
    private int editType;
    /**
     * Read from the intent; a value of 2 keeps the more menu from being installed when a standard
     * is loaded in view mode.
     */
    private int project_permission;
    /**
     * Server id of the standard. It comes from the intent and is replaced by the id returned after
     * a successful save. Load and delete requests send it, and so do saves in edit mode.
     */
    private String unitprice_id;
    private String project_id;
    /**
     * True while a pull-to-refresh request runs, so showLoading skips the blocking dialog;
     * hideLoading clears it.
     */
    private boolean isPullRefresh;
    /**
     * Blocks of the standard, each with its month list and peak/low entries. The list is created
     * in initOrRefreshView and afterwards only cleared and refilled in place. On save it is
     * serialized as details_config.
     */
    private List<ChargeStandardDetailMode.DataBean.DetailsConfigBean> detailsConfigBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_charge_standard);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the tagged subscriber receives
        // time-interval results only while the activity exists.
        EventBus.getDefault().register(this);
        // Add mode is the default, but it is overwritten whenever extras are present.
        // Bundle.getInt yields 0 for a missing key, which matches none of the three modes: the
        // screen is then editable, loads data and sets no title.
        editType = 2;
        selectChargeStandardPosition = 0;
        presenter = new ChargeStandardDetailPresenter();
        // The presenter answers through this activity's ChargeStandardDetailView callbacks, so it
        // is attached before any request is made.
        presenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            unitprice_id = bundle.getString("bundle_price_id");
            editType = bundle.getInt("bundle_edit_type");
            project_permission = bundle.getInt("bundle_project_permission");
            project_id = bundle.getString("bundle_project_id");
            // All view setup happens here, so without extras the list, the adapter and the toolbar
            // are never set up.
            initOrRefreshView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initOrRefreshView() {
        // Only view mode (1) is read-only. Data is fetched from the server only when editType is
        // neither add (2) nor edit (3).
        boolean canEdit = editType != 1;
        boolean needLoadData = editType != 2 && editType != 3;
        setCanEdit(canEdit);
        detailsConfigBeans = new ArrayList<>();
        chargeStandardDetailAdapter = new ChargeStandardDetailAdapter(this, detailsConfigBeans, canEdit);
        // Vertical scrolling is switched off in the layout manager and nested scrolling is
        // disabled below, so the RecyclerView lays out all blocks and never scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        chargeStandardDetailRv.setHasFixedSize(true);
        chargeStandardDetailRv.setNestedScrollingEnabled(false);
        chargeStandardDetailRv.setLayoutManager(layoutManager);
        chargeStandardDetailRv.setAdapter(chargeStandardDetailAdapter);
        chargeStandardDetailAdapter.setOnAddDetailsConfigListener(new ChargeStandardDetailAdapter.AddDetailsConfigListener() {
            @Override
            public void addDetailsConfig() {
                // A new block is allowed only while all blocks together hold fewer than 12 months.
                // Each new block is a fresh object parsed from the default_details_config string
                // resource.
                if (validateChargeStandardMonth()) {
                    String defaultDetailsConfigString = getString(R.string.default_details_config);
                    ChargeStandardDetailMode.DataBean.DetailsConfigBean
                            detailsConfigBean = JSON.parseObject(defaultDetailsConfigString, ChargeStandardDetailMode.DataBean.DetailsConfigBean.class);
                    detailsConfigBeans.add(detailsConfigBean);
                    chargeStandardDetailAdapter.notifyDataSetChanged();
                } else {
                    showMonthFullDialog();
                }
            }
        });
        chargeStandardDetailAdapter.setOnDeleteDetailsConfigListener(new ChargeStandardDetailAdapter.DeleteDetailsConfigListener() {
            @Override
            public void deleteDetailsConfig(int position) {
                // The message shows the 1-based block number, so position 0 reads as block 1. The
                // block is removed only after the dialog is confirmed.
                showDeleteAlertDialog(DEL_TYPE_ITEM, "确认删除计费标准" + (position + 1) + "？", position);
            }
        });
        chargeStandardDetailAdapter.setOnSelectMonthsListener(new ChargeStandardDetailAdapter.SelectMonthsListener() {
            @Override
            public void selectMonths(final int position) {
                // The block's current months are passed so the picker can preselect them;
                // showMonthPicker stores the position for its submit handler.
                showMonthPicker(getWindow().getDecorView(), position, detailsConfigBeans.get(position).getMonth_list());
            }
        });
        if (editType == 1) {
            setTitle("查看计费标准");
        } else if (editType == 2) {
            setTitle("添加计费标准");
            String defaultChargeStandardModeString = this.getString(R.string.default_charge_standard);
            // This local shadows the field. Passing the parsed template through the server
            // callback stores it in the field and fills the block list. That is why the start date
            // below is written through this.chargeStandardDetailMode and must come after this
            // call.
            ChargeStandardDetailMode chargeStandardDetailMode = JSON.parseObject(defaultChargeStandardModeString, ChargeStandardDetailMode.class);
            chargeStandardDetailMode.setStatus("0");
            chargeStandardDetailMode.getData().setProject_id(project_id);
            getChargeStandardDetailCallback(chargeStandardDetailMode);
            // In add mode the toolbar offers Save and Cancel; Cancel closes the screen without
            // sending anything.
            setMoreText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveChargeStandard();
                }
            });
            setOnlyBackText("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The start date defaults to the current moment, stored in whole seconds; for example,
            // 12345678 ms becomes 12345.
            Calendar calendar = Calendar.getInstance();
            this.chargeStandardDetailMode.getData().setExpire_start((int) (calendar.getTimeInMillis() / 1000L));
            startDateTv.setText(CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy年MM月dd日"));
            endDateTv.setText("永不");
        } else if (editType == 3) {
            setTitle("编辑计费标准");
        }
        // Only a screen that loads from the server gets a pull-to-refresh listener. A refresh
        // repeats the same request with isPullRefresh set, so no dialog appears. Load-more is
        // never enabled.
        if (needLoadData) {
            getChargeStandardDetail();
            refreshSrl.setEnableLoadMore(false);
            refreshSrl.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    isPullRefresh = true;
                    getChargeStandardDetail();
                }
            });
        } else {
            refreshSrl.setEnableLoadMore(false);
            refreshSrl.setEnableRefresh(false);
        }
    }

    /**
     * Sums the month_list sizes over all blocks. Blocks with 5 and 4 months give 9, so adding is
     * allowed; 5 and 7 give 12, and the full-year dialog is shown instead. An empty list counts 0
     * and passes. Months are counted per block and are not deduplicated.
     */
    private boolean validateChargeStandardMonth() {
        boolean isValidate = false;
        int selectMonthCount = 0;
        for (ChargeStandardDetailMode.DataBean.DetailsConfigBean
                detailsConfigBean : detailsConfigBeans) {
            selectMonthCount += detailsConfigBean.getMonth_list().size();
        }
        if (selectMonthCount < 12) {
            isValidate = true;
        }
        return isValidate;
    }

    private void saveChargeStandard() {
        // An end of -1 means no end date and skips the order check. Otherwise, a start of 1000 and
        // an end of 500 stops the save with a toast; equal values pass.
        if (chargeStandardDetailMode.getData().getExpire_end() != -1L && chargeStandardDetailMode.getData().getExpire_end() <
                chargeStandardDetailMode.getData().getExpire_start()) {
            showToast("结束日期不能小于开始日期");
            return;
        }
        // Every block must have at least one month before anything is sent.
        if (!validateChargeStandard()) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("project_id", project_id);
        // Only edit mode sends unitprice_id. Without it the request adds a new standard, and the
        // new id comes back in saveChargeStandardCallback.
        if (editType == 3) {
            httpParams.put("unitprice_id", unitprice_id);
        }
        httpParams.put("expire_start", String.valueOf(chargeStandardDetailMode.getData().getExpire_start()));
        httpParams.put("expire_end", String.valueOf(chargeStandardDetailMode.getData().getExpire_end()));
        // The whole block list, months and peak/low entries included, is sent as one JSON string.
        httpParams.put("details_config", JSON.toJSONString(detailsConfigBeans));
        presenter.saveChargeStandard(httpParams);
    }

    private boolean validateChargeStandard() {
        // Stops at the first block with no months and names it 1-based; an empty third block
        // (position 2) produces the message for block 3.
        for (int position = 0; position < detailsConfigBeans.size(); position++) {
            if (detailsConfigBeans.get(position).getMonth_list().size() <= 0) {
                showToast("请选择计费标准" + (position + 1) + "重复月份");
                return false;
            }
        }
        return true;
    }

    private void setCanEdit(boolean canEdit) {
        // Pull-to-refresh is on only while the screen is read-only, so a reload cannot overwrite
        // unsaved edits. The arrows show, and the disabled rows enforce, whether dates can be
        // changed.
        refreshSrl.setEnableRefresh(!canEdit);
        startArrowIv.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        endArrowIv.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        startDateRl.setEnabled(canEdit);
        endDateRl.setEnabled(canEdit);
    }

    @OnClick({R.id.start_date_rl, R.id.end_date_rl})
    public void onViewClicked(View view) {
        // Disabled rows (see setCanEdit) do not deliver clicks, so the pickers open only while the
        // screen is editable.
        switch (view.getId()) {
            case R.id.start_date_rl:
                initStartDatePicker();
                break;
            case R.id.end_date_rl:
                initEndDatePicker();
                break;
        }
    }

    /**
     * 选择峰谷电价时间区间后返回数据
     * @param peakLowLevelBean
     */
    @Subscriber(tag = "event_save_time_interval")
    public void saveTimeIntervalCallback(ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean
                                                 peakLowLevelBean) {
        // Searches every block's peak/low entries for the one with the incoming uuid and
        // overwrites its price and time sections in place, keeping the entry object. The search
        // ends at the first match, and nothing changes if no uuid matches. The incoming uuid must
        // be non-null, because equals is called on it.
        for (ChargeStandardDetailMode.DataBean.DetailsConfigBean
                detailsConfigBean : detailsConfigBeans) {
            // Carries a match out of the inner loop so the outer loop stops as well.
            boolean isFinish = false;
            List<ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean>
                    peakLowLevelBeans = detailsConfigBean.getPeak_low_level();
            for (ChargeStandardDetailMode.DataBean.DetailsConfigBean.PeakLowLevelBean
                    peakLowLevelBean1 : peakLowLevelBeans) {
                if (peakLowLevelBean.getUuid().equals(peakLowLevelBean1.getUuid())) {
                    peakLowLevelBean1.setPrice(peakLowLevelBean.getPrice());
                    // Clearing before addAll replaces the sections instead of appending to them.
                    peakLowLevelBean1.getTime_section().clear();
                    peakLowLevelBean1.getTime_section().addAll(peakLowLevelBean.getTime_section());
                    chargeStandardDetailAdapter.notifyDataSetChanged();
                    isFinish = true;
                    break;
                }
            }
            if (isFinish) {
                break;
            }
        }
    }

    /**
     * Loads the standard identified by unitprice_id; the result arrives in
     * getChargeStandardDetailCallback.
     */
    private void getChargeStandardDetail() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("unitprice_id", unitprice_id);
        presenter.getChargeStandardDetail(httpParams);
    }

    /**
     * Deletes the whole standard on the server; the outcome arrives in
     * deleteChargeStandardCallback.
     */
    private void deleteChargeStandard() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        httpParams.put("unitprice_id", unitprice_id);
        presenter.deleteChargeStandard(httpParams);
    }

    @Override
    public void getChargeStandardDetailCallback(ChargeStandardDetailMode chargeStandardDetailMode) {
        // Also called directly from initOrRefreshView with the add template, so it runs without
        // any prior request.
        refreshSrl.finishRefresh();
        if (null != chargeStandardDetailMode && chargeStandardDetailMode.success()) {
            bodyLayout.hideEmptyContentView();
            // The more menu (edit/delete) appears only in view mode, and only when
            // project_permission is not 2.
            if (project_permission != 2 && editType == 1) {
                initOrRecoveryTopButton();
            }
            this.chargeStandardDetailMode = chargeStandardDetailMode;
            // Dates are shown from the model only outside add mode. Seconds are turned back into
            // milliseconds, so 12345 becomes 12345000, and an end of -1 is shown as permanent.
            if (editType != 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(chargeStandardDetailMode.getData().getExpire_start() * 1000L);
                startDateTv.setText(CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy年MM月dd日"));
                if (-1L == chargeStandardDetailMode.getData().getExpire_end()) {
                    endDateTv.setText("永久");
                } else {
                    calendar.setTimeInMillis(chargeStandardDetailMode.getData().getExpire_end() * 1000L);
                    endDateTv.setText(CalendarUtil.formatStringWithDate(calendar.getTime(), "yyyy年MM月dd日"));
                }
            }
            // The list is refilled in place rather than replaced, so the instance given to the
            // adapter stays the one this class edits.
            detailsConfigBeans.clear();
            detailsConfigBeans.addAll(chargeStandardDetailMode.getData().getDetails_config());
            chargeStandardDetailAdapter.notifyDataSetChanged();
        } else {
            // On failure, the empty view offers a retry that shows the loading view and repeats
            // the request.
            showEmptyView(getString(R.string.load_failed), getString(R.string.network_error_tip), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bodyLayout.showLoadingView();
                    getChargeStandardDetail();
                }
            });
        }
    }

    @Override
    public void saveChargeStandardCallback(AddChargeStandardMode addChargeStandardMode) {
        // On success, the event_refresh_charge_standard tag tells listeners to refresh, and the
        // screen turns read-only with the more menu. The returned id is kept so that later edits
        // and deletes target the saved standard. editType is left unchanged.
        if (null != addChargeStandardMode && addChargeStandardMode.success()) {
            showToast("保存成功");
            EventBus.getDefault().post(0, "event_refresh_charge_standard");
            initOrRecoveryTopButton();
            setCanEdit(false);
            unitprice_id = addChargeStandardMode.getData().getUnitprice_id();
            chargeStandardDetailAdapter.setCanEdit(false);
        } else {
            showToast("保存失败，请稍后重试");
        }
    }

    @Override
    public void deleteChargeStandardCallback(BaseMode baseMode) {
        // Posts the same refresh event as a save, then closes the screen.
        if (null != baseMode && baseMode.success()) {
            showToast("删除成功");
            EventBus.getDefault().post(0, "event_refresh_charge_standard");
            finish();
        } else {
            showToast("删除失败，请稍后重试");
        }
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh shows its own header, so the blocking dialog is used only for other
        // requests.
        if (!isPullRefresh) {
            showLoadingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Ends any refresh animation and resets the flag, so the next request that is not a
        // refresh shows the dialog again.
        refreshSrl.finishRefresh();
        isPullRefresh = false;
        hideLoadingDialog();
    }

    private void showEmptyView(String tip, String secondTip, View.OnClickListener onClickListener) {
        bodyLayout.showEmptyContentView(R.drawable.ic_energy_no_project, tip, secondTip, onClickListener);
    }

    private void initOrShowEditView() {
        // Action sheet opened from the more icon: index 0 switches to edit mode, and index 1 asks
        // to delete the whole standard.
        new AlertView("选择操作", null, "取消",
                null,
                new String[]{"编辑计费标准", "删除"},
                ActChargeStandardDetail.this,
                AlertView.Style.ActionSheet, true, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // Editing in place sets editType to 3 so that a save sends unitprice_id. It
                    // also unlocks the dates and the blocks and swaps the toolbar to Save and
                    // Cancel.
                    setTitle("编辑计费标准");
                    editType = 3;
                    setCanEdit(true);
                    chargeStandardDetailAdapter.setCanEdit(true);
                    disableTitleMoreImg();
                    setMoreText("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveChargeStandard();
                        }
                    });
                    // Cancel returns to read-only mode and loads the saved standard again, so the
                    // changes made to the blocks and dates are dropped.
                    setOnlyBackText("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTitle("查看计费标准");
                            initOrRecoveryTopButton();
                            setCanEdit(false);
                            chargeStandardDetailAdapter.setCanEdit(false);
                            getChargeStandardDetail();
                        }
                    });
                } else if (position == 1) {
                    // A whole-standard delete does not use the position, so 0 is passed.
                    showDeleteAlertDialog(DEL_TYPE_ALL, "确认删除计费标准？", 0);
                }
            }
        }).setCancelable(true).show();
    }

    private void showDeleteAlertDialog(final int delType, String message, final int
            position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm either deletes the standard on the server or drops one block locally;
                // the negative button only closes the dialog.
                if (delType == DEL_TYPE_ALL) {
                    deleteChargeStandard();
                } else {
                    delDetailConfig(position);
                }
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.create();
        alertDialog.show();
    }

    public void showMonthFullDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("1年12个月的计费标准已设置，不可重复设置。");
        alertDialog.setPositiveButton("确定", null);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Removes the block from the local list only; the server sees the change on the next save. The
     * position is the one reported when the delete button was tapped.
     */
    private void delDetailConfig(int position) {
        detailsConfigBeans.remove(position);
        chargeStandardDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Read-only toolbar: back closes the screen, and the more icon opens the action sheet.
     */
    private void initOrRecoveryTopButton() {
        recoveryBack("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        disableTitleMoreText();
        setMoreIcon(R.drawable.btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initOrShowEditView();
            }
        });
    }

    private void initStartDatePicker() {
        // Built once and reused. The initial selection is the day before the first opening,
        // computed with lenient Calendar arithmetic, so on the first of a month DATE - 1 rolls
        // back to the previous month's last day.
        if (startDateTpv == null) {
            final Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(2014, 11, 12);
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) - 1);
            // The upper bound is the last day of the year one hundred years ahead; Calendar months
            // are zero-based, so 11 is December.
            endDate.set(endDate.get(Calendar.YEAR) + 100, 11, 31);
            //时间选择器
            startDateTpv = new TimePickerBuilder(ActChargeStandardDetail.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateString = CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd");
                    // Formatting to a date string and reparsing it at 00:00:00 drops the time of
                    // day, so the start is local midnight of the chosen day, stored in seconds.
                    Calendar calendar = CalendarUtil.transformStringToCalendar(dateString + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                    long currentTimeInMilis = calendar.getTimeInMillis();
                    chargeStandardDetailMode.getData().setExpire_start(currentTimeInMilis / 1000L);
                    startDateTv.setText(getTime(date));
                }
            }).setLayoutRes(R.layout.layout_picker_view_custom_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final Button cancelBtn = (Button) v.findViewById(R.id.btnCancel);
                    final Button resetBtn = (Button) v.findViewById(R.id.btnReset);
                    Button submitBtn = (Button) v.findViewById(R.id.btnSubmit);
                    resetBtn.setVisibility(View.INVISIBLE);
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The custom layout replaces the picker's own buttons, so submit must
                            // call returnData to deliver the selection to onTimeSelect before
                            // dismissing.
                            startDateTpv.returnData();
                            startDateTpv.dismiss();
                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startDateTpv.dismiss();
                        }
                    });
                    resetBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Calendar now = Calendar.getInstance();
                            chargeStandardDetailMode.getData().setExpire_start((int) (now.getTimeInMillis() / 1000L));
                            startDateTv.setText(CalendarUtil.formatStringWithDate(now.getTime(),
                                    "yyyy年MM月dd日"));
                            startDateTpv.dismiss();
                        }
                    });
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("开始日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        startDateTpv.show();
    }

    private void initEndDatePicker() {
        // Mirrors the start picker, but the chosen day ends at 23:59:59. A standard that starts
        // and ends on the same day therefore spans 86399 seconds and passes the order check in
        // saveChargeStandard.
        if (endDateTpv == null) {
            final Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(2014, 11, 12);
            selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE) - 1);
            endDate.set(endDate.get(Calendar.YEAR) + 100, 11, 31);
            //时间选择器
            endDateTpv = new TimePickerBuilder(ActChargeStandardDetail.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateString = CalendarUtil.formatStringWithDate(date, "yyyy-MM-dd");
                    // Parsing with 23:59:59 makes the end date cover the whole chosen day.
                    Calendar calendar = CalendarUtil.transformStringToCalendar(dateString + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
                    long currentTimeInMilis = calendar.getTimeInMillis();
                    chargeStandardDetailMode.getData().setExpire_end(currentTimeInMilis / 1000L);
                    endDateTv.setText(getTime(date));
                }
            }).setLayoutRes(R.layout.layout_picker_view_custom_time, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    final Button cancelBtn = (Button) v.findViewById(R.id.btnCancel);
                    final Button resetBtn = (Button) v.findViewById(R.id.btnReset);
                    Button submitBtn = (Button) v.findViewById(R.id.btnSubmit);
                    submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endDateTpv.returnData();
                            endDateTpv.dismiss();
                        }
                    });
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endDateTpv.dismiss();
                        }
                    });
                    resetBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reset means no end date: -1 is stored, which both the save check and
                            // the display treat as permanent.
                            chargeStandardDetailMode.getData().setExpire_end(-1L);
                            endDateTv.setText("永久");
                            endDateTpv.dismiss();
                        }
                    });
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("结束日期")
                    .setOutSideCancelable(false)
                    .isCyclic(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        endDateTpv.show();
    }

    /**
     * Created on first use and reused for every block.
     */
    private MonthPickerView monthPickerView;
    /**
     * The submit listener is created only once, so it reads the target block from this field,
     * which showMonthPicker updates on each call. A position captured inside the listener would
     * always point at the first block opened.
     */
    private int selectChargeStandardPosition;

    public void showMonthPicker(View view, int position, List<Integer> chooseKey) {
        selectChargeStandardPosition = position;
        if (null == monthPickerView) {
            monthPickerView = new MonthPickerView(this).setOnSubmitClickListener(new MonthPickerView.OnSubmitClickListener() {
                @Override
                public void submitClick() {
                    // Collects the index of every selected month and replaces the block's
                    // month_list in place. Selecting nothing leaves an empty list, which
                    // validateChargeStandard rejects on save.
                    List<Integer> monthList = new ArrayList<>();
                    for (ChargeStandardMonthBean monthBean : monthPickerView.getChargeStandardMonthBeans()) {
                        if (monthBean.isSelected()) {
                            monthList.add(monthBean.getIndex());
                        }
                    }
                    detailsConfigBeans.get(selectChargeStandardPosition).getMonth_list().clear();
                    detailsConfigBeans.get(selectChargeStandardPosition).getMonth_list().addAll(monthList);
                    chargeStandardDetailAdapter.notifyDataSetChanged();
                }
            }).setCancelable(true);
        }
        // The picker receives the whole block list along with the current block's months.
        monthPickerView.showMonthPicker(view, position, chooseKey, detailsConfigBeans);
    }

    /**
     * Display format for picked dates. It uses the default locale and time zone of
     * SimpleDateFormat and logs the picked millisecond value.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
}
