/*
 * Shows reward popups built from a PopoutBo.ChosenInfo. The layout supplies a title, a footer
 * button, a close icon and an empty content frame, and a pluggable control fills them.
 * setChosenInfo or setHandler stores a YJ99Handler that pairs an IControl with the info. initView
 * then has it inflate a layout into the frame, set the texts and wire the footer. The controls
 * differ in wording and footer action: most just dismiss, the max-award cases hand the dialog's
 * dismiss listener to a follow-up YJ99GladTidingDialog, and RichTextControl can post a tab-switch
 * event. ImmersionBar styling is set up in the constructor and torn down when the window detaches.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.PopoutBo;
import com.ixnolin.heji.entity.eventbus.MainActivityTabEventBus;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YJ99Dialog extends BaseDialog {

    /**
     * Filled by YJ99Dialog_ViewBinding; the controls look their views up by id on their own rather
     * than reading these fields.
     */
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    @BindView(R.id.yj99_title)
    public TextView tvTitle;
    @BindView(R.id.yj99_footer)
    public TextView tvFooter;
    @BindView(R.id.iv_close)
    public ImageView ivClose;

    /**
     * Must be set before initView runs, or the content frame stays empty and the footer is left
     * unwired.
     */
    public YJ99Handler handler;
    /**
     * Mirrors the listener last passed to setOnDismissListener, so footer actions can detach it
     * and move it to another dialog.
     */
    public OnDismissListener dismissListener;

    public YJ99Dialog(Context context) {
        super(context);
        // The context must be an Activity; the cast here and the one in onDetachedFromWindow throw
        // otherwise.
        ImmersionBar.with((Activity) context, this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        if (handler != null) {
            // The frame's parent is passed instead of the frame, so the title, footer and content
            // views that controls find by id must all live inside that parent.
            ViewGroup parent = (ViewGroup) flContent.getParent();
            handler.bindContent(parent, handler.info);
            handler.bindFooter(parent, this, handler.info);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Unlike the max-award footers, the close icon dismisses with the registered listener
        // still attached, so that listener fires.
        CommonTools.setClickListener(ivClose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    public void setChosenInfo(PopoutBo.ChosenInfo info,boolean fromMine) {
        // Always wraps a RichTextControl; the other controls are reached only through setHandler.
        setHandler(new YJ99Handler(new RichTextControl(fromMine), info));
    }

    public final void setHandler(YJ99Handler handler) {
        this.handler = handler;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the ImmersionBar init in the constructor, using the same Activity cast.
        ImmersionBar.destroy((Activity) context, this);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // The listener is kept in both places: the dialog still fires it, and the field lets a
        // footer action detach and reuse it.
        super.setOnDismissListener(listener);
        this.dismissListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_yj99_layout;
    }

    /**
     * Carries info alongside the control so initView passes the same object to both binding calls;
     * both interface methods simply forward to the control.
     */
    public static class YJ99Handler implements IControl {
        public final IControl control;
        public final PopoutBo.ChosenInfo info;

        public YJ99Handler(IControl control, PopoutBo.ChosenInfo info) {
            this.control = control;
            this.info = info;
        }

        @Override
        public void bindFooter(View view, Dialog dialog, PopoutBo.ChosenInfo info) {
            control.bindFooter(view, dialog, info);
        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            control.bindContent(parent, info);
        }
    }

    public interface IControl {
        /**
         * view is searched by id for the footer button, and dialog is what that button closes.
         */
        void bindFooter(View view, Dialog dialog, PopoutBo.ChosenInfo info);

        /**
         * Inflates a content layout into fl_content under parent and fills the title, footer and
         * content texts.
         */
        void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info);
    }

    public static abstract class AbstractControl implements IControl {
        /**
         * Both strings are parsed as HTML, so font colors, non-breaking spaces and line breaks
         * render; the inflated layout must contain both text views.
         */
        public void setContentTexts(ViewGroup parent, String content1, String content2) {
            TextView tvContent1 = parent.findViewById(R.id.tv_content1);
            TextView tvContent2 = parent.findViewById(R.id.tv_content2);
            tvContent1.setText(Html.fromHtml(content1));
            tvContent2.setText(Html.fromHtml(content2));
        }

        /**
         * Set as plain text, with no HTML parsing, unlike the content lines.
         */
        public void setTitleAndFooter(ViewGroup parent, String title, String buttonStr) {
            TextView tvTitle = parent.findViewById(R.id.yj99_title);
            TextView tvFooter = parent.findViewById(R.id.yj99_footer);
            tvTitle.setText(title);
            tvFooter.setText(buttonStr);
        }
    }

    public static class OneAchieveControl extends AbstractControl {

        @Override
        public void bindFooter(View view, final Dialog dialog, PopoutBo.ChosenInfo info) {
            View tvFooter = view.findViewById(R.id.yj99_footer);
            CommonTools.setClickListener(tvFooter, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            setTitleAndFooter(parent, "恭喜！迈入新门槛啦！", "胜利在望，奋斗！");

            ViewGroup contentView = parent.findViewById(R.id.fl_content);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            inflater.inflate(R.layout.dialog_yj99_achieve, contentView);
            String title;
            int upgradeNums = 0;
            // The loop stops at the first level above currentStepNums. For
            // example, levels 10, 20, 30 with current 15 give 20 - 15 = 5. If no level is higher,
            // it stays 0.
            if (info.levelList != null) {
                for (PopoutBo.Level level : info.levelList) {
                    int nextStepNums = level.nums;

                    if (info.currentStepNums < nextStepNums) {
                        upgradeNums = level.nums - info.currentStepNums;
                        break;
                    }
                }
            }
            // currentAward goes through NumUtils.formatTruncatedString, while nextLevelAward is
            // concatenated without formatting.
            title = "本周已进步<font color='#FF4335'>&nbsp;" + info.currentStepNums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncatedString(info.currentAward) + "&nbsp;</font>元！<br/>"
                    + "再进步<font color='#FF4335'>&nbsp;" + upgradeNums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + info.nextLevelAward + "&nbsp;</font>元！";
            String content2 = "已有<font color='#FF4335'>&nbsp;" + info.hasAwardNums + "&nbsp;</font>名服务商进步";

            setContentTexts(parent, title, content2);
        }
    }

    public static class OneAchieveAllControl extends AbstractControl {

        @Override
        public void bindFooter(View view, final Dialog dialog, PopoutBo.ChosenInfo info) {
            View tvFooter = view.findViewById(R.id.yj99_footer);
            CommonTools.setClickListener(tvFooter, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // The listener is read and cleared before dismiss, so closing this dialog does
                    // not fire it. The glad tiding dialog gets it instead and fires it when that
                    // dialog closes. Requires the dialog to be a YJ99Dialog for both casts.
                    OnDismissListener listener = ((YJ99Dialog) dialog).dismissListener;
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                    YJ99GladTidingDialog gladTidingDialog = new YJ99GladTidingDialog(((YJ99Dialog) dialog).context, info);
                    gladTidingDialog.setOnDismissListener(listener);
                    gladTidingDialog.show();
                }
            });
        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            // maxAward appears unformatted in both the title and the first content line.
            setTitleAndFooter(parent, "封顶" + info.maxAward + "元奖励达成！", "炫耀一下");

            ViewGroup contentView = parent.findViewById(R.id.fl_content);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            inflater.inflate(R.layout.dialog_yj99_achieve_all, contentView);
            String content1 = "本周已进步<font color='#FF4335'>&nbsp;" + info.currentStepNums + "&nbsp;</font>单<br/>恭喜达成最高奖励<font color='#FF4335'>&nbsp;" + info.maxAward + "&nbsp;</font>元！";
            String content2 = "已有<font color='#FF4335'>&nbsp;" + info.hasAwardNums + "&nbsp;</font>名服务商进步";

            setContentTexts(parent, content1, content2);
        }
    }

    public static class OneWeekControl extends AbstractControl {

        @Override
        public void bindFooter(View view, final Dialog dialog, PopoutBo.ChosenInfo info) {
            View tvFooter = view.findViewById(R.id.yj99_footer);
            CommonTools.setClickListener(tvFooter, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dialog.dismiss();
                }
            });

        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            // JOIN_NEXT selects the next-week invitation wording; any other value, null included,
            // gets the reward-card wording.
            if ("JOIN_NEXT".equals(info.type)) {
                setTitleAndFooter(parent, "云集99邀你赚钱!", "下周我也要赚钱");
            } else {
                setTitleAndFooter(parent, "云集99奖励邀请卡", "我也要赚钱");
            }

            ViewGroup contentView = parent.findViewById(R.id.fl_content);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            inflater.inflate(R.layout.dialog_yj99_one_week, contentView);
            List<PopoutBo.Level> levelList = info.levelList;
            // With fewer than four levels, title and footer are already set but the content texts
            // keep the layout's defaults; with more than four, only the first four are listed.
            if (levelList == null || levelList.size() < 4) {
                return;
            }
            // Each level's award goes through NumUtils.formatTruncated, while maxAward is inserted
            // as is.
            String content1 = "进步<font color='#FF4335'>&nbsp;" + info.levelList.get(0).nums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncated(info.levelList.get(0).award)
                    + "&nbsp;</font>元<br/>"
                    + "进步<font color='#FF4335'>&nbsp;" + info.levelList.get(1).nums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncated(info.levelList.get(1).award)
                    + "&nbsp;</font>元<br/>"
                    + "进步<font color='#FF4335'>&nbsp;" + info.levelList.get(2).nums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncated(info.levelList.get(2).award)
                    + "&nbsp;</font>元<br/>"
                    + "进步<font color='#FF4335'>&nbsp;" + info.levelList.get(3).nums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncated(info.levelList.get(3).award)
                    + "&nbsp;</font>元<br/>"
                    + "<b>最高可得&nbsp;<font color='#FF4335'>"
                    + info.maxAward
                    + "</font>&nbsp;元！</b>";

            String content2 = "上周总计发放奖励<font color='#FF4335'>&nbsp;" + info.preWeekAward + "&nbsp;</font>元";
            setContentTexts(parent, content1, content2);
        }
    }

    public static class OneOrderControl extends AbstractControl {

        @Override
        public void bindFooter(View view, final Dialog dialog, PopoutBo.ChosenInfo info) {
            View tvFooter = view.findViewById(R.id.yj99_footer);

            CommonTools.setClickListener(tvFooter, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            // The title and both content lines assume exactly one order remains;
            // nextLevelMoreAward appears in both the title and the content.
            setTitleAndFooter(parent, "还差1单可多得" + info.nextLevelMoreAward + "元!", "好嘞，我去加油了！");

            ViewGroup contentView = parent.findViewById(R.id.fl_content);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            inflater.inflate(R.layout.dialog_yj99_one_order, contentView);
            String content1 = "本周已进步<font color='#FF4335'>&nbsp;" + info.currentStepNums + "&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + NumUtils.formatTruncatedString(info.currentAward) + "&nbsp;</font>元！<br/>"
                    + "再进步<font color='#FF4335'>&nbsp;1&nbsp;</font>单，每单奖励<font color='#FF4335'>&nbsp;" + info.nextLevelAward + "&nbsp;</font>元<br/>可额外多得<font color='#FF4335'>&nbsp;" + info.nextLevelMoreAward + "&nbsp;</font>元！";
            String content2 = "已有<font color='#FF4335'>&nbsp;" + info.hasAwardNums + "&nbsp;</font>名服务商进步";
            setContentTexts(parent, content1, content2);
        }
    }

    public static class RichTextControl extends AbstractControl {

        /**
         * Chooses which tab index the non-max-award footer posts.
         */
        public boolean fromMine;

        public RichTextControl(boolean fromMine) {
            this.fromMine = fromMine;
        }

        @Override
        public void bindFooter(View view, final Dialog dialog, final PopoutBo.ChosenInfo info) {
            View tvFooter = view.findViewById(R.id.yj99_footer);

            CommonTools.setClickListener(tvFooter, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // MAX_AWARD hands the dismiss listener to a glad tiding dialog, as
                    // OneAchieveAllControl does; every other type dismisses and may post a tab
                    // switch.
                    if ("MAX_AWARD".equals(info.type)) {
                        OnDismissListener listener = ((YJ99Dialog) dialog).dismissListener;
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                        YJ99GladTidingDialog gladTidingDialog = new YJ99GladTidingDialog(((YJ99Dialog) dialog).context, info);
                        gladTidingDialog.setOnDismissListener(listener);
                        gladTidingDialog.show();
                    } else {
                        dialog.dismiss();
                        // Without stored user info the dialog still closes, but no tab event is
                        // posted.
                        if (HJPreferences.getInstance().getUserInfo() == null) {
                            return;
                        }
                        MainActivityTabEventBus eventBus = new MainActivityTabEventBus();
                        // fromMine true gives 5, false gives 1; the event goes to subscribers of
                        // the default EventBus.
                        eventBus.tabIndex = fromMine ? 5 : 1;
                        EventBus.getDefault().post(eventBus);
                    }
                }
            });
        }

        @Override
        public void bindContent(ViewGroup parent, PopoutBo.ChosenInfo info) {
            // Title and button text come straight from info, with no fixed wording.
            setTitleAndFooter(parent, info.title, info.buttonStr);

            ViewGroup contentView = parent.findViewById(R.id.fl_content);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Reuses the one-week layout but hides tv_content2 and shows only tv_content1.
            inflater.inflate(R.layout.dialog_yj99_one_week, contentView);
            TextView tvContent1 = parent.findViewById(R.id.tv_content1);
            float screenWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext());
            // Both side margins get screenWidth × 0.18133333 truncated to int; on a 1080 px wide
            // screen that is 195.84, so each margin is 195 px. tv_content1's layout params must be
            // LinearLayout.LayoutParams for the cast below.
            int textContentWidth = (int) (screenWidth * 0.18133333f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent1.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = textContentWidth;
            tvContent1.setLayoutParams(layoutParams);
            // Lets links inside the HTML message respond to taps.
            tvContent1.setMovementMethod(new LinkMovementMethod());
            parent.findViewById(R.id.tv_content2).setVisibility(View.GONE);
            // Prepending an empty string turns a null message into the literal text null instead
            // of passing null to fromHtml.
            tvContent1.setText(Html.fromHtml("" + info.message));
        }
    }
}
