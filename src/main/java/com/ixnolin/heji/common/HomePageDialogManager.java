/*
 * Queues home-screen popups, shows them one at a time, and runs a chain of server checks ahead of
 * them: an entrance check at most once a month, then a version check. The list of popups arrives
 * through onPopoutResult. Each result method sets popReqStatus to FINISH. requestNextPopout
 * refuses to start a new request while one is REQING or while a managed dialog is on screen.
 * Display runs on a main-looper Handler: each MSG_POPOUT runs showPopoutDialogs, which shows the
 * first pending entry, and each dismissal posts another message. Once isIdle holds, an
 * ActivityDialogReqEventBus event is posted instead.
 */
package com.ixnolin.heji.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.AchievementDialog;
import com.ixnolin.heji.dialog.AllLadderDialog;
import com.ixnolin.heji.dialog.LuckDrawDialog;
import com.ixnolin.heji.dialog.MoneyPlanStarUpDialog1;
import com.ixnolin.heji.dialog.OperatingFundsDialog;
import com.ixnolin.heji.dialog.PosterDialog;
import com.ixnolin.heji.dialog.SevenYearDialog;
import com.ixnolin.heji.dialog.UpdateVersionView;
import com.ixnolin.heji.dialog.YJ99Dialog;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.CheckEntranceBo;
import com.ixnolin.heji.entity.bo.MoneyPlanBo;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.eventbus.ActivityDialogReqEventBus;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.taskcenter.CheckStartDialog;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页弹窗统一管理器：弹窗队列 / 入口检查 / 版本更新提示。
 */
public class HomePageDialogManager implements HomePageDialogInterface {
    // ================================================================
    //  枚举
    // ================================================================

    public enum PopReqStatus {
        /**
         * 请求中
         */
        REQING,
        /**
         * 请求结束
         */
        FINISH,
        /**
         * 尚未开始
         */
        UNREQ
    }

    // ================================================================
    //  常量
    // ================================================================

    private static final int MSG_POPOUT = 0;

    /**
     * 首页支持的弹窗类型列表
     */
    public final List<PopoutBo.PopoutData> popoutTypeList = new ArrayList<>();

    // ================================================================
    //  字段
    // ================================================================

    public final Context context;

    /**
     * 首页弹窗展示的 Handler
     */
    public final Handler popoutHandler;
    /**
     * 弹窗队列
     */
    public final List<PopoutBo.PopoutData> popoutDataList = new ArrayList<>();
    /**
     * 是否为手动检查版本
     */
    public boolean manualCheck = false;
    // ================================================================
    //  其他状态
    // ================================================================
    public boolean entranceRequested = false;
    /**
     * Tracks the single outstanding server request. While it is REQING, requestNextPopout does
     * nothing, until onCheckEntranceResult, onVersionResult or onPopoutResult sets it back to
     * FINISH.
     */
    public PopReqStatus popReqStatus = PopReqStatus.UNREQ;
    /**
     * Holds the version prompt currently in use. handleVersionUpdate replaces it, and
     * requestNextPopout and release check it.
     */
    public UpdateVersionView updateVersionView;

    /**
     * Optional. When set and showing a dialog, requestNextPopout returns without starting
     * anything.
     */
    public ActivityDialogManager activityDialogManager;
    /**
     * Told each time the server reports a newer version, whether or not the prompt is then shown.
     */
    public VersionUpdateListener versionUpdateListener;

    /**
     * Built only in onCheckEntranceResult when the entrance is open. While it is showing,
     * requestNextPopout returns early; its dismiss listener restarts the chain.
     */
    public CheckStartDialog checkStartDialog;

    /**
     * 当前显示的弹窗引用，用于外部关闭
     */
    public final SparseArray<Dialog> shownDialogs = new SparseArray<>();

    // ================================================================
    //  构造 & 初始化
    // ================================================================

    public HomePageDialogManager(Context context) {
        // onPopoutResult filters the queue against the entries built below, and each of those
        // entries sets only its type field.
        this.context = context;
        // 初始化弹窗列表
        popoutTypeList.clear();
        // These ids should match the branches in showPopoutDialogs: an entry that retainAll does
        // not match against this list is removed before display.
        int[] popoutTypeIds = {
                1, 2, 3, 4, 5, 6, 7,
                11, 12, 13, 14, 15, 16, 17, 18, 19, 20
        };
        for (int t : popoutTypeIds) {
            PopoutBo.PopoutData pd = new PopoutBo.PopoutData();
            pd.type = t;
            popoutTypeList.add(pd);
        }

        // Bound to the main looper, so every showPopoutDialogs run and every dialog it opens
        // happen on the UI thread. A message sent from a dismiss callback is handled only after
        // that callback returns.
        popoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (context == null) {
                    return;
                }
                // Each message shows at most one dialog, or posts the idle event.
                showPopoutDialogs();
            }
        };
    }

    // ================================================================
    //  公共 API
    // ================================================================

    /**
     * 设置是否手动检查版本
     *
     * @param flag true 手动检查
     */
    public void setManualCheck(boolean flag) {
        // Sets REQING before starting the presenter countdown, so requestNextPopout cannot start
        // another check until a result method sets FINISH. Only a MainActivity context enters this
        // branch; for any other context only the flag changes.
        manualCheck = flag;
        // 在首页
        if (context != null
                && context instanceof MainActivity) {
            // 正在请求中，避免重复
            popReqStatus = PopReqStatus.REQING;
            ((MainActivity) context).getPresenter().startCountdown(System.currentTimeMillis());
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the queue and removing queued MSG_POPOUT messages stops further popups from the
        // current queue. Of the dialogs, only the version prompt is dismissed here.
        popoutDataList.clear();
        popoutHandler.removeMessages(MSG_POPOUT);
        popoutHandler.removeCallbacks(null);
        if (updateVersionView != null && updateVersionView.isShowing()) {
            updateVersionView.dismiss();
        }
    }

    public void dismissWeChatDialog() {
        // 11 is the popup type id under which showPopoutDialogs stores the WeChat-details prompt.
        // If that prompt was never shown or is already closed, nothing happens.
        Dialog weChatDialog = shownDialogs.get(11);
        if (weChatDialog != null && weChatDialog.isShowing()) {
            weChatDialog.dismiss();
        }
    }

    // ================================================================
    //  状态查询
    // ================================================================

    /**
     * 是否所有的弹窗请求与展示已经结束
     *
     * @return true 所有检查已结束，false 仍有检查未完成
     */
    public boolean isIdle() {
        // Starts as idle and turns busy when any status-1 entry is unfinished.
        boolean isEmptyPop = true;
        for (PopoutBo.PopoutData popData : popoutDataList) {
            // A status-1 entry stays pending until it has been both shown and dismissed. For
            // example, isHadShow true with hadDismiss false (still open) keeps the manager busy.
            // Entries with any other status are ignored.
            if (popData.status == 1 && (!popData.isHadShow || !popData.hadDismiss)) {
                isEmptyPop = false;
            }
        }
        // The manager is also busy while a request is REQING or before any request has finished
        // (UNREQ). Example: FINISH with an empty queue counts as idle.
        return popReqStatus == PopReqStatus.FINISH
                && (popoutDataList.isEmpty() || isEmptyPop);
    }

    // ================================================================
    //  回调处理（由 MainActivity 从 V 层回调转发调用）
    // ================================================================

    public void onCheckEntranceResult(CheckEntranceBo bo) {
        try {
            // Set first so that requestNextPopout, called below or on dismissal, is not blocked by
            // the REQING set when the check started.
            popReqStatus = PopReqStatus.FINISH;
            // 正常状态
            if (bo != null && bo.errorCode == 0 && bo.data != null && bo.data.isOpen == 1) {
                // The cast needs a MainActivity context. Any exception in this block is printed
                // and swallowed, and in that case requestNextPopout is not reached.
                checkStartDialog = new CheckStartDialog((MainActivity) context);
                // Saving the time now makes DateUtils.isSameMonth true for the rest of this month,
                // so requestNextPopout skips the entrance check until next month.
                HJPreferences.getInstance().saveCheckEntranceTime();
                checkStartDialog.setCheckData(bo.data);
                // The chain continues only when this dialog is dismissed.
                checkStartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        requestNextPopout();
                    }
                });
            } else {
                // A closed entrance, a non-zero error code or missing data go straight to the next
                // step.
                requestNextPopout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a null result, a background check moves the chain on, while a manual check stops quietly
     * with no toast.
     */
    public void onVersionResult(VersionBo versionBo) {
        popReqStatus = PopReqStatus.FINISH;
        if (versionBo == null) {
            if (!manualCheck) {
                requestNextPopout();
            }
            return;
        }
        handleVersionUpdate(versionBo, manualCheck);
    }

    /**
     * Null, missing or empty data leave the current queue untouched and send no message. Otherwise
     * the queue is replaced wholesale, dropping any entries from an earlier result.
     */
    public void onPopoutResult(PopoutBo bo) {
        popReqStatus = PopReqStatus.FINISH;
        if (bo != null && bo.data != null && !bo.data.isEmpty()) {
            popoutDataList.clear();
            popoutDataList.addAll(bo.data);
            // retainAll keeps, in server order, only entries whose equals matches an entry in
            // popoutTypeList.
            popoutDataList.retainAll(popoutTypeList);
            // Starts the first display pass on the main thread.
            popoutHandler.sendEmptyMessage(MSG_POPOUT);
        }
    }

    // ================================================================
    //  弹窗检查入队逻辑
    // ================================================================

    /**
     * 安排下一个首页弹窗检查。按顺序执行：
     * 1. 入口状态检查
     * 2. 首页弹窗请求
     */
    public void requestNextPopout() {
        // 检查是否有弹窗正在显示
        if (updateVersionView != null && updateVersionView.isShowing()) {
            // The version prompt (for background checks) and the check-in dialog call this method
            // again from their dismiss listeners, so returning here only postpones the next step.
            return;
        }
        if (checkStartDialog != null && checkStartDialog.isShowing()) {
            return;
        }
        // This dialog manager's own state also postpones the chain; this class adds no listener
        // for it.
        if (activityDialogManager != null && activityDialogManager.hasShowingDialog()) {
            return;
        }
        // 正在请求中，直接返回
        if (popReqStatus == PopReqStatus.REQING) {
            // Checked after the dialog guards but before any request, so repeated calls start at
            // most one request.
            return;
        }

        try {
            // The entrance check runs only when the saved check time is not in the current month,
            // and at most once per manager instance because of entranceRequested.
            boolean sameMonth = DateUtils.isSameMonth(HJPreferences.getInstance().getCheckEntranceTime());
            // 检查活动入口状态
            if (!sameMonth && !entranceRequested && context != null
                    && context instanceof MainActivity) {
                // 正在请求中，避免重复
                popReqStatus = PopReqStatus.REQING;
                ((MainActivity) context).getPresenter().loadAdConfig();
                // Set once, so later calls in the same month that have not yet saved a time fall
                // through to the version step.
                entranceRequested = true;
                return;
            }

            // 展示首页弹窗
            boolean isPopoutEmpty = true;
            for (PopoutBo.PopoutData pd : popoutDataList) {
                // Uses the same pending test as showPopoutDialogs: status 1 and not yet shown.
                if (pd.status == 1 && !pd.isHadShow) {
                    isPopoutEmpty = false;
                    break;
                }
            }
            // The version check starts only when no popup is waiting. While popups are pending,
            // the handler chain drives display and this call does nothing.
            if (isPopoutEmpty && context != null && context instanceof MainActivity) {
                // 正在请求中，避免重复
                popReqStatus = PopReqStatus.REQING;
                ((MainActivity) context).getPresenter().loadVersion();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ================================================================
    //  Setter
    // ================================================================

    public void setActivityDialogManager(ActivityDialogManager activityDialogManager) {
        this.activityDialogManager = activityDialogManager;
    }

    // ================================================================
    //  版本更新
    // ================================================================

    public void setVersionUpdateListener(VersionUpdateListener listener) {
        versionUpdateListener = listener;
    }

    // ================================================================
    //  内部实现
    // ================================================================

    public final void showPopoutDialogs() {
        // The idle hand-off applies only to a BaseActivityNew context that is not finishing.
        // Otherwise control falls to the queue scan, which shows nothing when nothing is pending.
        if (context != null && context instanceof BaseActivityNew) {
            BaseActivityNew baseActivityNew = (BaseActivityNew) context;
            // 首页弹窗均已结束时，请求活动弹窗
            if (isIdle() && !baseActivityNew.isFinishing()) {
                // Once every status-1 popup is shown and dismissed and no request is running, this
                // event is posted instead of scanning.
                EventBus.getDefault().post(new ActivityDialogReqEventBus());
                return;
            }
        }

        // Scans in queue order and shows at most one dialog per call. The next entry appears only
        // after markDismissed posts another message.
        for (PopoutBo.PopoutData pd : popoutDataList) {
            if (pd.status == 1
                    && !pd.isHadShow) {
                // Set before any branch runs, so the entry is never picked again, even when its
                // branch decides not to show anything.
                pd.isHadShow = true;
                // The seven achievement ids share one dialog class, and each is stored in
                // shownDialogs under its own id.
                if (pd.type >= 1 && pd.type <= 7) { // 成就弹窗
                    AchievementDialog dialog = new AchievementDialog(context);
                    dialog.setPopoutData(pd);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    dialog.show();
                    // Stored after show so that lookups by type, such as dismissWeChatDialog, find
                    // the live dialog. Types 16 to 20 are never stored.
                    shownDialogs.put(pd.type, dialog);
                    break;
                } else if (pd.type == 11) {
                    YJDialog yjDialog = new YJDialog(context);
                    yjDialog.setStyle(YJDialog.Style.Style10);
                    yjDialog.setConfirmText("立即完善");
                    yjDialog.setRootTitle("page-40001");
                    yjDialog.setOprTitle("float-3--");// 去完善
                    yjDialog.setCancelableFlag(true);
                    yjDialog.setLegacyFlag(true);

                    TextView textView = new TextView(context);
                    textView.setMaxLines(10);
                    textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    textView.setText("您还未完善微信号及二维码，社群会员将无法及时与您联系，请及时完善");
                    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    textLayoutParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(textLayoutParams);
                    yjDialog.setCustomView(textView);
                    // Clicks do not close this prompt. Confirm opens the WeChat QR code page for a
                    // result with request code 4096, so the prompt stays until it is cancelled or
                    // closed through dismissWeChatDialog.
                    yjDialog.setDismissOnClick(false);
                    yjDialog.setClickListener(new YJDialog.OnDialagClickListener() {
                        @Override
                        public void onConfirm() {
                            // The cast requires an Activity context.
                            ARouter.getInstance().build("/user/WeChatQRCode")
                                    .withBoolean("NORMAL_KEY", true)
                                    .navigation((Activity) context, 4096);
                        }

                        @Override
                        public void onCancel2() {

                        }
                    });
                    yjDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    yjDialog.show();
                    shownDialogs.put(pd.type, yjDialog);
                    break;
                } else if (pd.type == 12) {
                    // Shown only when the saved preference says the reminder is due. Otherwise the
                    // entry is marked dismissed at once, which posts a message and moves on to the
                    // next entry.
                    boolean showDialog = HJPreferences.getInstance().isBankCardBindDue();
                    if (showDialog) {
                        YJDialog yjDialog = new YJDialog(context);
                        yjDialog.setStyle(YJDialog.Style.Style4);
                        yjDialog.setCancelText("下次再说");
                        yjDialog.setConfirmText("去绑定");
                        yjDialog.setTitleString("绑定银行卡");
                        String attention = "您还未绑定银行卡信息，将会影响您的薪资和奖励发放，请及时绑定！";
                        yjDialog.setContentText(attention);
                        yjDialog.setRootTitle("page-40001");
                        yjDialog.setOprTitle("float-1--");
                        yjDialog.setCancelableFlag(true);
                        yjDialog.setLegacyFlag(true);

                        yjDialog.setClickListener(new YJDialog.OnDialagClickListener() {
                            @Override
                            public void onConfirm() {
                                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                                // A null user info falls back to an empty name in the bind URL.
                                ACT_WebView.startWithText1((Activity) context, CommonUrl.getBindBankCardUrl(
                                        (userInfo != null) ? userInfo.getName() : "", 0), 3, "0");
                            }

                            @Override
                            public void onCancel2() {
                                // The cancel callback records the cancel time in preferences.
                                HJPreferences.getInstance().setBankCardBindCancelTime();
                            }
                        });
                        yjDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                markDismissed(pd);
                            }
                        });
                        yjDialog.show();
                        shownDialogs.put(pd.type, yjDialog);
                    } else {
                        markDismissed(pd);
                    }
                    break;
                } else if (pd.type == 13) {
                    // Both branches save this frame time and level, whether or not the dialog is
                    // shown.
                    boolean isDue = HJPreferences.getInstance().isMoneyStarUpDue(pd.frameTime, pd.level);
                    if (isDue) {
                        // Saved before showing, so the record exists even if the dialog is
                        // dismissed without any interaction.
                        HJPreferences.getInstance().setMoneyStarUp(pd.frameTime, "" + pd.level);
                        MoneyPlanStarUpDialog1 dialog = new MoneyPlanStarUpDialog1(context);
                        MoneyPlanBo moneyPlanBo = new MoneyPlanBo();
                        moneyPlanBo.starLevelName = pd.name;
                        moneyPlanBo.frameTime = pd.frameTime;
                        moneyPlanBo.starLevel = pd.level;
                        // The sale is formatted by NumUtils.formatTruncated and turned into a
                        // String by concatenation.
                        moneyPlanBo.shopAvgSaleRange = "" + NumUtils.formatTruncated(pd.sale);
                        dialog.setMoneyPlan(moneyPlanBo);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                markDismissed(pd);
                            }
                        });
                        dialog.show();
                        shownDialogs.put(pd.type, dialog);
                    } else {
                        markDismissed(pd);
                        HJPreferences.getInstance().setMoneyStarUp(pd.frameTime, "" + pd.level);
                    }
                    break;
                } else if (pd.type == 14) {
                    // The due check is keyed by the messageId as a string plus popupCount. When
                    // the poster will show, the display is recorded first.
                    boolean showPoster = HJPreferences.getInstance().isPosterDialogDue("" + pd.messageId, pd.popupCount);
                    if (showPoster) {
                        HJPreferences.getInstance().recordPosterDialogShow("" + pd.messageId, pd.popupCount);
                        PosterDialog posterDialog = new PosterDialog(context);
                        // The screen height is set through the dialog's public field before
                        // setPopoutData.
                        posterDialog.windowHeight = PhoneUtils.getScreenHeight(context);
                        posterDialog.setPopoutData(pd);
                        posterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                markDismissed(pd);
                            }
                        });
                        posterDialog.show();
                        shownDialogs.put(pd.type, posterDialog);
                    } else {
                        markDismissed(pd);
                    }
                    break;
                } else if (pd.type == 15) {
                    LuckDrawDialog drawDialog = new LuckDrawDialog(context, pd);
                    drawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    drawDialog.show();
                    shownDialogs.put(pd.type, drawDialog);
                    break;
                } else if (pd.type == 16) {
                    YJ99Dialog dialog = new YJ99Dialog(context);
                    // Types 16 and 17 share YJ99Dialog: 16 passes chosenInfo with false, and 17
                    // passes luckyCharmInfo with true.
                    dialog.setChosenInfo(pd.chosenInfo, false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    dialog.show();
                } else if (pd.type == 17) {
                    YJ99Dialog dialog = new YJ99Dialog(context);
                    dialog.setChosenInfo(pd.luckyCharmInfo, true);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    dialog.show();
                } else if (pd.type == 18) { //全员激励梯子
                    AllLadderDialog allLadderDialog = new AllLadderDialog(context, pd.allLadderPopInfo);
                    allLadderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    allLadderDialog.show();
                } else if (pd.type == 19 && context != null) { // 经营金
                    OperatingFundsDialog operatingFundsDialog = new OperatingFundsDialog(context, pd.fundRedPackagePopInfo);
                    operatingFundsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    operatingFundsDialog.show();
                } else if (pd.type == 20) {
                    SevenYearDialog sevenYearDialog = new SevenYearDialog(context, pd.lightWarZonePopInfo);
                    sevenYearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            markDismissed(pd);
                        }
                    });
                    sevenYearDialog.show();
                } else {
                    // Unknown types are skipped and the scan moves to the next entry.
                    continue;
                }
                // Types 16 to 20 end the scan here; the branches for 1 to 15 break on their own.
                break;
            }
        }
    }

    /**
     * 标记弹窗已消失并展示下一个
     */
    public final void markDismissed(PopoutBo.PopoutData pd) {
        // Called from every dismiss listener, and for entries whose branch chose not to show, so
        // that isIdle sees them as finished.
        pd.hadDismiss = true;
        // The message reruns showPopoutDialogs, which shows the next pending entry or posts the
        // idle event.
        popoutHandler.sendEmptyMessage(MSG_POPOUT);
    }

    /**
     * A manual check shows the prompt regardless of cancel timing and never continues the chain. A
     * background check continues on every path that leaves no prompt open, and after its prompt
     * closes.
     */
    public final void handleVersionUpdate(VersionBo versionBo, boolean isManualCheck) {
        if (versionBo == null) {
            return;
        }
        // Saved before the version comparison, so it applies even when there is no update.
        HJPreferences.getInstance().setQrCodeSwitch(versionBo.isQrCodeSwitch);

        // Server versions above the built-in number 321130 count as updates. For example, 321131
        // takes the update path and 321130 takes the up-to-date path.
        if (321130 < versionBo.version) {
            if (versionUpdateListener != null) {
                versionUpdateListener.onUpdateAvailable();
            }

            // A background check shows the prompt only when the saved cancel time says it is due;
            // a manual check always shows it.
            if (HJPreferences.getInstance().isVersionUpdateCancelDue()
                    || isManualCheck) {
                // Any older prompt is dismissed so that only one is held.
                if (updateVersionView != null) {
                    updateVersionView.dismiss();
                }
                updateVersionView = new UpdateVersionView(context);
                updateVersionView.setVersionInfo(versionBo);
                updateVersionView.setCancelable(false);
                //prompt 提示更新 force 强制更新
                updateVersionView.setState((versionBo.isForce == 0) ? 0 : 1);
                updateVersionView.setCancelOnTouchOutside(false);
                // isForce 0 gives state 0 with a cancel button. Any other value, for example 1,
                // gives state 1 with no cancel button.
                updateVersionView.setShowCancelButton(versionBo.isForce == 0);
                updateVersionView.setDownloadUrl("" + versionBo.url);
                updateVersionView.setCallBack(new UpdateVersionView.CallBack() {
                    @Override
                    public void onCancel() {
                        // Cancelling saves a timestamp in preferences.
                        HJPreferences.getInstance().setVersionUpdateCancelTime();
                    }
                });

                updateVersionView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only background checks continue the chain when the prompt closes.
                        if (!isManualCheck) {
                            requestNextPopout();
                        }
                    }
                });
                // Buttons are set up only after all the flags above are in place.
                updateVersionView.setupButtons();
                updateVersionView.show();

            } else {
                // An update exists but the prompt is not due, so a background check moves on.
                if (!isManualCheck) {
                    requestNextPopout();
                }
            }
        } else {
            if (isManualCheck) {
                // Only manual checks tell the user there is no update; background checks move on
                // silently.
                CommonToast.showShortToast("当前已是最新版本");
            } else {
                requestNextPopout();
            }
        }
    }

    /**
     * The update-available callback runs before, and independently of, whether the prompt is
     * shown.
     */
    public interface VersionUpdateListener {
        void onUpdateAvailable();
    }
}
