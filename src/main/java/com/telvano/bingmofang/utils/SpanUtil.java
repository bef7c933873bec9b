package com.telvano.bingmofang.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece, e.g.
 * {@code SpanUtil.create().addRelSizeSection("12", 1.1f).addRelSizeSection("kWh", 0.7f).showIn(tv)}.
 */
public class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public static class SpanBuilder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();

        /**
         * Appends the text scaled by the given factor of the view's text size. Empty or null text
         * adds nothing.
         */
        public SpanBuilder addRelSizeSection(String text, float proportion) {
            if (text != null && text.length() > 0) {
                SpannableString section = new SpannableString(text);
                section.setSpan(new RelativeSizeSpan(proportion), 0, section.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(section);
            }
            return this;
        }

        public void showIn(TextView textView) {
            if (textView != null) {
                textView.setText(builder);
            }
        }
    }
}
