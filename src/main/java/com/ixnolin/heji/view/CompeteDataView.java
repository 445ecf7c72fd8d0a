/*
 * A card showing a title, a left value, a right value and a progress bar. The constructor reads
 * the four attributes, inflates the layout into the card and then pushes the values through the
 * setters, which find their views via viewHolder. The inflation has to come first so those views
 * exist. It also sets the card's background, corner radius and zero elevation, and fixes its
 * height after it is attached.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 首页-竞赛数据 item view
 */
public class CompeteDataView extends CardView {

    public final GenericViewHolder viewHolder = new GenericViewHolder(this);

    public CompeteDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CompeteDataView);

        final String title = typedArray.getString(R.styleable.CompeteDataView_competeTitle);
        final String leftValue = typedArray.getString(R.styleable.CompeteDataView_competeLeftValue);
        final String rightValue = typedArray.getString(R.styleable.CompeteDataView_competeRightValue);
        final int rightColor = typedArray.getColor(R.styleable.CompeteDataView_competeRightColor, ContextCompat.getColor(getContext(), R.color.color_333333));

        //释放内存
        typedArray.recycle();

        FrameLayout.inflate(getContext(), R.layout.act_homepage_compete_data_layout, this);

        setTitle(title);
        setLeftValue(leftValue);
        setRightValue(rightValue);
        setRightValueColor(rightColor);

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFBF5));
        setRadius(PhoneUtils.dpToPx(Cxt.getAppContext(), 6));
        setCardElevation(0f);
        // Layout params are not yet assigned while the constructor runs, so the height change is
        // posted to run once the view has a parent. The cast assumes that parent supplies
        // MarginLayoutParams.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                // Forces the card to 84 dp tall whatever height the XML declares.
                params.height = PhoneUtils.dpToPx(Cxt.getAppContext(), 84);
                setLayoutParams(params);
            }
        });
    }

    public void setLeftValue(String value) {
        viewHolder.findTextView(R.id.tv_compete_left_value).setText(value);
    }

    /**
     * p goes to the ProgressBar unchanged, and the bar clamps it to its own range.
     */
    public void setProgress(int p) {
        ProgressBar println = (ProgressBar) viewHolder.getView(R.id.pb_compete_data);
        println.setProgress(p);
    }

    public void setRightValue(String value) {
        viewHolder.findTextView(R.id.tv_compete_right_value).setText(value);

    }

    public void setRightValueColor(int value) {
        viewHolder.findTextView(R.id.tv_compete_right_value).setTextColor(value);

    }

    public void setTitle(String text) {
        viewHolder.findTextView(R.id.tv_compete_item_title).setText(text);
    }
}
