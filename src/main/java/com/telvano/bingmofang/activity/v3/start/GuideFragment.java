package com.telvano.bingmofang.activity.v3.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * One page of the start guide. It only shows the layout it was created with; the skip and start
 * buttons belong to ActStartV3's own layout.
 */
public class GuideFragment extends Fragment {

    private static final String BUNDLE_LAYOUT_ID = "bundle_layout_id";

    public static GuideFragment newInstance(int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_LAYOUT_ID, layoutId);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int layoutId = bundle == null ? 0 : bundle.getInt(BUNDLE_LAYOUT_ID);
        // Without a layout the page stays empty instead of failing.
        if (layoutId == 0) {
            return null;
        }
        return inflater.inflate(layoutId, container, false);
    }
}
