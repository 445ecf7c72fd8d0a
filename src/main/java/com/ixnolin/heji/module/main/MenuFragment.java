/*
 * Drives the "me" page, binding its profile header, menu rows and red-point views and working
 * through a MainPresenter made in createPresenter. initData fills the header from values stored in
 * HJPreferences, a saved version JSON and cached user info. onResume sends the presenter requests
 * for community name, replies, feedback entry, hierarchy and season card on each resume. Results
 * come back through the MainContract.IMenuFragmentView callbacks, which update the views and, for
 * red points, post MeSwitchEventBus events carrying the same on/off state. Clicks in onViewClicked
 * record an operation track event and open other screens through ARouter, Flutter or web view
 * activities.
 */
package com.ixnolin.heji.module.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.InviteSeasonCardMemberEnterBo;
import com.ixnolin.heji.entity.bo.IsFeedbackEnterShowBo;
import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.entity.bo.VersionBo;
import com.ixnolin.heji.entity.eventbus.MeSwitchEventBus;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.flutter.FlutterEnterActivity;
import com.ixnolin.heji.module.webview.ACT_SalePKWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.module.webview.ActWebTestUrlEdit;
import com.ixnolin.heji.utils.AchievementImgContainer;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.GlideUtils;
import com.prirarix.utils.GsonUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MenuFragment extends BaseFragmentNew implements MainContract.IMenuFragmentView {

    /**
     * The fields below are assigned by MenuFragment_ViewBinding when the layout is bound and set
     * back to null by its unbind, so they hold no views before binding or after unbinding.
     */
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_setting_info)
    TextView tvVersion;
    @BindView(R.id.user_headicon_img)
    ImageView userHeadiconImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_identity_tv)
    TextView userIdentityTv;
    @BindView(R.id.user_flag_img)
    ImageView ivUseridentity;
    @BindView(R.id.iv_setting_red_point)
    ImageView mIvSettingRedPoint;
    @BindView(R.id.ll_certificate)
    RelativeLayout certificateLayout;
    @BindView(R.id.ll_person_info)
    RelativeLayout llPersonInfo;
    @BindView(R.id.iv_person_info_red_point)
    ImageView ivPersonInfoRedPoint;
    @BindView(R.id.iv_achievement_red_point)
    ImageView ivAchievementRedPoint;
    @BindView(R.id.ll_achievement)
    RelativeLayout llAchievement;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.ll_season_card)
    RelativeLayout mSeasonCardView;
    @BindView(R.id.ll_suggestion_feedback)
    RelativeLayout suggestionFeedback;
    @BindView(R.id.rl_web_test)
    RelativeLayout rlWebTest;
    @BindView(R.id.iv_postcard)
    ImageView ivPostcard;
    @BindView(R.id.iv_feedback_red_point)
    ImageView ivFeedbackRedPoint;
    @BindView(R.id.bjl_float_tag)
    LinearLayout bjlFloatTag;
    @BindView(R.id.setting_layout)
    RelativeLayout mSettingLayout;

    /**
     * Parsed from the version JSON in HJPreferences; it stays null if nothing is stored or parsing
     * throws, and then initData shows the installed version.
     */
    private VersionBo mVersionBo;
    /**
     * Cached user info loaded in initData; the user_flag_img click needs it, so with nothing
     * cached that click does nothing beyond tracking.
     */
    private UserInfoBo mUserInfoBo;
    private UserInfoProfileBo.UserProfileItem bankCardItem;
    /**
     * Holds the last community name from a successful showCommunityName response; failed or empty
     * responses leave the previous value.
     */
    public String communityName;

    /**
     * Last value passed to showHierarchy, kept even when null or failed, so a later failure turns
     * the user_flag_img click off again.
     */
    private HierarchyBo hierarchy;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // The request helpers below cast getPresenter() to IMainPresenter, so this must return
        // that type; createMainPresenter is protected so a subclass can supply a different one.
        return createMainPresenter();
    }

    @Nullable
    protected MainContract.IMainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_layout;
    }

    @Override
    public void initData() {
        super.initData();

        // The web test row starts hidden, so its rl_web_test click case cannot be reached while it
        // stays that way.
        rlWebTest.setVisibility(View.GONE);

        String versionStr = HJPreferences.getInstance().getVersionInfo();
        if (!TextUtils.isEmpty(versionStr)) {
            // Parse errors are caught and only printed, leaving mVersionBo null so the check below
            // falls to the grey installed-version text.
            try {
                mVersionBo = GsonUtils.fromJson(versionStr, VersionBo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a stored version above both 30213 and the installed version code counts as newer.
        // Otherwise the installed version name is shown in grey, e.g. "V" followed by that name.
        if (mVersionBo == null || mVersionBo.version <= Math.max(30213, PhoneUtils.getVersionCode(Cxt.getAppContext()))) {
            tvVersion.setTextColor(ContextCompat.getColor(mContext, R.color.color_808080));
            tvVersion.setText("V" + PhoneUtils.getVersionName(Cxt.getAppContext()));
        } else {
            showNewVersion();
        }

        // The request is handed to the presenter, while the cached copy from HJPreferences fills
        // the header now; a null cache leaves the header as the layout has it.
        requestUserInfo();
        mUserInfoBo = HJPreferences.getInstance().getUserInfo();
        showUserInfo(mUserInfoBo);
    }


    @Override
    public void initListeners() {
        super.initListeners();
        //季卡会员
        CommonTools.setClickListener(mSeasonCardView, new Consumer() {
            @Override
            public void accept(Object o) {
                // Season card clicks go through CommonTools.setClickListener rather than @OnClick,
                // which is why MenuFragment_ViewBinding binds ll_season_card without a listener.
                ACT_SalePKWebView.launchWithHomeIcon(MenuFragment.this.mContext, CommonUrl.getSeasonCardUrl(), false);
            }
        });
    }


    /**
     * 展示用户信息
     */
    public void showUserInfo(UserInfoBo data) {
        // A null user leaves every header view unchanged; later fields apply only when non-empty,
        // so an empty head URL or name keeps whatever was shown before.
        if (data == null) {
            return;
        }
        String iconUrl = data.getHeadUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            new GlideUtils.Builder().setUrl(iconUrl).build().loadDefaultImage(userHeadiconImg);
        }

        String userName = data.getName();
        if (!TextUtils.isEmpty(userName)) {
            userNameTv.getPaint().setFakeBoldText(true);
            userNameTv.setText(userName);
        }

        String orgName = data.getOrgName();
        // Unlike the name and avatar, an empty organisation name hides the identity line instead
        // of keeping old text.
        if (!TextUtils.isEmpty(orgName)) {
            userIdentityTv.setVisibility(View.VISIBLE);
            userIdentityTv.setText(orgName);
        } else {
            userIdentityTv.setVisibility(View.GONE);
        }
    }


    private void requestMenuData() {
        ((MainContract.IMainPresenter) getPresenter()).requestCommunityName();
        ((MainContract.IMainPresenter) getPresenter()).requestNewReply();
    }

    private void requestUserInfo() {
        ((MainContract.IMainPresenter) getPresenter()).requestUserInfo();
    }

    /**
     * 请求建议反馈入口信息
     */
    private void requestFeedbackEnter() {
        ((MainContract.IMainPresenter) getPresenter()).requestFeedbackEnter();
    }


    //获取用户达成等级接口
    public void requestHierarchy(){
        ((MainContract.IMainPresenter) getPresenter()).requestHierarchy();

    }

    //获取季卡邀请权限
    public void requestSeasonCard(){
        ((MainContract.IMainPresenter) getPresenter()).requestSeasonCard();
    }

    @OnClick({R.id.edit_community, R.id.ll_certificate, R.id.ll_suggestion_feedback,R.id.ll_person_info,R.id.ll_achievement,R.id.setting_layout,R.id.rl_web_test, R.id.user_flag_img})
    public void onViewClicked(View view) {
        // Each case except the web test row records an operation track event before opening its
        // screen; the user_flag_img case may stop right after tracking.
        switch (view.getId()) {
            case R.id.edit_community: //修改社群名称
                YJReportTrack.trackOperation("btn_修改社群名称");
                // Request code 17 here is the one onActivityResult checks to read back the edited
                // community name.
                ARouter.getInstance().build("/user/CommunityName").navigation(mContext, 17);
                break;
            case R.id.ll_certificate:   //我的证书
                YJReportTrack.trackOperation("btn_我的证书");
                FlutterEnterActivity.start(mContext,1,0);
                break;
            case R.id.ll_suggestion_feedback://直通车
                YJReportTrack.trackOperation("btn_李文华直通车");
                ARouter.getInstance().build("/user/SuggestionEdit").navigation();
                // The feedback entry is marked in HJPreferences on tap, right after navigation is
                // requested.
                HJPreferences.getInstance().markFeedbackEntered();
                break;
            case R.id.ll_person_info://个人资料
                YJReportTrack.trackOperation("btn_个人资料");
                ARouter.getInstance().build("/user/Profile").navigation();
                break;
            case R.id.ll_achievement://我的成就
                YJReportTrack.trackOperation("btn_我的成就");
                FlutterEnterActivity.start(mContext,2,1);
                // Clearing the stored flag lets the dot go away on the next
                // refreshAchievementRedPoint call, which onResume makes when the page comes back.
                HJPreferences.getInstance().clearAchievementRedPoint();
                break;
            case R.id.setting_layout://设置
                YJReportTrack.trackOperation("btn_设置");
                ARouter.getInstance().build("/user/Setting").navigation();
                break;
            case R.id.rl_web_test://web 测试
                ActWebTestUrlEdit.start(mContext);
                break;
            case R.id.user_flag_img://成就等级入口
                YJReportTrack.trackOperation("btn_成就等级入口");
                // Needs both cached user info and a hierarchy whose data loaded; otherwise the
                // click ends here after tracking.
                if (mUserInfoBo == null||hierarchy==null||hierarchy.data==null) return;
                // The honor level URL is built from the user's name, head URL, id, and org type
                // turned into a string with + "".
                ACT_WebView.startWithText1(mContext, CommonUrl.getHonorLevelUrl(mUserInfoBo.getName(), mUserInfoBo.getHeadUrl(), mUserInfoBo.getUserId(), mUserInfoBo.getOrgType()+""), 18, "荣誉等级规则");
                break;
        }
    }

    public void showNewVersion() {
        // Both views are null-checked because this public method can be called after unbind has
        // set them to null.
        if (tvVersion != null) {
            tvVersion.setTextColor(ContextCompat.getColor(mContext, R.color.color_FC5751));
            tvVersion.setText("新版本");
        }
        if (mIvSettingRedPoint != null) {
            mIvSettingRedPoint.setVisibility(View.VISIBLE);
        }
        // The event is posted even when the views are gone, so listeners on the default EventBus
        // still learn the setting red point is on.
        EventBus.getDefault().post(new MeSwitchEventBus(MeSwitchEventBus.ME_SETTING, true));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 17 with an Intent updates the name, read from
        // the NORMAL_KEY extra; a cancelled result leaves the text as it was.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK && data != null) {
            String newName = data.getStringExtra("NORMAL_KEY");
            if (tvCommunityName != null) {
                tvCommunityName.setText("" + newName);
            }
        }
    }

    @Override
    public void onBaseResult(BaseYJBo baseYJBo) {

    }

    @Override
    public void onResume() {
        // Each resume re-requests community name and reply state and rereads the achievement red
        // point, so changes made on screens opened from here show on return; the other three
        // requests go out after super.onResume.
        requestMenuData();
        refreshAchievementRedPoint();
        super.onResume();
        requestFeedbackEnter();
        requestHierarchy();
        requestSeasonCard();
    }

    /**
     * 刷新我的成就的红点
     */
    public void refreshAchievementRedPoint() {
        // The stored flag is read once for the view and again for the event, so both agree as long
        // as it does not change in between.
        ivAchievementRedPoint.setVisibility(HJPreferences.getInstance().isAchievementRedPointShow()? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new MeSwitchEventBus(MeSwitchEventBus.ME_ACHIEVEMENT, HJPreferences.getInstance().isAchievementRedPointShow()));
    }

    @Override
    public void showCommunityName(CommunityNameBoNew bo) {
        // Only a response with errorCode 0 and a non-empty name changes the text; anything else
        // keeps the old name.
        if (bo != null && bo.errorCode == 0 && bo.data != null && !TextUtils.isEmpty(bo.data.communityName)) {
            communityName = bo.data.communityName;
            tvCommunityName.setText(""+communityName);
        }
    }

    @Override
    public void showBankCard(UserInfoProfileBo bo) {
        // Responses that fail or lack a bank card item change nothing, so the person-info dot
        // keeps its last state.
        if (bo != null && bo.errorCode == 0 && bo.data != null){
            if (bo.data.bankCard != null){
                bankCardItem = bo.data.bankCard;
                // Status 2 shows the dot and posts true; any other status hides it and posts
                // false, e.g. status 1 gives GONE and false.
                ivPersonInfoRedPoint.setVisibility(bankCardItem.status == 2 ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new MeSwitchEventBus(MeSwitchEventBus.ME_PERSON_INFO, bankCardItem.status == 2));
            }
        }
    }

    /**
     * 建议反馈红点修改
     */
    @Override
    public void showFeedbackRedPoint(IsNewReplyBo bo) {
        if(bo != null && bo.errorCode == 0) {
            // HJPreferences decides from the returned data whether a reply is unread; the view and
            // the posted event always take the same value.
            if(HJPreferences.getInstance().hasUnreadReply(bo.data)) {
                ivFeedbackRedPoint.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new MeSwitchEventBus(MeSwitchEventBus.ME_FEED_BACK, true));
            } else {
                ivFeedbackRedPoint.setVisibility(View.GONE);
                EventBus.getDefault().post(new MeSwitchEventBus(MeSwitchEventBus.ME_FEED_BACK, false));
            }
        }
    }
    /**
     * 展示直通车
     */
    @Override
    public void showSuggestionFeedback(IsFeedbackEnterShowBo bo) {
        if (bo != null && bo.errorCode == 0){
            // Only a data value of 1 shows the entry; 0 or any other value hides it.
            suggestionFeedback.setVisibility(bo.data == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showHierarchy(HierarchyBo hierarchyBo) {
        // Stored before the check so a null or failed result also replaces the old one and blocks
        // the user_flag_img click.
        this.hierarchy = hierarchyBo;
        if (hierarchy != null && hierarchy.errorCode==0 && hierarchy.data != null){
            // honourDegree picks the badge drawable through AchievementImgContainer.
            ivUseridentity.setBackgroundResource(AchievementImgContainer.getHonorIcon(hierarchy.data.honourDegree));
        }else {
            // Removing the background clears any badge left from an earlier successful response.
            ivUseridentity.setBackground(null);
        }
    }

    @Override
    public void showSeasonCard(InviteSeasonCardMemberEnterBo bo) {
        if (bo == null || bo.data == null){
            return;
        }
        // needShow 1 shows the season card row and limitType 1 shows the remaining count, so the
        // row can be visible without a count.
        mSeasonCardView.setVisibility(bo.data.needShow == 1?View.VISIBLE:View.GONE);
        tvCardNum.setVisibility(bo.data.limitType == 1?View.VISIBLE:View.GONE);
        // %s takes seasonCardNum as it is, e.g. a count of 3 yields "剩余3张钻石会员卡"; the text is set
        // even while the count view is hidden.
        tvCardNum.setText(String.format("剩余%s张钻石会员卡",bo.data.seasonCardNum));

    }

    @Override
    public String getPageId() {
        // Fixed identifier for this page, returned through the base fragment's getter alongside
        // getPageName.
        return "40053";
    }

    @Override
    public String getPageName() {
        return "我的页面";
    }
}
