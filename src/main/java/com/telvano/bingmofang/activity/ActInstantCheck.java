/*
 * Shows a single instant-check fragment for the system passed under "_data", with its own title
 * bar. onCreate reuses a fragment restored in fragment_content or creates one with the system in
 * its arguments, links its title changes to the title text, and adds it only when it is new. The
 * menu and search icons open ActParamGroup with different "_src" values, and a successful return
 * refreshes the fragment. The menu icon is shown or hidden by EventBus events tagged "can_edit",
 * which also record whether the user manages the system.
 */
package com.telvano.bingmofang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.fragment.InstantantCheckFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 系统瞬时界面
 */
@Deprecated
public class ActInstantCheck extends Leng360Activity {
    /**
     * Request code of both ActParamGroup launches, checked in onActivityResult.
     */
    public static final int REQ_CODE = 1001;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_menu)
    ImageView titleMenu;
    @BindView(R.id.title_search)
    ImageView titleSearch;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    SystemUnit systemUnit;
    /**
     * Typed as Leng360Fragment; the cast in onCreate assumes whatever sits in fragment_content is
     * one.
     */
    Leng360Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_check);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleName.setText(getText(R.string.instant_check));
        Intent intent = getIntent();
        // Without "_data" the screen finishes and no fragment is added.
        if (intent != null && intent.hasExtra("_data")) {
            systemUnit = (SystemUnit) intent.getSerializableExtra("_data");
            // After a recreation the fragment manager already holds the fragment; it gets the
            // listener again and is not added twice.
            currentFragment = (Leng360Fragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            boolean restored = currentFragment != null;
            if (!restored) {
                currentFragment = (Leng360Fragment) Fragment.instantiate(ActInstantCheck.this, InstantantCheckFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("_data", systemUnit);
                currentFragment.setArguments(bundle);
            }

            // The listener is attached on both paths, so a restored fragment also updates this
            // title; an empty text falls back to the instant-check string.
            if (currentFragment instanceof InstantantCheckFragment) {
                ((InstantantCheckFragment) currentFragment).setTitleChangeListener(new InstantantCheckFragment.TitleChangeListener() {
                    @Override
                    public void titleChanged(CharSequence text) {
                        titleName.setText(TextUtils.isEmpty(text) ? getText(R.string.instant_check) : text);
                    }
                });
            }

            if (!restored) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // Added without a tag; the restore check above finds it by container id instead.
                transaction.add(R.id.fragment_content, currentFragment).commit();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (systemUnit != null) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("Company_Id", Leng360Application.getAppContext().getCurrentBindCompanyId());
            maps.put("Sys_Name", systemUnit.getSystem_name());
            maps.put("Sys_Id", systemUnit.getSystem_id());
            MobclickAgent.onEvent(this, "View_PARA_List", maps);
        }
    }

    @Subscriber(tag = "can_edit")
    private void showOrHideEditIcon(String checker) {
        // Only the string "2" sets the manager flag and shows the menu icon; any other value, null
        // included, clears the flag and hides it. The handler writes to systemUnit, so it relies
        // on onCreate having read it.
        if ("2".equals(checker)) {
            systemUnit.setSystemManager(true);
            titleMenu.setVisibility(View.VISIBLE);
        } else {
            systemUnit.setSystemManager(false);
            titleMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with REQ_CODE triggers a refresh; a cancelled return leaves the
        // fragment as it was.
        if (currentFragment != null && requestCode == REQ_CODE && resultCode == RESULT_OK) {
            ((InstantantCheckFragment) currentFragment).onRefreshBegin();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.title_back, R.id.title_search, R.id.title_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The menu icon opens parameter editing with "_src" set to "can_edit", while the
            // search icon uses "event_update_param"; both share REQ_CODE.
            case R.id.title_menu:
                Intent intent = new Intent(this, ActParamGroup.class);
                intent.putExtra("_data", systemUnit);
                intent.putExtra("_src", "can_edit");
                startActivityForResult(intent, REQ_CODE);
                break;
            case R.id.title_search:
                Intent intent1 = new Intent(this, ActParamGroup.class);
                intent1.putExtra("_data", systemUnit);
                intent1.putExtra("_src", "event_update_param");
                startActivityForResult(intent1, REQ_CODE);
                break;
        }
    }
}
