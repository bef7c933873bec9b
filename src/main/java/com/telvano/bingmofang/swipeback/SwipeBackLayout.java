package com.telvano.bingmofang.swipeback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layer between an activity's decor view and its content. It lets the activity leave by sliding
 * its whole content out to the right before finishing.
 * <p>
 * There is no edge-drag gesture here: the only way to trigger the slide is
 * scrollToFinishActivity. When swipe back is turned off, that call finishes at once without the
 * slide.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Slide duration in ms.
     */
    private static final int FINISH_DURATION = 250;

    private Activity mActivity;
    /**
     * The decor view's original child, now hosted by this layout.
     */
    private View mContentView;
    /**
     * Whether leaving slides the content out. Off means scrollToFinishActivity finishes at once.
     */
    private boolean mEnable = true;
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place. The
     * content view tree stays the same below this layer, so findViewById keeps working. Calling
     * it again for the same activity does nothing.
     */
    public void attachToActivity(Activity activity) {
        if (mActivity == activity && getParent() != null) {
            return;
        }
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContentView = decorChild;
        decor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeEnabled(boolean enable) {
        mEnable = enable;
    }

    /**
     * Slides the content off the right edge, then finishes the activity without the default
     * window animation. A second call while the slide runs is ignored.
     */
    public void scrollToFinishActivity() {
        if (mActivity == null || mFinishing) {
            return;
        }
        mFinishing = true;
        if (!mEnable || mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationX", 0f, getWidth());
        animator.setDuration(FINISH_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishActivity();
            }
        });
        animator.start();
    }

    private void finishActivity() {
        if (!mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }
}
