/*
 * Draws a list of strings as one row of filled rounded rectangles with the text inside, colored by
 * whether the view is enabled. Styling is read once from XML attributes in the constructor, and
 * initPaints must run after that because the text paint takes textSize. setTags stores the list
 * and asks for a new measure and draw. onMeasure sizes any wrap_content side from the font
 * metrics. onDraw places tags left to right until one would cross the right padding.
 */
package com.ixnolin.heji.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.List;

/**
 * Draws a single row of rounded tags; drawing stops at the first tag that no longer fits.
 */
public class TagsView extends View {

    /**
     * Gap in pixels added after each tag's background before the next tag starts.
     */
    public int tagSpacing;
    public int horizontalPadding;
    public int verticalPadding;
    public int enabledBackgroundColor;
    public int disabledBackgroundColor;
    public int cornerRadius;

    public float textSize;

    public int enabledTextColor;
    public int disabledTextColor;
    public Paint textPaint;
    public Paint backgroundPaint;

    public List<String> tags;
    public final RectF tagRect = new RectF();

    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Without an AttributeSet nothing is read, so every color, dimension and textSize stays zero;
     * the defaults below apply only to attributes missing from a supplied set.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagsView, defStyleAttr, 0);
            Resources resources = context.getResources();
            enabledBackgroundColor = a.getColor(R.styleable.TagsView_tagEnabledBackgroundColor, resources.getColor(R.color.color_0FFF5347));
            disabledBackgroundColor = a.getColor(R.styleable.TagsView_tagDisabledBackgroundColor, resources.getColor(R.color.color_F9F9F9));
            // The int cast truncates these dimensions to whole pixels; only textSize keeps its
            // fraction.
            cornerRadius = (int) a.getDimension(R.styleable.TagsView_tagCornerRadius, PhoneUtils.dip2px(context, 6.0F));

            textSize = a.getDimension(R.styleable.TagsView_tagTextSize, PhoneUtils.dip2px(context, 10.0F));
            enabledTextColor = a.getColor(R.styleable.TagsView_tagEnabledTextColor, resources.getColor(R.color.color_FF5347));
            disabledTextColor = a.getColor(R.styleable.TagsView_tagDisabledTextColor, resources.getColor(R.color.color_AAAAAA));
            horizontalPadding = (int) a.getDimension(R.styleable.TagsView_tagHorizontalPadding, PhoneUtils.dip2px(context, 6.0F));
            verticalPadding = (int) a.getDimension(R.styleable.TagsView_tagVerticalPadding, PhoneUtils.dip2px(context, 4.0F));
            tagSpacing = (int) a.getDimension(R.styleable.TagsView_tagSpacing, PhoneUtils.dip2px(context, 3.0F));
            // The TypedArray is recycled only after every attribute has been read from it.
            a.recycle();
        }
    }

    /**
     * The paint copies textSize at this point, so a later change to the field does not reach it.
     */
    public final void initPaints() {
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null list draws nothing; an empty list also draws nothing because the loop never runs.
        if (tags == null) {
            return;
        }
        boolean enabled = isEnabled();
        // Shifting the canvas by the top padding lets every tag use y from 0 to tagHeight.
        canvas.translate(0, getPaddingTop());
        // maxWidth is the x of the right content edge, not a width; visibleWidth is the running x
        // where the next tag starts, beginning at the left padding.
        int maxWidth = getMeasuredWidth() - getPaddingRight();
        int visibleWidth = 0;
        int paddingLeft = getPaddingLeft();
        visibleWidth += paddingLeft;
        textPaint.setColor(enabled ? enabledTextColor : disabledTextColor);
        backgroundPaint.setColor(enabled ? enabledBackgroundColor : disabledBackgroundColor);
        int horizontalOffset = horizontalPadding;
        int verticalOffset = verticalPadding;
        int tagSpacing = this.tagSpacing;
        // Tag height is one text line plus vertical padding above and below, the same sum
        // onMeasure uses.
        float tagHeight = getTextHeight(textPaint) + verticalOffset * 2;
        int cornerRadius = this.cornerRadius;
        RectF tagRect = this.tagRect;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (String tag : tags) {
            float tagWidth = textPaint.measureText(tag) + horizontalOffset * 2;
            float newVisibleWidth = visibleWidth + tagWidth;
            // Example: with left padding 10 and horizontalPadding 6, text 30 wide gives tagWidth
            // 42 and a right edge of 52; if maxWidth is 50 the loop stops, so this tag and all
            // after it are skipped, never wrapped.
            if (newVisibleWidth > maxWidth) {
                break;
            }
            tagRect.set(visibleWidth, 0, newVisibleWidth, tagHeight);
            canvas.drawRoundRect(tagRect, cornerRadius, cornerRadius, backgroundPaint);
            // paddingLeft here holds the current tag's left edge. The baseline sits at
            // verticalPadding minus the negative ascent, which puts the text top verticalPadding
            // below the tag top.
            canvas.drawText(tag, paddingLeft + horizontalOffset, verticalOffset - fm.ascent + fm.leading, textPaint);
            // The int cast drops the fraction of each width, so x positions round down from tag to
            // tag.
            visibleWidth = (int) (visibleWidth + (tagWidth + tagSpacing));
            paddingLeft = visibleWidth;
        }
    }

    /**
     * With wrap_content the width falls back to 400px and the height to a single tag row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the default size first, so with null or empty tags that result is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        List<String> tags = this.tags;
        if (tags != null && !tags.isEmpty()) {
            int widthSize = 0;
            int heightSize = 0;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int lastWidth = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int lastHeight = MeasureSpec.getSize(heightMeasureSpec);
            // Height is the top and bottom padding plus one tag row, matching tagHeight in onDraw.
            heightSize = (int) (getPaddingTop() + getTextHeight(textPaint) + verticalPadding * 2 + getPaddingBottom());
            // The width is a fixed 400 px, whatever the tags' text widths are.
            widthSize = 400;

            // A side that is not wrap_content keeps the size offered by the parent, and if neither
            // side is wrap_content the super result stands.
            if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setMeasuredDimension(widthSize, heightSize);
            } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setMeasuredDimension(widthSize, lastHeight);
            } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setMeasuredDimension(lastWidth, heightSize);
            }
        }
    }

    /**
     * Full line height is descent minus the negative ascent, plus leading.
     */
    public final float getTextHeight(Paint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + fm.leading;
    }

    public void setTags(List<String> tags) {
        // The list is held by reference, so later changes to it show only on the next measure or
        // draw.
        this.tags = tags;
        // The size depends on the tags (see onMeasure), so a view already laid out measures again.
        requestLayout();
        // requestLayout need not redraw when the size stays the same, so invalidate forces onDraw
        // with the new list.
        invalidate();
    }
}
