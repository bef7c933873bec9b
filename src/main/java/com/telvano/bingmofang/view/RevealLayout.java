package com.telvano.bingmofang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

/**
 * Frame whose children are shown one at a time, like slides: only the first child is visible at
 * first, and each next() reveals the following child with a circle growing from its centre, then
 * hides the one before it. The start screen uses it to let the splash image give way to the guide
 * pager, so the splash must be the first child and the guide the second.
 * <p>
 * Hidden children are INVISIBLE, not GONE, so they are already measured and laid out (a pager has
 * its pages) when they are revealed.
 */
public class RevealLayout extends FrameLayout {

    private static final int REVEAL_DURATION = 500;

    private int current;

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        current = 0;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    /**
     * Reveals the next child. On the last child this does nothing.
     */
    public void next() {
        if (current + 1 >= getChildCount()) {
            return;
        }
        final View previous = getChildAt(current);
        current++;
        View next = getChildAt(current);
        next.setVisibility(VISIBLE);

        // The later child draws over the earlier one, so the circle uncovers it on top of the
        // splash. Without a laid-out, attached view there is nothing to animate: swap at once.
        if (next.isAttachedToWindow() && next.getWidth() > 0 && next.getHeight() > 0) {
            int cx = next.getWidth() / 2;
            int cy = next.getHeight() / 2;
            float radius = (float) Math.hypot(cx, cy);
            Animator animator = ViewAnimationUtils.createCircularReveal(next, cx, cy, 0, radius);
            animator.setDuration(REVEAL_DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    previous.setVisibility(INVISIBLE);
                }
            });
            animator.start();
        } else {
            previous.setVisibility(INVISIBLE);
        }
    }
}
