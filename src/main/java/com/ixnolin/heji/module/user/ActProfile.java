/*
 * Shows and edits the signed-in user's settings screen: WeChat and bank-card status, community
 * name, version badge, two preference switches, cache size and cleaning, the resign and adviser
 * entries, and logout. Setup starts server loads through the presenter, and the show* callbacks
 * fill profileData and toggle rows. updateWeChatView always chains into updateBankCardView. The
 * injected showLucky flag hides several rows in initToolbar and keeps the resign row hidden in
 * showDemoteApplyEntrance. Cache cleaning shows a loading dialog for at least one second, then
 * recomputes the size on an io thread.
 */
package com.ixnolin.heji.module.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prirarix.core.agentweb.cache.WebViewCacheInterceptorInst;
import com.prirarix.utils.thread.Task;
import com.prirarix.utils.thread.ThreadUtils;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.LoadingDialog;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.DemoteApplyEntranceBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.hjpush.HJPushUtils;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.service.LogcatService;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.FileUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PermissionConstant;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.SwitchButton;
import com.ixnolin.heji.view.YJTitleView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的资料
 */
@Route(path = "/user/Profile")
public class ActProfile extends BaseActivityNew<UserContract.IUserPresenter> implements UserContract.IUserProfileView {
    @BindView(R.id.yj_title)
    public YJTitleView yjTitleView;
    @BindView(R.id.iv_left)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_wechat_title)
    public TextView tvWeChatTitle;
    @BindView(R.id.tv_wechat)
    public TextView tvWeChat;
    @BindView(R.id.tv_card_info)
    public TextView tvCardInfo;
    @BindView(R.id.tv_bank_card)
    public TextView tvBankCard;
    @BindView(R.id.fl_community_name)
    public FrameLayout flCommunityName;
    @BindView(R.id.tv_community_name)
    public TextView tvCommunityName;
    /**
     * Holds the timestamps of the last two title taps, oldest first. The title listener in
     * initListeners shifts this array on every tap, and two taps within 2000 ms start the log
     * upload.
     */
    public long[] tapTimes = new long[2];

    @BindView(R.id.fl_resign)
    public FrameLayout flResign;

    @BindView(R.id.fl_clean_cache)
    public FrameLayout flCleanCache;
    @BindView(R.id.fl_modify_adviser)
    public FrameLayout flModifyAdviser;
    @BindView(R.id.fl_version_update)
    public FrameLayout flVersionUpdate;
    @BindView(R.id.tv_version_des)
    public TextView tvVersionDes;

    @BindView(R.id.rl_sale_audio)
    public RelativeLayout rlSaleAudio;
    @BindView(R.id.sb_sale_audio)
    public SwitchButton sbSaleAudio;
    @BindView(R.id.sb_active_sales_effectiveness)
    public SwitchButton sbActiveSalesEffectiveness;
    /**
     * Parsed from the stored version JSON in initToolbar. It stays null when nothing is stored or
     * parsing fails.
     */
    public VersionBo versionBo;

    @BindView(R.id.tv_clean_cache)
    public TextView tvCleanCache;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    /**
     * Filled from the "isShowLucky" intent extra by the ARouter inject call in initViews. A value
     * of 1 hides several settings rows. The default 0 remains when the extra is absent, as with
     * start(Context).
     */
    @Autowired(name = "isShowLucky")
    public int showLucky = 0;

    /**
     * Holds the latest profile payload and is replaced only by a non-null response, so a failed
     * reload keeps the previous values on screen. While it is null, the WeChat and bank-card rows
     * render as unset.
     */
    public UserInfoProfileBo.UserProfileData profileData;

    /**
     * Launches without the isShowLucky extra, so showLucky stays 0 and every row set up in
     * initToolbar stays visible.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActProfile.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_profile;
    }

    @Override
    public void initViews() {
        // This call fills showLucky from the intent, so it must have run before initToolbar and
        // showDemoteApplyEntrance read that flag.
        ARouter.getInstance().inject(this);//注入

    }

    @Override
    public void initData2() {
        super.initData2();
        // Starts the server loads that the show* callbacks below display. The cache size is
        // measured locally by refreshCacheSize instead.
        getPresenter().requestManagerSwitch();
        getPresenter().loadDemoteApplyEntrance();
        refreshUserInfo();
        refreshCacheSize();
    }

    @Override
    public void initListeners() {
        CommonTools.setClickListener(tvWeChatTitle, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/WeChatQRCode").navigation();
                YJReportTrack.trackOperation("btn_个人资料页_微信号及二维码");
            }
        });

        CommonTools.setClickListener(tvBankCard, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_个人资料页_我的银行卡");
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                // The bank-card page gets an empty name when no user info is stored. The last
                // argument is "1" only when a loaded profile has bank card status 1; otherwise it
                // is "0".
                ACT_WebView.startWithText1(ActProfile.this, CommonUrl.getBindBankCardUrl(userInfoBo == null ? "" : userInfoBo.getName(), 0),
                        3, profileData != null && profileData.bankCard != null && profileData.bankCard.status == 1 ? "1" : "0");
            }
        });

        CommonTools.setClickListener(flCommunityName, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Request code 17 is matched in onActivityResult, which shows the chosen name
                // without reloading it.
                ARouter.getInstance().build("/user/CommunityName").navigation(ActProfile.this,
                        17);
            }
        });

        CommonTools.setClickListener(flResign, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                // Without stored user info the click does nothing.
                if (userInfoBo != null) {
                    ACT_NoTitleWebView.launch(ActProfile.this, CommonUrl.getIQuitUrl(userInfoBo.getOrgType() + 1));
                }
            }
        });

        CommonTools.setClickListener(flCleanCache, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Cleaning runs only if the storage permission group is granted; a denial simply
                // skips it.
                checkPermission(new BaseActivityNew.CheckPermListener() {
                    @Override
                    public void onCheckResult(boolean pms) {
                        if (pms) {
                            clearCache();
                        }
                    }
                }, 21, "存储", PermissionConstant.PermissionGroup.storagePermissions);
            }
        });

        CommonTools.setClickListener(flVersionUpdate, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ARouter.getInstance().build("/user/UpdateVersion").navigation();
            }
        });

        CommonTools.setClickListener(flModifyAdviser, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(ActProfile.this, CommonUrl.getServiceGuideChangeCounselorUrl());
            }
        });

        CommonTools.setClickListener(tvLogout, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logout3();
            }
        });

        yjTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the window left and appends the current time, so with two slots
                // tapTimes[0] becomes the previous tap. Example: taps at uptime 10000 and 11500
                // give 10000 >= 11500 - 2000, so the upload starts, whereas a tap at 12500 after
                // 10000 would not. Resetting the array to zeros afterwards means the next upload
                // needs two new quick taps.
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                if (tapTimes[0] >= SystemClock.uptimeMillis() - 2000) {
                    tapTimes = new long[2];
                    CommonToast.showCenteredToast(ActProfile.this, "开始上传日志~");
                    LogcatService.start(ActProfile.this);
                }
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        // Fixes the WeChat text width at the screen width minus 150dp converted to pixels. For
        // example, a 1080 px screen at density 3 gives 1080 - 450 = 630 px.
        int ivWeChatQRCodeWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dip2px(Cxt.getAppContext(), 150.0F);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvWeChat.getLayoutParams();
        params.width = ivWeChatQRCodeWidth;
        tvWeChat.setLayoutParams(params);
        // Removes the window background drawable, so only the layout paints the screen.
        getWindow().setBackgroundDrawable(null);
        tvTitle.setText("资料设置");

        String versionJson = HJPreferences.getInstance().getVersionData();
        // A parse failure is only logged. versionBo then stays null, and the installed version
        // name is shown instead.
        if (!TextUtils.isEmpty(versionJson)) {
            try {
                versionBo = GsonUtils.fromJson(versionJson, VersionBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stored version above 321130 shows a red "新版本" (new version) label. Otherwise the
        // installed version name is shown in grey with a "V" prefix.
        if (versionBo != null && versionBo.version > 321130) {
            if (tvVersionDes != null) {
                tvVersionDes.setTextColor(ContextCompat.getColor(this, R.color.color_FC5751));
                tvVersionDes.setText("新版本");
            }
        } else {
            tvVersionDes.setTextColor(ContextCompat.getColor(this, R.color.color_808080));
            String vStr = "V" + PhoneUtils.getVersionName(Cxt.getAppContext());
            tvVersionDes.setText(vStr);
        }

        // Both switches start from the saved preferences, and their listeners write each later
        // toggle straight back.
        sbSaleAudio.setCurrentState(HJPreferences.getInstance().isHotStyleAudioSwitch());
        sbActiveSalesEffectiveness.setCurrentState(HJPreferences.getInstance().isHotStyleEffectivenessSwitch());
        sbSaleAudio.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onStateChanged(boolean checkState) {
                HJPreferences.getInstance().setHotStyleAudioSwitch(checkState);
            }
        });

        sbActiveSalesEffectiveness.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void onStateChanged(boolean checkState) {
                HJPreferences.getInstance().setHotStyleEffectivenessSwitch(checkState);
            }
        });


        // Also retitles the page. showDemoteApplyEntrance checks this same flag, so a later server
        // response cannot re-show flResign in this mode.
        if (showLucky == 1) {//isShowLucky 模式下隐藏部分设置项
            tvTitle.setText("设置");
            findViewById(R.id.fl_wx_info).setVisibility(View.GONE);
            findViewById(R.id.rl_sale_anim).setVisibility(View.GONE);
            flCommunityName.setVisibility(View.GONE);
            flResign.setVisibility(View.GONE);
            flModifyAdviser.setVisibility(View.GONE);
            rlSaleAudio.setVisibility(View.GONE);
            flCleanCache.setVisibility(View.GONE);
        }


    }

    /**
     * Created on the first clearCache call and reused afterwards, so its dismiss listener is
     * registered only once.
     */
    public LoadingDialog loadingDialog;

    /**
     * Reset before each cleaning run and set to true by onFail. The dismiss listener therefore
     * shows the success toast only after a run that did not fail.
     */
    private boolean cacheClearFailed;

    /**
     * subscribeOn moves the size computation onto Schedulers.io() rather than the caller's thread;
     * subscribers choose their own delivery thread.
     */
    public final Observable<String> createCacheSizeObservable() {
        // Emits one formatted size string and then completes. The block runs again for each
        // subscriber, so every refreshCacheSize call measures the directory anew.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                String getCacheSize = FileUtils.getFormatSize(FileUtils.getCacheDir());
                emitter.onNext(getCacheSize);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public void clearCache() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(ActProfile.this);
            loadingDialog.setCancelable(false);
            //提示文字
            loadingDialog.setMessage("清除缓存中...");
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!cacheClearFailed) {
                        CommonTools.showToast(ActProfile.this, "清除缓存成功");
                    }
                }
            });
        }
        // Reset here rather than when the dialog is created, because the dialog is reused across
        // runs.
        cacheClearFailed = false;
        loadingDialog.showNoDim();
        ThreadUtils.execute(new Task.SimpleTask<Long>() {
            @Override
            public void onFail(Throwable t) {
                cacheClearFailed = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public Long doInBackground() {
                // Pads the dialog's display time to at least one second. If clearing takes 300 ms,
                // the dialog stays 700 ms longer; if it takes 1500 ms, the negative result is
                // clamped to 0 and the dialog closes at once.
                long startTime = System.currentTimeMillis();
                GlideUtils.clearMemoryCache(ActProfile.this);
                WebViewCacheInterceptorInst.getInstance().clearCache();
                // deleteWebViewDatabases catches its own exceptions, so a failure there never
                // stops the cache directory cleanup that follows.
                ActProfile.this.deleteWebViewDatabases();
                FileUtils.clearCacheDir();
                long endTime = System.currentTimeMillis();
                long time = 1000 - (endTime - startTime);
                if (time <= 0) {
                    time = 0;
                }
                String timeText = "" + time;
                return time;
            }

            @Override
            public void onSuccess(Long aLong) {
                // Dismissing after the computed padding fires the dismiss listener's success
                // toast. The cache is then re-measured so the label shows the cleared size.
                loadingDialog.dismissDelayed(aLong);
                refreshCacheSize();
            }
        });
    }

    /*
     * 清除webview缓存
     * */
    public final void deleteWebViewDatabases() {
        try {
            // deleteDatabase removes the named database from the app's private storage and returns
            // false when nothing was deleted. Any exception is logged and ignored.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCommunityName(CommunityNameBoNew bo) {
        // Only a success response (errorCode 0) with data updates the label. A null or empty name
        // sets it to "".
        if (bo != null && bo.errorCode == 0 && bo.data != null) {
            if (bo.data != null) {
                tvCommunityName.setText(TextUtils.isEmpty(bo.data.communityName) ? "" : bo.data.communityName);
            }
        }
    }

    /**
     * Also called from onRestart, so the profile and community name reload when the user returns
     * from a sub-page. The cache size and the switch rows are not reloaded there.
     */
    public final void refreshUserInfo() {
        getPresenter().loadUserProfile();
        getPresenter().loadCommunityName();
    }

    @Override
    public void showUserProfile(UserInfoProfileBo bo) {
        if (bo != null && bo.data != null) {
            profileData = bo.data;
        }
        // Redraws even when the response is null, using whatever profileData already holds.
        updateWeChatView();
    }

    @Override
    public void showBoResult(BaseYJBo bo) {

    }

    @Nullable
    @Override
    public UserContract.IUserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    public final void logout3() {
        // Also clears the stored lucky WeChat id, opens the login chooser and unbinds the push
        // alias. This activity itself is not finished here.
        getPresenter().logout();
        HJPreferences.getInstance().setLuckyCharmWxId("");
        ARouter.getInstance().build("/login/LoginChoose").navigation();
        HJPushUtils.unbindAlias(this);
    }

    public final void updateBankCardView() {
        // Status 2 and a missing card both show "未绑定" (not bound) in red. Any other status, such
        // as 1, shows the server's card text in grey.
        if (profileData != null && profileData.bankCard != null && profileData.bankCard.status != 2) {
            tvCardInfo.setText("" + profileData.bankCard.text);
            tvCardInfo.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_999999));
        } else {
            tvCardInfo.setText("未绑定");
            tvCardInfo.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5751));
        }
    }


    public final void updateWeChatView() {
        // Follows the same rule as the bank card: status 2 or no data shows "点击设置" (tap to set) in
        // red. It always ends by refreshing the bank-card row, so one profile response updates
        // both rows.
        if (profileData != null && profileData.wechat != null && profileData.wechat.status != 2) {
            tvWeChat.setText("" + profileData.wechat.text);
            tvWeChat.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_999999));
        } else {
            tvWeChat.setText("点击设置");
            tvWeChat.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FC5751));
        }
        updateBankCardView();
    }

    @SuppressLint("CheckResult")
    public final void refreshCacheSize() {
        // The size is measured on the io scheduler and delivered on the main thread, because the
        // consumer writes to a view.
        createCacheSizeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) {
                        tvCleanCache.setText(value);
                    }
                });
    }

    @Override
    public String getPageName() {
        return "我的_个人资料页";
    }

    @Override
    public String getPageId() {
        return "40052";
    }

    @OnClick(R.id.iv_left)
    public void ivBackPressed(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 17 matches the community-name navigation. The new name is read from the NORMAL_KEY
        // extra instead of being fetched again.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK && data != null) {
            if (tvCommunityName != null) {
                tvCommunityName.setText("" + data.getStringExtra("NORMAL_KEY"));
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        refreshUserInfo();
    }

    @Override
    public void showDemoteApplyEntrance(DemoteApplyEntranceBo bo) {
        if (bo != null && bo.data != null) {
            // Shows the row only when the server switch is 1 and the page is not in showLucky
            // mode, so the hiding done in initToolbar is not undone.
            flResign.setVisibility(bo.data.entranceSwitch == 1 && showLucky == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showManagerSwitch(ChangeManagerSwitch bo) {
        // Only a successful response changes the adviser row: isOpen 1 shows it and any other
        // value hides it. A failed response leaves the row as it was.
        if (bo != null && bo.errorCode == 0 && bo.data != null) {
            if (bo.data.isOpen == 1) {
                if (flModifyAdviser != null) {
                    flModifyAdviser.setVisibility(View.VISIBLE);
                }
            } else {
                if (flModifyAdviser != null) {
                    flModifyAdviser.setVisibility(View.GONE);
                }
            }
        }
    }
}
