/*
 * A text item that can fold long text to six lines and unfold it again. setExpandText sets the
 * text and, once the view has been laid out, measures it with StaticLayout. Text longer than six
 * lines gets a fixed height from collapse or expand, while shorter text is shown whole and the
 * toggle label is hidden. Clicks on the toggle label swap the two states, record them in
 * expandState and notify the listener. bindViewHolder must run before the other setters, since all
 * of them except setMovementMethod use the bound views without checking for null.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CopyPopWindowsUtil;
import com.ixnolin.heji.view.base.YJBaseItemView;

import io.reactivex.functions.Consumer;

/**
 * 可以展开的textview
 */
public class YJExpandTextView extends YJBaseItemView implements View.OnClickListener {
    public TextView matterText;
    public TextView fullText;
    public TextView maxLineText;
    public ImageView maskLayer;

    //表示收起展开展示的标志
    public int expandState = 0;
    public OnExpandTextListener expandListener;
    public Consumer<String> onTextClick;

    /**
     * Static, so it is shared by every instance and overwritten by each constructor. It is the
     * fallback width used whenever matterText reports a width of zero or less.
     */
    public static int maxWidth = 0;

    public YJExpandTextView(Context context) {
        this(context, null);
    }

    public YJExpandTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJExpandTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Screen width minus 56dp, which stands in for the text's width before layout.
        maxWidth = CommonTools.getScreenWidth(context) - CommonTools.dpToPx(context, 56);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_expand_textview;
    }

    @Override
    public void bindViewHolder(GenericViewHolder holder) {
        matterText = holder.findTextView(R.id.tv_matter_text);
        fullText = holder.findTextView(R.id.tv_full_text);
        maxLineText = holder.findTextView(R.id.tv_maxline_text);
        fullText.setOnClickListener(this);
        maskLayer = holder.findImageView(R.id.iv_mask_layer);
        // The consumer always receives an empty string.
        CommonTools.setThrottledClickListener(matterText, 1, ignored -> {
            if (onTextClick != null) {
                onTextClick.accept("");
            }
        });
    }


    /**
     * Returns two values. [0] is the last character offset kept within maxLines, or -1 when the
     * text fits. [1] is the pixel height of the kept lines plus spacingMultiplier times
     * spacingExtra. Both layouts use a line multiplier of 1f, and the view's multiplier only
     * enters through that added product.
     */
    public int[] measureTextLines(TextView tv, String text, int width, int maxLines) {
        TextPaint paint = tv.getPaint();
        int availableTextWidth = width;
        float spacingMultiplier = tv.getLineSpacingMultiplier();
        float spacingExtra = tv.getLineSpacingExtra();

        StaticLayout staticLayout = new StaticLayout(text, paint, availableTextWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, spacingExtra, false);
        int[] result = new int[2];
        // 测量行数
        if (staticLayout.getLineCount() > maxLines) {
            // getLineStart(maxLines) is where the line after the limit begins. For example, if ten
            // lines are laid out and line seven starts at offset 240, the result is 239, and the
            // height is then measured on text.substring(0, 239).
            result[0] = staticLayout.getLineStart(maxLines) - 1;
            result[1] = new StaticLayout(text.substring(0, result[0]), paint,
                    availableTextWidth, Layout.Alignment.ALIGN_NORMAL, 1f, spacingExtra, false
            ).getHeight() + (int) (spacingMultiplier * spacingExtra);
        } else {
            result[0] = -1;
            result[1] = staticLayout.getHeight() + (int) (spacingMultiplier * spacingExtra);
        }
        return result;
    }

    public final void collapse() {
        ViewGroup.LayoutParams layoutParams = matterText.getLayoutParams();
        layoutParams.height = measureTextLines(matterText, matterText.getText().toString(),
                matterText.getWidth() <= 0 ? maxWidth : matterText.getWidth(), 6)[1];
        matterText.requestLayout();
        fullText.setVisibility(VISIBLE);
        maskLayer.setVisibility(VISIBLE);
        fullText.setText("显示全文");
        // 1 means collapsed and 2 means expanded. The initial 0 means no measurement has run yet,
        // and onClick ignores that state.
        expandState = 1;
    }

    public void setExpandText(SpannableStringBuilder text, boolean expand) {
        matterText.setText(text);
        // Posting defers the measurement until after layout, so getWidth returns the real width
        // when possible.
        matterText.post(() -> {
            int[] clipLines = measureTextLines(matterText, matterText.getText().toString(),
                    matterText.getWidth() <= 0 ? maxWidth : matterText.getWidth(), 6);
            // -1 means the text fits within six lines, so there is nothing to fold.
            if (clipLines[0] != -1) {
                if (expand) {
                    expand();
                } else {
                    collapse();
                }
            } else {
                expand();
                // expand() makes the toggle visible, so it is hidden again here. expandState still
                // ends up as 2.
                fullText.setVisibility(GONE);
            }
        });
    }

    public final void expand() {
        ViewGroup.LayoutParams layoutParams = matterText.getLayoutParams();
        layoutParams.height = measureTextLines(matterText, matterText.getText().toString(),
                matterText.getWidth() <= 0 ? maxWidth : matterText.getWidth(), Integer.MAX_VALUE)[1];
        maskLayer.setVisibility(GONE);
        matterText.requestLayout();
        fullText.setText("收起");
        fullText.setVisibility(VISIBLE);
        expandState = 2;
    }

    @Override
    public void onClick(View view) {
        // Only toggles when a state has been set. Each branch switches to the opposite state and
        // then reports the new expanded flag.
        if (view == fullText) {
            if (expandState == 2) {
                collapse();
                if (expandListener != null) {
                    expandListener.onExpandChanged(false);
                }
            } else if (expandState == 1) {
                expand();
                if (expandListener != null) {
                    expandListener.onExpandChanged(true);
                }
            }
        }
    }

    public interface OnExpandTextListener {
        void onExpandChanged(boolean expand);
    }

    public void setTextColor(int textColor) {
        matterText.setTextColor(textColor);
    }

    public void setTextSize(float textSize) {
        // The size is applied in dip units, not sp.
        matterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setCopyText(String copyText) {
        matterText.setOnLongClickListener(v -> {
            // The context must be an Activity, or this cast throws. Returning true consumes the
            // long press.
            CopyPopWindowsUtil copyPopWindowsUtil = new CopyPopWindowsUtil();
            // The context must be an Activity, or this cast throws. Returning true consumes the
            // long press.
            copyPopWindowsUtil.showCopyPopWindow((Activity) context, v, copyText);
            return true;
        });
    }

    public void setMaxLineText(SpannableStringBuilder text) {
        // Switches to a two-line mode in which the main text and the toggle are hidden and only
        // maxLineText shows.
        maxLineText.setVisibility(VISIBLE);
        matterText.setVisibility(GONE);
        fullText.setVisibility(GONE);
        maxLineText.setText(text);
        maxLineText.post(() -> {
            int[] clipLines = measureTextLines(maxLineText, maxLineText.getText().toString(),
                    matterText.getWidth() <= 0 ? maxWidth : matterText.getWidth(), 2);
            ViewGroup.LayoutParams layoutParams = maxLineText.getLayoutParams();
            layoutParams.height = clipLines[1];
            maxLineText.requestLayout();
        });
    }

    /**
     * 设置转化过的文字阅读
     *
     * @param movementMethod
     */
    public void setMovementMethod(MovementMethod movementMethod) {
        // Does nothing if called before bindViewHolder has bound the views.
        if (matterText != null) {
            matterText.setMovementMethod(movementMethod);
        }
    }

    /**
     * 设置展开收起监听
     *
     * @param expandListener
     */
    public void setOnExpandTextListener(OnExpandTextListener expandListener) {
        // Called only from onClick, after the state has changed, with true for expanded.
        this.expandListener = expandListener;
    }

    /**
     * 设置文字点击事件
     *
     * @param onTextClick
     */
    public void setOnTextClick(Consumer<String> onTextClick) {
        this.onTextClick = onTextClick;
    }
}
