/*
 * Wraps a string resource in a span that sets the given typeface on the paint, so a TextView shows
 * the text in that font.
 */
package com.is.postermaker.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Text of a string resource drawn in a given typeface.
 */
public class TextHelper {

    public static CharSequence getStyledText(Context context, Typeface typeface, int stringId) {
        SpannableString text = new SpannableString(context.getString(stringId));
        // Exclusive ends mean text later inserted at either edge does not take the typeface.
        text.setSpan(new TypefaceSpan(typeface), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    static class TypefaceSpan extends MetricAffectingSpan {
        private Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Setting the typeface for measuring as well as drawing keeps line widths in step with
            // the glyphs drawn.
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
