/*
 * Renders each entry of a feedback list: the reply state, the date, collapsible feedback text, a
 * horizontal strip of attached images, up to three category chips, the reply with avatar and name,
 * and an optional end-of-list note on the last row. The host supplies the layout manager, the
 * shared avatar URL and the no-more-data flag through setters. Tapping an image loads the entry's
 * URLs into the big-image viewer as SingleImageModel objects. Expanding or collapsing text in the
 * top visible row asks the host activity to scroll back to that row.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FeedbackListBo.FeedbackListItem;
import com.ixnolin.heji.module.suggestion.ActMySuggestionFeedbackList;
import com.ixnolin.heji.module.yunjialbum.AlbumBitmapCacheHelper;
import com.ixnolin.heji.module.yunjialbum.PickBigImagesActivity;
import com.ixnolin.heji.module.yunjialbum.SingleImageModel;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.log.KLog;
import com.ixnolin.heji.view.ExpandableTextView;
import com.ixnolin.heji.adapter.CommonAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends CommonAdapter<FeedbackListItem> {
    /**
     * 因滑动列表item需要设置的一个参数
     */
    public LinearLayoutManager layoutManager;

    /**
     * Read only on the last row; when true, that row shows the no-more-data note.
     */
    public boolean showNoData;

    /**
     * One avatar URL is used for every row's reply; the empty-string append turns null into the
     * text "null".
     */
    public String headerUrl;

    /**
     * 最多显示的反馈类别数
     */
    private final int dataTip = 3;


    public FeedbackListAdapter(Context context, int layoutId, List<FeedbackListItem> mDatas) {
        super(context, layoutId, mDatas);
        PhoneUtils.dp2px(Cxt.getAppContext(), 120.0F);

    }

    @Override
    public void convert(ViewHolder holder, final FeedbackListItem item, final int position) {
        TextView replyStatus = holder.getTextView(R.id.tv_reply_flag);
        TextView date = holder.getTextView(R.id.tv_date);
        RecyclerView imgList = (RecyclerView) holder.getView(R.id.rv_feedback_img_list);
        LinearLayout typeList = (LinearLayout) holder.getView(R.id.ll_type_list);
        View viewTop = holder.getView(R.id.v_reply_line);
        View container = holder.getView(R.id.rl_reply_content);
        ImageView replyHeader = (ImageView) holder.getView(R.id.iv_reply_header);
        TextView replyContent = holder.getTextView(R.id.tv_reply);
        TextView replyName = holder.getTextView(R.id.tv_reply_user);
        ExpandableTextView expandableTextView = (ExpandableTextView) holder.getView(R.id.expand_layout);
        //无更多数据显示
        TextView showData = holder.getTextView(R.id.tv_no_data);
        //回复状态,1-已回复
        replyStatus.setEnabled(item.status == 1);
        replyStatus.setText(item.status == 1 ? "已回复" : "未回复");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) date.getLayoutParams();
        // Status 1 means replied. Unreplied rows hide the tag, move the date left, keep the
        // divider's space with INVISIBLE and drop the reply block; replied rows move the date
        // right. Both branches set every view because a recycled row keeps its previous item's
        // state.
        if (item.status != 1) {
            replyStatus.setVisibility(View.GONE);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            viewTop.setVisibility(View.INVISIBLE);
            container.setVisibility(View.GONE);
        } else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            replyStatus.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
        date.setText(DateUtils.formatDashDate(item.feedbackDate));
        // Expand state is kept on the items of mData by position, so it survives view recycling.
        expandableTextView.bindData(item.feedbackContent, mData, position);
        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Only the row at the top edge is scrolled back, so its start stays in view after
                // expanding or collapsing. The cast requires mContext to be
                // ActMySuggestionFeedbackList.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == position) {
                    View firstVisibleView = layoutManager.findViewByPosition(position);
                    KLog.debug("getTop:" + firstVisibleView.getTop());
                    if (null != firstVisibleView) {
                        ((ActMySuggestionFeedbackList) mContext).scrollToPosition(position);
                    }
                }
            }
        });
        //显示图片
        List<String> feedbackImgList = item.feedbackImgList;
        // Hides the strip when the entry has no images.
        if (feedbackImgList != null && !feedbackImgList.isEmpty()) {
            imgList.setVisibility(View.VISIBLE);
        } else {
            imgList.setVisibility(View.GONE);
        }
        //显示头像
        new GlideUtils.Builder().setPlaceholderResId(R.mipmap.defalut_head_icon).setUrl(headerUrl + "").build()
                .loadCrossFadeImage(replyHeader);
        replyContent.setText(item.replyContent + "");
        // Falls back to a fixed default name when the reply has no user name.
        replyName.setText((TextUtils.isEmpty(item.replyUserName) ? "李明" : item.replyUserName) + "的回复:");
        // A new horizontal adapter is built on every bind. Inside it, position is the image's
        // index in this entry and shadows the row position.
        CommonAdapter commonAdapter = new CommonAdapter<String>(mContext, R.layout.act_feedback_list_item_img_layout, item.feedbackImgList) {


            @Override
            public void convert(ViewHolder holder, String imgUrl, int position) {
                new GlideUtils.Builder()
                        .setPlaceholderResId(R.mipmap.placeholde_square)
                        .setUrl(imgUrl + "")
                        .build()
                        .loadDefaultImage((ImageView) holder.getView(R.id.iv_img));
                holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer reads the static imageModels list, so that list is refilled
                        // with this entry's images before navigating. The order is kept, so the
                        // tapped index points at the same picture.
                        PickBigImagesActivity.imageModels.clear();
                        PickBigImagesActivity.imageModels.addAll(toImageModels(item.feedbackImgList));
                        // The cast requires feedbackImgList to be an ArrayList at runtime. The
                        // tapped index is sent as the current picture; the other extras are fixed
                        // values.
                        ARouter.getInstance().build("/album/PickBigImagesActivity")
                                .withSerializable("extra_pick_data", (ArrayList<String>) item.feedbackImgList)
                                .withInt("extra_current_pic", position)
                                .withInt("extra_last_pic", 4 - position)
                                .withInt("extra_total_pic", 4)
                                .withInt("extra_type_pic", 3)
                                .navigation();
                        // Shrinks the album bitmap cache after the viewer is launched.
                        AlbumBitmapCacheHelper.getInstance().shrinkCache();
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imgList.setLayoutManager(manager);
        imgList.setAdapter(commonAdapter);
        //反馈类别
        typeList.removeAllViews();
        List<String> types = item.feedBackCategoryList;
        if (types != null && !types.isEmpty()) {
            // Shows at most dataTip chips: with five categories the first three appear, and with
            // two the loop skips i = 2.
            for (int i = 0; i < dataTip; i++) {
                if (i <= item.feedBackCategoryList.size() - 1) {
                    TextView textView = new TextView(mContext);
                    textView.setText(item.feedBackCategoryList.get(i) + "");
                    textView.setBackgroundResource(R.drawable.bg_f2f2f2_rounded_10dp);
                    textView.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_999999));
                    //设置TextView内边距
                    textView.setPadding(PhoneUtils.dp2px(Cxt.getAppContext(), 8.0F), PhoneUtils.dp2px(Cxt.getAppContext(), 4.0F),
                            PhoneUtils.dp2px(Cxt.getAppContext(), 8.0F), PhoneUtils.dp2px(Cxt.getAppContext(), 4.0F));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams.rightMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 5.0F);
                    typeList.addView(textView, linearParams);
                }
            }
            typeList.setVisibility(View.VISIBLE);
        } else {
            typeList.setVisibility(View.GONE);
        }
        //显示没有更多数据
        if (showNoData && position == getItemCount() - 1) {
            showData.setVisibility(View.VISIBLE);
        } else {
            showData.setVisibility(View.GONE);
        }
        //禁止焦点
        imgList.setFocusableInTouchMode(false);
        imgList.requestLayout();
    }

    /**
     * Wraps each URL in a SingleImageModel and keeps list order, so indexes line up with the URL
     * list passed to the viewer; the list must not be null.
     */
    @NonNull
    public final ArrayList<SingleImageModel> toImageModels(List<String> feedbackImgList) {
        ArrayList<SingleImageModel> list = new ArrayList<>();//转化为本地的实体类
        for (String s : feedbackImgList) {
            list.add(new SingleImageModel(s, true, 0, 0));
        }
        return list;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // Without this call the expand-scroll step in convert never runs.
        this.layoutManager = layoutManager;
    }

    public void setShowNoData(boolean showNoData) {
        // Takes effect when the last row is next bound.
        this.showNoData = showNoData;
    }
}
