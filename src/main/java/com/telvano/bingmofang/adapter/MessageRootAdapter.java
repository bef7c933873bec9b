/*
 * Supplies a two-page pager of MessageChildFragment instances, page 0 titled unread and page 1
 * titled read. getItem caches each fragment by position behind a weak reference, so a page is
 * rebuilt only when nothing was cached or the cached fragment has been garbage-collected. Each new
 * fragment gets a "_src" boolean argument that is true only for position 0.
 */
package com.telvano.bingmofang.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvano.bingmofang.fragment.MessageChildFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MessageRootAdapter extends FragmentPagerAdapter {
    /**
     * Keyed by String.valueOf(position), e.g. "0" and "1"; the weak values do not keep the
     * fragments alive on their own.
     */
    HashMap<String, WeakReference<MessageChildFragment>>
            fragmentHashMap = new HashMap<>();
    public MessageRootAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at two pages; getItem and getPageTitle only tell position 0 apart from every other
        // position.
        return 2;
    }

    @Override
    public MessageChildFragment getItem(int position) {
        WeakReference<MessageChildFragment> fragmentWeakReference = fragmentHashMap.get(String.valueOf(position));
        if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
            MessageChildFragment freshFragment = new MessageChildFragment();
            fragmentWeakReference =  new WeakReference<>(freshFragment);
            fragmentHashMap.put(String.valueOf(position), fragmentWeakReference);
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putBoolean("_src", true);
            } else {
                bundle.putBoolean("_src", false);
            }
            freshFragment.setArguments(bundle);
            return freshFragment;
        } else {
            return fragmentWeakReference.get();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "未读";
        } else {
            return "已读";
        }
    }
}
