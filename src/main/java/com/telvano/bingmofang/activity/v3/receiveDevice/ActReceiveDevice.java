package com.telvano.bingmofang.activity.v3.receiveDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;
import com.telvano.bingmofang.bean.v3.receiveDevice.DeliverProjectMode;
import com.telvano.bingmofang.event.ReceiveDeviceEvent;
import com.telvano.bingmofang.presenter.v3.receiveDevice.BindDeliveryCodePresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.views.v3.receiveDevice.BindDeliveryCodeView;
import com.telvano.bingmofang.widget.ProhibitSlideViewPager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 接收设备 (home empty view "接收设备" with BUNDLE_IS_HOME_ENTER, ActBusinessManagement's receive
 * sheet with active_bind_company / event_account_replaced / _data). Three steps in a pager that
 * cannot be swiped:
 * 0 enter the device delivery code (checked with deliverycode/get-projects-of-code),
 * 1 MountProjectFragment (choose or create the project, hand the device over),
 * 2 ReceiveSuccessFragment.
 * MountProjectFragment reads {@link #deliveryCode} and moves on by posting EVENT_RECEIVE_PROJECT_NEXT
 * with the index of the next page.
 */
public class ActReceiveDevice extends Leng360Activity implements BindDeliveryCodeView {

    private static final int PAGE_CODE = 0;
    private static final int PAGE_MOUNT = 1;
    static final int PAGE_SUCCESS = 2;

    @BindView(R.id.receive_device_vp)
    ProhibitSlideViewPager receiveDeviceVp;

    /**
     * 交付码 accepted in step 0; MountProjectFragment sends it with its requests.
     */
    public String deliveryCode;

    private BindDeliveryCodePresenter presenter;
    private String companyId;
    private String pendingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_device);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("接收设备");

        // ActBusinessManagement passes the bound company; from home the current one is used.
        companyId = getIntent().getStringExtra("active_bind_company");
        if (!StringUtil.isNotBlank(companyId)) {
            companyId = Leng360Application.getAppContext().getCurrentBindCompanyId();
        }

        presenter = new BindDeliveryCodePresenter();
        presenter.attachView(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DeliveryCodeFragment());
        fragments.add(new MountProjectFragment());
        fragments.add(new ReceiveSuccessFragment());
        receiveDeviceVp.setAdapter(new ViewPagerFragmentPageAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // From the project step, back returns to the code step; otherwise the screen closes.
        if (receiveDeviceVp.getCurrentItem() == PAGE_MOUNT) {
            receiveDeviceVp.setCurrentItem(PAGE_CODE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Step 0: the code is accepted once the server lists projects for it.
     */
    void checkDeliveryCode(String code) {
        if (TextUtils.isEmpty(code)) {
            showToast("请输入设备交付码");
            return;
        }
        pendingCode = code;
        HttpParams httpParams = new HttpParams();
        httpParams.put("company_id", companyId);
        httpParams.put("token", CookieUtil.getToken());
        httpParams.put("delivery_code", code);
        httpParams.put("object_type", 0);
        presenter.getProjectsOfCode(httpParams);
    }

    @Override
    public void getProjectsOfCodeCallback(DeliverProjectMode res) {
        if (res != null && res.success()) {
            deliveryCode = pendingCode;
            // Becoming the visible page makes MountProjectFragment load the projects of the code.
            receiveDeviceVp.setCurrentItem(PAGE_MOUNT);
        } else {
            String msg = res == null ? null : res.getMessage();
            showToast(TextUtils.isEmpty(msg) ? "交付码无效，请核对后重试" : msg);
        }
    }

    /**
     * MountProjectFragment posts index 2 after a successful handover.
     */
    @Subscriber(tag = "EVENT_RECEIVE_PROJECT_NEXT")
    private void onReceiveNext(ReceiveDeviceEvent event) {
        if (event == null) {
            return;
        }
        receiveDeviceVp.setCurrentItem(event.index);
        if (event.index == PAGE_SUCCESS) {
            // Home and company management reload their project lists.
            EventBus.getDefault().post(true, "EVENT_RECEIVE_PROJECT_SUCCESS");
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

    /**
     * Step 0 page: the delivery code input. The check itself runs in the activity.
     */
    public static class DeliveryCodeFragment extends Leng360Fragment {

        private EditText deliveryCodeEt;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_delivery_code, container, false);
            deliveryCodeEt = view.findViewById(R.id.delivery_code_et);
            view.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliveryCodeEt.setText("");
                }
            });
            view.findViewById(R.id.button_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof ActReceiveDevice) {
                        ((ActReceiveDevice) getActivity()).checkDeliveryCode(deliveryCodeEt.getText().toString().trim());
                    }
                }
            });
            return view;
        }
    }
}
