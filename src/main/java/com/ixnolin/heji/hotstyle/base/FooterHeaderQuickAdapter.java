/*
 * Adapter base for the empty, loading and error layouts shown in place of the list. Setters store
 * text, icon, padding, a background colour resource and a retry listener in fields, clear the
 * rows, then set a layout by id. setEmptyView(View) applies whatever is stored to the view it
 * receives, finding its children by fixed ids. Text, icon, padding and the empty top margin are
 * reset after use. The retry listener, error text and colour stay set for later layouts until they
 * are replaced.
 */
package com.ixnolin.heji.hotstyle.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;

import java.util.List;

public abstract class FooterHeaderQuickAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    //默认内容区域距顶部高度
    private int emptyTopMargin;
    //失败文案距顶部高度
    private int errorTopMargin;

    //默认内容图标
    private int emptyIconRes;
    //默认内容图标与文案间距
    private int emptyIconPadding;
    //默认文案
    private String emptyText;
    //失败状态文案
    private int errorTextRes;

    //默认背景色，可设置
    @ColorRes
    private int errorBgColor;

    //重试加载事件
    private OnClickListener retryListener;


    public FooterHeaderQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 自定义空字符串
     * @param layoutResId 布局id
     */
    public void setEmptyText(int layoutResId,String text) {
        // The text is held until setEmptyView(View) applies it; a null or empty text means no
        // text, icon or padding is applied.
        emptyText = text;
        setEmptyView(layoutResId);
    }


    public void showLoadingView(){
        // A colour stored earlier by any setter is applied to this layout's empty_ll or loading_ll
        // child.
        setEmptyView(R.layout.load_ing_new);
    }

    /**
     * 设置背景色
     * @param color   背景色
     */
    public void setLoadingBgColor(@ColorRes int color) {
        // The colour is a resource id, resolved with ContextCompat.getColor only when the view is
        // configured.
        this.errorBgColor = color;
        showLoadingView();
    }


    /**
     * The icon is placed above the text, and padding is in dp, converted to pixels when applied;
     * passing 0 for either skips that setting.
     */
    public void setEmptyTextWithIcon(int layoutResId, String text,int iconRes,int padding,@ColorRes int color) {
        emptyText = text;
        emptyIconRes = iconRes;
        emptyIconPadding = padding;
        errorBgColor = color;
        setEmptyView(layoutResId);
    }

    @Override
    public void setEmptyView(int layoutResId) {
        // Clears the rows before swapping layouts, so any previous data is gone whenever an empty,
        // loading or error layout is set.
        clearItems();
        super.setEmptyView(layoutResId);
    }

    /**
     * 设置空布局点击重试
     * @param layoutResId 空布局id
     * @param retryListener 重试方法
     */
    public void setEmptyViewWithRetry(int layoutResId, OnClickListener retryListener) {
        this.retryListener = retryListener;
        clearItems();
        // Calls the superclass directly because clearItems has already run; going through the
        // override would clear the rows a second time.
        super.setEmptyView(layoutResId);
    }

    /**
     * 设置失败布局
     * @param layoutResId  失败布局id
     * @param errorTextRes 失败文案id 可为 0
     * @param bgColor      布局背景色 可为 0
     * @param retryListener 重试加载
     */
    public void setErrorView(int layoutResId, int errorTextRes, @ColorRes int bgColor, OnClickListener retryListener) {
        // These three fields are not reset after use, so they also apply to later empty or loading
        // layouts until changed.
        this.retryListener = retryListener;
        this.errorTextRes = errorTextRes;
        this.errorBgColor = bgColor;
        clearItems();
        super.setEmptyView(layoutResId);
    }

    /**
     * 设置空布局视图，并应用文案、图标、背景色等配置
     * @param emptyView 不可为 null
     */
    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        // Text, icon and padding are applied only when text is set, and are then cleared so the
        // next empty view starts plain.
        if (!TextUtils.isEmpty(emptyText)) {
            TextView txt = emptyView.findViewById(R.id.load_empty_txt);
            if(txt != null && emptyIconRes != 0){
                txt.setCompoundDrawablesWithIntrinsicBounds(null, emptyView.getResources().getDrawable(emptyIconRes),null, null);
            }
            if(txt != null && emptyIconPadding != 0){
                txt.setCompoundDrawablePadding(CommonTools.dpToPx(emptyView.getContext(),emptyIconPadding));
            }
            if (txt != null){
                txt.setText(emptyText);
            }
            emptyText = null;
            emptyIconPadding = 0;
            emptyIconRes  = 0;
        }


        // The retry view and the error_layout background are only touched when a retry listener is
        // set.
        if (retryListener != null) {
            View view = emptyView.findViewById(R.id.loading_again);
            if(view != null){
                view.setOnClickListener(retryListener);
            }
            if (errorBgColor != 0) {
                View bgView = emptyView.findViewById(R.id.error_layout);
                if (bgView != null) {
                    bgView.setBackgroundColor(ContextCompat.getColor(emptyView.getContext(), errorBgColor));
                }
            }
        }

        if (errorTextRes != 0) {
            View v = emptyView.findViewById(R.id.load_error_txt);
            if (v instanceof TextView) {
                ((TextView) v).setText(Cxt.getString(errorTextRes));
            }
        }

        // errorTopMargin is in dp and is converted here, while emptyTopMargin below is used as raw
        // pixels; 20 becomes 20dp here but 20px there.
        if (errorTopMargin > 0) {
            View mViewEmpty = emptyView.findViewById(R.id.load_error_txt);
            ViewGroup.LayoutParams params = mViewEmpty.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).topMargin = CommonTools.dpToPx(mContext, errorTopMargin);
                mViewEmpty.setLayoutParams(params);
            }
        }

        // Tries empty_ll first and falls back to loading_ll, so one colour serves both empty and
        // loading layouts.
        if (errorBgColor != 0) {
            View layout = emptyView.findViewById(R.id.empty_ll);
            if (layout == null) {
                layout = emptyView.findViewById(R.id.loading_ll);
            }
            if (layout != null) {
                layout.setBackgroundColor(ContextCompat.getColor(emptyView.getContext(), errorBgColor));
            }
        }

        if (emptyTopMargin > 0) {
            View mViewEmpty = emptyView.findViewById(R.id.empty_ll);
            if (mViewEmpty instanceof LinearLayout) {
                // Changes the existing params object in place and pins the block to the top.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mViewEmpty.getLayoutParams();
                if (lp != null) {
                    lp.topMargin = emptyTopMargin;
                    lp.gravity = Gravity.TOP;
                }
            }
            emptyTopMargin = 0;
        }
    }

    public void clearItems() {
        // Empties the data list in place and refreshes every row.
        mData.clear();
        notifyDataSetChanged();
    }

}
