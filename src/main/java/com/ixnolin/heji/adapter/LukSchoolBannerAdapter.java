/*
 * Fills a single-slot section with an ad banner whose content comes from bannerBo rather than from
 * the list items; setBannerBo stores new data and refreshes so bindBanner runs again.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.LukSchBannerBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.view.LuckyCollegeAdView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class LukSchoolBannerAdapter extends BaseLinearAdapter<String> {

    private LukSchBannerBo bannerBo;
    private LuckyCollegeAdView adView;

    public LukSchoolBannerAdapter(Activity activity, List<String> list) {
        super(activity, new SingleLayoutHelper(), list, R.layout.adapter_luksch_banner_layout);
    }

    @Override
    public void convert(ViewHolder helper, String bo, int i) {
        bindBanner(helper);
    }

    public final void bindBanner(ViewHolder helper) {
        View bannerView = helper.getView(R.id.cd_banner); // 卡片
        View keyCl = helper.getView(R.id.rl_contain); // 内容
        LinearLayout adContainer = (LinearLayout) helper.getView(R.id.ll_ad); // 广告容器

        // The card is shown only when banner data exists with a non-empty list; both views must be
        // found before their visibility is touched.
        if (bannerBo != null && !CollectionUtils.isEmpty(bannerBo.getBannerList())) {
            if (bannerView != null && keyCl != null) {
                bannerView.setVisibility(View.VISIBLE);
                keyCl.setVisibility(View.VISIBLE);
                keyCl.setBackgroundResource(R.mipmap.icon_luk_sch_back_shadow);
            }

            // Created once and reused on later binds, while setupBanner runs on every bind with
            // the current data.
            if (adView == null) {
                adView = new LuckyCollegeAdView();
            }
            adView.setupBanner(adContainer, activity, bannerBo, new LuckyCollegeAdView.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // The list is read again at click time, so the bounds check guards against a
                    // position past the end of data replaced since setup.
                    if (bannerBo.getBannerList() != null && bannerBo.getBannerList().size() > position) {
                        adView.handleBannerClick(activity, bannerBo.getBannerList().get(position));
                    }
                }
            });

        } else {
            // Without banners the card is hidden and the shadow background cleared, but the
            // content area stays visible.
            if (bannerView != null && keyCl != null) {
                bannerView.setVisibility(View.GONE);
                keyCl.setBackground(null);
                keyCl.setVisibility(View.VISIBLE);
            }

        }
    }

    public void setBannerBo(LukSchBannerBo bannerBo) {
        this.bannerBo = bannerBo;
        notifyDataSetChanged();
    }

}
