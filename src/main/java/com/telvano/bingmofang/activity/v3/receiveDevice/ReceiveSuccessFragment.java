/*
 * The final page of the receive-device flow. Its confirm button opens ActBusinessManagement with
 * the current bound company id under the "active_bind_company" extra, then finishes the host
 * activity.
 */
package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActBusinessManagement;

import java.util.Objects;

/**
 * 接收成功
 */
public class ReceiveSuccessFragment extends Leng360Fragment {

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receive_success, container, false);
        // Keeps the unbinder so the sure_btn click listener is removed in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ActBusinessManagement.class);
        intent.putExtra("active_bind_company", Leng360Application.getAppContext().getCurrentBindCompanyId());
        startActivity(intent);
        // Finishing the host closes the whole flow, so back from the new screen does not return to
        // it; requireNonNull throws if the fragment is already detached.
        Objects.requireNonNull(getActivity()).finish();
    }
}
