/*
 * Shows a vertical list of award tasks in a vLayout delegate adapter, choosing a DailyTaskItemView
 * renderer by each task's calendarTaskBizType. The constructor starts a one-second RxJava
 * interval. Each tick takes one second off every running task countdown on the interval's
 * background scheduler. Back on the main thread, it asks the renderers to refresh the visible rows
 * that carry a DailyTaskBo tag. When a tick changes nothing, or no RecyclerView has been set, the
 * timer stops itself and all rows are rebound. The timer runs again only after startCountDown or
 * restartCountDown is called.
 */
package com.ixnolin.heji.module.main.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.main.adapter.itemview.AwardTaskItemView;
import com.ixnolin.heji.module.main.adapter.itemview.PartitionAwardItemView;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AwardTaskAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    private final List<DailyTaskBo> tasks;
    /**
     * Maps a view type to its renderer; award and ladder tasks use separate AwardTaskItemView
     * instances, and a type with no entry here gets no binding and layout id 0.
     */
    private final SparseArray<DailyTaskItemView> itemViews = new SparseArray<>();
    private final Context context;
    private final int itemHeight;
    private final int horizontalPadding;
    private final int verticalPadding;
    private Disposable disposable;
    /**
     * Needed for the per-tick refresh; while it is null, the first tick that reaches the
     * subscriber cancels the timer and rebinds every row instead.
     */
    private RecyclerView recyclerView;

    /**
     * Passed unchanged to every bindView call, so set it before rows are bound.
     */
    public String sourceTag = "";

    public AwardTaskAdapter(Context context, List<DailyTaskBo> tasks) {
        this.tasks = tasks;
        this.context = context;
        itemViews.put(DailyTaskBo.TASK_TYPE_AWARD_TASK, new AwardTaskItemView());
        itemViews.put(DailyTaskBo.TASK_TYPE_PARTITION_AWARD, new PartitionAwardItemView());
        itemViews.put(DailyTaskBo.TASK_TYPE_LADDER, new AwardTaskItemView());
        // Converted from dp to pixels once here, then applied to every row in onBindViewHolder.
        itemHeight = PhoneUtils.dp2px(Cxt.getAppContext(), 186f);
        horizontalPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 12f);
        verticalPadding = PhoneUtils.dp2px(Cxt.getAppContext(), 6f);
        // Because the timer starts here, countdowns begin ticking as soon as the adapter exists,
        // even before a RecyclerView is attached.
        startCountDown();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        if (tasks == null) {
            return 0;
        }
        int size = tasks.size();
        // Hides one DailyTaskBo.EMPTY entry from the count; for example, four tasks that include
        // EMPTY give three rows. A second EMPTY entry would not be subtracted.
        if (tasks.contains(DailyTaskBo.EMPTY)) {
            size--;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (tasks != null) {
            // The task's biz type is the view type, which selects both the layout in getLayoutId
            // and the renderer in onBindViewHolder.
            return tasks.get(position).calendarTaskBizType;
        }
        return super.getItemViewType(position);
    }

    public final int getLayoutId(int viewType) {
        DailyTaskItemView itemView = itemViews.get(viewType);
        if (itemView == null) {
            return 0;
        }
        return itemView.getLayoutResId();
    }

    public void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        DailyTaskItemView itemView = itemViews.get(viewType);
        if (itemView != null) {
            View view = holder.itemView;
            // The cast needs the parent to supply MarginLayoutParams; the fixed height is written
            // back through setLayoutParams so it takes effect.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.height = itemHeight;
            view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            view.setLayoutParams(layoutParams);
            // View type 5 gets the ladder card background and all other types the plain card; it
            // is set on every bind because holders are recycled.
            if (viewType == 5) {
                view.setBackgroundResource(R.drawable.bg_activity_card_ladder);
            } else {
                view.setBackgroundResource(R.drawable.bg_activity_card);
            }
            DailyTaskBo taskBo = tasks.get(position);
            if (taskBo != null) {
                itemView.bindView(holder, taskBo, sourceTag, position);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.create(context, parent, getLayoutId(viewType));
    }

    public void restartCountDown() {
        startCountDown();
    }

    /**
     * Cancelling first keeps at most one interval subscription alive, so repeated calls never
     * double the countdown speed.
     */
    public final void startCountDown() {
        cancelCountDown();
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {
                    // Decreases every running countdown by one second; true while any is still running
                    @Override
                    public Boolean apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // This runs off the main thread and changes the shared task objects in
                        // place; the main-thread subscriber then reads those same objects.
                        if (tasks == null) {
                            return false;
                        }
                        boolean refresh = false;
                        for (DailyTaskBo task : tasks) {
                            DailyTaskBo.ICountDown countDown = null;
                            int taskType = task.calendarTaskBizType;
                            switch (taskType) {
                                case DailyTaskBo.TASK_TYPE_PARTITION_AWARD:
                                    countDown = task.partitionAwardBo;
                                    break;
                                case DailyTaskBo.TASK_TYPE_AWARD_TASK:
                                case DailyTaskBo.TASK_TYPE_LADDER:
                                    countDown = task.awardTaskBo;
                                    break;
                                default:
                            }
                            if (countDown != null) {
                                // Only positive times are reduced. For example, 2500 ms becomes
                                // 1500 ms and marks a refresh; 1000 ms becomes 0 and still marks
                                // one; 500 ms drops below zero, so it is clamped to 0 without
                                // marking a refresh.
                                if (countDown.getReduceTime() > 0) {
                                    long remaining = countDown.getReduceTime() - 1000;
                                    long newTime = 0;
                                    if (remaining >= 0) {
                                        refresh = true;
                                        newTime = remaining;
                                    }
                                    countDown.setReduceTime(newTime);
                                }
                            }
                        }
                        return refresh;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean refresh) throws Exception {
                        // Refresh goes only to children currently attached to the RecyclerView, so
                        // offscreen tasks pick up their new times when they are next bound.
                        if (recyclerView != null && refresh) {
                            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                                View childView = recyclerView.getChildAt(i);
                                Object tag = childView.getTag();
                                // Only children whose tag is a DailyTaskBo are refreshed, and the
                                // renderer is chosen from that tag's biz type, not from the row
                                // position.
                                if (tag instanceof DailyTaskBo) {
                                    DailyTaskBo bo = (DailyTaskBo) tag;
                                    DailyTaskItemView itemView = itemViews.get(bo.calendarTaskBizType);
                                    if (itemView != null) {
                                        itemView.refreshCountDown(childView, bo);
                                    }
                                }
                            }
                        } else {
                            // Reached when no countdown moved this tick or no RecyclerView is set;
                            // rebinding every row lets expired countdowns show their final state.
                            cancelCountDown();
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    }
                });
    }
}
