package com.telvano.bingmofang.activity.v3.costCenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvano.bingmofang.Leng360DialogFragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActHome;
import com.telvano.bingmofang.bean.v3.costCenter.EffectiveMode;
import com.telvano.bingmofang.kit.textview.BmfTextView;

/**
 * Promotion dialog ActHome shows for the first effective activity (status 0), passed as
 * EffectiveMode.DataBean under "_data". "查看" marks the activity as seen (ActHome's
 * activity/set-status call) and opens the cost centre; the close button only marks it as seen.
 */
public class ActivityFragment extends Leng360DialogFragment {

    @BindView(R.id.tv_title)
    BmfTextView tvTitle;
    @BindView(R.id.tv_desc)
    BmfTextView tvDesc;
    Unbinder unbinder;

    private EffectiveMode.DataBean activityBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markAsSeen();
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Transparent full-screen window, so the layout draws its own card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityBean = (EffectiveMode.DataBean) bundle.getSerializable("_data");
        }
        if (activityBean != null) {
            tvTitle.setText(activityBean.getTitle());
            tvDesc.setText(activityBean.getDesc());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_look)
    public void onViewClicked() {
        markAsSeen();
        showActivity(ActCostCenter.class);
        dismissAllowingStateLoss();
    }

    /**
     * Status 1 is sent through the host's presenter so the dialog is not offered again.
     */
    private void markAsSeen() {
        if (activityBean != null && getActivity() instanceof ActHome) {
            if (activityBean.getId() != null) {
                ((ActHome) getActivity()).setActivityStatus(activityBean.getId());
            }
        }
    }
}
