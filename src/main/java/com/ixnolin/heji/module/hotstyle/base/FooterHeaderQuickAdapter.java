/*
 * Extends BaseQuickAdapter to show loading, empty and error states through its empty view,
 * clearing the data list each time. Callers set the public fields, then call a show method.
 * setEmptyView(View) applies the fields to the layout by fixed view ids and skips any id the
 * layout lacks. The empty text, icon, icon padding and empty top margin are reset once applied, so
 * they last for one view. The retry listener, error colour, error text and error top margin stay
 * in force for later views.
 */
package com.ixnolin.heji.module.hotstyle.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;

import java.util.List;

/**
 * 滚动到底部View、顶部View、加载出错提示View、空View提示View
 */
public abstract class FooterHeaderQuickAdapter<T,V extends BaseViewHolder> extends BaseQuickAdapter<T,V> {

    /**显示Empty提示布局时的文案*/
    public String emptyText;

    /**
     * Kept after use, so it is also bound in later empty or loading views that contain
     * loading_again.
     */
    public View.OnClickListener retryListener;

    /**
     * errorTopMargin is in dp and converted; emptyTopMargin is applied as raw pixels.
     */
    public int errorTopMargin;
    public int emptyTopMargin;
    public int errorBgColor;

    /**
     * A string resource id; 0 keeps the layout's own text.
     */
    public int errorTextRes;

    /**
     * Both apply only while emptyText is set; the padding is in dp.
     */
    public int emptyIconRes;
    public int emptyIconPadding;

    public FooterHeaderQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * emptyText must be set before setEmptyView runs, since setEmptyView(View) uses it and then
     * clears it.
     */
    public void showEmptyWithText(int layoutResId, String text){
        emptyText = text;
        setEmptyView(layoutResId);
    }

    /**
     * Calls the superclass directly, so the data is cleared once here rather than again by the
     * override.
     */
    public void showErrorView(int layoutResId, View.OnClickListener reTry){
        retryListener = reTry;
        clearData();
        super.setEmptyView(layoutResId);
    }

    public void showLoadingView(){
        setEmptyView(R.layout.load_ing_new);
    }

    @Override
    public void setEmptyView(int layoutResId) {
        // The data is cleared before every empty, loading or error layout, so any items shown
        // until now are dropped.
        clearData();
        super.setEmptyView(layoutResId);
    }


    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);

        // 设置了空提示文案时才执行此分支
        if(!TextUtils.isEmpty(emptyText)){
            TextView appendText = (TextView) emptyView.findViewById(R.id.load_empty_txt);
            if(emptyIconRes != 0 && appendText != null){
                Drawable iconView = emptyView.getResources().getDrawable(emptyIconRes);
                appendText.setCompoundDrawablesWithIntrinsicBounds(null, iconView, null, null);
            }

            if(emptyIconPadding != 0 && appendText != null){
                int padding = CommonTools.dpToPx(Cxt.getActivity(emptyView), emptyIconPadding);
                appendText.setCompoundDrawablePadding(padding);
            }

            if(appendText != null) {
                appendText.setText(emptyText);
            }
            // Reset so the next empty view falls back to the layout's own text and icon.
            emptyText = null;
            emptyIconPadding = 0;
            emptyIconRes = 0;
        }

        // 添加retry按钮回调
        if(retryListener != null){
            View btnRecovery = emptyView.findViewById(R.id.loading_again);
            if(btnRecovery != null){
                btnRecovery.setOnClickListener(retryListener);
            }

            // 添加 error view 背景色调整
            if(errorBgColor != 0){
                View errorLayout = emptyView.findViewById(R.id.error_layout);
                if(errorLayout != null) {
                    errorLayout.setBackgroundColor(ContextCompat.getColor(Cxt.getActivity(emptyView), errorBgColor));
                }
            }
        }

        // 添加 error text 显示逻辑
        if(errorTextRes != 0){
            View textView = emptyView.findViewById(R.id.load_error_txt);
            if(textView instanceof TextView){
                ((TextView) textView).setText(Cxt.getString(errorTextRes));
            }
        }

        if(errorTopMargin > 0){
            View contentView = emptyView.findViewById(R.id.load_error_txt);
            ViewGroup.LayoutParams viewGroup = contentView != null ? contentView.getLayoutParams() : null;
            if(viewGroup instanceof LinearLayout.LayoutParams){
                ((LinearLayout.LayoutParams) viewGroup).topMargin = CommonTools.dpToPx(mContext,errorTopMargin);
                contentView.setLayoutParams(viewGroup);
            }
        }

        // 添加 Fm 的背景色切换
        if(errorBgColor != 0){
            View layout = emptyView.findViewById(R.id.empty_ll);
            if(layout == null){
                layout = emptyView.findViewById(R.id.loading_ll);
            }
            if(layout != null) {
                layout.setBackgroundColor(ContextCompat.getColor(Cxt.getActivity(emptyView), errorBgColor));
            }
        }

        // 添加 Fm 的Top 间距切换
        if(emptyTopMargin > 0){
            View layout = emptyView.findViewById(R.id.empty_ll);
            if(layout instanceof LinearLayout){
                FrameLayout.LayoutParams contentView = (FrameLayout.LayoutParams) layout.getLayoutParams();
                if(contentView != null) {
                    // Used as pixels, unlike errorTopMargin, and the view is pinned to the top of
                    // its FrameLayout parent.
                    contentView.topMargin = emptyTopMargin;
                    contentView.gravity = Gravity.TOP;
                }
            }
            // Reset even if empty_ll is missing, so the margin is tried for one view only.
            emptyTopMargin = 0;
        }
    }

    /**
     * Also called on every change to an empty, loading or error state.
     */
    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }

}
