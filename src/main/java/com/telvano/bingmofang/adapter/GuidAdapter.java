/*
 * Supplies a pager with three full-screen intro images that are built once in the constructor and
 * then reused. instantiateItem adds the prebuilt ImageView for that position to the container and
 * returns it as the page key, destroyItem removes that same view, and isViewFromObject matches
 * pages by identity. Since each view exists only once, a page must be removed before the pager can
 * add it again.
 */
package com.telvano.bingmofang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.telvano.bingmofang.R;

import java.util.ArrayList;
import java.util.List;

public class GuidAdapter extends PagerAdapter {

    /**
     * The page count comes from this array, so adding a drawable here adds a page.
     */
    private int[] guidIds = {
            R.drawable.intro_1,
            R.drawable.intro_2,
            R.drawable.intro_3
    };
    private List<ImageView> guidImages = new ArrayList<ImageView>();

    public GuidAdapter(Context context) {
        initDataView(context);
    }

    private void initDataView(Context context) {
        for (int i = 0; i < guidIds.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(guidIds[i]);
            guidImages.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return guidIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = guidImages.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(guidImages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
