/*
 * Hosts the hot-recommend section as a single vlayout cell that holds a horizontal RecyclerView,
 * driven by a HotRecommendAdapter built over the same list. The constructor starts a one-second
 * timer. refresh re-arms needsBind, passes sourceName to the inner adapter, notifies it and
 * restarts the timer. Each tick lowers every positive war-room reduceTime by 1000 ms off the main
 * thread, then on the main thread redraws the attached war-room cards. When nothing is still
 * counting, or no list is bound yet, the timer stops and the cell is notified. Pulling the list
 * far enough left with more than 8 items opens a web page.
 */
package com.ixnolin.heji.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.adapter.itemview.HotRecommendItemView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.widget.OverScrollLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HotRecommendLayoutAdapter extends SingleItemAdapter {

    /**
     * The same list instance is given to innerAdapter, and the timer changes reduceTime on its
     * entries in place, so both see the same countdown values.
     */
    public final List<DailyTaskBo> items;
    public final int viewType;

    /**
     * Makes the inner list set up once per refresh or when bound to another view. Later rebinds to
     * the same view, including the timer's notify, return at once until refresh sets this back to
     * true.
     */
    public boolean needsBind = true;
    /**
     * Set only in onBindViewHolder and read by the timer. If the first tick comes before any bind,
     * the timer stops and starts again only on refresh.
     */
    public RecyclerView recyclerView;
    public final HotRecommendAdapter innerAdapter;

    /**
     * 倒计时
     */
    public Disposable timerDisposable;

    public HotRecommendLayoutAdapter(Context context, List<DailyTaskBo> list, int viewType) {
        super(context);
        items = list;
        this.viewType = viewType;

        // The inner adapter wraps the same list, so a refresh of the inner adapter reflects
        // changes made to that list.
        innerAdapter = new HotRecommendAdapter(context, list, viewType);

        startTimer();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_hot_recommend;
    }

    @Override
    public void refresh() {
        // Must be set before super.refresh issues notifyItemChanged(0), so the resulting bind
        // rebuilds the inner list instead of returning early.
        needsBind = true;

        innerAdapter.sourceName = sourceName;
        innerAdapter.notifyDataSetChanged();

        startTimer();

        super.refresh();
    }

    @Override
    public int getItemCount() {
        // Zero hides the whole section when the list is null or empty; otherwise exactly one cell
        // holds the inner list.
        return (items == null || items.isEmpty()) ? 0 : 1;
    }

    /**
     * Keeps the old reference after disposing; Rx disposing is idempotent, so repeated calls from
     * startTimer and the tick handler are harmless.
     */
    public void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Identity check against the holder's roomRv: a different RecyclerView means a new or
        // recycled view, which must be set up even when needsBind is false.
        if (!needsBind && recyclerView == holder.getView(R.id.roomRv)) {
            return;
        }
        needsBind = false;

        TextView titleTv = holder.getView(R.id.titleTv);
        titleTv.getPaint().setFakeBoldText(true);

        // 往右滑到盡頭，跳轉至网页
        final OverScrollLayout overScrollLayout = holder.getView(R.id.overScrollLayout);
        overScrollLayout.setOverScrollCallback(new OverScrollLayout.OverScrollCallback() {
            @Override
            public boolean onOverScroll(float scroll) {
                // Only a leftward pull (negative scroll) on a list of more than 8 items can
                // navigate. It triggers once the pull reaches 30dp as converted by
                // PhoneUtils.dip2px, and returning true reports the pull as consumed.
                if (items.size() > 8 && scroll < 0) {
                    if (-scroll >= PhoneUtils.dip2px(overScrollLayout.getContext(), 30f)) {  //向左边拉动距离超过30dp，跳转至网页
                        // Requires stored user info, and the layout's context must be an Activity
                        // for the cast on the next line.
                        UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                        ACT_WebView.startUrl((Activity) overScrollLayout.getContext(), CommonUrl.getTodayHotRecommendUrl(userInfo.getOrgType() + 1));
                        return true;
                    }
                }
                return false;
            }
        });

        recyclerView = holder.getView(R.id.roomRv);
        // Setting a fresh layout manager and the shared inner adapter happens only on a full bind,
        // so scroll position survives the timer's notifies.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(innerAdapter);
    }

    public final void startTimer() {
        stopTimer();

        // One renderer instance is created per timer and reused for every tick's redraw.
        final HotRecommendItemView itemView = new HotRecommendItemView(viewType);

        timerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Long aLong) throws Exception {
                        // A null list yields false, which stops the timer on the main thread.
                        if (items == null) {
                            return false;
                        }
                        boolean hasCountDownView = false;
                        long reduceTime;
                        for (DailyTaskBo item : items) {
                            DailyTaskBo.ICountDown countdownBo = null;
                            if (item.calendarTaskBizType == DailyTaskBo.TASK_TYPE_WAR_ROOM) {
                                countdownBo = item.warRoomBo;
                            }
                            if (countdownBo == null) {
                                continue;
                            }

                            // Only positive values change. For example, 2500 becomes 1500 and
                            // counts as still running; 500 becomes -500, is clamped to 0 and does
                            // not count; 0 is skipped entirely.
                            if (countdownBo.getReduceTime() > 0) {
                                reduceTime = countdownBo.getReduceTime() - 1000;
                                if (reduceTime < 0) {
                                    reduceTime = 0;
                                } else {
                                    hasCountDownView = true;
                                }

                                countdownBo.setReduceTime(reduceTime);
                            }
                        }
                        return hasCountDownView;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean hasCountDownView) throws Exception {
                        // Stops for good until the next refresh, then notifies the cell once so it
                        // can rebind after the last tick.
                        if (recyclerView == null || !hasCountDownView) {
                            stopTimer();

                            notifyItemRangeChanged(0, getItemCount());
                            return;
                        }

                        // Only attached children are touched; a card scrolled in later is bound
                        // from the already-updated reduceTime. Children without a war-room
                        // DailyTaskBo tag under R.id.hotRecommendCl are skipped.
                        int childCount = recyclerView.getChildCount();
                        View child;
                        Object model;
                        DailyTaskBo vBo;
                        for (int i = 0; i < childCount; i++) {
                            child = recyclerView.getChildAt(i);
                            model = child.getTag(R.id.hotRecommendCl);
                            if (model instanceof DailyTaskBo) {
                                vBo = (DailyTaskBo) model;
                                if (vBo.calendarTaskBizType == DailyTaskBo.TASK_TYPE_WAR_ROOM) {
                                    itemView.refreshCountDown(child, vBo);
                                }
                            }
                        }
                    }
                });
    }
}
