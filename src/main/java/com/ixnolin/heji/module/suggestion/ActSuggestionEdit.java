/*
 * Runs a feedback screen where the user writes text, picks feedback categories and optionally adds
 * up to four photos before submitting. At start it shows a loading view and asks the presenter for
 * the page config and for whether a reply is new; the show… methods handle those results and the
 * later submission steps. feedbackIndexData holds the loaded config (minimum length, category
 * list, photo switch) and gates both the commit button and the submit path. Photo picking starts
 * from a local broadcast, and chosen files land in picturePaths, which the picture adapter shares.
 * The typed text is saved as a draft in preferences on back press and on failure, and cleared on
 * success.
 */
package com.ixnolin.heji.module.suggestion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.FeedbackTypeAdapter;
import com.ixnolin.heji.adapter.LongImageEditMatterialAdapter;
import com.ixnolin.heji.dialog.FeedbackReplyFirstPopupWindow;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.dialog.PictureSelectDialog;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.FeedbackIndexBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GoHandler;
import com.ixnolin.heji.utils.InputFilterUtils;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PictureGlideEngine;
import com.ixnolin.heji.view.CustomEditText;
import com.ixnolin.heji.view.LoadingPageLayout;
import com.ixnolin.heji.view.NetOutOfWorkLayout;
import com.ixnolin.heji.view.YJTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router under this path, so other screens can open it by path, the same way
 * this class opens the reply list and the main page.
 */
@Route(path = "/user/SuggestionEdit")
public class ActSuggestionEdit extends BaseActivityNew<SuggestionContract.ISuggestionPresenter> implements SuggestionContract.ISuggestionPageView {
    @BindView(R.id.title_view)
    public YJTitleView yjTitleView;
    @BindView(R.id.iv_header)
    public ImageView ivHeader;
    @BindView(R.id.tv_feedback_tip)
    public TextView tvFeedbackTip;
    @BindView(R.id.rv_feedback_type)
    public RecyclerView rvFeedbackType;
    @BindView(R.id.et_content)
    public CustomEditText etContent;
    @BindView(R.id.tv_photo_num_tip)
    public TextView tvPhotoNumTip;
    @BindView(R.id.rv_picture)
    public RecyclerView rvPicture;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    @BindView(R.id.loading_page)
    public LoadingPageLayout loadingPageLayout;
    @BindView(R.id.net_out_of_work)
    public NetOutOfWorkLayout netOutOfWorkLayout;
    @BindView(R.id.ll_tags)
    public LinearLayout llTags;
    @BindView(R.id.tv_text_num_tip)
    public TextView tvTextNumTip;
    @BindView(R.id.fl_edit)
    public FrameLayout flEdit;
    @BindView(R.id.iv_feedback_red_point)
    public ImageView ivFeedbackRedPoint;
    @BindView(R.id.tv_right)
    public TextView tvTitleRight;
    @BindView(R.id.ll_pic_container)
    public LinearLayout llPicContainer;
    /**
     * Compressed local paths of the chosen photos, capped at four by maxSelectNum in onPick. The
     * same list instance is handed to the picture adapter, so additions show after
     * notifyDataSetChanged.
     */
    public final List<String> picturePaths = new ArrayList<>();
    public LongImageEditMatterialAdapter picAdapter;
    /**
     * Stays null until showFeedbackIndex gets a good response; the commit click and submitFeedback
     * return early while it is null.
     */
    public FeedbackIndexBo.FeedbackIndexData feedbackIndexData;
    /**
     * Holds the same element objects as feedbackIndexData.list, because addAll copies references.
     * An isSelected flag set on an element through this list is therefore seen when commitFeedback
     * and updateCommitButton scan feedbackIndexData.list.
     */
    public final List<FeedbackIndexBo.FeedbackType> feedbackTypes = new ArrayList<>();
    public FeedbackTypeAdapter feedbackTypeAdapter;
    /**
     * Each result dialog is kept in a field so a showing one can be dismissed before a new one is
     * built, and the success dialog can be dismissed in onDestroy.
     */
    public YJDialog successDialog;
    public YJDialog failDialog;
    public LoadingDialog loadingDialog;
    /**
     * 0 means no newer reply has been seen. showNewReply sets it, and the title's right icon
     * stores it in preferences when the user opens the reply list.
     */
    public long latestReplyId = 0L;
    /**
     * Listens on the local broadcast manager for two actions: one opens the photo source dialog,
     * the other refreshes the photo count label. It is registered in initData2 and unregistered in
     * onDestroy, both through the app-context manager.
     */
    public final BroadcastReceiver pictureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (null != intent) {
                if ("ACTION_PICTURE_SELECT".equals(intent.getAction())) {
                    PictureSelectDialog pictureSelectDialog = new PictureSelectDialog(ActSuggestionEdit.this);
                    pictureSelectDialog.setListener(new PictureSelectDialog.PictureSelectListener() {
                        @Override
                        public void onPick() {
                            // The gallery offers only the slots left, e.g. 1 photo already picked
                            // allows 3 more. Request code PictureConfig.CHOOSE_REQUEST must match
                            // the check in onActivityResult.
                            PictureSelector.create(ActSuggestionEdit.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .cropCompressQuality(40)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .maxSelectNum(4 - picturePaths.size())
                                    .compress(true)
                                    .imageEngine(new PictureGlideEngine(0.5f))
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void onTakePhoto() {
                            // The camera returns one photo per shot and reuses request code
                            // CHOOSE_REQUEST, so its result lands in the same branch of
                            // onActivityResult.
                            PictureSelector.create(ActSuggestionEdit.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .cropCompressQuality(40)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .compress(true)
                                    .imageEngine(new PictureGlideEngine(0.5f))
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    pictureSelectDialog.show();
                } else if ("ACTION_PIC_NUM_CHANGE".equals(intent.getAction())) {
                    // Rebuilds the "x/4" label from the current size of picturePaths.
                    updatePhotoNumTip();
                }
            }
        }
    };

    @Override
    public void initData2() {
        super.initData2();
        IntentFilter intentFilter = new IntentFilter("ACTION_PICTURE_SELECT");
        intentFilter.addAction("ACTION_PIC_NUM_CHANGE");
        // Must be the same manager instance as in onDestroy, or the unregister would not find this
        // receiver.
        LocalBroadcastManager.getInstance(Cxt.getAppContext()).registerReceiver(pictureReceiver, intentFilter);
        ((SimpleItemAnimator) rvPicture.getItemAnimator()).setSupportsChangeAnimations(false);
        // Keeps the horizontal picture list out of the parent's nested scrolling.
        rvPicture.setNestedScrollingEnabled(false);
        LinearLayoutManager pictureLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicture.setLayoutManager(pictureLayoutManager);
        picAdapter = new LongImageEditMatterialAdapter(this, picturePaths);
        rvPicture.setAdapter(picAdapter);
        picAdapter.replaceImages(picturePaths);
        picAdapter.notifyDataSetChanged();
        // Both startup requests go out together. loadPageData shows the loading view and asks for
        // the config; loadFeedbackIndex only asks the presenter to check for a new reply.
        loadPageData();
        loadFeedbackIndex();
    }

    @Override
    public void initListeners() {
        // 限制输入内容最多2000字
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Enforces the 2000-character cap after each change. For example, pasting to 2050
            // characters with the caret at the end cuts the text to the first 2000 and clamps the
            // caret to 2000.
            @Override
            public void afterTextChanged(Editable editable) {
                Editable editText = etContent.getText();
                if (editText.length() > 2000) {
                    int selEndIndex = Selection.getSelectionEnd(editText);
                    String str = editText.toString();
                    String newStr = str.substring(0, 2000);
                    // setText runs this watcher again with at most 2000 characters, so that nested
                    // pass takes the else branch and refreshes the count and the button.
                    etContent.setText(newStr);
                    editText = etContent.getText();
                    int newLen = editText.length();
                    // The caret could sit past the new end if the cut removed text before it, so
                    // it is clamped to the new length.
                    if (selEndIndex > newLen) {
                        selEndIndex = editText.length();
                    }
                    Selection.setSelection(editText, selEndIndex);
                } else {
                    updateTextCountTip();
                    updateCommitButton();
                }
            }
        });
        // Restores the saved draft. This runs after the watcher is attached, so the count label
        // and commit button update for the restored text.
        etContent.setText(HJPreferences.getInstance().getFeedbackEditContent() + "");
        // Places the caret after the restored text.
        etContent.setSelection(etContent.getText().length());

        // The count colour depends on focus, so every focus change redraws it.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateTextCountTip();
                if (hasFocus) {
                    YJReportTrack.trackOperation("btn_填写意见");
                }
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YJReportTrack.trackOperation("btn_提交反馈");
                // Clearing focus fires the focus listener, which redraws the count without the red
                // highlight before validation.
                etContent.clearFocus();
                // Nothing happens until the config has loaded.
                if (feedbackIndexData == null) return;
                // A contentMinLength of 0 means the default of 200. With 0 and 150 characters, the
                // toast shows "不足200个字". With 50 and 150 characters, the feedback is submitted.
                if (!TextUtils.isEmpty(etContent.getText().toString()) && etContent.getText().length() >= (feedbackIndexData.contentMinLength == 0 ? 200 : feedbackIndexData.contentMinLength)) {
                    submitFeedback();
                } else {
                    // Repeats the same fallback so the toast names the limit that was actually
                    // applied.
                    int minLength = 200;
                    if (feedbackIndexData.contentMinLength != 0) {
                        minLength = feedbackIndexData.contentMinLength;
                    }
                    CommonToast.showShortToast("不足" + minLength + "个字");
                }
            }
        });
        yjTitleView.setRightIconClickListener(new YJTitleView.RightIconClickListener() {
            @Override
            public void onIconClick(View view) {
                // Stores the reply id as seen only if one came in, so a 0 never overwrites the
                // stored value.
                if (latestReplyId != 0L) {
                    HJPreferences.getInstance().setFeedbackReplyTime(latestReplyId);
                }
                YJReportTrack.trackOperation("btn_查看我的意见");
                // Hides the red dot right away because the user is opening the replies.
                ivFeedbackRedPoint.setVisibility(View.GONE);
                ARouter.getInstance().build("/user/MySuggestionFeedbackList").navigation();
            }
        });
        yjTitleView.setLeftIconClickListener(new YJTitleView.LeftIconClickListener() {
            @Override
            public void onIconClick(View view) {
                // Routes through onBackPressed so the draft-saving logic also runs for the title's
                // back icon.
                onBackPressed();
            }
        });
        netOutOfWorkLayout.setOnReloadClickListener(new NetOutOfWorkLayout.OnReloadClickListener() {
            @Override
            public void onReload(View view) {
                // Reload repeats both startup requests, like initData2.
                loadPageData();
                loadFeedbackIndex();
            }
        });
        // setFilters replaces the view's whole filter array, so only the emoji filter applies. The
        // 2000 cap is kept by the watcher above, not by a length filter.
        etContent.setFilters(new InputFilter[]{InputFilterUtils.createEmojiFilter()});
        etContent.post(new Runnable() {
            @Override
            public void run() {
                // While the text can scroll, the parent is asked not to intercept, so a drag
                // scrolls the text instead of the page; interception is allowed again on
                // ACTION_UP.
                etContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isTextScrollable((EditText) v)) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        // Returning false leaves normal handling of the touch, such as caret
                        // placement, to the EditText.
                        return false;
                    }
                });
            }
        });
    }

    @Override
    public void showFeedbackIndex(FeedbackIndexBo feedbackIndexBo) {
        // A null body, a nonzero errorCode or null data all lead to the network error view with
        // its reload button.
        if (feedbackIndexBo == null || feedbackIndexBo.errorCode != 0 || feedbackIndexBo.data == null) {
            showOnlyView(netOutOfWorkLayout);
        } else {
            feedbackIndexData = feedbackIndexBo.data;
            renderFeedbackIndex();
            // The config is stored and rendered before the edit area is made visible.
            showOnlyView(flEdit);
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The right-hand title text opens the user's earlier feedback through the right icon
        // listener.
        yjTitleView.setRightText("我的意见");
        yjTitleView.setRightTextSize(12);
        yjTitleView.setRightTextColor(R.color.color_666666);
    }

    @Override
    public void showSubmitResult(BaseYJBo bo) {
        // Relies on loadingDialog having been created by submitFeedback before this result
        // arrives.
        loadingDialog.dismiss();
        if (bo != null && bo.errorCode == 0) {
            // The draft is cleared only on success; on failure the text stays and the fail dialog
            // saves it again.
            HJPreferences.getInstance().setFeedbackEditContent("");
            showSuccessDialog();
        } else {
            showFailDialog();
        }
    }

    @Override
    public void showUploadToken(UploadTokenBo uploadTokenBo) {
        // A token failure ends the flow with the fail dialog and no upload.
        if (uploadTokenBo == null || uploadTokenBo.errorCode != 0 || uploadTokenBo.data == null) {
            loadingDialog.dismiss();
            showFailDialog();
        } else {
            // Uploads every path in picturePaths using the returned token.
            getPresenter().uploadImages(picturePaths, uploadTokenBo.data.token);
        }
    }

    // 点击输入框以外的区域时取消焦点并收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] l = {0, 0};
        etContent.getLocationOnScreen(l);
        int left = l[0], top = l[1], bottom = top + etContent.getHeight(), right = left + etContent.getWidth();
        // The bounds test is strict, so a touch exactly on the edge counts as outside. The event
        // is always passed on, so the touch still reaches its target.
        if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
        } else {
            etContent.clearFocus();
            IMEUtils.hideSoftInput(etContent);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断EditText的内容是否可以滚动
    public final boolean isTextScrollable(EditText editText) {
        // height is the content height minus the visible inner height, which is how far the text
        // can scroll.
        final int scrollY = editText.getScrollY();
        final Layout layout = editText.getLayout();
        // Before the first layout there is no Layout, so nothing counts as scrollable.
        if (layout == null) {
            return false;
        }

        // Example: content 600px, view 300px with 20px top and bottom padding gives an inner
        // height of 260 and a height of 340. At scrollY 0, 0 < 339 gives true. For text shorter
        // than the box, height is negative and scrollY 0 gives false.
        final int height = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Content that exactly fits the box cannot scroll.
        if (height == 0) {
            return false;
        }

        return (scrollY > 0 || scrollY < height - 1);
    }

    @Override
    public void showNewReply(IsNewReplyBo isNewReplyBo) {
        // On a failed check the red dot keeps whatever state it had.
        if (isNewReplyBo == null || isNewReplyBo.errorCode != 0) {
            return;
        }
        // The reply id in data is compared with the one stored in preferences.
        boolean isOutdated = HJPreferences.getInstance().isFeedbackReplyOutdated(isNewReplyBo.data);
        if (isOutdated) {
            ivFeedbackRedPoint.setVisibility(View.VISIBLE);
            latestReplyId = isNewReplyBo.data;
            if (HJPreferences.getInstance().isFirstReplayUnread()) {
                // The first-reply popup is shown once per the preference check, after a 100 ms
                // delay, anchored under the tip text.
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards against the view field being null when the delayed runnable runs.
                        if (tvFeedbackTip != null) {
                            FeedbackReplyFirstPopupWindow replyFirstPopupWindow = new FeedbackReplyFirstPopupWindow(ActSuggestionEdit.this);
                            replyFirstPopupWindow.showAtAnchor(tvFeedbackTip);
                        }
                    }
                }, 100);
            }
        } else {
            ivFeedbackRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Builds two comma lists and submits them with the text. Picture URLs [a, b, c] give "a,b,c",
     * and null or empty gives "". Selected type ids 3 and 7 give "3,7," and then "3,7" after the
     * last comma is removed; no selection gives "". Requires feedbackIndexData to be non-null,
     * which submitFeedback checks first.
     */
    public final void commitFeedback(List<String> picUrls) {
        // Reuses the loading dialog that submitFeedback created.
        loadingDialog.setMessage("提交意见中...");
        StringBuilder stringBuilder = new StringBuilder();
        if (picUrls != null && picUrls.size() != 0) {
            for (int i = 0; i < picUrls.size(); i++) {
                stringBuilder.append(picUrls.get(i));
                if (i != picUrls.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        StringBuilder feedbackTypeBuilder = new StringBuilder();
        if (feedbackIndexData.list != null) {
            for (int i = 0; i < feedbackIndexData.list.size(); i++) {
                if (feedbackIndexData.list.get(i).isSelected) {
                    feedbackTypeBuilder.append(feedbackIndexData.list.get(i).id);
                    feedbackTypeBuilder.append(",");
                }
            }
        }
        // Only one trailing comma exists, so deleting the last one is enough.
        int commaIndex = feedbackTypeBuilder.lastIndexOf(",");
        if (commaIndex != -1) {
            feedbackTypeBuilder.deleteCharAt(commaIndex);
        }
        getPresenter().submitFeedback(stringBuilder.toString(), feedbackTypeBuilder.toString(), etContent.getText().toString());
    }

    /**
     * Enabled only when there is text and at least one category is selected. The minimum length is
     * checked later in the commit click, not here.
     */
    public final void updateCommitButton() {
        if (TextUtils.isEmpty(etContent.getText().toString()) || feedbackIndexData == null || feedbackIndexData.list == null) {
            tvCommit.setEnabled(false);
            return;
        }
        boolean enable = false;
        for (FeedbackIndexBo.FeedbackType feedbackType : feedbackIndexData.list) {
            if (feedbackType.isSelected) {
                enable = true;
            }
        }
        tvCommit.setEnabled(enable);
    }

    @Override
    public void showUploadedImages(List<String> uploadedPics) {
        // An empty upload result counts as failure, like a missing token.
        if (uploadedPics == null || uploadedPics.isEmpty()) {
            loadingDialog.dismiss();
            showFailDialog();
        } else {
            commitFeedback(uploadedPics);
        }
    }

    @Nullable
    @Override
    public SuggestionContract.ISuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    public final void loadFeedbackIndex() {
        getPresenter().checkNewReply();
    }

    /**
     * Example: two photos give "上传照片 (2/4)".
     */
    public final void updatePhotoNumTip() {
        tvPhotoNumTip.setText("上传照片 (" + picturePaths.size() + "/4)");
    }

    /**
     * Hides the two status layouts and then shows the given view. Passing flEdit does not hide any
     * other view.
     */
    public final void showOnlyView(View showView) {
        netOutOfWorkLayout.setVisibility(View.GONE);
        loadingPageLayout.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when the view field is null.
     */
    public final void updateTextCountTip() {
        if (etContent == null) return;
        // The count turns red while focused and below the minimum. With a minimum of 200 and 150
        // characters, focus shows a red "150" followed by "/2000"; without focus it shows plain
        // "150/2000". Before the config loads, 200 is used.
        if (etContent.isFocused() && etContent.getText().length() < (feedbackIndexData == null || feedbackIndexData.contentMinLength == 0 ? 200 : feedbackIndexData.contentMinLength)) {
            tvTextNumTip.setText(Html.fromHtml("<font color='#F55636'>" + etContent.getText().length() + "</font>" + "/2000"));
        } else {
            tvTextNumTip.setText(etContent.getText().length() + "/" + 2000);
        }
    }

    /**
     * Fills the header image, tip, hint and category grid from the config, then sizes the editor
     * for whether photos are allowed.
     */
    public final void renderFeedbackIndex() {
        if (feedbackIndexData == null) return;
        tvFeedbackTip.setText(feedbackIndexData.feedbackWord + "");
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setUrl(feedbackIndexData.bossImgUrl + "");
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCrossFadeImage(ivHeader);
        etContent.setHint(feedbackIndexData.inputBoxWord + "");
        feedbackTypes.clear();
        if (feedbackIndexData.list != null) {
            feedbackTypes.addAll(feedbackIndexData.list);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFeedbackType.setLayoutManager(gridLayoutManager);
        feedbackTypeAdapter = new FeedbackTypeAdapter(this, R.layout.act_suggestion_edit_feedback_type_item, feedbackTypes);
        rvFeedbackType.setAdapter(feedbackTypeAdapter);
        feedbackTypeAdapter.setItemClickListener(new FeedbackTypeAdapter.FeedbackItemClickListener() {
            @Override
            public void onSelectionChanged() {
                updateCommitButton();
            }
        });
        LinearLayout.LayoutParams feedbackTypeParams = (LinearLayout.LayoutParams) rvFeedbackType.getLayoutParams();
        // A three-column grid row count rounded up. For example, 7 types give 7/3 = 2 plus 1 for
        // the remainder, which is 3 rows, or 102dp at 34dp each.
        int feedbackTypeLines = feedbackTypes.size() / 3 + (feedbackTypes.size() % 3 == 0 ? 0 : 1);
        feedbackTypeParams.height =
                feedbackTypeLines *
                        PhoneUtils.dip2px(Cxt.getAppContext(), 34);
        rvFeedbackType.setLayoutParams(feedbackTypeParams);
        feedbackTypeAdapter.notifyDataSetChanged();
        // Only the value 1 shows the photo area.
        if (feedbackIndexData.isCommitPic == 1) {
            llPicContainer.setVisibility(View.VISIBLE);
        } else {
            llPicContainer.setVisibility(View.GONE);
        }
        etContent.setPadding(
                PhoneUtils.dip2px(Cxt.getAppContext(), 12),
                PhoneUtils.dip2px(Cxt.getAppContext(), 14),
                PhoneUtils.dip2px(Cxt.getAppContext(), 12),
                feedbackIndexData.isCommitPic == 0 ? PhoneUtils.dip2px(Cxt.getAppContext(), 30) : PhoneUtils.dip2px(Cxt.getAppContext(), 14)
        );
        flEdit.setPadding(0, 0, 0, feedbackIndexData.isCommitPic == 0 ? PhoneUtils.dip2px(Cxt.getAppContext(), 15) : 0);
        LinearLayout.LayoutParams flEditParams = (LinearLayout.LayoutParams) flEdit.getLayoutParams();
        // The editor box is 145dp when photos are shown and 220dp otherwise.
        flEditParams.height = feedbackIndexData.isCommitPic == 1 ? PhoneUtils.dip2px(Cxt.getAppContext(), 145) : PhoneUtils.dip2px(Cxt.getAppContext(), 220);
        flEdit.setLayoutParams(flEditParams);
        // With no categories the row is hidden, and the commit button stays disabled because
        // updateCommitButton needs a selected category.
        llTags.setVisibility(feedbackIndexData.list == null || feedbackIndexData.list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void loadPageData() {
        // Shows the loading view before the request, so showFeedbackIndex later swaps it for the
        // edit area or the error view.
        showOnlyView(loadingPageLayout);
        getPresenter().loadFeedbackIndex();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_suggestion_edit;
    }

    @Override
    public String getPageId() {
        return "40051";
    }

    @Override
    public String getPageName() {
        return "我的_张三直通车";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera both use CHOOSE_REQUEST, so both results are handled here.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                for (LocalMedia localMedia : selectList) {
                    // Compressed paths are appended to the existing list; the gallery's
                    // maxSelectNum keeps the total at four or fewer.
                    picturePaths.add(localMedia.getCompressPath());
                }
            }
            // The label and list are refreshed even when the result holds no media.
            updatePhotoNumTip();
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The text is always saved, so leaving with an empty box stores an empty draft.
        HJPreferences.getInstance().setFeedbackEditContent(etContent.getText().toString());
        // The toast is shown only when there is text and the error view is hidden. The actual back
        // step is then posted with a 1 ms delay through the handler; otherwise back runs at once.
        if (!TextUtils.isEmpty(etContent.getText().toString()) && netOutOfWorkLayout.getVisibility() != View.VISIBLE) {
            CommonToast.showShortToast("已为您保存反馈内容，下次可继续编辑");
            GoHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActSuggestionEdit.super.onBackPressed();
                }
            }, 1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the success dialog before the activity is torn down.
        if (null != successDialog && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Pairs with the registration in initData2 so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(Cxt.getAppContext()).unregisterReceiver(pictureReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportNewUtils.getInstance().sendBasicReport("page-40011");
    }

    /**
     * Replaces any success dialog already showing with a new one whose message is a custom
     * TextView.
     */
    public final void showSuccessDialog() {
        if (null != successDialog && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        successDialog = new YJDialog(this);
        successDialog.setStyle(YJDialog.Style.Style10);
        successDialog.setConfirmText("好的");
        TextView textView = new TextView(this);
        textView.setMaxLines(10);
        textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText("已经收到您的宝贵建议，我们会在15个工作日内进行反馈！");
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textViewParams);
        successDialog.setCustomView(textView);
        // With dismiss-on-click off, the dialog closes only through the dismiss call in onConfirm.
        successDialog.setDismissOnClick(false);
        successDialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onConfirm() {
                successDialog.dismiss();
                // Confirming closes this screen and opens the main page.
                ActSuggestionEdit.this.finish();
                ARouter.getInstance().build("/main/Main").navigation();
            }

            @Override
            public void onCancel2() {

            }
        });
        successDialog.show();
    }

    /**
     * Built like the success dialog; on confirm it saves the current text as a draft before
     * leaving for the main page.
     */
    public final void showFailDialog() {
        if (null != failDialog && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        failDialog = new YJDialog(this);
        failDialog.setStyle(YJDialog.Style.Style10);
        failDialog.setConfirmText("我知道了");
        TextView textView = new TextView(this);
        textView.setMaxLines(10);
        textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText("网络异常，无法提交，已为您保存内容，可下次提交");
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(textViewParams);
        failDialog.setCustomView(textView);
        failDialog.setDismissOnClick(false);
        failDialog.setClickListener(new YJDialog.OnDialagClickListener() {
            @Override
            public void onConfirm() {
                // Saves the text again, so the draft kept through the failed submission survives
                // leaving the screen.
                HJPreferences.getInstance().setFeedbackEditContent(etContent.getText().toString());
                failDialog.dismiss();
                ActSuggestionEdit.this.finish();
                ARouter.getInstance().build("/main/Main").navigation();
            }

            @Override
            public void onCancel2() {

            }
        });
        failDialog.show();
    }

    public final void submitFeedback() {
        // Submitting needs the loaded config for the photo switch and the categories.
        if (feedbackIndexData == null) return;
        // Replaces any loading dialog still showing, so the result callbacks dismiss the current
        // one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        loadingDialog.show();
        // Photos are uploaded only when the config allows them and at least one is picked.
        // Otherwise commitFeedback(null) sends an empty picture string.
        if (feedbackIndexData.isCommitPic != 1 || picturePaths.isEmpty()) {
            commitFeedback(null);
        } else {
            // Shows the upload message while the photo step runs.
            loadingDialog.setMessage("图片上传中...");
            getPresenter().deleteFeedback(19);
        }
    }
}
