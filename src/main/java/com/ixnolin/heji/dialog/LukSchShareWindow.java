/*
 * Offers one ShareBo through a bottom share sheet with WeChat, poster, QQ and copy-link options.
 * Each click maps the share type to a name, runs the chosen channel's action, records a tracking
 * event with the channel and content, and closes the sheet. The poster option opens a
 * LukSchPosterWindow at the bottom of the activity's content view, passing it the same ShareBo.
 * setShareBo must be called before any click, because onClick reads shareBo without a check.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ShareBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import java.util.HashMap;

/**
 * @desc 优课课堂内容分享
 */
public class LukSchShareWindow extends BasePopupWindow implements View.OnClickListener {

    public LukSchShareWindow(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwin_luksch_share;
    }

    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        viewHolder.setOnClickListener(R.id.rl_wechat, this);
        viewHolder.setOnClickListener(R.id.rl_poster, this);
        viewHolder.setOnClickListener(R.id.rl_qq, this);
        viewHolder.setOnClickListener(R.id.rl_link, this);
        viewHolder.setOnClickListener(R.id.tv_cancel, this);
    }

    public ShareBo shareBo;

    public void setShareBo(ShareBo shareBo) {
        this.shareBo = shareBo;
    }

    public String channel;
    public String shareTypeName;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Types 1, 2 and 3 each get a name. Any other type keeps the name from the previous click.
        int shareType = shareBo.getShareType();
        if (1 == shareType) {
            shareTypeName = "课程";
        } else if (2 == shareType) {
            shareTypeName = "活动报告";
        } else if (3 == shareType) {
            shareTypeName = "活动预告";
        }

        if (id == R.id.rl_wechat) {
            channel = "微信";
            // The media type and share type are passed along so the share helper can build the
            // page for that content.
            WXUtils.getInstance().shareWebpageWithBadge(activity, shareBo, shareBo.getMediaType(), shareBo.getShareType());
        } else if (id == R.id.rl_poster) {
            channel = "生成海报";
            // The poster window is a separate popup, so it stays open when this sheet is dismissed
            // below.
            LukSchPosterWindow lukSchPosterWindow = new LukSchPosterWindow(activity);
            lukSchPosterWindow.setShareData(shareBo);
            lukSchPosterWindow.showAtLocation(CommonTools.getContentView(activity), Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.rl_qq) {
            channel = "QQ";
            WXUtils.getInstance().shareToQQ(activity, shareBo);
        } else if (id == R.id.rl_link) {
            channel = "复制链接";
            StringUtils.copyText(activity, shareBo.getUrl());
        } else if (id == R.id.tv_cancel) {
            // Cancel sends its own event, with point 22964, and returns early so the shared event
            // below is not sent. guide_type carries the channel from the previous click, or null
            // if there was none.
            YJReportTrack.trackClick(new HashMap<String, String>(7) {
                {
                    put("page_id", "80313");
                    put("point_id", "22964");
                    put("operation_name", "btn_点击内容分享页\\“取消\\”");
                    put("guide_type", channel);
                    put("content_type", shareTypeName);
                    put("content_name", shareBo.getMainTitle());
                    put("content_id", shareBo.getShareId());
                }
            });
            dismiss();
            return;
        }

        // The shared event, with point 22797, sent after any of the four share options.
        YJReportTrack.trackClick(new HashMap<String, String>(7) {
            {
                put("page_id", "80313");
                put("point_id", "22797");
                put("content_name",shareBo.getMainTitle());
                put("content_type", shareTypeName);
                put("content_id",shareBo.getShareId());
                put("guide_type", channel);
            }
        });

        dismiss();
    }
}
