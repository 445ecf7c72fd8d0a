/*
 * Share screen for a badge. It reads the badge data and id handed over by the earned-badge screen,
 * then fills in the icon, logo, title and tip and starts downloading the QR code image. Sharing
 * itself, the QR handler and the logo view come from ActShare.
 */
package com.ixnolin.heji.module.achievement;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BadgeDetailBo;
import com.ixnolin.heji.module.certificate.ActShare;
import com.ixnolin.heji.utils.BitmapTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DrawableContainer;
import com.ixnolin.heji.utils.GlideUtils;

/**
 * <p>
 * des：勋章成就分享页面
 */
@Route(path = "/user/AchievementShare")
public class ActAchievementShare extends ActShare {

    @BindView(R.id.iv_achievement_icon)
    public ImageView ivAchievementIcon;
    @BindView(R.id.tv_badge_title)
    public TextView tvBadgeTitle;
    @BindView(R.id.tv_badge_tip)
    public TextView tvBadgeTip;


    public int badgeId;
    public BadgeDetailBo.BadgeDetailData badgeData;


    @Override
    public int getLayoutId() {
        return R.layout.act_achievement_share_layout;
    }

    @Override
    public void initData2() {
        super.initData2();
        // Null when the caller passed no data; bindBadgeView then leaves the views unfilled.
        badgeData = (BadgeDetailBo.BadgeDetailData) getIntent().getSerializableExtra("NORMAL_KEY");
        // Defaults to -1 when absent.
        badgeId = getIntent().getIntExtra("NORMAL_KEY2", -1);
        bindBadgeView();
    }

    @Override
    public boolean isShareEnabled() {
        // Always enables sharing on this screen.
        return true;
    }

    public final void bindBadgeView() {
        if (badgeData == null) {
            return;
        }

        // Hands the QR code address to the inherited qrcodeHandler, which decides what happens
        // with the downloaded bitmap.
        BitmapTools.downloadBitmap(Cxt.getAppContext(), badgeData.wxQRcode, qrcodeHandler);

        ivAchievementIcon.setImageResource(DrawableContainer.getAchievementIcon(badgeId, 1));
        GlideUtils.Builder builder = new GlideUtils.Builder();
        // The placeholder shows until the logo loads; a null logo becomes the text null in the
        // URL.
        builder.setPlaceholderResId(R.mipmap.placeholde_square);
        builder.setUrl("" + badgeData.logo);
        builder.build().loadDefaultImage(ivLogo);

        tvBadgeTitle.setText("" + badgeData.badgeName);
        tvBadgeTip.setText("" + badgeData.tips);


    }
}
