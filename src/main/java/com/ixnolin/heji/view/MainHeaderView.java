package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.HierarchyBo;
import com.ixnolin.heji.entity.bo.NoticeMsgTotalCountBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DrawableContainer;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

/**
 * Header row with avatar, name, role tag, honour icon and unread-message badge. The last data
 * passed in stays in public fields so the click handlers read current values.
 */
public class MainHeaderView extends RelativeLayout {

    public final float avatarSize;
    public ImageView userHeader;
    public ImageView identityIcon;
    public TextView userName;
    public TextView userIdentity;
    public TextView userFlag;
    public ImageView msgIcon;
    public TextView msgCount;
    public Consumer messageClickListener;
    public UserInfoBo userInfo;
    public NoticeMsgTotalCountBo.NoticeMsgTotalCountData noticeData;
    public HierarchyBo.HierarchyData hierarchyData;

    public MainHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The avatar size defaults to 36dp in pixels. It must be read before initViews, which
        // sizes the avatar from it.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MainHeaderView);
        avatarSize = array.getDimension(R.styleable.MainHeaderView_headerAvatarSize, PhoneUtils.dip2px(Cxt.getAppContext(), 36));
        array.recycle();

        // Order matters: bindMessageClick attaches to msgIcon, which initViews looks up.
        initViews();
        bindMessageClick();
    }

    /**
     * Hides the badge and zeroes the cached count. The null checks let this run before any notice
     * data has arrived.
     */
    public void clearUnreadCount() {
        if (msgCount != null) msgCount.setVisibility(GONE);
        if (noticeData != null) noticeData.updateCount = 0;
    }

    public final void initViews() {
        MainHeaderView.inflate(getContext(), R.layout.fragment_main_header_item_layout, this);
        userHeader = findViewById(R.id.iv_main_user_header);
        identityIcon = findViewById(R.id.iv_main_user_identity);
        userName = findViewById(R.id.tv_main_user_name);
        userIdentity = findViewById(R.id.tv_main_user_identity);
        userFlag = findViewById(R.id.iv_user_flag);
        msgIcon = findViewById(R.id.iv_main_msg);
        msgCount = findViewById(R.id.tv_main_msg_count);
        // Assumes the avatar sits directly in a RelativeLayout; any other parent makes this cast
        // throw.
        LayoutParams layoutParams = (LayoutParams) userHeader.getLayoutParams();
        layoutParams.width = (int) avatarSize;
        layoutParams.height = (int) avatarSize;
        userHeader.setLayoutParams(layoutParams);

        // 12dp left and right, 8dp bottom, no top padding.
        setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 12),
                   0,
                   PhoneUtils.dip2px(Cxt.getAppContext(), 12),
                   PhoneUtils.dip2px(Cxt.getAppContext(), 8));
    }

    public boolean isMsgCountVisible() {
        return msgCount.getVisibility() == VISIBLE;
    }

    public void setHierarchyData(final HierarchyBo.HierarchyData hierarchyData) {
        this.hierarchyData = hierarchyData;
        if (hierarchyData != null) {
            identityIcon.setVisibility(VISIBLE);
            identityIcon.setBackgroundResource(DrawableContainer.getHonorIcon(hierarchyData.honourDegree));
            // A new click handler replaces the old one on each non-null call. It uses the captured
            // parameter, not the field.
            CommonTools.setClickListener(identityIcon, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    YJReportTrack.trackOperation("btn_成就入口");
                    Activity activity = ActivityManagers.getInstance().getTopActivity();
                    // The tracking call has already run, so a tap is recorded even when navigation
                    // is skipped here.
                    if (userInfo == null || hierarchyData == null || activity == null) return;
                    ACT_WebView.startWithText1(activity,
                            CommonUrl.getHonorLevelUrl(userInfo.getName(),
                                userInfo.getHeadUrl(),
                                userInfo.getUserId(),
                                userInfo.getOrgType() + ""), 18, "荣誉等级规则");
                }
            });
        } else {
            identityIcon.setVisibility(GONE);
        }
    }

    public void setNoticeData(NoticeMsgTotalCountBo.NoticeMsgTotalCountData msgCountData) {
        this.noticeData = msgCountData;
        if (msgCountData != null) {
            // The badge shows only for counts above zero. The text is capped: 7 shows "7", 100
            // shows "99+".
            msgCount.setVisibility(msgCountData.updateCount > 0 ? VISIBLE : GONE);
            msgCount.setText(this.noticeData.updateCount > 99 ? "99+" : this.noticeData.updateCount + "");
        } else {
            msgCount.setVisibility(GONE);
        }
    }

    public void setUserInfo(UserInfoBo userInfo) {
        this.userInfo = userInfo;
        // The null is stored, but the avatar and texts already shown stay on screen.
        if (userInfo == null) return;
        //设置头像
        GlideUtils.Builder builder = GlideUtils.newBuilder();
        // Appending "" turns a null URL into the string "null" rather than passing null.
        builder.setUrl(userInfo.getHeadUrl() + "");
        builder.setPlaceholderResId(R.mipmap.defalut_head_icon);
        builder.build().loadCircleImage(userHeader, 1.0F, Color.WHITE);
        //加载名称
        String username = userInfo.getName();
        // An empty name or role leaves the previous text in place.
        if (!TextUtils.isEmpty(username)) {
            userName.getPaint().setFakeBoldText(true);
            userName.setText(username);
        }
        //加载角色
        String role = userInfo.getOrgName();
        if (!TextUtils.isEmpty(role)) {
            userIdentity.setText(role);
        }
        // Only orgType 1 picks the storekeeper icon and getMajorIdent. Every other value picks the
        // manager icon and getHightMajorIdent.
        userFlag.setBackgroundResource(userInfo.getOrgType() == 1 ? R.mipmap.icon_storekeeper : R.mipmap.icon_manager);
        userFlag.setText(userInfo.getOrgType() == 1
                         ? userInfo.getMajorIdent()
                         : userInfo.getHightMajorIdent());
    }

    public final void bindMessageClick() {
        CommonTools.setClickListener(msgIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener is read at click time, so it may be set after construction. Without
                // one, taps do nothing.
                if (messageClickListener != null) {
                    messageClickListener.accept(o);
                }
            }
        });
    }

    public void setOnMessageClickListener(Consumer listener) {
        this.messageClickListener = listener;
    }

}
