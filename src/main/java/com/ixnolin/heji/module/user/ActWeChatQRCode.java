/*
 * Lets a member enter a WeChat ID and attach a QR-code image, then submits both through the
 * presenter. A picked image passes through onActivityResult, compression when it is over 1 MB, a
 * local QR decode that sets recognizeFailed, an upload-token request and the upload. When local
 * decoding failed, a server check also runs before the uploaded URL becomes qrCodePath. localPath
 * carries the image through these steps, first as a file path and later as the uploaded URL.
 * Saving is enabled only when the trimmed ID and qrCodePath are both non-empty, and leaving is
 * blocked until the loaded info holds both.
 */
package com.ixnolin.heji.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.obleto.report.news.YJReportTrack;
import com.obleto.report.tools.ReportNewUtils;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.dialog.PictureSelectDialog;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.QrCodeCheckResultBo;
import com.ixnolin.heji.entity.bo.UploadRespBo;
import com.ixnolin.heji.entity.bo.UploadTokenBo;
import com.ixnolin.heji.entity.bo.WeChatInfoBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.ImageUtils;
import com.ixnolin.heji.utils.InputFilterUtils;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PictureGlideEngine;
import com.ixnolin.heji.utils.image.Luban;
import com.ixnolin.heji.utils.log.KLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：设置会员微信号或二维码界面
 */

@Route(path = "/user/WeChatQRCode")
public class ActWeChatQRCode extends BaseActivityNew<UserContract.IUserPresenter> implements UserContract.IWechatQrCodeView {

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.fl_empty_tip)
    public FrameLayout flEmptyTip;

    @BindView(R.id.iv_qrcode)
    public ImageView ivQrCode;

    @BindView(R.id.tv_get_wechat)
    public TextView tvGetWeChat;

    @BindView(R.id.tv_get_qrcode)
    public TextView tvGetQRCode;

    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_upload_qrcode)
    public TextView tvUploadQrCode;

    @BindView(R.id.sv_container)
    public ScrollView svContainer;

    /**
     * True when the caller passed true under "NORMAL_KEY"; after a successful save the profile
     * screen is started.
     */
    public boolean fromProfile;

    /**
     * The info last loaded from the server; onBackPressed checks this, not the values edited on
     * screen.
     */
    public WeChatInfoBo.WeChatInfoBean info;

    /**
     * The image reference that clickSave submits. It is set from info, from an upload result, or
     * from an image accepted after the QR check.
     */
    public String qrCodePath;

    public LoadingDialog loadingDialog;

    /**
     * The image in flight: the picked or compressed file path, and after an upload with failed
     * local decoding, the uploaded URL.
     */
    public String localPath;

    /**
     * Kept so that showNotQrCodeDialog opens no second dialog while one is already showing.
     */
    public YJDialog tipDialog;

    /**
     * Result of the last local decode; showUploadResult reads it to choose between using the
     * upload directly and asking the server to check it.
     */
    public boolean recognizeFailed;

    @Override
    public int getLayoutId() {
        return R.layout.act_wechat_qrcode;
    }

    @Override
    public void initData2() {
        super.initData2();
        fromProfile = getIntent().getBooleanExtra("NORMAL_KEY", false);
        // This dialog is replaced by a new instance in onActivityResult whenever an image is
        // picked.
        loadingDialog = new LoadingDialog(this);
        loadQrCodeInfo();
    }

    @Override
    public void initListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This first pass enables the button for any non-blank text, but refreshSaveButton
                // then overwrites it, so the button ends enabled only when a QR-code path also
                // exists.
                tvSave.setEnabled(!TextUtils.isEmpty(etContent.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString().trim()));
                refreshSaveButton();
            }
        });
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The double-brace initializer runs trackOperation while the map is being
                    // built, so that event fires before trackOthers sends the page id.
                    HashMap<String, String> params = new HashMap<String, String>() {
                        {
                            YJReportTrack.trackOperation("btn_填写微信号");
                            put("page_id", "40073");
                        }
                    };
                    YJReportTrack.trackOthers(params);
                }
            }
        });
        svContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IMEUtils.hideSoftInput(etContent);
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // while the keyboard is hidden.
                return false;
            }
        });
        // setFilters replaces any filters the layout set on this field with the single symbol
        // filter.
        etContent.setFilters(new InputFilter[]{InputFilterUtils.createSymbolFilter()});
    }

    @Override
    @Nullable
    public UserContract.IUserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    public final void loadQrCodeInfo() {
        getPresenter().loadWeChatQrCodeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportNewUtils.getInstance().sendBasicReport("page-40008");
    }

    @Override
    public void onDestroy() {
        // The picker's cached image files are deleted before super.onDestroy, so cropped and
        // compressed copies do not outlive the screen.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        super.onDestroy();
    }

    @Override
    public void showWeChatInfo(WeChatInfoBo bo) {
        // A null response or null data leaves the screen as it was, including the empty-tip state.
        if (bo != null && bo.data != null) {
            this.info = bo.data;
            showCurrentInfo();
        }
    }

    public final void showCurrentInfo() {
        if (info != null) {
            qrCodePath = info.wechatQrcode;
            // A null or empty ID becomes "", and then the keyboard is opened so the user can start
            // typing at once.
            etContent.setText(TextUtils.isEmpty(info.wechatId) ? "" : info.wechatId);
            etContent.setSelection(etContent.getText().length());
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                IMEUtils.showSoftInput(etContent);
            }
            // An empty path shows the empty tip and the upload label; otherwise the image is
            // loaded and the label offers to change it.
            if (TextUtils.isEmpty(qrCodePath)) {
                flEmptyTip.setVisibility(View.VISIBLE);
                ivQrCode.setVisibility(View.GONE);
                tvUploadQrCode.setText("上传微信二维码");
            } else {
                GlideUtils.Builder builder = new GlideUtils.Builder();
                builder.setPlaceholderResId(R.mipmap.placeholde_rectangle);
                builder.setUrl("" + qrCodePath);
                builder.build().loadDefaultImage(ivQrCode);
                flEmptyTip.setVisibility(View.GONE);
                ivQrCode.setVisibility(View.VISIBLE);
                tvUploadQrCode.setText("更换微信二维码");
            }
        } else {
            // With no info, only the visibility is set; the upload button keeps its label from the
            // layout.
            flEmptyTip.setVisibility(View.VISIBLE);
            ivQrCode.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_left)
    public void ivBackPressed(View v) {
        onBackPressed();
    }

    @OnClick(R.id.tv_upload_qrcode)
    public void clickUploadQRCode(View v) {
        YJReportTrack.trackOperation("btn_上传微信二维码");
        PictureSelectDialog dialog = new PictureSelectDialog(this);
        dialog.setListener(new PictureSelectDialog.PictureSelectListener() {
            @Override
            public void onPick() {
                // Gallery and camera use the same options: one image, cropped, compressed at
                // quality 40, shown in half-size thumbnails, and returned under request code
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(ActWeChatQRCode.this).openGallery(PictureMimeType.ofImage())
                        .cropCompressQuality(40)
                        .enableCrop(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .compress(true)
                        .imageEngine(new PictureGlideEngine(0.5f))
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onTakePhoto() {
                PictureSelector.create(ActWeChatQRCode.this).openCamera(PictureMimeType.ofImage())
                        .cropCompressQuality(40)
                        .enableCrop(true)
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .compress(true)
                        .imageEngine(new PictureGlideEngine(0.5f))
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @OnClick(R.id.tv_save)
    public void clickSave(View v) {
        YJReportTrack.trackOperation("btn_保存");
        // The raw, untrimmed text is sent; the button is enabled only when the trimmed text and
        // qrCodePath are non-empty.
        getPresenter().submitWeChatQrCode(etContent.getText().toString(), qrCodePath);
    }

    @OnClick(R.id.tv_get_wechat)
    public void clickGetWeChage(View v) {
        // Opens the help screen with type 1, the WeChat ID help.
        ARouter.getInstance().build("/user/WeChatHelp").withInt("NORMAL_KEY", 1).navigation();
    }

    @OnClick(R.id.tv_get_qrcode)
    public void clickGetQRCode(View v) {
        // Opens the help screen with type 2, the QR-code help.
        ARouter.getInstance().build("/user/WeChatHelp").withInt("NORMAL_KEY", 2).navigation();
    }

    @Override
    public void showUploadToken(UploadTokenBo bo) {
        // Uploading goes on only with errorCode 0 and a non-empty token; every other case toasts
        // and closes the loading dialog.
        if (bo != null && bo.errorCode == 0 && bo.data != null && !TextUtils.isEmpty(bo.data.token)) {
            getPresenter().uploadQrCodeImage(localPath + "", bo.data.token + "");
        } else {
            CommonToast.showShortToast("文件上传失败");
            dismissLoading();
        }
    }

    @Override
    public void showUploadResult(UploadRespBo bo) {
        if (bo != null && !TextUtils.isEmpty(bo.param)) {
            // When local decoding failed, the uploaded URL replaces localPath and goes to the
            // server check; qrCodePath stays unchanged until that check answers.
            if (recognizeFailed) {
                localPath = bo.param;
                uploadLocalFile();

            } else {
                qrCodePath = bo.param;
                // runOnUiThread runs the view updates at once when already on the main thread and
                // posts them there otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshSaveButton();
                        refreshQrCodeImage();
                    }
                });
            }
            // The loading dialog is closed in both branches, even though the server check is still
            // pending in the first one.
            dismissLoading();

        } else {
            CommonToast.showShortToast("文件上传失败");
            dismissLoading();
        }
    }

    public final void uploadLocalFile() {
        //上传成功 检查是否为二维码图片
        getPresenter().checkQrCode(localPath);
    }

    public final void refreshSaveButton() {
        // Example: text "  " trims to empty and disables the button; "abc" with a null qrCodePath
        // also disables it, and "abc" with a path enables it.
        tvSave.setEnabled(!TextUtils.isEmpty(etContent.getText().toString().trim()) && !TextUtils.isEmpty(qrCodePath));
    }

    @Override
    public void showSubmitResult(BaseYJBo bo) {
        if (bo != null) {
            // On success, the profile screen is started first when fromProfile is set, and
            // RESULT_OK tells the caller the save went through.
            if (bo.errorCode == 0) {
                if(fromProfile){
                    ActProfile.start(this);
                }
                setResult(RESULT_OK);
                finish();

            } else {
                CommonToast.showShortToast("保存信息失败");
            }

        } else {
            CommonToast.showShortToast("保存信息失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for CHOOSE_REQUEST are handled, and only the first selected item
        // is used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        final LocalMedia media = selectList.get(0);
                        String compressPath = media.getCompressPath();
                        String url = compressPath;
                        // Without a compressed path the method returns before any dialog or state
                        // change.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // Any earlier loading dialog is closed before its reference is replaced,
                        // so it is not left showing.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.setMessage("图片处理中...");
                        loadingDialog.show();
                        KLog.print("url:" + url);
                        // From here on, localPath is the picker's compressed file until a later
                        // step replaces it.
                        localPath = url;
                        File file = new File(localPath);
                        //compress image
                        if (file.exists()) {
                            KLog.print("file:" + file.length());
                            // The threshold is 1024 * 1024 = 1,048,576 bytes: a 1.5 MB file is
                            // compressed again first, while a 900 KB file is decoded directly.
                            if (file.length() > 1024 * 1024) {
                                final Luban luban = Luban.with(Cxt.getAppContext());
                                luban.load(file);
                                luban.execute(new Luban.OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        if (null != file) {
                                            // The newly compressed file replaces localPath before
                                            // decoding, so this smaller file is the one uploaded.
                                            localPath = file.getAbsolutePath();
                                            File file1 = new File(localPath);
                                            if (file != null) {
                                                KLog.print("file:" + file1.length());
                                            }
                                            //本地识别二维码
                                            checkLocalQrCode();

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression failure closes the loading dialog and
                                        // toasts, and no upload is started.
                                        dismissLoading();
                                        CommonToast.showShortToast("文件上传失败");
                                    }
                                });
                            } else {
                                //本地识别二维码
                                checkLocalQrCode();
                            }
                        }

                    }
                    break;
            }
        }

    }

    /**
     * 本地识别二维码
     */
    public final void checkLocalQrCode() {
        // A null result or empty decoded text counts as a failed recognition.
        Result result = ImageUtils.decodeQrCode(localPath);
        onRecognizeResult(result == null || TextUtils.isEmpty(result.getText()));
    }

    public void onRecognizeResult(boolean recognizeFailed) {
        this.recognizeFailed = recognizeFailed;
        // A token is requested for every picked image whether or not decoding succeeded; the
        // stored flag decides what happens after the upload.
        getPresenter().requestUploadToken(19);
    }

    @Override
    public void showQrCodeCheckResult(QrCodeCheckResultBo bo) {
        if (bo != null && bo.data != null) {
            // isQrcode 1 accepts the image. Otherwise the QR-code switch preference decides: 0
            // only toasts and rejects, and any other value opens a dialog that lets the user
            // accept the image anyway.
            if (bo.data.isQrcode == 1) {
                useLocalAsQrCodeImpl();
            } else {
                int NeedtoCheck  = HJPreferences.getInstance().getQrCodeSwitch();
                if(NeedtoCheck == 0){
                    CommonToast.showShortToast("请上传真实的微信二维码");
                }else {
                    showNotQrCodeDialog();
                }

            }

        } else {
            //error
            CommonToast.showShortToast("二维码识别失败");
        }
    }

    public final void useLocalAsQrCodeImpl() {
        // When reached through the server check, localPath here is the uploaded URL, not a local
        // file.
        qrCodePath = localPath;
        refreshSaveButton();
        refreshQrCodeImage();
    }

    public final void refreshQrCodeImage() {
        // The image is loaded before the visibility is set; an empty path still shows the empty
        // tip instead of the image view.
        GlideUtils.Builder builder = new GlideUtils.Builder();
        builder.setPlaceholderResId(R.mipmap.placeholde_rectangle);
        builder.setUrl("" + qrCodePath);
        builder.build().loadDefaultImage(ivQrCode);
        if (TextUtils.isEmpty(qrCodePath)) {
            flEmptyTip.setVisibility(View.VISIBLE);
            ivQrCode.setVisibility(View.GONE);
        } else {
            flEmptyTip.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
        }

    }

    public final void dismissLoading() {
        Dialog loadingDialog = this.loadingDialog;
        // The dialog is dismissed only when it exists and is showing, so repeated calls do
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only when the loaded info has both a QR code and an ID; otherwise a
        // notice dialog shows and the screen stays.
        if (info == null || TextUtils.isEmpty(info.wechatQrcode) || TextUtils.isEmpty(info.wechatId)) {
            showBackConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    public final void showBackConfirmDialog() {
        YJDialog tipDialog = new YJDialog(this);
        // No click listener is set on this dialog, so it only informs and does not finish the
        // screen.
        tipDialog.setStyle(YJDialog.Style.Style10);
        tipDialog.setConfirmText("知道了");
        TextView tv = new TextView(this);
        tv.setMaxLines(10);
        tv.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setText("您还未上传微信号或二维码，请上传完毕后再返回");
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 20 dp top margin is converted to pixels for the current screen density.
        contentParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(contentParams);
        tipDialog.setCustomView(tv);
        tipDialog.show();
    }

    public final void showNotQrCodeDialog() {
        // A new dialog is built only when none is showing, so repeated checks cannot stack
        // dialogs.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new YJDialog(this);
            tipDialog.setStyle(YJDialog.Style.Style11);
            tipDialog.setConfirmText("确定");
            tipDialog.setCancelText("返回修改");
            TextView tv = new TextView(this);
            tv.setMaxLines(10);
            tv.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setText("您上传的可能不是二维码图片，真实的二维码图片将有助于您的会员跟您联系，确定上传该二维码吗？");
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(contentParams);
            tipDialog.setCustomView(tv);
            tipDialog.setClickListener(new YJDialog.OnDialagClickListener() {
                @Override
                public void onConfirm() {
                    // Confirming accepts the image despite the check; the cancel callback does
                    // nothing, so the previous qrCodePath is kept.
                    useLocalAsQrCodeImpl();
                }

                @Override
                public void onCancel2() {

                }
            });
            tipDialog.show();
        }
    }

    @Override
    public String getPageId() {
        // The same page id is sent in the focus tracking on the ID field.
        return "40073";
    }

    @Override
    public String getPageName() {
        return "微信二维码填写页";
    }
}
