/*
 * Draws the community header as a single block: the group name, the member count, up to three
 * member avatars and a four-column grid of stat tiles. setTeam, setMemberAvatars and setStats
 * store new state and call refresh. convert then looks up the block's views, redraws the header
 * and sets the title click. setStats also finds the stat with id 3 and, once the grid has laid it
 * out, starts or stops the looping animations on its badge, depending on whether MainActivity
 * reports a compete bubble. The animators repeat until cancelAnimations stops them.
 */
package com.ixnolin.heji.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CommunityStatV2Info;
import com.ixnolin.heji.entity.bo.TeamDetailBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.drawables.ShapeBuilder;
import com.ixnolin.heji.view.CommunityStatItemView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommunityHeaderAdapter extends BaseLinearAdapter {
    /**
     * The grid adapter is given this same list object, so setStats refills it in place and
     * listAdapter sees the new stats without being rebuilt.
     */
    public List<CommunityStatV2Info> statList = new ArrayList<>();
    public LinearLayout headerTitleLayout;
    public TextView nameView;
    public FrameLayout memberPhotoList;
    public TextView memberCountView;
    public RecyclerView headerRecyclerView;
    public CommunityHeaderListAdapter listAdapter;
    /**
     * Read once at construction; setGroupName falls back to this user's name when the team has
     * none.
     */
    public final UserInfoBo userInfo;
    public TeamDetailBo.DataBean team;
    public List<String> memberAvatars;
    public View headerView;
    /**
     * numBgView and communityStatView belong to the tile with id 3. They are null until the post
     * in setStats finds that tile on screen.
     */
    public ImageView numBgView;
    public CommunityStatItemView communityStatView;
    /**
     * Both animators repeat forever, so they run until cancelAnimations is called.
     */
    public ValueAnimator scaleAnimator, rotateAnimator;

    public CommunityHeaderAdapter(Activity activity, List mData) {
        super(activity, new SingleLayoutHelper(), mData, R.layout.fragment_community_header_layout);
        userInfo = HJPreferences.getInstance().getUserInfo();
    }

    public final void cancelAnimations() {
        // Only running animators are cancelled; null ones, before any badge was found, are
        // skipped.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
    }

    /**
     * Stopping the animators is all the cleanup this header needs, because they are the only parts
     * that keep running on their own.
     */
    public void release() {
        cancelAnimations();
    }

    public final void applyBackground() {
        ShapeBuilder shapeBuilder = new ShapeBuilder();
        // A horizontal gradient between the two colors, with 12 px rounded corners, applied again
        // on every header update and on every setStats.
        shapeBuilder.gradient(R.color.color_FB2414, R.color.color_FB5220, 0);
        shapeBuilder.setRadius(12f);
        headerView.setBackground(shapeBuilder.build());
    }

    public final void updateHeader() {

        // With no team, the name falls back as in setGroupName, and the count reads "0人".
        if (team != null) {
            setGroupName(team.getGroupName(), nameView);
            setMemberCount(team.getGroupCount());
        } else {
            setGroupName("", nameView);
            setMemberCount(0);
        }

        loadMemberAvatars();
        applyBackground();
    }

    public final void loadMemberAvatars() {
        // A null or empty avatar list leaves the three slots showing what they showed before.
        if (memberAvatars != null && !memberAvatars.isEmpty()) {
            int loopNum = Math.min(3, memberAvatars.size());

            // 固定三个头像位，多余的隐藏，头像按倒序显示
            for (int i = 0; i < 3; i++) {
                // memberPhotoList must hold at least three ImageView children, one per slot.
                ImageView imageView = (ImageView) memberPhotoList.getChildAt(i);
                if (i < loopNum) {
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.Builder builder = GlideUtils.newBuilder();
                    // Slots are filled from the end of the list. With two avatars, loopNum is 2:
                    // slot 0 gets index 1, slot 1 gets index 0 and slot 2 is hidden.
                    builder.setUrl(memberAvatars.get(loopNum - i - 1));
                    builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
                    builder.build().loadCircleImage(imageView, 1.0f, Color.WHITE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }

        }
    }

    public final void initListAdapter() {
        // The grid adapter and its layout manager are set up only once; later binds reuse them.
        if (listAdapter == null) {
            listAdapter = new CommunityHeaderListAdapter(activity, R.layout.community_header_item_view, statList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            headerRecyclerView.setLayoutManager(gridLayoutManager);
            headerRecyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * Views are looked up again on every bind, because the holder passed in may be a new one.
     */
    public final void bindViews(ViewHolder holder) {
        headerTitleLayout = holder.getView(R.id.ll_community_header_title);
        nameView = holder.getView(R.id.tv_community_name);
        memberPhotoList = holder.getView(R.id.fl_community_member_photo_list);
        memberCountView = holder.getView(R.id.tv_community_member_count);
        headerRecyclerView = holder.getView(R.id.community_header_rcv);
        headerView = holder.getView(R.id.community_header_view);
        initListAdapter();
    }

    public final void openCommunityPage() {
        UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
        if (userInfoBo != null) {
            // orgType 1 opens the customer member page, and any other value opens the server
            // member page. Both pass orgType + 1 (for example 1 becomes 2) and right type 11. With
            // no saved user, the click does nothing.
            if (userInfoBo.getOrgType() == 1) {
                ACT_WebView.startWithRightType(activity, CommonUrl.getUniversePlanCustomerAllMemberUrl(userInfoBo.getUserId(), userInfoBo.getOrgType() + 1), 11);
            } else {
                ACT_WebView.startWithRightType(activity, CommonUrl.getUniversePlanServerAllMemberUrl(userInfoBo.getUserId(), userInfoBo.getOrgType() + 1), 11);
            }
        }
    }

    public final void setMemberCount(int count) {
        memberCountView.setText(String.format(Locale.getDefault(), "%d人", count));
    }

    public void setGroupName(String org, TextView orgNameView) {

        // An empty team name becomes the user's name plus "社群". If that name is missing too, the
        // label is cleared.
        if (TextUtils.isEmpty(org)) {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                orgNameView.setText(String.format("%s社群", userInfo.getName()));
            } else {
                orgNameView.setText("");
            }
        } else {
            orgNameView.setText(org);
        }
    }

    public void setStats(List<CommunityStatV2Info> list) {
        // Stays -1 when no stat has id 3. If several do, the loop keeps the last one.
        int index = -1;

        if (!CollectionUtils.isEmpty(list)) {
            headerView.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                CommunityStatV2Info data = list.get(i);
                if (data.getId() == 3) {
                    index = i;
                }
            }

            // The list is cleared and refilled rather than replaced, so it stays the list the grid
            // adapter holds.
            statList.clear();
            statList.addAll(list);
            applyBackground();
            listAdapter.notifyDataSetChanged();
            if (index > -1) {
                // The grid lays out the new rows only after notifyDataSetChanged returns, so the
                // row is looked up in a post that runs after that layout, by its adapter position.
                // A row that is not laid out then leaves the badge as it was.
                final int position = index;
                headerRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        View itemView = headerRecyclerView.getLayoutManager().findViewByPosition(position);
                        if (itemView == null) {
                            return;
                        }
                        numBgView = itemView.findViewById(R.id.iv_num_bg);
                        communityStatView = itemView.findViewById(R.id.community_header_item);
                        updateBadgeAnimation();
                    }
                });
            }
        } else {
            // A null or empty list only hides the block; statList and the grid keep their old
            // stats.
            headerView.setVisibility(View.GONE);
        }
        refresh();
    }

    public final void setTitleClickListener() {
        CommonTools.setClickListener(headerTitleLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                openCommunityPage();
            }
        });
    }

    public void setTeam(TeamDetailBo.DataBean team) {
        this.team = team;
        refresh();
    }

    public void setMemberAvatars(List<String> avatars) {
        this.memberAvatars = avatars;
        refresh();
    }

    @Override
    public void convert(com.ixnolin.heji.view.recycleview.ViewHolder holder, Object data, int position) {
        bindViews(holder);
        updateHeader();
        setTitleClickListener();
    }

    public final void startPulseAnimation() {
        // Pulses the stat number between 1.5x and 0.8x scale, 1500 ms each way, reversing forever.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.8f);
        PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat(("scaleY"), 1.5f, 0.8f);
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(communityStatView.getTvItemData(), scaleX, scaley).setDuration(1500);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.start();
    }

    public final void startRotateAnimation() {
        PropertyValuesHolder scaleNumX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.2f);
        PropertyValuesHolder scaleNumY = PropertyValuesHolder.ofFloat(("scaleY"), 1.0f, 0.2f);
        // Spins the badge from 360° down to 0° in quarter steps while shrinking it to 0.2x.
        // REVERSE mode then plays it back, so the badge spins and grows back, 1500 ms each way.
        PropertyValuesHolder numRotate = PropertyValuesHolder.ofFloat("rotation", 360f, 270f, 180f, 90f, 0f); //旋转 360 度
        rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(numBgView, scaleNumX
                , scaleNumY, numRotate).setDuration(1500);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotateAnimator.start();
    }

    public void updateBadgeAnimation() {
        // Until setStats has found the id 3 tile, there is no badge to animate.
        if (numBgView == null) {
            return;
        }
        // Only a MainActivity host can say whether a compete bubble exists; other hosts leave the
        // badge as it is.
        if (activity != null && activity instanceof MainActivity) {

            boolean hasCompeteBubble = ((MainActivity) activity).hasCompeteBubble();

            if (hasCompeteBubble) {
                numBgView.setVisibility(View.VISIBLE);
                // Both animators are cancelled before new ones start, so restarting never leaves
                // two animators driving the same view.
                cancelAnimations();
                startPulseAnimation();
                startRotateAnimation();
            } else {
                cancelAnimations();
                numBgView.setVisibility(View.GONE);
                // cancel leaves the number at its mid-pulse scale, so it is reset to 1 here.
                communityStatView.getTvItemData().setScaleX(1);
                communityStatView.getTvItemData().setScaleY(1);

            }
        }
    }


}
