/*
 * Variant of the instant check screen with its own title bar. It swaps in a layout with back,
 * search and menu buttons, shows the system name as the title while the floating status bar is
 * visible, and shows the menu only to managers. Search and menu both open the parameter group
 * screen for this system, each with a different source tag, and back closes the host activity.
 */
package com.telvano.bingmofang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.activity.ActParamGroup;
import com.telvano.bingmofang.view.listview.core.RefreshHandler;

import org.simple.eventbus.Subscriber;

public class InstantantWithTitleFragment extends InstantantCheckFragment implements RefreshHandler, View.OnClickListener {


    private ImageView titleBack;
    private TextView titleName;
    private ImageView titleMenu;
    private ImageView titleSearch;

    @Override
    public int getCreateViewId() {
        return R.layout.fragment_instant_title;
    }

    @Override
    public void initCreateView(View view) {
        // Calls super first, so the list is hooked up before the title views are wired.
        super.initCreateView(view);
        titleBack = view.findViewById(R.id.title_back);
        titleName = view.findViewById(R.id.title_name);
        titleMenu = view.findViewById(R.id.title_menu);
        titleSearch = view.findViewById(R.id.title_search);
        titleMenu.setOnClickListener(this);
        titleSearch.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        titleName.setText(getString(R.string.instant_check));
        setTitleChangeListener(new TitleChangeListener() {
            @Override
            public void titleChanged(CharSequence title) {
                // A null or empty title falls back to the fixed screen name, so scrolling back up
                // restores it.
                titleName.setText(TextUtils.isEmpty(title) ? getText(R.string.instant_check) : title);
            }
        });
    }

    /**
     * Same rule as in the parent: "2" sets the manager flag and shows the menu, and anything else
     * clears the flag and hides the menu.
     */
    @Subscriber(tag = "can_edit")
    private void showOrHideEditIcon(String permission) {
        if ("2".equals(permission)) {
            systemUnit.setSystemManager(true);
            titleMenu.setVisibility(View.VISIBLE);
        } else {
            systemUnit.setSystemManager(false);
            titleMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_search:
                // Both buttons start ActParamGroup from the host activity with request code 1001;
                // they differ only in the "_src" value, which matches one of the event tags
                // handled by this screen.
                Intent intent = new Intent(getActivity(), ActParamGroup.class);
                intent.putExtra("_data", systemUnit);
                intent.putExtra("_src", "event_update_param");
                getActivity().startActivityForResult(intent, 1001);
                break;
            case R.id.title_menu:
                Intent intent1 = new Intent(getActivity(), ActParamGroup.class);
                intent1.putExtra("_data", systemUnit);
                intent1.putExtra("_src", "can_edit");
                getActivity().startActivityForResult(intent1, 1001);
                break;
            case R.id.title_back:
                Activity activity = getActivity();
                // getActivity is null when the fragment is detached, and the tap then does
                // nothing.
                if (activity != null)
                    activity.finish();
                break;
        }
    }
}
