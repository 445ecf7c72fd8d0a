/*
 * Binds a daily-task row that shows a linked image with a status label, and handles taps on it.
 * bindView reads the item's imageLinkBo and tags the row with the item. It sets a tap handler that
 * routes through jumpTo, resizes the image once it has been laid out, loads it with rounded
 * corners, and gives the label a background that changes with its enabled state. The label's text
 * and enabled state come from updateState, which refreshCountDown also calls, so a ticking
 * countdown can redraw the label without rebinding the row.
 */
package com.ixnolin.heji.module.main.adapter.itemview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.DailyTaskBo;
import com.ixnolin.heji.module.awardtools.LessonToolUtils;
import com.ixnolin.heji.module.main.adapter.DailyTaskItemView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.drawables.SelectorBuilder;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

public class ImageLinkItemView implements DailyTaskItemView {

    @Override
    public int getLayoutResId() {
        return R.layout.item_image_link;
    }

    @Override
    public void bindView(ViewHolder viewHolder, final DailyTaskBo dailyTaskBo, String tabName, int position) {
        final DailyTaskBo.ImageLinkBo imageLinkBo = dailyTaskBo.imageLinkBo;
        // Items without imageLinkBo clear the image, label and click handler a recycled holder
        // may still carry.
        if (imageLinkBo == null) {
            viewHolder.itemView.setTag(null);
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setClickable(false);
            ImageView emptyIv = viewHolder.getView(R.id.imageIv);
            emptyIv.setTag(null);
            emptyIv.setImageDrawable(null);
            TextView emptyTv = viewHolder.getView(R.id.stateTv);
            emptyTv.setText("");
            return;
        }

        final View itemView = viewHolder.itemView;
        itemView.setTag(dailyTaskBo);
        // The Activity is looked up once at bind time and captured by the click handler, so the
        // tap uses the screen the row was bound in.
        final Activity activity = Cxt.getActivity(itemView);
        CommonTools.setClickListener(itemView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                jumpTo(activity, imageLinkBo);
            }
        });
        final ImageView imageIv = viewHolder.getView(R.id.imageIv);
        // Tagging the image with its own bo lets the posted runnable check that the holder has not
        // been rebound to another item before it resizes the image.
        imageIv.setTag(imageLinkBo);
        // Posting defers the resize until after layout, so getWidth returns the measured width;
        // for example, a width of 1000 px and an imgSizeRatio of 0.5 give a height of 500 px.
        imageIv.post(new Runnable() {
            @Override
            public void run() {
                if (imageLinkBo == imageIv.getTag()) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageIv.getLayoutParams();
                    params.height = (int) (imageIv.getWidth() * imageLinkBo.imgSizeRatio);
                    imageIv.setLayoutParams(params);
                }
            }
        });
        GlideUtils.Builder glideBuilder = GlideUtils.newBuilder();
        glideBuilder.setUrl(imageLinkBo.taskImgUrl);
        glideBuilder.setPlaceholderResId(R.mipmap.placeholde_square);
        // The corner radius is 8dp, converted to pixels for the device density.
        glideBuilder.build().loadRoundedCornersOnly(imageIv, PhoneUtils.dip2px(Cxt.getAppContext(), 8.0f));

        TextView stateTv = viewHolder.getView(R.id.stateTv);

        ShapeBuilder normalShapeBuilder = new ShapeBuilder();
        normalShapeBuilder.gradient(R.color.color_FF3944,R.color.color_FF7175,90);
        normalShapeBuilder.setRadii(0.0f, 0.0f, 9.0f, 9.0f);
        SelectorBuilder selectorBuilder = SelectorBuilder.create(normalShapeBuilder);

        ShapeBuilder disabledShapeBuilder = new ShapeBuilder();
        disabledShapeBuilder.gradient(R.color.color_C5C5C5, R.color.color_D8D8D8,90);
        disabledShapeBuilder.setRadii(0.0f, 0.0f, 9.0f, 9.0f);
        // The normal gradient is the default state; the grey gradient appears whenever updateState
        // calls setEnabled(false) for status 3 or 4.
        selectorBuilder.setDisabled(disabledShapeBuilder);

        stateTv.setBackground(selectorBuilder.build());

        updateState(stateTv, imageLinkBo);
    }

    @Override
    public void refreshCountDown(View itemView, DailyTaskBo dailyTaskBo) {
        TextView stateTv = itemView.findViewById(R.id.stateTv);
        updateState(stateTv, dailyTaskBo.imageLinkBo);
    }

    /**
     * Status 1 enables the label and shows either the remaining reduceTime, when countDownStatus
     * is 2, or a fixed label. Statuses 2 and 5 show the start time. Statuses 3 and 4 disable the
     * label. Any other status leaves the label as it was.
     */
    public final void updateState(TextView stateTv, DailyTaskBo.ImageLinkBo imageLinkBo) {
        switch (imageLinkBo.taskStatus) {
            case 1:
                stateTv.setEnabled(true);
                if (imageLinkBo.countDownStatus == 2) {
                    long endTime = imageLinkBo.reduceTime;
                    // On expiry the shared bo is rewritten to status 3, so later refreshes skip
                    // the countdown. The recursive call ends after one step, because the status 3
                    // branch does not recurse.
                    if (endTime <= 0) {
                        imageLinkBo.countDownStatus = 0;
                        imageLinkBo.taskStatus = 3;
                        updateState(stateTv, imageLinkBo);
                    } else {
                        // For example, a reduceTime of 90061000 ms is formatted as "01天01:01:01"
                        // and placed into the format string.
                        stateTv.setText(stateTv.getContext().getString(R.string.format_time_until_end, Utils.formatCountDown(endTime)));
                    }
                } else {
                    stateTv.setText("热销中");
                }
                break;
            case 2:
            case 5:
                stateTv.setEnabled(true);
                long startTime = imageLinkBo.startTime;
                // A start time of zero or less is treated as unknown and replaced with a fixed
                // label.
                if (startTime > 0) {
                    stateTv.setText(Utils.formatStartTime(startTime));
                } else {
                    stateTv.setText("未开始");
                }
                break;
            case 3:
            case 4:
                stateTv.setEnabled(false);
                stateTv.setText("已结束");
                break;
        }
    }

    /**
     * Dispatches on urlType, and jumpParam is the target for every branch. Type 10 also passes
     * showStyle. A urlType that matches no case does nothing.
     */
    public final void jumpTo(Activity activity, DailyTaskBo.ImageLinkBo imageLinkBo) {
        int urlType = imageLinkBo.urlType;
        String jumpUrl = imageLinkBo.jumpParam;
        // 按 urlType 选择跳转方式，60 交给系统打开外部链接
        switch (urlType) {
            case 10:
                UrlJumpHandler.openWebByStyle(activity, imageLinkBo.showStyle, jumpUrl);
                break;
            case 30:
                UrlJumpHandler.openWebUrl(activity, jumpUrl);
                break;
            case 40:
                UrlJumpHandler.openRouterLink(activity, jumpUrl);
                break;
            case 50:
                new LessonToolUtils(activity,jumpUrl);
                break;
            case 60:
                // A parse failure, or an ACTION_VIEW intent that no installed app can handle, is
                // caught and printed, so the tap does not crash the list.
                try {
                    Uri uri = Uri.parse(jumpUrl);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
