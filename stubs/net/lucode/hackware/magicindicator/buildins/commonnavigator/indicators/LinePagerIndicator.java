// Stand-in for MagicIndicator's LinePagerIndicator (com.github.hackware1993:MagicIndicator): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a line at the bottom under the current title, sliding between titles while the pager
 * scrolls. MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT the title's text, and
 * MODE_EXACTLY a fixed width centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private final float lineHeight;
    private final float lineWidth;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    private List<PositionData> positions = new ArrayList<>();
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Height and width are fixed here at 3dp and 10dp with no setters, unlike the library's
        // indicator, which has setLineHeight and setLineWidth.
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    /** Line colours; with several, each page uses the colour at its index modulo the count. */
    public void setColors(Integer... colors) {
        this.colors = new ArrayList<>(Arrays.asList(colors));
        invalidate();
    }

    private float leftOf(PositionData d) {
        if (mode == MODE_WRAP_CONTENT) {
            return d.contentLeft;
        } else if (mode == MODE_EXACTLY) {
            return d.left + (d.width() - lineWidth) / 2f;
        }
        return d.left;
    }

    private float rightOf(PositionData d) {
        if (mode == MODE_WRAP_CONTENT) {
            return d.contentRight;
        } else if (mode == MODE_EXACTLY) {
            return d.left + (d.width() + lineWidth) / 2f;
        }
        return d.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int from = Math.min(Math.max(position, 0), positions.size() - 1);
        int to = Math.min(from + 1, positions.size() - 1);
        PositionData a = positions.get(from);
        PositionData b = positions.get(to);
        // Both edges move linearly with positionOffset, whereas the library runs them through
        // start and end interpolators.
        float left = leftOf(a) + (leftOf(b) - leftOf(a)) * positionOffset;
        float right = rightOf(a) + (rightOf(b) - rightOf(a)) * positionOffset;
        if (!colors.isEmpty()) {
            // The colour jumps from page to page here, while the library blends the current and
            // next colours by positionOffset.
            paint.setColor(colors.get(from % colors.size()));
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // Corners stay square; the library rounds them by setRoundRadius.
        canvas.drawRoundRect(lineRect, 0, 0, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positions = dataList;
        invalidate();
    }
}
