/*
 * Builds styled price text through a fluent builder. PriceBuilder lazily creates one SpanUtils,
 * forwards each append and style call to it, and returns itself for chaining, and build turns the
 * collected spans into a SpannableStringBuilder. PriceManager cannot be instantiated and only
 * hosts the nested builder.
 */
package com.ixnolin.heji.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.prirarix.utils.SpanUtils;

public class PriceManager {

    public static class PriceBuilder {
        public SpanUtils spanUtils;

        public PriceBuilder appendText(String txt){
            appendSpan(txt);
            return this;
        }

        public PriceBuilder appendYuan(){
            appendText("¥");
            return this;
        }

        public PriceBuilder setFontSize(int size){
            getSpanUtils().setFontSize(size);
            return this;
        }

        public PriceBuilder setBold(){
            getSpanUtils().setBold();
            return this;
        }

        public final PriceBuilder setColor(@ColorInt int color){
            getSpanUtils().setForegroundColor(color);
            return this;
        }

        public PriceBuilder setColorRes(@ColorRes int color){
            // Resolves the color resource to a color int through Cxt.getColor, then applies it as
            // the foreground color.
            setColor(Cxt.getColor(color));
            return this;
        }

        public PriceBuilder setFontSizeSp(int size){
            getSpanUtils().setFontSize(size, true);
            return this;
        }


        public PriceBuilder setTypeface(Typeface typeface){
            // A null typeface is skipped, leaving the font unchanged.
            if (typeface!=null)
                getSpanUtils().setTypeface(typeface);
            return this;
        }

        /**
         * Returns the SpanUtils rather than the builder, so any chaining after this call continues
         * on SpanUtils.
         */
        public SpanUtils appendSpan(String txt){
            SpanUtils spanUtils = getSpanUtils();
            spanUtils.append(txt);
            return spanUtils;
        }
        public SpannableStringBuilder build(){
            return getSpanUtils().create();
        }

        /**
         * Every method goes through this getter, so the SpanUtils is created on first use and
         * shared by all later calls, build included.
         */
        public final SpanUtils getSpanUtils(){
            if (spanUtils==null)
                spanUtils = new SpanUtils();
            return spanUtils;
        }
    }

    private PriceManager() {
    }
}
