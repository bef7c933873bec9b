package com.telvano.bingmofang.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvano.bingmofang.Leng360Fragment;

/**
 * Base for pager pages that fetch their data only when first shown.
 * <p>
 * Subclasses give the layout in setContentView, set up views in initView (called once per created
 * view, after ButterKnife has bound it) and fetch in lazyLoad. lazyLoad runs once per created view,
 * at the first moment both the view exists and the page is visible to the user, whichever of the
 * two comes last. It needs an adapter that sends setUserVisibleHint (ViewPagerFragmentPageAdapter,
 * ParamBoardPageAdapter); a fragment shown outside a pager counts as visible.
 */
public abstract class LazyLoadFragment extends Leng360Fragment {

    private Unbinder unbinder;
    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * True once lazyLoad ran for the current view. A recreated view loads again.
     */
    private boolean isLoaded;

    /**
     * @return the layout of this page
     */
    protected abstract int setContentView();

    /**
     * Sets up the views. Runs before lazyLoad.
     */
    protected abstract void initView();

    /**
     * Fetches the page's data. Runs once per view, when the page first becomes visible.
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        isLoaded = false;
        initView();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager sends the hint before the page's view exists as well; that case is caught
        // again in onViewCreated.
        if (isVisibleToUser) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
