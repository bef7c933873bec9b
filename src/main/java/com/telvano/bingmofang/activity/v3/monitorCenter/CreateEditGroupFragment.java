/*
 * Dialog for creating a parameter group or renaming one, chosen by whether a group id arrives in
 * the arguments. OK validates the trimmed name, hides the dialog window and hands a request to the
 * presenter. The fragment stays attached until the presenter reports back through
 * saveGroupCallback. On success it posts the create/edit and refresh-board events, and on any
 * result it removes itself.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.event.CreateEditGroupEvent;
import com.telvano.bingmofang.event.RefreshParamBoardEvent;
import com.telvano.bingmofang.kit.textview.BmfTextView;
import com.telvano.bingmofang.presenter.v3.monitorCenter.CreateEditGroupPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.views.v3.monitorCenter.CreateEditGroupView;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.simple.eventbus.EventBus;

public class CreateEditGroupFragment extends Leng360DialogFragment implements CreateEditGroupView{

    @BindView(R.id.group_name_et)
    MaterialEditText groupNameEt;
    Unbinder unbinder;
    @BindView(R.id.title_tv)
    BmfTextView titleTv;
    /**
     * Null or empty means create mode. This value decides the title, whether group_id is sent, and
     * which success message is shown.
     */
    private String group_id;
    private String system_id;
    private CreateEditGroupPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create_edit_group,container,false);
        unbinder = ButterKnife.bind(this,root);
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the window background transparent and full-screen, so only the layout's own
        // drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached here, after onCreateView has bound the views, so titleTv and
        // groupNameEt are ready for the argument values.
        presenter = new CreateEditGroupPresenter();
        presenter.attachView(this);

        Bundle bundle = getArguments();
        if(bundle!=null){
            system_id = bundle.getString("bundle_system_id");

            group_id = bundle.getString("bundle_group_id");
            String group_name = bundle.getString("bundle_group_name");

            titleTv.setText(TextUtils.isEmpty(group_id) ? "新建分组" : "编辑分组");

            groupNameEt.setText(group_name);

        }
    }

    @OnClick({R.id.button_delete,R.id.button_ok,R.id.button_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.button_delete:
                // The delete button only clears the name field. It does not remove the group.
                StringUtil.setEditTextAndSelection(groupNameEt,"");
                break;
            case R.id.button_ok:
                saveGroup();
                break;
            case R.id.button_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void saveGroup(){
        // The name is trimmed before the checks, so "  abc  " becomes "abc", and a name made only
        // of spaces counts as empty.
        String group_name = groupNameEt.getText().toString().trim();
        if(TextUtils.isEmpty(group_name)){
            showToast("请填写组名");
            return;
        }
        // The limit counts Java chars: a 10-character name passes and an 11-character name is
        // rejected.
        if(group_name.length()>10){
            showToast("最多10个汉字");
            return;
        }
        // Only the dialog window is closed here. Because onDismiss is empty, the fragment stays
        // added, so showLoading and saveGroupCallback still pass their isAdded checks.
        getDialog().dismiss();

        HttpParams params = new HttpParams();
        params.put("system_id",system_id);
        params.put("group_name",group_name);
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        // group_id is included only in edit mode.
        if(!TextUtils.isEmpty(group_id)){
            params.put("group_id",group_id);
        }

        presenter.saveGroup(params);
    }

    /**
     * Left empty and without a super call, so closing the window does not remove the fragment.
     * Removal happens only through dismissAllowingStateLoss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void saveGroupCallback(boolean success) {
        // The response can arrive after the fragment has been removed, and then nothing is done.
        if (!isAdded()) return;
        if(success){
            showToast(TextUtils.isEmpty(group_id) ? "新建成功" : "保存成功");

            // The string tags must match the tag values used by the subscribers for these events.
            EventBus.getDefault().post(new CreateEditGroupEvent(),"event_create_edit_group");
            EventBus.getDefault().post(new RefreshParamBoardEvent(),"event_refresh_param_board");
        }

        // Runs on both success and failure, so a failed save closes the dialog after any message
        // the presenter shows.
        dismissAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        if (!isAdded()) return;
        showLoadingDialog("保存中...");
    }

    @Override
    public void hideLoading() {
        if (!isAdded()) return;
        hideLoadingDialog();
    }
}
