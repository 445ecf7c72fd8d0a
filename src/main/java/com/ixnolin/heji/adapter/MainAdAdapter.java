/*
 * Shows ads as one auto-rotating image banner in a vlayout section, and the section exists only
 * while the ad list is non-empty. `setAds` stores the list and triggers a rebind. `convert`
 * rebuilds the image URLs in the same order as the ads, so a banner position indexes straight back
 * into `ads`. Clicks are reported with a 1-based index and forwarded to `MainActivity` when that
 * is the host. Each click is then routed by `urlType`, and for type 10 also by `subType`, to a web
 * page, router link, product page, lesson tool or WeChat mini program.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.UrlJumpHandler;
import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.WxMiniProgramBo;
import com.ixnolin.heji.module.awardtools.LessonToolUtils;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.WXUtils;
import com.ixnolin.heji.view.AdBannerView;
import com.ixnolin.heji.view.convenientbanner.ConvenientBanner;
import com.ixnolin.heji.view.convenientbanner.holder.CBViewHolderCreator;
import com.ixnolin.heji.view.convenientbanner.listener.OnItemClickListener;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainAdAdapter extends BaseLinearAdapter<String> {
    public ConvenientBanner banner;
    /**
     * Held by reference as passed to setAds and may be null, in which case the adapter reports
     * zero rows.
     */
    public List<AdConfigListBo.ListBean> ads;
    /**
     * Rebuilt on every bind from ads in order, so index i here is the image of ads.get(i).
     */
    public final List<String> imageUrls = new ArrayList<>();
    public final UserInfoBo userInfo;

    public MainAdAdapter(Activity activity, LayoutHelper helper, List<String> datas) {
        super(activity, helper, datas, R.layout.item_main_adview_layout);
        // User info is read here; the sub type 105 query reads the stored value again on click.
        this.userInfo = HJPreferences.getInstance().getUserInfo();
    }


    public void setAds(List<AdConfigListBo.ListBean> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One banner row for any non-empty ad list; null or empty hides the section.
        return (null != ads && !ads.isEmpty()) ? 1 : 0;
    }

    @Override
    public void convert(com.ixnolin.heji.view.recycleview.ViewHolder holder, String s, int position) {
        this.banner = holder.getView(R.id.banner);

        // Cleared first so rebinding does not append a second copy of every URL.
        imageUrls.clear();
        if (null != ads)
            for (int i = 0; i < ads.size(); i++) {
                imageUrls.add(ads.get(i).imageUrl);
            }


        banner.setCanLoop(true);
        banner.setVisibility(View.VISIBLE);
        banner.setAutoTurningTime(4000L);
        banner.setPages(new CBViewHolderCreator<AdBannerView>() {
            @Override
            public AdBannerView createHolder() {
                return new AdBannerView();
            }
        }, imageUrls);
        banner.setPageIndicator(new int[]{R.drawable.oval_ffffff, R.drawable.oval_border_ffffff}, 2);
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Rejects positions outside the ad list, e.g. with 3 ads only 0 to 2 pass.
                if (position < 0 || position > ads.size() - 1) {
                    return;
                }

                YJReportTrack.trackClick(new HashMap<String, String>(4) {
                    {
                        put("page_id", "80878");
                        put("point_id", "27772");
                        // Reported 1-based, so the first page is sent as "1".
                        put("index", "" + (position + 1));
                    }
                });

                final AdConfigListBo.ListBean item = ads.get(position);
                if (item == null)
                    return;
                if (null != context && context instanceof MainActivity)
                    ((MainActivity) context).updateMainState(item.id + "", 1);

                // dispatch by url type, type 10 further by sub type
                String url = item.linkUrl + "";
                int type = item.urlType;

                if (type == 10) {
                    // subType is turned into its string form before comparing, so each branch
                    // matches on the text "101" to "105".
                    if ("101".equals(item.subType + "")) {
                        ACT_WebView.startWithHomeIcon(context, url, false);
                    } else if ("102".equals(item.subType + "")) {
                        ACT_WebView.startWithRightType(context, url, 8);
                    } else if ("103".equals(item.subType + "")) {
                        ACT_SalePKWebView.launchWithRightType(context, url, 8);
                    } else if ("104".equals(item.subType + "")) {
                        ACT_SalePKWebView.launchWithRightType(context, url, 6);
                    } else if ("105".equals(item.subType + "")) {
                        // orgType and userId come from the user info stored at click time.
                        UserInfoBo currentUser = HJPreferences.getInstance().getUserInfo();
                        if (currentUser != null) {
                            // Builds url followed by "?orgType=<org>&userId=<id>" from the stored
                            // user; with no stored user nothing is opened.
                            ACT_WebView.startWithRightType(context, url + "?" + "orgType=" + currentUser.getOrgType() + "&userId=" + currentUser.getUserId(), 16);
                        }
                    } else {
                        // Any other subType under type 10 opens the link according to the item's
                        // style.
                        UrlJumpHandler.openWebByStyle(context, item.style, url);
                    }
                } else if (type == 20) {
                    UrlJumpHandler.openShareableWebView(context, url);

                } else if (type == 30) {
                    UrlJumpHandler.openWebUrl(context, url);
                } else if (type == 40) {
                    UrlJumpHandler.openRouterLink(context, url);
                } else if (type == 50) {
                    new LessonToolUtils(context, item.classTypeValue);
                } else if (type == 60) {
                    UrlJumpHandler.openProductDetail(context, item.linkUrl);
                } else if (type == 70) {
                    // appletId is used only when it contains a comma; the part before the first
                    // comma is the mini program id, e.g. "a,b" gives "a", and without a comma
                    // nothing opens.
                    if (!TextUtils.isEmpty(item.appletId) && item.appletId.contains(",")) {
                        String[] appIds = item.appletId.split(",");
                        String miniAppId = appIds[0];
                        WxMiniProgramBo programBo = new WxMiniProgramBo();
                        programBo.setId(miniAppId);
                        programBo.setPath(url);
                        programBo.setMiniprogramType(item.appletEnv);
                        WXUtils.getInstance().launchMiniProgram(programBo);
                    }
                }

            }
        });

        // With several images the banner can be swiped, loops and starts turning only if not
        // already turning, so rebinding does not restart it. With one image or none, paging and
        // looping are turned off, overriding the earlier setCanLoop(true).
        if (imageUrls.size() > 1) {
            banner.setManualPageable(true);
            banner.setCanLoop(true);
            if (!banner.isTurning()) {
                banner.startTurning(3000L);
            }
        } else {
            banner.setManualPageable(false);
            banner.setCanLoop(false);
        }
    }
}
