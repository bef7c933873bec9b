// Stand-in for AvatarImageView: a round ImageView that draws setTextAndColor's text on a coloured circle when it has no image.
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private String text;
    private int bgColor = Color.GRAY;

    public AvatarImageView(Context context) {
        super(context);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows text on a circle of bgColor; clears the image so the text is what is drawn (a later image replaces it). */
    public void setTextAndColor(String text, int bgColor) {
        this.text = text;
        this.bgColor = bgColor;
        setImageDrawable(null);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public int getTextBackgroundColor() {
        return bgColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (getDrawable() != null) {
            clip.reset();
            clip.addCircle(cx, cy, r, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        if (text == null || text.isEmpty() || r <= 0) {
            return;
        }
        circlePaint.setColor(bgColor);
        canvas.drawCircle(cx, cy, r, circlePaint);
        textPaint.setTextSize(r * (text.length() > 1 ? 0.7f : 0.9f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
