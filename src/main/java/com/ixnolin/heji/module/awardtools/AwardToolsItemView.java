/*
 * Shows one editable red-packet card on a pager page. bindData takes the card at the given
 * position from the shared bean and wires the amount and count fields to watchers. The watchers
 * parse the input into the amount and count fields and recompute the title, spend line, expected
 * sales and expected income. Both fields are then seeded so the watchers run once. The send button
 * checks the same fields against the bean's limits and balance, writes them onto the card and
 * opens the password popup with the caller's callback.
 */
package com.ixnolin.heji.module.awardtools;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;

public class AwardToolsItemView extends FrameLayout {
    public final Activity activity;
    /**
     * Cursor range captured at the start of each watcher pass and shared by both watchers; the
     * character just before selectionStart is the one deleted when input breaks a limit.
     */
    public int selectionStart;
    public int selectionEnd;

    public AwardToolsItemView(@NonNull Context context) {
        super(context);
        // The context must be an Activity, since any other Context fails this cast; the activity
        // is used for toasts and to host the password popup.
        activity = (Activity) context;
        initView(context);
    }

    public final void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_award_tool_entry, this, true);
    }
    /**
     * Root of the inflated layout, attached to this view; bindData looks up every child through
     * it.
     */
    public View contentView;

    public void bindData(FastTaskCardBo.DataBean data, int position, AwardToolsPassWordPop.OnSuccessCallBack onSuccessCallBack) {
        this.data = data;
        ImageView ivGoods = contentView.findViewById(R.id.iv_goods);//宝贝头像
        TextView tvTitle = contentView.findViewById(R.id.tv_title);//宝贝标题
        AppCompatEditText etAmount = contentView.findViewById(R.id.et_amount);//单个金额
        AppCompatEditText etNumbers = contentView.findViewById(R.id.et_numbers);//红包个数
        TextView tvSpendDesc = contentView.findViewById(R.id.tv_spend_desc);//消耗余额
        TextView tvExpectedSales = contentView.findViewById(R.id.tv_expected_sales);//预期销量
        LinearLayout llExpectedIncome = contentView.findViewById(R.id.ll_expected_income);//预期收益 布局 用来判空 隐藏显示
        TextView tvExpectedIncome = contentView.findViewById(R.id.tv_expected_income);//预期收益
        TextView sendAward = contentView.findViewById(R.id.send_award);//立即发送
        View emptyTip = contentView.findViewById(R.id.empty_tip);//空视图

        try {

            if (this.data == null) {
                emptyTip.setVisibility(VISIBLE);
                return;
            }
            // An index past the end of the card list, or a null entry, also shows the empty tip;
            // the size checks come before get() so the lookup is never out of range.
            if (this.data.fastTaskCard == null || this.data.fastTaskCard.size() == 0 ||
                    this.data.fastTaskCard.size() - 1 < position ||
                    this.data.fastTaskCard.get(position) == null) {
                emptyTip.setVisibility(VISIBLE);
                return;
            } else {
                emptyTip.setVisibility(View.GONE);
            }

            FastTaskCardBo.FastTaskCard taskCard = this.data.fastTaskCard.get(position);


            // Card type 0 shows the expected-income row and other types hide it, though the income
            // text is still computed by the count watcher.
            if (taskCard.cardType == 0) {
                llExpectedIncome.setVisibility(VISIBLE);
            } else {
                llExpectedIncome.setVisibility(GONE);
            }

            etAmount.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("point_id", "22520");
                            put("page_id", "80257");
                            put("point_name", "填写金额点击");
                        }};
                        YJReportTrack.trackOthers(map);
                    }
                }
            });

            etAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // A lone dot is cleared instead of parsed.
                        if (".".equals(s.toString())) {
                            etAmount.setText("");
                            return;
                        }

                        selectionStart = etAmount.getSelectionStart();
                        selectionEnd = etAmount.getSelectionEnd();

                        // at most two decimal places
                        String str = s.toString();
                        int posDot = str.indexOf(".");
                        // The dot must not be first. With "1.234" and the cursor at 5, three
                        // digits follow the dot, so the character at 4 is deleted, giving "1.23";
                        // editing the Editable re-runs this watcher with the shorter text, hence
                        // the return.
                        if (posDot > 0) {
                            if (str.length() - posDot - 1 > 2) {
                                s.delete(selectionStart - 1, selectionEnd);
                                return;
                            }
                        }

                        // amount is reset before parsing, so empty or unparsable text leaves it 0.
                        amount = 0;
                        try {
                            String string = etAmount.getText().toString().trim();
                            amount = Double.parseDouble(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A per-packet amount above maxRedPacketAward drops the character before
                        // the cursor; the deletion re-enters this watcher, which reparses amount
                        // into the field before the lines below run.
                        if (amount > data.maxRedPacketAward) {
                            s.delete(selectionStart - 1, selectionEnd);
                        }

                        // itemAwardTitle is used as a format string whose placeholder gets the
                        // formatted amount, and the result is rendered as HTML.
                        tvTitle.setText(Html.fromHtml(String.format(taskCard.itemAwardTitle, NumUtils.formatMoneyWan(amount))));
                        // The '&' in awardUseText gets count × amount × convertProportion and the
                        // plain total count × amount follows it; count 10, amount 2.5 and
                        // proportion 100 give 2500 for '&' and 25 after, each through
                        // formatMoneyWan.
                        tvSpendDesc.setText(String.format("%s%s元", taskCard.awardUseText.replace("&", NumUtils.formatMoneyWan(count * 100.0 * amount / 100.0 * taskCard.convertProportion)), " " + NumUtils.formatMoneyWan(count * 100.0 * amount / 100.0)));//消耗余额
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            etNumbers.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        HashMap<String, String> map = new HashMap<String, String>() {{
                            put("point_id", "22521");
                            put("page_id", "80257");
                            put("point_name", "填写份数点击");
                        }};
                        YJReportTrack.trackOthers(map);
                    }
                }
            });

            etNumbers.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    selectionStart = etNumbers.getSelectionStart();
                    selectionEnd = etNumbers.getSelectionEnd();
                    // count is reset first; empty text counts as 0, and text Integer.parseInt
                    // rejects leaves 0.
                    count = 0;
                    try {
                        String string = etNumbers.getText().toString().trim();
                        if (TextUtils.isEmpty(string)) {
                            string = "0";
                        }
                        count = Integer.parseInt(string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Too many packets removes the character before the cursor, or the last one
                    // when the cursor is at 0; the deletion re-runs this watcher and updates
                    // count, so the code below uses the shortened value.
                    if (count > data.maxRedPacketCount) {
                        if (selectionStart > 0) {
                            s.delete(selectionStart - 1, selectionEnd);
                        } else {
                            s.delete(s.length() - 1, s.length());
                        }
                    }

                    // Reads as "label standard×count=total unit", with unit 元 when taskType is 4
                    // and 件 otherwise.
                    tvExpectedSales.setText(String.format(Locale.getDefault(), "%s%s×%d=%s%s", taskCard.incomeTextOne + " ", NumUtils.formatMoneyWan(taskCard.taskStandard), count, NumUtils.formatMoneyWan(taskCard.taskStandard * count), taskCard.taskType == 4 ? "元" : "件"));
                    double sales = taskCard.taskStandard * 100 * count / 100;

                    // Award type 0 pays incomeTaskAward per whole incomeTaskStandard of sales, a
                    // zero standard counting each unit; standard 5 and count 10 give sales 50,
                    // with incomeTaskStandard 20 that is 2, and award 3 yields 6.
                    if (taskCard.awardType == 0) {

                        int sum = 0;
                        if (taskCard.incomeTaskStandard != 0) {
                            sum = (int) (sales / taskCard.incomeTaskStandard);
                        } else {
                            sum = (int) (sales);
                        }
                        tvExpectedIncome.setText(String.format("%s%s元", taskCard.incomeTextTwo + " ", NumUtils.formatMoneyWan(100 * taskCard.incomeTaskAward * sum / 100)));

                    } else {

                        double totalAward = 0;
                        // Tiered income: the over-the-top formula applies when there is no axis
                        // (income then 0) or when topType is not 1, topTask is non-zero and sales
                        // exceed it; otherwise each tier whose target is reached pays its award.
                        if (taskCard.awardTaskRankAxisVo == null || (taskCard.awardTaskRankAxisVo.topType != 1 && sales > taskCard.awardTaskRankAxisVo.topTask && taskCard.awardTaskRankAxisVo.topTask != 0)) {
                            {

                                if (taskCard.awardTaskRankAxisVo != null) {

                                    // sales above the top tier: all tier awards plus the award per extra target
                                    double allTopAward = 0;

                                    if (!CollectionUtils.isEmpty(taskCard.awardTaskRankAxisVo.rankList)) {
                                        for (FastTaskCardBo.RankList rankList : taskCard.awardTaskRankAxisVo.rankList) {
                                            allTopAward += rankList.taskAward;
                                        }
                                    }

                                    // Tier awards 10 and 20, topTask 100, sales 250 and taskTarget
                                    // 50 give 150 extra, 3 whole targets and, with taskAward 5, a
                                    // total of 30 + 15 = 45; a zero taskTarget counts each extra
                                    // unit.
                                    double diffSales = sales - taskCard.awardTaskRankAxisVo.topTask;
                                    int sum = 0;
                                    if (taskCard.awardTaskRankAxisVo.taskTarget != 0) {
                                        sum = (int) (diffSales / taskCard.awardTaskRankAxisVo.taskTarget);
                                    } else {
                                        sum = (int) (diffSales);
                                    }


                                    double rankAward = (100 * taskCard.awardTaskRankAxisVo.taskAward * sum) / 100;
                                    totalAward = allTopAward + rankAward;
                                } else {
                                    totalAward = 0;
                                }

                            }

                        } else {

                            // Tiers (50 → 10) and (100 → 20) with sales 80 pay 10; every reached
                            // tier is added, not just the highest.
                            if (!CollectionUtils.isEmpty(taskCard.awardTaskRankAxisVo.rankList)) {
                                for (FastTaskCardBo.RankList rank : taskCard.awardTaskRankAxisVo.rankList) {
                                    if (sales >= rank.taskTarget) {
                                        totalAward += rank.taskAward;
                                    }
                                }
                            }

                        }

                        tvExpectedIncome.setText(String.format("%s%s元", taskCard.incomeTextTwo + " ", NumUtils.formatMoneyWan(totalAward)));

                    }

                    // The spend line is refreshed here too, since it depends on count as well as
                    // on the amount the other watcher stored.
                    tvSpendDesc.setText(String.format("%s%s元", taskCard.awardUseText.replace("&", NumUtils.formatMoneyWan(100 * count * amount / 100 * taskCard.convertProportion)), " " + NumUtils.formatMoneyWan(100 * count * amount / 100)));//消耗余额

                }
            });

            //头像
            GlideUtils.Builder build = GlideUtils.newBuilder();
            build.setPlaceholderResId(R.mipmap.placeholde_square);
            build.setUrl(taskCard.itemImage);
            GlideUtils util = build.build();
            util.loadDefaultImage(ivGoods);

            // This raw title is replaced at once when the amount setText below fires its watcher
            // with the formatted title.
            tvTitle.setText(taskCard.itemAwardTitle);
            // The watchers are already attached, so these setText calls run both passes; amount
            // goes first so the count pass can build the spend line from the parsed amount.
            etAmount.setText(String.format("%s", NumUtils.formatTruncated(taskCard.singleAward)));
            etNumbers.setText(taskCard.redPacketCount + "");
            // The cursor is moved to the end, so a later limit-breaking edit removes the last
            // typed character.
            if (!TextUtils.isEmpty(etNumbers.getText())) {
                etNumbers.setSelection(etNumbers.getText().length());
            }
            if (!TextUtils.isEmpty(etAmount.getText())) {
                etAmount.setSelection(etAmount.getText().length());
            }
            //立即发送
            CommonTools.setClickListener(sendAward, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {

                    // Checks run in order and stop at the first failure with a toast: a positive
                    // count with at least the minimum amount, count within its maximum, then the
                    // total.
                    if (count <= 0 || amount < data.minRedPacketAward) {
                        CommonTools.showToast(activity, "红包未设置完整");
                        return;
                    }

                    if (count > data.maxRedPacketCount) {
                        CommonTools.showToast(activity, "红包个数不可超过" + data.maxRedPacketCount + "个");
                        return;
                    }

                    // The total is amount × count; it is checked against maxRedPacketAward, the
                    // same bound the amount watcher applies per packet.
                    double sum = amount * 100 * count / 100;

                    if (sum > data.maxRedPacketAward) {
                        CommonTools.showToast(activity, "红包总金额不可超过" + NumUtils.formatMoneyWan(data.maxRedPacketAward) + "元");
                        return;
                    }


                    // Bean award type 0 spends balance directly; other types need the total scaled
                    // by convertProportion within usableValue, and with an empty usableValueText
                    // the send stops with no toast.
                    if (data.awardType == 0) {

                        if (sum > data.balance) {
                            CommonTools.showToast(activity, "可用余额不足");
                            return;
                        }

                    } else {

                        if (taskCard.convertProportion * sum > data.usableValue) {
                            if (!StringUtils.isEmpty(data.usableValueText)) {
                                CommonTools.showToast(activity, data.usableValueText);
                            }
                            return;
                        }

                    }

                    // The accepted values are written onto the card object held in the shared
                    // bean, which the password popup then receives along with payText.
                    taskCard.singleAward = amount;
                    taskCard.redPacketCount = count;
                    taskCard.bonusUsageType = data.awardType;
                    taskCard.award = sum;
                    taskCard.passwordText = data.passwordText;
                    AwardToolsPassWordPop passWordPop = new AwardToolsPassWordPop(activity, onSuccessCallBack);
                    passWordPop.bindAndShow(taskCard, data.payText);


                    HashMap<String, String> map = new HashMap<String, String>() {{
                        put("point_id", "22522");
                        put("page_id", "80257");
                        put("point_name", "立即发红包点击");
                        // The bean's award type is reported as content_name.
                        put("content_name", data.awardType + "");
                    }};
                    YJReportTrack.trackOthers(map);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while binding falls back to the empty tip.
            emptyTip.setVisibility(VISIBLE);
        }

    }

    /**
     * Bean from the last bindData call; the watchers and send handler read its limits.
     */
    public FastTaskCardBo.DataBean data;
    /**
     * Last parsed field values, 0 after a failed parse, shared by both watchers and the send
     * handler.
     */
    public double amount;
    public int count;
}
