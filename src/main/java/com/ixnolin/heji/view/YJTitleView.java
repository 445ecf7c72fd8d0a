/*
 * A configurable title bar. The constructor reads the title text, background colour, boldness and
 * which parts to show from XML attributes, and applyViewState applies them to the views bound in
 * bindViewHolder. Clicks on the left icon, right icon, search area and right text all reach one
 * onClick, which dispatches by view id. Without a listener, the left icon finishes the hosting
 * Activity and the right icon routes to the main screen. Setters return this so calls can be
 * chained.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.view.base.YJBaseItemView;

public class YJTitleView extends YJBaseItemView implements View.OnClickListener {

    public ImageView rightIcon;
    public ImageView leftIcon;
    public TextView titleText;
    public View contentView;
    public TextView rightText;
    public RightIconClickListener rightIconClickListener;
    public LeftIconClickListener leftIconClickListener;
    public final String title;
    public final int backgroundColor;
    public final boolean boldTitle;
    public final boolean showLeftIcon;
    public final boolean showRightIcon;
    public final boolean showSearch;
    public View.OnClickListener searchClickListener;
    public final boolean showRightText;
    public View searchContainer;
    public final boolean showBottomLine;
    public View bottomLine;

    public YJTitleView(@NonNull Context context) {
        this(context, null);
    }

    public YJTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YJTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        // Null when the attribute is absent; applyViewState then shows the app name.
        title = ta.getString(R.styleable.TitleView_titleText);
        backgroundColor = ta.getColor(R.styleable.TitleView_titleBackgroundColor, ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        boldTitle = ta.getBoolean(R.styleable.TitleView_titleBold, false);
        showLeftIcon = ta.getBoolean(R.styleable.TitleView_titleShowLeftIcon, true);
        showRightIcon = ta.getBoolean(R.styleable.TitleView_titleShowRightIcon, true);
        showSearch = ta.getBoolean(R.styleable.TitleView_titleShowSearch, true);
        showRightText = ta.getBoolean(R.styleable.TitleView_titleShowRightText, false);
        showBottomLine = ta.getBoolean(R.styleable.TitleView_titleShowBottomLine, false);
        ta.recycle();
        // applyViewState uses the bound view fields, so bindViewHolder must already have set them
        // by this point.
        applyViewState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_title_view;
    }

    @Override
    public void bindViewHolder(GenericViewHolder holder) {
        contentView = holder.getView(R.id.rl_yj_title_content);
        leftIcon = holder.findImageView(R.id.iv_left);
        rightIcon = holder.findImageView(R.id.iv_right);
        titleText = holder.findTextView(R.id.tv_title);
        rightText = holder.findTextView(R.id.tv_right);
        searchContainer = holder.getView(R.id.search_container);
        bottomLine = holder.getView(R.id.v_line);
        rightIcon.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        searchContainer.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public final void applyViewState() {
        titleText.setText(TextUtils.isEmpty(title) ? Cxt.getString(R.string.app_name) : title);
        contentView.setBackgroundColor(backgroundColor);
        // Bold is only ever switched on; false leaves the paint untouched.
        if (boldTitle) {
            titleText.getPaint().setFakeBoldText(true);
        }
        leftIcon.setVisibility(showLeftIcon ? VISIBLE : GONE);
        rightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
        searchContainer.setVisibility(showSearch ? VISIBLE : GONE);
        rightText.setVisibility(showRightText ? VISIBLE : GONE);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
    }

    public YJTitleView setTitle(String title) {
        if (titleText != null) {
            // A null title leaves the text empty.
            titleText.setText(title);
        }
        return this;
    }

    /**
     * Only clicks on the search container reach this listener; without one those clicks do
     * nothing.
     */
    public YJTitleView setSearchClickListener(OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
        return this;
    }

    public YJTitleView setLeftIconClickListener(LeftIconClickListener clickListener) {
        leftIconClickListener = clickListener;
        return this;
    }

    public YJTitleView setRightIconClickListener(RightIconClickListener clickListener) {
        rightIconClickListener = clickListener;
        return this;
    }

    public YJTitleView setRightText(String rightText) {
        if (this.rightText != null) {
            this.rightText.setText(rightText);
        }
        return this;
    }

    /**
     * Takes a colour resource id rather than a colour value, resolved against the app context.
     */
    public YJTitleView setRightTextColor(int textColor) {
        rightText.setTextColor(ContextCompat.getColor(Cxt.getAppContext(),textColor));
        return this;
    }

    public YJTitleView setRightTextSize(int textSize) {
        // The size is taken in dp.
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
        return this;
    }

    public YJTitleView setRightIcon(int iconRes) {
        rightIcon.setImageResource(iconRes);
        return this;
    }

    public YJTitleView setRightIconVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
        return this;
    }

    /**
     * The left icon then finishes this activity.
     */
    public YJTitleView attachActivity(final Activity activity) {
        // Goes through setLeftIconClickListener, replacing any earlier left listener.
        return setLeftIconClickListener(new LeftIconClickListener() {
            @Override
            public void onIconClick(View view) {
                activity.finish();
            }
        });
    }

    public TextView getRightTextView() {
        return rightText;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // With no listener, the view's context is cast to Activity, so the view must live
                // in an Activity context.
                if (leftIconClickListener != null) {
                    leftIconClickListener.onIconClick(v);
                } else {
                    ((Activity) context).finish();
                }
                break;
            case R.id.iv_right:
                if (rightIconClickListener != null) {
                    rightIconClickListener.onIconClick(v);
                } else {
                    //跳转主页
                    ARouter.getInstance().build("/main/Main").navigation();
                    // After routing to /main/Main, finishOtherActivities is called with
                    // MainActivity.class.
                    ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                }
                break;
            case R.id.search_container:
                if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                }
                break;
            case R.id.tv_right:
                // The right text shares rightIconClickListener with the right icon but has no
                // default action.
                if (rightIconClickListener != null){
                    rightIconClickListener.onIconClick(v);
                }
                break;
        }
    }

    public View getBottomeLine(){
       return bottomLine;
    }

    public interface LeftIconClickListener {
        void onIconClick(View view);
    }

    public interface RightIconClickListener {
        void onIconClick(View view);
    }
}
