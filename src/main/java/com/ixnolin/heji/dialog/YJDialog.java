/*
 * A reusable confirm/cancel dialog whose single layout is inflated and wired in the constructor,
 * then reshaped at show time by one of eleven Style presets. Callers chain setters that write
 * straight into the views or store a style. show() defaults the style to Style1 and runs the
 * matching applyStyle method to hide, show, re-margin or restyle views. It then sizes the window
 * to full width and wrapped height and shows it. Because presets run after the setters, a preset
 * can override text, size or colour set earlier. Button clicks go through onClick, which may
 * dismiss and then notifies whichever of the two listener types is set.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.GenericViewHolder;

public class YJDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public CharSequence confirm1Text;
    public OnDialagClickListener clickListener;
    public OnDialagClickListener1 clickListener1;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView confirm1View;
    public TextView cancelView;
    public TextView cancel1View;
    public LinearLayout oprContainer;
    public RelativeLayout rootLayout;
    public View vDivideLine;
    public View hDivideLine;
    public View hDivideLine1;
    public View hDivideLine2;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public TextView loadValueView;
    /**
     * Null until setStyle or showWithStyle; show() replaces null with Style1 and keeps it, since
     * switching on null in applyStyle would throw NullPointerException.
     */
    public Style style = null;
    /**
     * When true, every handled button click dismisses the showing dialog before its listener runs.
     */
    public boolean dismissOnClick = true;
    public GenericViewHolder viewHolder;
    /**
     * Only written by setCancelableFlag; the dialog's real cancel behaviour comes from initView.
     */
    public boolean cancelable;

    public YJDialog(@NonNull Context context) {
        super(context, R.style.yj_dialog);
        this.context = context;
        // initView runs here, so every view field is non-null once the constructor returns and
        // setters may be called before show().
        initView();
    }

    public static TextView getLoadValueView(YJDialog dialog) {
        return dialog.loadValueView;
    }

    /**
     * Replaces any earlier custom view; contentLayout is made visible only by Style9, Style10 and
     * Style11.
     */
    public YJDialog setCustomView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public YJDialog setContentText(CharSequence text) {
        contentView.setText(text);
        return this;
    }

    public YJDialog setContentBold(boolean flag){
        contentView.getPaint().setFakeBoldText(flag);
        return this;
    }

    public YJDialog setContentColor(@ColorInt int color) {
        contentView.setTextColor(color);
        return this;
    }

    /**
     * Unlike the cancel and confirm size setters, this uses TextView's default sp unit rather than
     * dip.
     */
    public YJDialog setContentTextSize(int size) {
        contentView.setTextSize(size);
        return this;
    }

    public YJDialog setClickListener(OnDialagClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * progress is a fraction from 0 to 1, compared exactly. 0 shows the ready text, exactly 1
     * shows the complete text and dismisses if showing, and anything else shows a truncated
     * percentage: 0.456 gives 45 and 0.999 gives 99.
     */
    public YJDialog setDownloadProgress(float progress) {
        if (progress == 0.0F) {
            loadValueView.setText(context.getString(R.string.ready_download));
        } else if (progress == 1.0F) {
            loadValueView.setText(context.getString(R.string.download_complete));
            if (isShowing()) {
                dismiss();
            }
        } else {
            loadValueView.setText(context.getString(R.string.market_ownload_value) + (int) (progress * 100.0F) + "%");
        }
        return this;
    }

    public YJDialog setOprTitle(String title) {
        if (oprContainer != null && !TextUtils.isEmpty(title)) {

        }
        return this;
    }

    public YJDialog setRootTitle(String title){
        if (rootLayout != null && !TextUtils.isEmpty(title)){

        }
        return this;
    }

    /**
     * style 0 picks the pre-download prefix and any other value picks the download prefix; the
     * percentage is truncated, so 0.5 shows 50%... after the prefix.
     */
    public YJDialog setShareProgress(float progress, int style) {
        if (style == 0) {
            loadValueView.setText(context.getString(R.string.share_download_pre) + (int) (progress * 100.0F) + "%...");
        } else {
            loadValueView.setText(context.getString(R.string.share_download_value) + (int) (progress * 100.0F) + "%...");
        }
        return this;
    }

    /**
     * Only stores the preset; it takes effect at the next show().
     */
    public YJDialog setStyle(Style style) {
        this.style = style;
        return this;
    }

    public YJDialog setTitleString(String title){
        titleView.setText(title);
        return this;
    }

    /**
     * The null check happens now, but the text is set later inside the Runnable posted through
     * GoHandler, which reads loadValueView again at that time.
     */
    public void postLoadValue(final String value) {
        if (loadValueView != null) {
            GoHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    YJDialog.getLoadValueView(YJDialog.this).setText(value);
                }
            });
        }

    }

    /**
     * Stores the flag only and does not call setCancelable, so the setCancelable(false) from
     * initView stays in force.
     */
    public void setCancelableFlag(boolean flag) {
        cancelable = flag;
    }

    /**
     * A null style falls back to Style1 in show().
     */
    public YJDialog showWithStyle(@Nullable Style style) {
        this.style = style;
        show();
        return this;
    }

    /**
     * Hides the title, cancel button, vertical divider and progress views, and left-aligns the
     * content with 30, 25 and 30 dp margins (left, top, right).
     */
    public final void applyStyle1() {
        titleView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), 0);
        contentView.setLayoutParams(params);
        contentView.setGravity(Gravity.LEFT);
        cancelView.setVisibility(View.GONE);
        vDivideLine.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Custom-view preset: shows contentLayout in place of the text content and hides the title,
     * cancel, divider and progress views.
     */
    public final void applyStyle10() {
        contentLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        vDivideLine.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Like Style10 but leaves the cancel button and vertical divider as they are.
     */
    public final void applyStyle11() {
        contentLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Like Style1 but leaves the cancel button, divider and content gravity untouched.
     */
    public final void applyStyle2() {
        titleView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), 0);
        contentView.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Title and content with 25 dp above the title and 10 dp between them; the cancel button and
     * vertical divider are hidden.
     */
    public final void applyStyle3() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), 0);
        titleView.setLayoutParams(params);

        params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(10), dpToPx(30), 0);
        contentView.setLayoutParams(params);
        vDivideLine.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }

    /**
     * Title and content with the 10 dp gap placed below the title instead of above the content;
     * cancel and divider are left as they are.
     */
    public final void applyStyle4() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), dpToPx(10));
        titleView.setLayoutParams(params);
        params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), 0, dpToPx(30), 0);
        contentView.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Same margins as Style4, plus left-aligned 14 dp grey content and no cancel button or
     * vertical divider; these text settings overwrite any earlier content colour or size setter.
     */
    public final void applyStyle5() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), dpToPx(10));
        titleView.setLayoutParams(params);
        params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), 0, dpToPx(30), 0);
        contentView.setLayoutParams(params);
        contentView.setGravity(Gravity.LEFT);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        contentView.setTextColor(context.getResources().getColor(R.color.color_666666));
        vDivideLine.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
    }

    /**
     * Style5 with the cancel button and vertical divider left in place.
     */
    public final void applyStyle6() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), dpToPx(10));
        titleView.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.setMargins(dpToPx(30), 0, dpToPx(30), 0);
        contentView.setLayoutParams(params);

        contentView.setGravity(Gravity.LEFT);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        contentView.setTextColor(context.getResources().getColor(R.color.color_666666));

        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Progress preset: hides the title, content, both confirm buttons and the second cancel. It
     * shows the progress bar, the load text and a restyled cancel button under a divider pushed
     * down 14 dp, and replaces the cancel text with a fixed string resource.
     */
    public final void applyStyle7() {
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        confirm1View.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        cancel1View.setVisibility(View.GONE);
        vDivideLine.setVisibility(View.GONE);
        cancelView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadValueView.setVisibility(View.VISIBLE);
        hDivideLine.setVisibility(View.VISIBLE);
        hDivideLine1.setVisibility(View.GONE);
        hDivideLine2.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) hDivideLine.getLayoutParams());
        params.setMargins(0, dpToPx(14), 0, 0);
        hDivideLine.setLayoutParams(params);
        cancelView.setText(context.getString(R.string.download_cancelled));
        cancelView.setTextColor(context.getResources().getColor(R.color.color_9A9A9A));
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Three-button preset using cancel1, confirm and confirm1, with the first cancel hidden.
     * contentText and confirmText are applied only when non-empty, but cancelText and confirm1Text
     * are applied as they are, so a null leaves that button blank. confirm1 and cancel1 get this
     * as click listener only here, so their clicks reach onClick only in this style.
     */
    public final void applyStyle8() {
        titleView.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), 0);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        contentView.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
        vDivideLine.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        vDivideLine.setVisibility(View.GONE);
        cancel1View.setVisibility(View.VISIBLE);
        cancel1View.setText(cancelText);
        hDivideLine1.setVisibility(View.VISIBLE);
        hDivideLine2.setVisibility(View.VISIBLE);
        confirm1View.setVisibility(View.VISIBLE);
        confirm1View.setText(confirm1Text);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        confirm1View.setOnClickListener(this);
        cancel1View.setOnClickListener(this);
    }

    /**
     * Title plus custom view: gives contentLayout the params object read from contentView, with 30
     * dp side margins, shows it, and hides the text content, cancel and progress views.
     */
    public final void applyStyle9() {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) titleView.getLayoutParams());
        params.setMargins(dpToPx(30), dpToPx(25), dpToPx(30), dpToPx(10));
        titleView.setLayoutParams(params);
        params = ((LinearLayout.LayoutParams) contentView.getLayoutParams());
        params.setMargins(dpToPx(30), 0, dpToPx(30), 0);
        contentLayout.setLayoutParams(params);
        contentLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadValueView.setVisibility(View.GONE);
    }

    /**
     * Each preset changes only the views it names and nothing is reset first, so a view hidden by
     * one preset stays hidden if show() later runs with another.
     */
    public final void applyStyle(Style style) {
        switch (style) {
            case Style1:
                applyStyle1();
                break;
            case Style2:
                applyStyle2();
                break;
            case Style3:
                applyStyle3();
                break;
            case Style4:
                applyStyle4();
                break;
            case Style5:
                applyStyle5();
                break;
            case Style6:
                applyStyle6();
                break;
            case Style7:
                applyStyle7();
                break;
            case Style8:
                applyStyle8();
                break;
            case Style9:
                applyStyle9();
                break;
            case Style10:
                applyStyle10();
                break;
            case Style11:
                applyStyle11();
                break;
        }

    }

    /**
     * Converts with this dialog's context through PhoneUtils; every margin in the presets goes
     * through here.
     */
    public final int dpToPx(int dp) {
        return PhoneUtils.dpToPx(context, dp);
    }

    /**
     * Inflates yj_custom_dialog through GenericViewHolder, makes the dialog impossible to cancel
     * by back press or outside touch, and caches every view the presets and setters use. Only
     * confirm and cancel get this as click listener here.
     */
    public final void initView() {
        viewHolder = new GenericViewHolder(context, R.layout.yj_custom_dialog);
        setContentView(viewHolder.getRootView());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleView = viewHolder.findTextView(R.id.tv_title);
        contentView = (TextView) viewHolder.getView(R.id.tv_content);
        // Lets long content scroll inside the TextView itself.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        confirmView = viewHolder.findTextView(R.id.tv_confirm);
        confirm1View = viewHolder.findTextView(R.id.tv_confirm1);
        cancelView = viewHolder.findTextView(R.id.tv_cancel);
        cancel1View = viewHolder.findTextView(R.id.tv_cancel1);
        hDivideLine = viewHolder.getView(R.id.h_divide_line);
        hDivideLine1 = viewHolder.getView(R.id.h_divide_line1);
        hDivideLine2 = viewHolder.getView(R.id.h_divide_line2);
        vDivideLine = viewHolder.getView(R.id.v_divide_line);
        progressBar = (ProgressBar) viewHolder.getView(R.id.progress);
        contentLayout = (LinearLayout) viewHolder.getView(R.id.layout_content);
        oprContainer = (LinearLayout) viewHolder.getView(R.id.ll_opr_container);
        rootLayout = (RelativeLayout) viewHolder.getView(R.id.byjr_root);
        loadValueView = viewHolder.findTextView(R.id.tv_load_value);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Runs inside the constructor, so these text fields are not yet assigned here; later
        // values reach the views only through the setters or applyStyle8.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        // Shift the button container up by half of the value reported by PhoneUtils
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) oprContainer.getLayoutParams();
        // Integer division truncates: a reported height of 75 px gives a top margin of -37. The
        // cast requires oprContainer's parent to supply FrameLayout params.
        params.topMargin = -(PhoneUtils.getStatusBarHeight(getContext()) / 2);
        oprContainer.setLayoutParams(params);
    }

    /**
     * Dismisses first when enabled and showing, then dispatches by view id. Either cancel button
     * calls onCancel2 and onCancel, tv_confirm calls both onConfirm methods, and tv_confirm1 calls
     * only onSecondConfirm; null listeners are skipped.
     */
    @Override
    public void onClick(View v) {
        if (isShowing() && dismissOnClick) {
            dismiss();
        }

        if (v.getId() == R.id.tv_cancel || v.getId() == R.id.tv_cancel1) {
            if (clickListener != null) {
                clickListener.onCancel2();
            }
            if (clickListener1 != null) {
                clickListener1.onCancel();
            }
        }

        if (v.getId() == R.id.tv_confirm) {
            if (clickListener != null) {
                clickListener.onConfirm();
            }
            if (clickListener1 != null) {
                clickListener1.onConfirm();
            }
        }
        if (v.getId() == R.id.tv_confirm1) {
            if (clickListener1 != null) {
                clickListener1.onSecondConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public YJDialog setDismissOnClick(boolean dismiss) {
        dismissOnClick = dismiss;
        return this;
    }

    public YJDialog setCancelTextRes(@StringRes int res) {
        cancelView.setText(res);
        return this;
    }

    public YJDialog setCancelText(CharSequence text) {
        cancelView.setText(text);
        return this;
    }

    /**
     * Overrides Dialog.setTitle to write into the layout's title view instead of the window title.
     */
    @Override
    public void setTitle(@StringRes int res) {
        titleView.setText(res);
    }

    /**
     * The window size is set on every call and super.show() is skipped when already showing, so
     * calling show() again re-applies the preset to a visible dialog.
     */
    @Override
    public void show() {
        if (style == null) {
            setStyle(Style.Style1);
        }
        applyStyle(style);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * Size is in dip here, unlike setContentTextSize.
     */
    public YJDialog setCancelTextSize(int size) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public YJDialog setCancelTextColor(int color) {
        cancelView.setTextColor(color);
        return this;
    }

    public YJDialog setConfirmTextRes(@StringRes int res) {
        confirmView.setText(res);
        return this;
    }

    public YJDialog setConfirmText(CharSequence text) {
        confirmView.setText(text);
        return this;
    }

    public YJDialog setConfirmTextSize(int size) {
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public YJDialog setConfirmTextColor(@ColorInt int color) {
        confirmView.setTextColor(color);
        return this;
    }

    public YJDialog setContentTextRes(@StringRes int res) {
        contentView.setText(res);
        return this;
    }

    public YJDialog setLegacyFlag(boolean yjDialog) {
        return this;
    }

    public static class Build {
    }


    /**
     * Listener that also receives onSecondConfirm from the tv_confirm1 button; it has no setter
     * and is assigned through the public clickListener1 field.
     */
    public interface OnDialagClickListener1 {
        void onConfirm();

        void onCancel();

        void onSecondConfirm();
    }

    /**
     * Listener set by setClickListener; onCancel2 fires for both cancel buttons and onConfirm only
     * for tv_confirm.
     */
    public interface OnDialagClickListener {
        void onCancel2();

        void onConfirm();
    }

    /**
     * Each value selects the applyStyle method with the same number; Style1 is used when none is
     * set.
     */
    public enum Style {
        Style1, Style2, Style3, Style4, Style5, Style6, Style7, Style8, Style9, Style10, Style11
    }
}
