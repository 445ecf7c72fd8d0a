/*
 * Shows badge groups as vertical rows: row 0 uses a header layout that also shows the user's
 * avatar and badge count, and every other row uses the group layout. Each row holds a horizontal
 * nested list of badges, and that list is rebuilt on every bind from the group's voList. Tapping a
 * badge opens one of two detail routes depending on whether the badge has been gained. Tapping a
 * group title calls navigateTo, which picks a destination by itemType. setBadgeCount has to be
 * called before the header binds, because the header text reads mBadgeCount while it binds.
 */
package com.ixnolin.heji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.ACTLaunch;
import com.ixnolin.heji.entity.bo.BadgeListBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DrawableContainer;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class AchievementListAdapter extends CommonAdapter<BadgeListBo.BadgeListItem> {
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_ITEM = 2;

    public int mBadgeCount;

    public AchievementListAdapter(Context context, int layoutId, List<BadgeListBo.BadgeListItem> datas) {
        super(context, layoutId, datas);
    }

    public void setBadgeCount(int badgeCount) {
        mBadgeCount = badgeCount;
    }

    /**
     * Position 0 is always the header, so the header row also binds datas[0] as a badge group, and
     * an empty data list shows no header at all.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return TYPE_HEADER;
        }

        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = null;

        if (type == TYPE_HEADER){
            v = inflater.inflate(R.layout.act_my_achievement_list_header_layout, parent, false);
        }else {
            v = inflater.inflate(R.layout.act_my_achievement_badge_list_layout, parent, false);
        }

        return new ContactViewHolder(v, context);
    }

    @Override
    public void convert(ViewHolder holder, final BadgeListBo.BadgeListItem item, int position) {
        int type = getItemViewType(position);

        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_achievement_content_item);
        FrameLayout titleArea = (FrameLayout) holder.getView(R.id.fl_item_title_area);
        TextView itemName = (TextView) holder.getView(R.id.tv_achievement_item_title);
        TextView ramark = (TextView) holder.getView(R.id.tv_achievement_progress_des);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_achievement_list);

        itemName.setText(item.itemName + "");
        // INVISIBLE keeps the remark's space in the layout. It is hidden only for a group of
        // itemType 1 whose badges are all gained, and the title click at 161 is blocked by the
        // same condition.
        ramark.setVisibility(item.isAllGain != 0 && item.itemType == 1 ? View.INVISIBLE : View.VISIBLE);
        ramark.setText(item.jumpMarkedWord + "");

        CommonAdapter<BadgeListBo.BadgeListItemData> commonAdapter = new CommonAdapter<BadgeListBo.BadgeListItemData>(context, R.layout.act_my_achievement_badge_list_item_layout, item.voList) {
            @Override
            public void convert(ViewHolder holder, final BadgeListBo.BadgeListItemData data, int position) {
                LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_badge_list_item_root);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
                // Two badge cells fill the screen width after 20dp of padding. For example, if
                // dip2px turns 20 into 60 on a 1080-pixel screen, each cell is (1080 - 60) / 2 =
                // 510 pixels.
                int width = (PhoneUtils.getScreenWidth(Cxt.getAppContext()) - PhoneUtils.dip2px(Cxt.getAppContext(), 10 * 2)) / 2;
                params.width = width;
                llRoot.requestLayout();

                ImageView imageIcon = (ImageView) holder.getView(R.id.iv_badge);
                TextView achievementTip = (TextView) holder.getView(R.id.tv_badge_get_from);
                TextView achievementDate = (TextView) holder.getView(R.id.tv_badge_date);
                ImageView ivLightOn = (ImageView) holder.getView(R.id.iv_light_on);

                imageIcon.setImageResource(DrawableContainer.getAchievementIcon(data.type, data.isGain));
                // describe is split on a literal pipe: "tip|when" puts "tip" in the tip view and
                // "when" plus the suffix 获得 in the date view. A null describe becomes the text
                // "null" because of the concatenation.
                String[] strings = (data.describe + "").split("\\|");
                if (strings != null){
                    if (strings.length > 0) {
                        achievementTip.setText(strings[0] + "");
                    }

                    if (strings.length > 1) {
                        achievementDate.setText(strings[1] + "获得");
                    }
                }

                // A gained badge shows its date and hides the light-on overlay, and an ungained
                // badge does the opposite. Both views are set on every bind so recycled cells stay
                // correct.
                achievementDate.setVisibility(data.isGain != 0 ? View.VISIBLE : View.GONE);
                ivLightOn.setVisibility(data.isGain != 0 ? View.GONE : View.VISIBLE);

                achievementTip.setTextColor(ContextCompat.getColor(data.isGain == 0 ? Cxt.getAppContext() : Cxt.getAppContext(), data.isGain == 0 ? R.color.color_9A9A9A : R.color.color_666666));

                CommonTools.setClickListener(llRoot, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The ungained route also passes the group's itemType and channelId, which
                        // it takes from the enclosing row's item. The gained route passes only the
                        // badge type.
                        if (data.isGain == 0){
                            ARouter.getInstance().build("/user/AchievementUnGainDetail")
                                    .withInt("NORMAL_KEY", data.type)
                                    .withInt("NORMAL_KEY2", item.itemType)
                                    .withInt("NORMAL_KEY3", item.channelId)
                                    .navigation();
                        }else {
                            ARouter.getInstance().build("/user/AchievementGainDetail")
                                .withInt("NORMAL_KEY", data.type)
                                .navigation();
                        }
                    }
                });
            }
        };

        // A fresh horizontal manager and adapter are attached on each bind, so a recycled row
        // never keeps the previous group's badges.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commonAdapter);

        if (type == TYPE_HEADER){
            ImageView imageView = (ImageView) holder.getView(R.id.iv_header);
            UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();

            GlideUtils.Builder builder = new GlideUtils.Builder();
            builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
            // The concatenation turns a null head URL into the string "null", and the placeholder
            // icon stands in when that load fails.
            builder.setUrl(userInfoBo.getHeadUrl() + "");

            builder.build().loadCrossFadeImage(imageView);

            TextView achievementCount = (TextView) holder.getView(R.id.tv_badge_num);
            achievementCount.setText("已获得成就徽章 " + mBadgeCount + "枚");

            TextView achievementTip = (TextView) holder.getView(R.id.tv_achievement_tip);
            // A badge count of 0 selects the encouraging tip, and any other count selects the
            // shared-effort tip.
            achievementTip.setText(mBadgeCount == 0 ? "“还未获得徽章，继续努力吧~”" : "“每一枚徽章，都凝结了小伙伴们共同的努力！”");
        }

        CommonTools.setClickListener(titleArea, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (!(item.isAllGain != 0 && item.itemType == 1)){
                    navigateTo(item.itemType, item.channelId);
                }
            }
        });

        // Only the last row gets a 40dp bottom margin, and every other row is reset to 0 because
        // holders are reused. Both the RecyclerView and FrameLayout parameter types are handled,
        // since the root may report either one.
        ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) params).bottomMargin = position == getItemCount() - 1 ? PhoneUtils.dip2px(Cxt.getAppContext(), 40) : 0;
            frameLayout.requestLayout();
        }else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).bottomMargin = position == getItemCount() - 1 ? PhoneUtils.dip2px(Cxt.getAppContext(), 40) : 0;
            frameLayout.requestLayout();
        }
    }

    /**
     * itemType 1 opens the community name route with isFromAchievement set to 1, and any other
     * type opens the novice home page.
     */
    public final void navigateTo(int itemType, int channelId){
        if (itemType == 1){
            ARouter.getInstance().build("/user/CommunityName").withInt("isFromAchievement", 1).navigation();
        }else {
            ACTLaunch.getInstance().openNoviceHomePage();
        }
    }

    /**
     * Forwards its two arguments to ViewHolder, whose constructor takes them in the reverse order.
     */
    public class ContactViewHolder extends ViewHolder {
        public ContactViewHolder(View itemView, Context context) {
            super(context, itemView);
        }
    }
}
