/*
 * Builds loading, error and empty-state layouts and hands each one to an IVaryViewHelper, which
 * inflates them and shows them in place of the content; restore brings the content back. Each show
 * method inflates a fresh layout and fills in its text, icon, padding and click target from the
 * arguments. Only after that does it pass the layout to showLayout. The View constructor wraps the
 * view in a VaryViewHelper, while the other constructor accepts any helper.
 */
package com.ixnolin.heji.view.loadview;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * Helper that swaps in loading, empty and error layouts.
 */
public class LoadViewHelper {

    /**
     * Every show method dereferences this field without a check, so they need a non-null helper.
     */
    public final IVaryViewHelper helper;

    public LoadViewHelper(View view) {
        this(new VaryViewHelper(view));
    }

    public LoadViewHelper(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void restore() {
        // With a null helper, restore does nothing.
        if (helper != null) {
            helper.restore();
        }
    }

    /**
     * 加载框
     */
    public void showLoading(@StringRes int resId) {
        // Resolves the string through the helper's context, then takes the same path as
        // showLoadingWithText.
        showLoadingWithText(helper.getContext().getString(resId));
    }

    /**
     * 显示无网/加载失败，刷新。
     */
    public void showError(@Nullable View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_error);
        // A null listener hides the retry control; otherwise that control becomes the click
        // target.
        if (onClickListener == null) {
            layout.findViewById(R.id.loading_again).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.loading_again).setOnClickListener(onClickListener);
        }

        helper.showLayout(layout);

    }

    /**
     * Same retry rule as showError, applied to a different layout.
     */
    public void showErrorTop100(@Nullable View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_error_top100);
        if (onClickListener == null) {
            layout.findViewById(R.id.loading_again).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.loading_again).setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showErrorWithNewStyle(@Nullable View.OnClickListener onClickListener) {
        // This layout's retry view has the id tv_reload rather than loading_again.
        View layout = helper.inflate(R.layout.fragment_hot_cake_net_out_of_work_page);
        if (onClickListener == null) {
            layout.findViewById(R.id.tv_reload).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.tv_reload).setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }


    public void showLoadingWithText(String loadText) {
        View layout = helper.inflate(R.layout.load_ing);
        TextView tv = (TextView) layout.findViewById(R.id.load_txt);
        GifView loadingPic = (GifView) layout.findViewById(R.id.load_progressBar_gif);
        // Null or empty text hides the label instead of leaving a blank line.
        if (loadText == null || "".equals(loadText)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(loadText);
        }
        ImageView imageView = (ImageView) layout.findViewById(R.id.load_progressBar);
        // The spinner's rotation is loaded with the ImageView's own context and started before the
        // layout is shown.
        Animation operatingAnim = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.period_rotating);
        imageView.startAnimation(operatingAnim);
        // GifView starts paused unless its attributes say otherwise. resume only acts when the
        // view is paused, and it carries on from the current frame time.
        loadingPic.resume();
        helper.showLayout(layout);
    }

    public void showLoadingNew() {
        View layout = helper.inflate(R.layout.load_ing_new);
        helper.showLayout(layout);
    }

    /**
     * 显示空结果的页面，同时提供按钮以及点击事件
     */
    public void showEmptyWithButton(String popText, String buttonText, @DrawableRes int drawable, int pad, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_empty);
        TextView empty_text = (TextView) layout.findViewById(R.id.load_empty_txt);
        TextView button_text = (TextView) layout.findViewById(R.id.load_button_text);
        if (popText != null) {
            empty_text.setText(popText);
        }
        // The drawable argument has three cases. -1 clears any compound drawable set by the
        // layout, and 0 keeps the layout's own drawable. Any other id is placed above the text.
        if (drawable == -1) {
            empty_text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (drawable != 0) {
            empty_text.setCompoundDrawablesWithIntrinsicBounds(null, helper.getContext().getResources().getDrawable(drawable), null, null);
        }
        // pad goes through PhoneUtils.dip2px before being used as drawable padding. A value of 0
        // keeps the layout's padding.
        if (pad != 0) {
            empty_text.setCompoundDrawablePadding(PhoneUtils.dip2px(helper.getContext(), pad));
        }
        // With button text, the listener goes on the visible button. Without it, the button is
        // hidden and the whole layout takes the click.
        if (!TextUtils.isEmpty(buttonText)) {
            button_text.setOnClickListener(onClickListener);
            button_text.setVisibility(View.VISIBLE);
            button_text.setText(buttonText);
        } else {
            button_text.setVisibility(View.GONE);
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }

    public void showErrorWithIcon(String popText, @DrawableRes int drawable, int pad, @Nullable View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_error);
        TextView error_text = (TextView) layout.findViewById(R.id.load_error_txt);
        if (popText != null) {
            error_text.setText(popText);
        }
        // Here only 0 skips the icon; there is no -1 case that clears it.
        if (drawable != 0) {
            error_text.setCompoundDrawablesWithIntrinsicBounds(null, helper.getContext().getResources().getDrawable(drawable), null, null);
        }
        if (pad != 0) {
            error_text.setCompoundDrawablePadding(PhoneUtils.dip2px(helper.getContext(), pad));
        }
        if (onClickListener == null) {
            layout.findViewById(R.id.loading_again).setVisibility(View.GONE);
        } else {
            layout.findViewById(R.id.loading_again).setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }


    public void showEmpty(String popText, @DrawableRes int drawable, int pad, View.OnClickListener onClickListener) {
        // Passing "" as the button text hides the button, so the listener lands on the whole empty
        // layout.
        showEmptyWithButton(popText, "", drawable, pad, onClickListener);

    }


    public void showEmptyTop100(String popText, String buttonText, @DrawableRes int drawable, int pad,
                                View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.load_empty_top100);
        TextView empty_text = (TextView) layout.findViewById(R.id.load_empty_txt);
        TextView button_text = (TextView) layout.findViewById(R.id.load_button_text);
        if (popText != null) {
            empty_text.setText(popText);
        }
        // Same as showEmptyWithButton apart from the layout, except that only 0 skips the icon.
        if (drawable != 0) {
            empty_text.setCompoundDrawablesWithIntrinsicBounds(null, helper.getContext().getResources().getDrawable(drawable), null, null);
        }
        if (pad != 0) {
            empty_text.setCompoundDrawablePadding(PhoneUtils.dip2px(helper.getContext(), pad));
        }
        if (!TextUtils.isEmpty(buttonText)) {
            button_text.setOnClickListener(onClickListener);
            button_text.setVisibility(View.VISIBLE);
            button_text.setText(buttonText);
        } else {
            button_text.setVisibility(View.GONE);
            layout.setOnClickListener(onClickListener);
        }
        helper.showLayout(layout);
    }
}
