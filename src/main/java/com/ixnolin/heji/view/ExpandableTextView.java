/*
 * Vertical layout that shows a text view cut to a fixed number of lines, with a toggle that
 * animates it open to full height and back. Measuring is lazy: setText raises a flag, and the next
 * onMeasure measures the full text, records its height and, if the line count exceeds the limit,
 * clamps it and records the collapsed height. A click flips the state, updates the indicator,
 * stores the state in the bound feedback item and runs a height animation while touches are
 * intercepted. bindData restores an item's saved state before setting text, so recycled rows keep
 * their own state.
 */
package com.ixnolin.heji.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FeedbackListBo;

import java.util.List;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener{
    private TextView contentView;
    private View expandCollapseView;
    /**
     * Starts true, so long text is first shown collapsed; bindData overwrites it from the list
     * item.
     */
    private boolean collapsed = true;

    private final float MAX_ALPHA = 1;
    private int maxLines;
    private int animationDuration;
    /**
     * Start opacity from animAlphaStart; during a toggle it rises linearly to MAX_ALPHA, and when
     * it equals MAX_ALPHA the animation leaves opacity alone.
     */
    private float alpha;
    /**
     * True from the start of a toggle until its animation ends; onInterceptTouchEvent returns it,
     * so children get no touches meanwhile.
     */
    private boolean interceptTouches;
    private boolean clickable;
    private  ExpandIndicatorController indicatorController;

    /**
     * Set by setText and cleared by the next onMeasure that runs while visible, so the full text
     * is measured once per new text.
     */
    private boolean needsMeasure;
    /**
     * Height of all lines plus compound padding, from getTextHeight; used to compute the expand
     * target.
     */
    private int textHeight;
    private int collapsedHeight;
    /**
     * Space this view uses beyond the text view, such as the toggle; the animation subtracts it to
     * get the text view's max height.
     */
    private int heightOffset;

    @IdRes
    private int textViewId = R.id.expandable_text;
    @IdRes
    private int collapseViewId = R.id.expand_collapse;

    private OnExpandStateChangeListener expandStateListener;

    /**
     * Set by bindData; when non-null, each toggle writes its new state into the item at
     * itemPosition.
     */
    private List<FeedbackListBo.FeedbackListItem> feedbackItems;
    private int itemPosition;

    /**
     * Listener for callbacks when the state of the expand/collapse view changes.
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView   - TextView being expanded/collapsed
         * @param isExpanded - true if the TextView has been expanded
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Shows the current state on the expand/collapse indicator view.
     */
    public interface ExpandIndicatorController {
        void setExpanded(boolean expanded);

        void setIndicatorView(View view);
    }

    /*
      Implements collapse / expand behaviour.
  */
    private class ExpandCollapseAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;
        /**
         * Tells the animation framework that this animation changes the view's bounds.
         */
        public boolean willChangeBounds() {
            return true;
        }

        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the two heights: start 200, end 500 at interpolatedTime 0.5
            // gives 350.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text gets the height left after the toggle's share; this is what reveals or
            // hides lines frame by frame.
            contentView.setMaxHeight(newHeight - heightOffset);
            if (Float.compare(alpha, MAX_ALPHA) != 0) {
                applyAlpha(contentView, alpha + interpolatedTime * (MAX_ALPHA - alpha));
            }
            // Writing the height into the layout params and requesting layout resizes the view on
            // each frame, which also moves views below it.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }
    }

    /**
     * TextView like indicators
     */
    private static class TextViewExpandController implements ExpandIndicatorController {
        private TextView textView;
        private final String expandText;
        private final String collapseText;

        public TextViewExpandController(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void setExpanded(boolean expanded) {
            // ExpandableTextView passes its collapsed flag here, so expandText shows while the
            // text is collapsed and collapseText while it is expanded.
            textView.setText(expanded ? expandText : collapseText);
        }

        @Override
        public void setIndicatorView(View view) {
            // Toggle type 1 needs the collapse view to be a TextView, or this cast throws.
            textView = (TextView) view;
        }
    }

    /**
     * Image button drawables
     */
    private static class ImageButtonExpandController implements ExpandIndicatorController {
        private ImageButton imageButton;
        private final Drawable expandedDrawable;
        private final Drawable collapsedDrawable;

        public ImageButtonExpandController(Drawable expandedDrawable, Drawable collapsedDrawable) {
            this.expandedDrawable = expandedDrawable;
            this.collapsedDrawable = collapsedDrawable;
        }

        @Override
        public void setExpanded(boolean expanded) {
            // Same flag as the text controller: expandedDrawable shows while collapsed,
            // collapsedDrawable while expanded.
            imageButton.setImageDrawable(expanded ? expandedDrawable : collapsedDrawable);
        }

        @Override
        public void setIndicatorView(View view) {
            // Toggle type 0, the default, needs the collapse view to be an ImageButton.
            imageButton = (ImageButton) view;
        }
    }

    @TargetApi(11)
    private static void applyAlpha(View view, float alpha) {
        // On API 11 and later setAlpha is used; older versions get the same look from a
        // zero-length AlphaAnimation kept by fillAfter.
        if (hasHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(21)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        final Resources res = context.getResources();
        if (isLollipopOrLater()) {
            // The themed getDrawable exists only from API 21, so older versions use the
            // one-argument form.
            return res.getDrawable(id, context.getTheme());
        }
        return res.getDrawable(id);
    }

    /**
     * Perform action when view is being clicked.
     */
    @Override
    public void onClick(View v) {
        // don't bother if the expand/collapse view is not visible
        if (expandCollapseView.getVisibility() != VISIBLE)
            return;

        // The state flips first, so the indicator, the stored item state and the animation target
        // all see the new value.
        collapsed = !collapsed;
        indicatorController.setExpanded(collapsed);
        if (feedbackItems != null) {
            feedbackItems.get(itemPosition).isCollapsed = collapsed;
        }

        interceptTouches = true;
        Animation animation;
        if (collapsed) {
            animation = new ExpandCollapseAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Expand target adds the hidden part of the text: height 300, textHeight 500 and a
            // text view of 200 give 600.
            animation = new ExpandCollapseAnimation(this, getHeight(), getHeight() + textHeight - contentView.getHeight());
        }

        // Keeps the last frame in place until onAnimationEnd clears the animation; the heights
        // remain because applyTransformation wrote them into the layout params and max height.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                interceptTouches = false;
                if (expandStateListener != null) {
                    // Reports true when expanded, the reverse of collapsed.
                    expandStateListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do Nothing.
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Sets the starting opacity before the first frame, so the fade always begins at
                // alpha.
                applyAlpha(contentView, alpha);
            }
        });

        // Stops any toggle still running so two animations don't fight over the height.
        clearAnimation();
        startAnimation(animation);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Four collapsed lines by default; animDuration defaults to 0, so without it a toggle
        // jumps to its end height.
        maxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 4);
        animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 0);
        alpha = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, MAX_ALPHA);
        textViewId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandableTextViewId, R.id.expandable_text);
        collapseViewId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandCollapseViewId, R.id.expand_collapse);
        clickable = typedArray.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, true);
        // Reads the toggle type and drawables from typedArray, so it must run before recycle.
        indicatorController = createIndicatorController(getContext(), typedArray);

        typedArray.recycle();
        setOrientation(VERTICAL);

        // Hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    private static ExpandIndicatorController createIndicatorController(@NonNull Context context, TypedArray ta) {
        // Type 0 uses drawables, falling back to bundled mipmaps when none are given; type 1 uses
        // two fixed strings; any other value throws while inflating.
        final int indicatorType = ta.getInt(R.styleable.ExpandableTextView_expandToggleType, 0);
        switch (indicatorType) {

            case 1:
                return new TextViewExpandController("\u5c55\u5f00\u5168\u6587",
                        "\u6536\u8d77");
            case 0:
                Drawable expandedDrawable = ta.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
                Drawable collapseDrawable = ta.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
                expandedDrawable = expandedDrawable != null ? expandedDrawable
                        : getDrawableCompat(context, R.mipmap.ic_expand_more_black_12dp);
                collapseDrawable = collapseDrawable != null ? collapseDrawable
                        : getDrawableCompat(context, R.mipmap.ic_expand_less_black_12dp);
                return new ImageButtonExpandController(expandedDrawable, collapseDrawable);
            default:
                throw new IllegalStateException("Must be of enum: ExpandableTextView_expandToggleType, one of " +
                        "EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
    }

    //---------------------------------
    // Public API
    //---------------------------------

    /**
     * @return The text of the expandable TextView, or "" if it is not there yet
     */
    @Nullable
    public CharSequence getText() {
        // contentView is found only in onFinishInflate, so until then "" is returned.
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    /**
     * Set the expand/collapse state change listener.
     *
     * @param listener Listener to notify of state changes.
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * Set the TextView text and animate any size changes if necessary.
     *
     * @param text The text to show in the TextView.
     */
    public void setText(@Nullable CharSequence text) {
        // Forces the next onMeasure to re-measure the full text and the collapsed height.
        needsMeasure = true;
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // Resets to wrap_content, undoing a fixed height left by an earlier animation, so the new
        // text gets its natural size.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    //---------------------------------
    // Helper Methods
    //---------------------------------

    private void initViews() {
        // Runs after inflation, when the children with these ids exist. The text view toggles on
        // click only when expandToggleOnTextClick is true; the toggle view always does.
        contentView = (TextView) findViewById(textViewId);
        if (clickable) {
            contentView.setOnClickListener(this);
        } else {
            contentView.setOnClickListener(null);
        }

        expandCollapseView = findViewById(collapseViewId);
        indicatorController.setIndicatorView(expandCollapseView);
        indicatorController.setExpanded(collapsed);
        expandCollapseView.setOnClickListener(this);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full path runs once per setText and only while visible; other passes just measure
        // normally.
        if (needsMeasure && getVisibility() != GONE) {
            needsMeasure = false;
            // With the toggle hidden and no line limit, the first measure gives the real line
            // count.
            expandCollapseView.setVisibility(View.GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // At or under maxLines the toggle stays hidden and textHeight and collapsedHeight keep
            // their earlier values.
            if (contentView.getLineCount() <= maxLines) {
                return;
            }

            textHeight = getTextHeight(contentView);

            // Only the collapsed state is clamped; an expanded row keeps every line.
            if (collapsed) {
                contentView.setMaxLines(maxLines);
            }

            expandCollapseView.setVisibility(View.VISIBLE);
            // Second measure includes the toggle and the clamped text, giving the final size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (collapsed) {
                // heightOffset needs laid-out heights, so it is read after layout through post,
                // while the measured height is ready now for collapsedHeight.
                contentView.post(new Runnable() {
                    @Override public void run() {
                        heightOffset = getHeight() - contentView.getHeight();
                    }
                });
                collapsedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // The top of the line after the last equals the height of all lines; needs a layout, which
        // exists after super.onMeasure. Six lines of 40 px with padding 8 and 8 give 256.
        return textView.getLayout().getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() +
                textView.getCompoundPaddingBottom();
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouches;
    }

    @Override
    public void setOrientation(int orientation) {
        // HORIZONTAL throws; readAttributes always sets VERTICAL.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void bindData(@Nullable CharSequence text,
                         @NonNull List<FeedbackListBo.FeedbackListItem> items,
                         int itemPosition) {
        feedbackItems = items;
        this.itemPosition = itemPosition;
        // itemPosition must index items, or get throws.
        boolean isCollapsed = items.get(itemPosition).isCollapsed;
        // Stops a toggle left from the previous binding before the saved state is restored and
        // setText re-measures with it.
        clearAnimation();
        collapsed = isCollapsed;
        indicatorController.setExpanded(collapsed);
        setText(text);
    }
}
