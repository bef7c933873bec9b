/*
 * Edits one name, of a company, a project or a system unit, chosen by the integer passed in the
 * intent extras as _src (1, 2 or 3). initView fills the field from the Serializable _data object
 * and adds a save action to the title bar. Saving validates the text, builds request parameters
 * for the chosen kind and hands them to ModifyBasicInfoPresenter. When the presenter reports
 * success, an event with the new name and ids is posted on EventBus under event_modify_basic_info
 * and the screen closes.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Project;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.db.Company;
import com.telvano.bingmofang.event.ModifyBasicInfoNameEvent;
import com.telvano.bingmofang.presenter.setting.ModifyBasicInfoPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.views.setting.ModifyBasicInfoView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

/**
 * 企业、项目、系统名称编辑页面.
 */
public class ActModifyBasicInfo extends Leng360Activity implements ModifyBasicInfoView {

    @BindView(R.id.name_et)
    MaterialEditText nameEt;

    private int modifyType;//1修改企业名 2修改项目名 3修改系统单元名

    /**
     * Only the object matching modifyType is set; the other two stay null, so any access to
     * project or systemUnit must sit behind the same type check.
     */
    private Company company;
    private Project project;
    private String company_id;
    private SystemUnit systemUnit;

    private ModifyBasicInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_basic_info);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        presenter = new ModifyBasicInfoPresenter();
        // The presenter receives this activity as its ModifyBasicInfoView, whose callbacks are
        // implemented below.
        presenter.attachView(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras nothing is filled in and no save action is added, so modifyType stays
            // 0 and saving cannot be reached from the title bar.
            modifyType = bundle.getInt("_src");
            company_id = bundle.getString("_company_id");
            if (modifyType == 1) {
                // The _data extra must hold an object of the class matching _src: a different
                // class fails the cast, and a missing one makes the getter call throw.
                company = (Company) bundle.getSerializable("_data");
                nameEt.setText(company.getCompany_name());
                nameEt.setHint("请输入企业名称");
                setTitle(company.getCompany_name());
            } else if (modifyType == 2) {
                project = (Project) bundle.getSerializable("_data");
                nameEt.setText(project.getProject_name());
                nameEt.setHint("请输入项目名称");
                setTitle(project.getProject_name());
            } else if (modifyType == 3) {
                systemUnit = (SystemUnit) bundle.getSerializable("_data");
                nameEt.setText(systemUnit.getSystem_name());
                nameEt.setHint("请输入系统名称");
                setTitle(systemUnit.getSystem_name());
            }
            setMoreText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveBusinessOrProjectName();
                }
            });
        }
    }

    private void saveBusinessOrProjectName() {
        // Length is checked on the trimmed text, so "  ab " counts as 2 characters and passes,
        // while 1 or 31 characters is rejected with a toast for the current type.
        String name = nameEt.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            if (name.length() < 2 || name.length() > 30) {

                if (modifyType == 1) {
                    showToast("企业名称2-30位");
                } else if (modifyType == 2) {
                    showToast("项目名称2-20位");
                } else if (modifyType == 3) {
                    showToast("系统名称2-20位");
                }
                return;
            }
            HttpParams params = new HttpParams();
            // company_id and token are sent for every kind; the kind-specific keys pick the
            // record, e.g. type 2 adds project_id and project_name.
            params.put("company_id", company_id);
            params.put("token", CookieUtil.getToken());
            if (modifyType == 1) {
                params.put("company_name", nameEt.getText().toString().trim());
            } else if (modifyType == 2) {
                params.put("project_id", project.getProject_id());
                params.put("project_name", nameEt.getText().toString().trim());
            } else if (modifyType == 3) {
                params.put("system_id", systemUnit.getSystem_id());
                params.put("system_name", nameEt.getText().toString().trim());
            }
            presenter.modifyBusinessOrProjectName(params, modifyType);
        } else {
            if (modifyType == 1) {
                showToast("请输入企业名称");
            } else if (modifyType == 2) {
                showToast("请输入项目名称");
            } else if (modifyType == 3) {
                showToast("请输入系统名称");
            }
        }
    }

    @OnClick(R.id.button_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_delete:
                // Only clears the field on screen; nothing is sent until the save action runs.
                StringUtil.setEditTextAndSelection(nameEt, "");
                break;

            default:
                break;
        }
    }

    @Override
    public void modifyBasicInfoCallback(BaseMode bean) {
        if (bean != null && bean.success()) {
            showToast("修改成功");
            final ModifyBasicInfoNameEvent eventData = new ModifyBasicInfoNameEvent();
            eventData.modifyType = modifyType;
            eventData.company_id = company_id;
            // For type 1 only company_id identifies the record, so the project and system ids stay
            // unset in the event.
            if (modifyType == 2) {
                eventData.project_id = project.getProject_id();
            } else if (modifyType == 3) {
                eventData.project_id = systemUnit.getProject_id();
                eventData.system_id = systemUnit.getSystem_id();
            }
            // The name is read again from the field, so the event carries the text as it is when
            // the reply arrives, trimmed the same way as when it was sent.
            eventData.name = nameEt.getText().toString().trim();
            EventBus.getDefault().post(eventData, "event_modify_basic_info");
            // The screen closes only on success; on failure it stays open so the user can correct
            // the name and retry.
            finish();
        } else {
            // Falls back to a generic retry message when the reply is null or its message is
            // empty.
            showToast(bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "修改失败，请稍后重试");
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
}
