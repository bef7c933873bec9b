/*
 * Tests whether a point in the parent's coordinates falls inside a view's layout bounds, shifted
 * by its current translation.
 */
package com.telvano.bingmofang.utils;

import android.view.View;

public class ViewUtils {
  public static boolean hitTest(View view, int x, int y) {
    final int tx = (int) (view.getTranslationX() + 0.5f);
    final int ty = (int) (view.getTranslationY() + 0.5f);
    final int left = view.getLeft() + tx;
    final int right = view.getRight() + tx;
    final int top = view.getTop() + ty;
    final int bottom = view.getBottom() + ty;
    // Edges count as inside, so a point exactly on right or bottom is a hit.
    return x >= left && x <= right && y >= top && y <= bottom;
  }
}
