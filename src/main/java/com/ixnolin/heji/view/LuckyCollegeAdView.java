/*
 * Builds an auto-turning image banner from a LukSchBannerBo and handles clicks on its entries.
 * setupBanner fills the banner inside a given container and forwards taps as positions to a
 * caller-supplied listener. handleBannerClick opens the target for one banner entry and then sends
 * a click report. Both the report and the opened page use the contentType and itemId fields that
 * handleBannerClick sets.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.LukSchBannerBo;
import com.ixnolin.heji.module.college.CloseAudioTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuckyCollegeAdView {
    public ConvenientBanner banner;
    public List<String> bannerImages;
    /**
     * Only jump types 1–5 set contentType, so for any other type it keeps the value from the
     * previous click, or null on the first click.
     */
    public String contentType;
    /**
     * The value reported as item_id. Each branch below overwrites it: with the subject id, the
     * detail URL, or the jump type as text.
     */
    public String itemId = "";


    /**
     * 处理 Banner 点击
     */
    public void handleBannerClick(Activity activity, LukSchBannerBo.InnerBo innerBo) {
        int jumpType = innerBo.getJumpType();
        String contentId = innerBo.getLegaoSubjectId();
        int typeId = innerBo.getDetailUrlType();
        switch (jumpType) {
            case 1:
                contentType = "课程";
                break;
            case 2:
                contentType = "专题";
                break;
            case 3:
                contentType = "网页";
                break;
            case 4:
                contentType = "活动预告";
                break;
            case 5:
                contentType = "活动报道";
                break;
        }
        // A non-empty subject id takes priority over the jump type. Playing audio is stopped with
        // a confirmation first, and the subject page opens only on confirm.
        if (!EmptyUtils.isEmpty(contentId)) {
            itemId = contentId;
            CloseAudioTools.getInstance()
                .stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                    @Override public void onConfirm() {
                        ACTLaunch.getInstance().openCourseDetails(CommonUrl.getSubjectUrl(innerBo.getLegaoSubjectId() + ""),true,0);
                    }

                    @Override public void onCancel2() {

                    }
                });
            //广告解析网页
        } else if (3 == jumpType) {
            itemId = innerBo.getDetailUrl();
            CloseAudioTools.getInstance()
                .stopAudioWithConfirm(false, new YJDialog.OnDialagClickListener() {
                    @Override public void onConfirm() {
                        ACTLaunch.getInstance().openCourseDetails(innerBo.getDetailUrl(),true,0);
                    }

                    @Override public void onCancel2() {

                    }
                });
        } else {
            itemId = innerBo.getJumpType() + "";
            // For the remaining entries, detail type 3 opens with mode 3 and then stops the
            // current audio without asking. Types 4, 5 and any other value make the same call with
            // mode 0.
            if (3 == typeId) {
                ACTLaunch.getInstance().openCourseDetails(innerBo.getDetailUrl(),false,3);
                CloseAudioTools.getInstance().stopCurrentAudio();
            } else {
                if (4 == typeId||5 == typeId) {
                    ACTLaunch.getInstance().openCourseDetails(innerBo.getDetailUrl(),false, 0);
                } else {
                    ACTLaunch.getInstance().openCourseDetails(innerBo.getDetailUrl(),false, 0);
                }
            }
        }
        // The report is sent immediately on every click, whichever branch ran and whether or not
        // the user later confirms. The seven keys fit the map's initial capacity of 7.
        YJReportTrack.trackClick(new HashMap<String, String>(7) {
            {
                put("page_id", "80309");
                put("point_id", "22812");
                put("point_name", "点击banner");
                put("content_type", contentType);
                put("content_id", innerBo.getId() + "");
                put("content_name", innerBo.getBannerName());
                put("item_id", itemId);
            }
        });
    }

    /**
     * Rebuilds the banner from scratch on every call and does nothing when the container is null.
     * The image list is reused and cleared, so it holds only the paths of the current bo.
     */
    public void setupBanner(LinearLayout flipper, Context context, LukSchBannerBo bo, OnBannerClickListener listener) {
        if (flipper == null) return;
        if (bannerImages == null) {
            bannerImages = new ArrayList<>();
        }
        bannerImages.clear();
        if (bo == null || bo.getBannerList() == null || bo.getBannerList().size() <= 0) {
            // With no banner data, one empty entry is added, so the banner still gets a single
            // page.
            bannerImages.add("");
        } else {
            for (int i = 0; i < bo.getBannerList().size(); i++) {
                bannerImages.add(bo.getBannerList().get(i).getBannerImgPath());
            }
        }
        flipper.removeAllViews();
        banner = new ConvenientBanner(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        banner.setLayoutParams(lp);
        banner.setCanLoop(true);
        banner.setVisibility(View.VISIBLE);
        banner.setAutoTurningTime(4000);
        banner.setPages(new CBViewHolderCreator<CollegeBannerView>() {
            @Override
            public CollegeBannerView createHolder() {
                return new CollegeBannerView();
            }
        }, bannerImages);
        banner.setPageIndicator(new int[]{R.mipmap.icon_banner_unselected, R.mipmap.icon_banner_selected}, 3);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the page position is passed on. Mapping it back to a banner entry is up to
                // the listener.
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            }
        });

        // Swiping, looping and auto-turning every 3000 ms are enabled only with two or more
        // images. A single page stays still and cannot be swiped.
        if (bannerImages.size() > 1) {
            banner.setManualPageable(true);
            banner.setCanLoop(true);
            banner.startTurning(3000);

        } else {
            banner.setManualPageable(false);
            banner.setCanLoop(false);
        }

        if (bannerImages.size() > 0) {
            flipper.addView(banner);
        }
    }


    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

}
