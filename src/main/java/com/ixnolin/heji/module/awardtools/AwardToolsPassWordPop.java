/*
 * Shows a centered password dialog for one quick task card and submits that card. The caller
 * constructs it with an activity and a success callback, then calls bindAndShow with a card, which
 * fills in the price, description and hint and shows the dialog. Tapping the confirm button sends
 * an MD5 hash of the typed password and the card's fields to the presenter, and it shows a loading
 * dialog while it waits. The presenter answers through onFastTaskResult. On success that method
 * closes everything, notifies the callback, posts an event and opens the detail page; otherwise it
 * toasts the server's error message. Dismissing the dialog also ends the presenter.
 */
package com.ixnolin.heji.module.awardtools;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.entity.bo.FastTaskResultBo;
import com.ixnolin.heji.entity.eventbus.SendRedPacketEventBus;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.MD5Util;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter created in the constructor holds this dialog and
 * answers through the onFastTask callbacks.
 */
public class AwardToolsPassWordPop extends Dialog implements AwardToolsContract.IAwardToolsView {
    private final Activity activity;

    private EditText passwordInput;
    private TextView descText;
    private TextView priceText;
    private View closeView;
    private View deleteView;
    private ImageView toggleIcon;
    private TextView quietButton;

    /**
     * Set only by bindAndShow; while it is null the confirm button sends nothing, so a card must
     * be bound before a submit can happen.
     */
    private FastTaskCardBo.FastTaskCard taskCard;
    private final AwardToolsPresenter presenter;
    /**
     * Created lazily on the first submit and reused for later submits.
     */
    private LoadingDialog loadingDialog;
    private final OnSuccessCallBack successCallBack;
    /**
     * Starts false, matching the masked input, and each tap on the toggle icon flips it.
     */
    private boolean passwordVisible;

    /**
     * Runs once from the constructor after setContentView, because the findViewById lookups need
     * the inflated layout.
     */
    private void initViews() {
        Window window = this.getWindow();
        // Zero decor padding and MATCH_PARENT width let the layout reach both screen edges, with
        // the dialog centered vertically.
        if (null != window) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        passwordInput = (EditText) findViewById(R.id.et_input_pass);
        descText = (TextView) findViewById(R.id.tv_desc);
        priceText = (TextView) findViewById(R.id.tv_price);
        closeView = findViewById(R.id.close_pop);
        deleteView = findViewById(R.id.iv_delete_pass);
        toggleIcon = (ImageView) findViewById(R.id.iv_hide_or_show_pass);
        quietButton = (TextView) findViewById(R.id.tv_quiet);
        CommonTools.setClickListener(toggleIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Swaps between masked and plain text and the matching icon; from the initial
                // false state, one tap shows the text and sets the flag to true.
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    toggleIcon.setImageResource(R.mipmap.icon_hide_pass);
                    passwordVisible = false;
                } else {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    toggleIcon.setImageResource(R.mipmap.icon_show_pass);
                    passwordVisible = true;
                }
                // After the transformation method is swapped, the cursor is put back at the end of
                // any typed text.
                if (!TextUtils.isEmpty(passwordInput.getText())) {
                    passwordInput.setSelection(passwordInput.getText().length());
                }
            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is reported, so each entry into the field sends one event.
                if (hasFocus) {
                    YJReportTrack.trackOthers(new HashMap<String, String>() {{
                        put("point_id", "22525");
                        put("page_id", "80257");
                        put("point_name", "输入密码点击");
                    }});
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text to clear.
                if (editable.length() > 0) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
                // Six or more characters unlock the confirm button; with five typed characters it
                // stays unclickable and tinted, and the sixth turns it white and clickable.
                if (editable.length() > 5) {
                    if (quietButton != null) {
                        quietButton.setClickable(true);
                        quietButton.setEnabled(true);
                        quietButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.white));
                    }
                } else {
                    if (quietButton != null) {
                        quietButton.setClickable(false);
                        quietButton.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FDABA8));
                    }
                }
            }
        });
        CommonTools.setClickListener(deleteView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Clearing the text fires afterTextChanged with length zero, which hides this icon
                // and makes the confirm button unclickable again.
                passwordInput.getText().clear();
            }
        });
        CommonTools.setClickListener(quietButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Empty input gets a toast; a missing card stops here without any request.
                if (passwordInput != null && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                    if (taskCard == null) {
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    // The password goes into the request only as the MD5 hash of its UTF-8 bytes.
                    params.put("payPassword", MD5Util.md5(passwordInput.getText().toString().getBytes(StandardCharsets.UTF_8)));
                    params.put("award", taskCard.award);
                    params.put("redPacketCount", taskCard.redPacketCount);
                    params.put("taskStandard", taskCard.taskStandard);
                    // splitAwardType is always sent as the string 0, whatever the card holds.
                    params.put("splitAwardType", "0");
                    params.put("itemId", taskCard.itemId);
                    params.put("awardType", taskCard.bonusUsageType);
                    params.put("taskType", taskCard.taskType);
                    params.put("endTaskTime", taskCard.endTaskTime);

                    // The loading dialog is shown before the request so that onFastTaskResult can
                    // hide it when the presenter answers.
                    showLoading();
                    presenter.createFastTask(params);
                    YJReportTrack.trackOthers(new HashMap<String, String>() {{
                        put("point_id", "22526");
                        put("page_id", "80257");
                        put("point_name", "确定密码点击");
                    }});
                } else {
                    CommonTools.showToast(activity, "密码不能为空");
                }
            }
        });
        CommonTools.setClickListener(closeView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        // Disabled at start because the field is empty; the text watcher unlocks it once enough
        // characters are typed.
        quietButton.setEnabled(false);
    }

    @Override
    public void onFastTaskCard(FastTaskCardBo bo) {

    }

    @Override
    public void onFastTaskResult(FastTaskResultBo bo) {
        // Hides the loading dialog first for every outcome; a null result does nothing more.
        hideLoading();
        if (bo != null) {
            // Success needs both errorCode 0 and a data body. Any other result shows the server's
            // errorMessage, but only while the activity is not finishing.
            if (bo.errorCode == 0 && bo.data != null) {
                // Dismisses this dialog and then runs the callback; in AwardToolsPop that callback
                // marks an action as taken and closes the card popup as well.
                dismiss();
                if (successCallBack != null) {
                    successCallBack.onSuccess();
                }
                // Every submit that succeeds posts one SendRedPacketEventBus event to the default
                // EventBus.
                EventBus.getDefault().post(new SendRedPacketEventBus());
                FastTaskResultBo.DataBean data = bo.data;
                // Opens the detail page of the created task, whose address is built from the
                // returned taskId and userName.
                ACT_WebView.startWithHomeIcon(activity,
                        CommonUrl.getAwardToolPacketDetailUrl(data.taskId, data.userName, true), false);
            } else {
                if (activity != null) {
                    if (!activity.isFinishing()) {
                        CommonTools.showToast(activity, bo.errorMessage);
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Also hides any loading dialog and ends the presenter, so the close icon and a successful
        // submit both release the presenter through this path.
        super.dismiss();
        hideLoading();
        presenter.onDestroy();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public AwardToolsPassWordPop(Activity activity, OnSuccessCallBack successCallBack) {
        // Uses the loading_dialog style; the presenter is created and started before the layout
        // and listeners exist, so it is ready before any click can reach it.
        super(activity, R.style.loading_dialog);
        this.activity = activity;
        this.presenter = new AwardToolsPresenter(this);
        presenter.onCreate();
        this.successCallBack = successCallBack;
        // 是否能点击边缘取消
        setCanceledOnTouchOutside(false);
        // 设置内容view
        setContentView(R.layout.pop_award_tool_input_password);
        initViews();
    }

    /**
     * A null card leaves the dialog unbound and hidden. The price is the currency prefix plus the
     * award formatted by NumUtils.formatTruncated, and the card's passwordText replaces the hint
     * only when it is not empty. Showing is skipped while the activity is finishing, and any
     * exception is printed and swallowed.
     */
    public void bindAndShow(FastTaskCardBo.FastTaskCard taskCard, String descText) {
        if (taskCard == null) {
            return;
        }
        try {
            this.taskCard = taskCard;
            priceText.setText(String.format("%s%s", activity.getString(R.string.rmb_unit_prefix),
                    NumUtils.formatTruncated(this.taskCard.award)));
            this.descText.setText(descText);
            if (!TextUtils.isEmpty(taskCard.passwordText)) {
                passwordInput.setHint(taskCard.passwordText);
            }
            if (null != activity) {
                if (!activity.isFinishing()) {
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses a single LoadingDialog and does not show it a second time or over a finishing
     * activity.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Lets the opener react to a successful submit; it is called after this dialog has dismissed
     * itself.
     */
    public interface OnSuccessCallBack {

        void onSuccess();
    }
}
