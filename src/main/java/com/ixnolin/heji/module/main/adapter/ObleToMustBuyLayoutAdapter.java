/*
 * Hosts a section as a single vlayout cell holding a snapping horizontal carousel of DailyTaskBo
 * pages, plus a one-second countdown for war-room items. The constructor does not start the timer;
 * only refresh does, after notifying the cell. The nested ItemAdapter makes the carousel look
 * endless. With more than one item it reports Integer.MAX_VALUE / 2 positions, and the carousel
 * starts at Integer.MAX_VALUE / 4. getRealPosition maps each adapter position back onto the list
 * by remainder. Each tick lowers positive war-room reduceTime values by 1000 ms, then redraws the
 * attached pages. It stops and notifies the cell once nothing is counting or no carousel is bound.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.main.adapter.itemview.ObleToMustBuyItemView;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;
import com.ixnolin.heji.view.recycleview.WrapLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ObleToMustBuyLayoutAdapter extends SingleItemAdapter {

    /**
     * Rebuilds the carousel on the first bind after a refresh or when bound to another view.
     * Later binds to the same view, including the timer's notify, return at once.
     */
    public boolean needsBind = true;
    public final List<DailyTaskBo> items;
    public final int viewType;
    /**
     * One PagerSnapHelper serves every rebuild; attaching it to a new RecyclerView detaches it
     * from the previous one.
     */
    public final SnapHelper snapHelper;
    /**
     * The last carousel built by onBindViewHolder; it guards rebinds and is the view the timer
     * redraws.
     */
    public ViewGroup pagerView;

    /**
     * 倒计时
     */
    public Disposable timerDisposable;

    public ObleToMustBuyLayoutAdapter(Context context, List<DailyTaskBo> items, int viewType) {
        super(context);
        this.items = items;
        this.viewType = viewType;
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_obleto_must_buy;
    }

    @Override
    public void refresh() {
        // needsBind is set first so the notify from super.refresh rebuilds the carousel, and then
        // the timer restarts over the current list.
        needsBind = true;

        super.refresh();

        startTimer();
    }

    @Override
    public int getItemCount() {
        return (items == null || items.isEmpty()) ? 0 : 1;
    }

    public void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Identity check against the holder's bannerView: a different view is rebuilt even when
        // needsBind is false.
        if (!needsBind && pagerView == holder.getView(R.id.bannerView)) {
            return;
        }
        needsBind = false;

        TextView titleTv = holder.getView(R.id.titleTv);
        titleTv.getPaint().setFakeBoldText(true);

        RecyclerView bannerView = holder.getView(R.id.bannerView);
        Context context = this.context;
        // A new ItemAdapter is made on each rebuild and captures the current sourceName, so a
        // later change reaches the pages only through the next rebuild.
        bannerView.setAdapter(new ItemAdapter(context, items, viewType, sourceName));
        bannerView.setLayoutManager(new WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Starting in the middle of the virtual range lets the user swipe both ways. With 2 items
        // the virtual count is 1073741823, and the start is 536870911, which getRealPosition maps
        // to item 0.
        int center = Integer.MAX_VALUE / 4;
        bannerView.scrollToPosition(center);
        snapHelper.attachToRecyclerView(bannerView);
        pagerView = bannerView;

        if (items != null) {
            // With several pages the right padding is 30dp and clipping is off, so the next page
            // shows within the padding. A single page gets 12dp on both sides and is clipped.
            if (items.size() > 1) {
                bannerView.setPadding(
                        PhoneUtils.dip2px(context, 12f),
                        bannerView.getPaddingTop(),
                        PhoneUtils.dip2px(context, 30f),
                        bannerView.getPaddingBottom()
                );
                bannerView.setClipToPadding(false);
            } else {
                bannerView.setPadding(
                        PhoneUtils.dip2px(context, 12f),
                        bannerView.getPaddingTop(),
                        PhoneUtils.dip2px(context, 12f),
                        bannerView.getPaddingBottom()
                );
                bannerView.setClipToPadding(true);
            }
        }
    }

    public final void startTimer() {
        stopTimer();

        // One renderer is created per timer and reused for every tick's redraw.
        final ObleToMustBuyItemView itemView = new ObleToMustBuyItemView(viewType);

        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Long aLong) throws Exception {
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

                            // For example, 1800 becomes 800 and keeps the timer going, while 300
                            // is clamped to 0 and does not; values already at 0 are left alone.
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
                        // Stops until the next refresh, then notifies the cell once; with
                        // needsBind false and the same view, that bind returns early.
                        if (pagerView == null || !hasCountDownView) {
                            stopTimer();

                            notifyItemRangeChanged(0, getItemCount());
                            return;
                        }

                        // Only attached pages are redrawn. Their tag under R.id.obletoMustBuyCl
                        // must hold a DailyTaskBo.
                        int childCount = pagerView.getChildCount();
                        View child;
                        Object model;
                        DailyTaskBo bo;
                        for (int i = 0; i < childCount; i++) {
                            child = pagerView.getChildAt(i);

                            model = child.getTag(R.id.obletoMustBuyCl);
                            if (model instanceof DailyTaskBo) {
                                bo = (DailyTaskBo) model;
                                if (bo.calendarTaskBizType == DailyTaskBo.TASK_TYPE_WAR_ROOM) {
                                    itemView.refreshCountDown(child, bo);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 轮播Adapter
     */
    public static class ItemAdapter extends BaseAdapter<DailyTaskBo> {

        /**
         * A single renderer draws every page, and getLayoutId returns its layout whatever the
         * viewType.
         */
        public final ObleToMustBuyItemView itemRenderer;
        public String sourceName;

        public ItemAdapter(Context context, List<DailyTaskBo> items, int viewType, String sourceName) {
            super(context, items);

            this.sourceName = sourceName;
            itemRenderer = new ObleToMustBuyItemView(viewType);
        }

        /**
         * The real number of items held by BaseAdapter, as opposed to the virtual count
         * getItemCount reports.
         */
        public int getRealCount() {
            return super.getItemCount();
        }

        /**
         * Java's % keeps the sign of the dividend, so negative offsets are shifted up. Take count
         * 3 and center C: position C+4 gives 1; C-1 gives mod -1, so 3 + (-1) = 2; C-3 gives mod
         * 0, so 0. An empty list returns 0.
         */
        public int getRealPosition(int position) {
            int count = getRealCount();
            if (count == 0) {
                return 0;
            }

            int center = Integer.MAX_VALUE / 4;
            int tar = position - center;
            if (tar >= 0) {

                return tar % count;

            } else {

                int mod = tar % count;
                if (mod == 0) {
                    return 0;
                } else {
                    return count + mod;
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            View itemView = holder.itemView;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // A lone page has no right margin; with several pages each one gets a 12dp gap on its
            // right.
            if (getRealCount() == 1) {
                params.rightMargin = 0;
            } else {
                params.rightMargin = PhoneUtils.dip2px(context, 12f);
            }
            itemView.setLayoutParams(params);

            DailyTaskBo bo = getItem(getRealPosition(position));
            if (bo != null) {
                // The renderer receives the virtual adapter position, not the real list index.
                itemRenderer.bindView(holder, bo, sourceName, position);
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return itemRenderer.getLayoutResId();
        }

        @Override
        public int getItemCount() {
            // Zero items hide the carousel, and one item is shown once without looping. Two or
            // more report Integer.MAX_VALUE / 2 positions, which leaves room on both sides of the
            // start position.
            int count = getRealCount();
            switch (count) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                default:
                    return Integer.MAX_VALUE / 2;
            }
        }
    }
}
