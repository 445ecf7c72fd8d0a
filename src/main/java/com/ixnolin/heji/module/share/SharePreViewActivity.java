/*
 * Shows a share preview screen with five pages, one fragment per format, behind a tab strip and a
 * pager, plus a bottom panel of display toggles and share buttons. The activity does not render
 * the content itself. Each toggle changes one shared EventShowInfo, and each share tap posts an
 * EventShareBo tagged with the current tab, both through the default EventBus. currentTab is the
 * index that ties together the pager, the tabNames labels, the analytics reports and result
 * forwarding. Most user actions also send a click report carrying the item id, the room id and the
 * current tab label.
 */
package com.ixnolin.heji.module.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.SharePreviewPagerAdapter;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo;
import com.ixnolin.heji.listener.KeyBoardShowListener;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.laboratory.LaboratoryContract;
import com.ixnolin.heji.module.laboratory.LaboratoryPresenter;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.NoScrollViewPager;
import com.ixnolin.heji.view.YJTabView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/bursting/SharePreView")
public class SharePreViewActivity extends BaseActivityNew<LaboratoryContract.IMaterialReplacePresenter> implements LaboratoryContract.IMaterialReplaceView {

    @BindView(R.id.tv_share_cancel)
    public TextView mTvShareCancel;
    @BindView(R.id.tv_share_content)
    public TextView mTvShareContent;

    @BindView(R.id.tb_view)
    public YJTabView mTbView;
    @BindView(R.id.viewpager_share)
    public NoScrollViewPager viewPager;

    @BindView(R.id.ll_show_hide)
    public LinearLayout mLlShowHide;
    @BindView(R.id.iv_icon_download)
    public ImageView mIvIconDownload;
    @BindView(R.id.tv_download)
    public TextView mTvDownload;
    @BindView(R.id.iv_icon_wechat)
    public ImageView mIvIconWechat;
    @BindView(R.id.tv_wechat)
    public TextView mTvWechat;
    @BindView(R.id.iv_icon_friend_circle)
    public ImageView mIvIconFriendCircle;
    @BindView(R.id.tv_friend_circle)
    public TextView mTvFriendCircle;

    @BindView(R.id.cl_share)
    public ConstraintLayout mClShare;
    @BindView(R.id.cb_show_head_nickname)
    public CheckBox mCbShowHeadNickname;
    @BindView(R.id.cb_show_price)
    public CheckBox mCbShowPrice;
    @BindView(R.id.cb_show_qrcode)
    public CheckBox mCbShowQrcode;

    @Autowired(name = "itemId")
    public int itemId;

    private int activityId;

    @Autowired(name = "roomId")
    public int roomId;

    private SharePreviewPagerAdapter pagerAdapter;
    /**
     * One instance, created with three true values, is changed in place by the toggles and
     * reposted on every change. getShowInfo hands out this same object, so a reader always sees
     * the latest flags.
     */
    private final EventShowInfo showInfo = new EventShowInfo(true, true, true);

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index into both fragments and tabNames. Tab clicks and page selection update it; every
     * report and onActivityResult read it. It starts at 0, the first page.
     */
    private int currentTab = 0;

    /**
     * Report labels, in the same order as the fragments added in initToolbar. Both must have five
     * entries, or tabNames[currentTab] and tabNames[position] go out of bounds.
     */
    private final String[] tabNames = {"商品视频", "商品多图", "单图", "四宫格", "长图"};

    /**
     * Launch helper. The activity_id extra is read only in initViews; the injector reads itemId
     * and roomId only.
     */
    public static void start(Context context, int itemId, int activityId, int roomId) {
        Intent intent = new Intent(context, SharePreViewActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_layout_share_preview;
    }

    @Override
    public void initViews() {

        // Reads the extras directly with 0 as the default. The inject call that follows reads the
        // same keys and falls back to these values, so both routes agree. Example: with no roomId
        // extra, roomId is 0 here and still 0 after inject.
        itemId = getIntent().getIntExtra("itemId", 0);
        activityId = getIntent().getIntExtra("activity_id", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        ARouter.getInstance().inject(SharePreViewActivity.this);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        mTbView.setTabClickListener(new YJTabView.TabClickListener() {
            @Override
            public void onTabClick(int position, View v) {
                // currentTab is also set here, not only in onPageSelected, because setting the
                // page that is already shown does not fire that callback.
                viewPager.setCurrentItem(position);
                currentTab = position;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 hide the show/hide toggle row; pages 2 to 4 show it.
                if (position == 0 || position == 1) {
                    mLlShowHide.setVisibility(View.GONE);
                } else {
                    mLlShowHide.setVisibility(View.VISIBLE);
                }
                currentTab = position;
                // Reports the tab switch, with the label taken from tabNames at the newly selected
                // position.
                HashMap params = new HashMap();
                params.put("page_id", "80152");
                params.put("point_id", "21393");
                params.put("item_id", "" + itemId);
                params.put("activity_id", "" + roomId);
                params.put("tab_name", tabNames[position]);
                YJReportTrack.trackClick(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        mTvShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new KeyBoardShowListener(this).observeKeyboard(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {

            }
        }, this);

        mCbShowHeadNickname.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reported before the flag changes, so the event carries the new checked state and
                // the tab active at the moment of the tap.
                reportSelectState("21400", isChecked);
                if (isChecked) {
                    mCbShowHeadNickname.setText("显示头像昵称");
                    mCbShowHeadNickname.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_999999));
                } else {
                    mCbShowHeadNickname.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_FF824C));
                    mCbShowHeadNickname.setText("隐藏头像昵称");
                }
                // The flag is the inverse of the box: checking sets it false and unchecking sets
                // it true. The same object is posted each time, so subscribers receive all three
                // current flags, not just this one.
                showInfo.setShowHeadNickname(!isChecked);
                EventBus.getDefault().post(showInfo);
            }
        });

        mCbShowPrice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportSelectState("21401", isChecked);
                if (isChecked) {
                    mCbShowPrice.setText("显示价格");
                    mCbShowPrice.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_999999));
                } else {
                    mCbShowPrice.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_FF824C));
                    mCbShowPrice.setText("隐藏价格");
                }
                // Same inverted mapping and same shared object as the head-nickname toggle.
                showInfo.setShowPrice(!isChecked);
                EventBus.getDefault().post(showInfo);
            }
        });

        mCbShowQrcode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reportSelectState("21402", isChecked);
                if (isChecked) {
                    mCbShowQrcode.setText("显示购买二维码");
                    mCbShowQrcode.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_999999));
                } else {
                    mCbShowQrcode.setTextColor(ContextCompat.getColor(SharePreViewActivity.this, R.color.color_FF824C));
                    mCbShowQrcode.setText("隐藏购买二维码");
                }
                // Same inverted mapping and same shared object as the other two toggles.
                showInfo.setShowQrcode(!isChecked);
                EventBus.getDefault().post(showInfo);
            }
        });

        // Each share icon posts a new EventShareBo holding its action type and currentTab, so
        // receivers can tell which page was active. The WeChat and friend-circle taps also send a
        // report; the download tap does not.
        CommonTools.setClickListener(mIvIconDownload, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new EventShareBo(EventShareBo.TYPE_DOWNLOAD, currentTab));
            }
        });
        CommonTools.setClickListener(mIvIconWechat, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new EventShareBo(EventShareBo.TYPE_WECHAT, currentTab));
                reportWechatShare();
            }
        });
        CommonTools.setClickListener(mIvIconFriendCircle, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                EventBus.getDefault().post(new EventShareBo(EventShareBo.TYPE_FRIEND_CIRCLE, currentTab));
                reportFriendCircleShare();
            }
        });

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Cleared first so a repeated call does not append a second set of five pages. The order
        // here must match tabNames. Each page is built from itemId, activityId and roomId, so
        // those must already be read when this runs.
        fragments.clear();
        fragments.add(ShareVideoFragment.newInstance(itemId, activityId, roomId));
        fragments.add(ShareMultiPicFragment.newInstance(itemId, activityId, roomId));
        fragments.add(ShareSinglePicFragment.newInstance(itemId, activityId, roomId));
        fragments.add(ShareFourPicFragment.newInstance(itemId, activityId, roomId));
        fragments.add(ShareLongPicFragment.newInstance(itemId, activityId, roomId));

        pagerAdapter = new SharePreviewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all five pages retained as the user switches tabs,
        // instead of destroying the far ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        mTbView.setupWithViewPager(viewPager);
    }

    @Override
    @Nullable
    public LaboratoryPresenter createPresenter() {
        return new LaboratoryPresenter(this);
    }

    @Override
    public void showMaterialReplace(MaterialReplaceBo bo) {

    }

    public EventShowInfo getShowInfo() {
        return showInfo;
    }

    /**
     * Each report builds its map with double-brace initialization, an anonymous HashMap subclass
     * that holds a reference to this activity. Values are read at call time, including the label
     * for currentTab. Example: status true sends the selected-state text as click_state.
     */
    public void reportSelectState(final String pointId, final boolean status) {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", pointId);
            put("item_id", "" + itemId);
            put("click_state", status ? "选中" : "未选中");
            put("activity_id", "" + roomId);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    /**
     * contentId is turned into a string by concatenation, so a null arrives as the text null; url
     * is stored as given.
     */
    public void reportContentShare(final String contentId, final String url) {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", "21405");
            put("item_id", "" + itemId);
            put("content_id", "" + contentId);
            put("activity_id", "" + roomId);
            put("URL", url);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    /**
     * isSuccess is sent as the text true or false.
     */
    public void reportOperateResult(final boolean isSuccess) {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", "21397");
            put("item_id", "" + itemId);
            put("is_operate_success", "" + isSuccess);
            put("activity_id", "" + roomId);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    public void reportFriendCircleShare() {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", "21399");
            put("item_id", "" + itemId);
            put("activity_id", "" + roomId);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    public void reportWechatShare() {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", "21398");
            put("item_id", "" + itemId);
            put("activity_id", "" + roomId);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    /**
     * General report that takes any point id; onDestroy uses it for the exit event.
     */
    public void reportPoint(final String pointId) {
        YJReportTrack.trackClick(new HashMap() {{
            put("page_id", "80152");
            put("point_id", pointId);
            put("item_id", "" + itemId);
            put("activity_id", "" + roomId);
            put("tab_name", tabNames[currentTab]);
        }});
    }

    /**
     * Styles the given edit box by keyboard state. While the keyboard is up, the text is gray and
     * regular and a report is sent each time it appears. When the keyboard hides, the text turns
     * dark and bold and loses focus.
     */
    public void watchEditText(final EditText editText) {

        new KeyBoardShowListener(this).observeKeyboard(new KeyBoardShowListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    editText.setTextColor(0xFF999999);
                    editText.setTypeface(Typeface.DEFAULT);
                    YJReportTrack.trackClick(new HashMap() {{
                        put("page_id", "80152");
                        put("point_id", "21394");
                        put("item_id", "" + itemId);
                        put("activity_id", "" + roomId);
                        put("tab_name", tabNames[currentTab]);
                    }});
                } else {
                    editText.setTextColor(0xFF333333);
                    editText.setTypeface(Typeface.DEFAULT_BOLD);
                    editText.clearFocus();
                }
            }
        }, this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns; nothing is trimmed here. The toast fires on every change while the
                // length is 200 or more, so typing the 200th and then the 201st character shows it
                // twice.
                if (s.length() >= 200)
                    CommonToast.showResToast(R.string.str_share_input_toomuch);
            }
        });
    }

    /**
     * Turns all three toggles and all three share icons on or off together, and shows or removes
     * the share panel. GONE also releases the panel's layout space.
     */
    public void setShareClickable(boolean status) {
        mCbShowHeadNickname.setClickable(status);
        mCbShowPrice.setClickable(status);
        mCbShowQrcode.setClickable(status);

        mIvIconDownload.setClickable(status);
        mIvIconWechat.setClickable(status);
        mIvIconFriendCircle.setClickable(status);

        if (status) {
            mClShare.setVisibility(View.VISIBLE);
        } else {
            mClShare.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result only to the page at currentTab, which is the page selected when the
        // result arrives.
        fragments.get(currentTab).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit report runs after super.onDestroy and uses only the int fields and currentTab,
        // never a view.
        reportPoint("21403");
    }

    @Override
    public void onResume() {
        // Sends the page-load report on every resume, so returning from another screen counts as
        // another load.
        super.onResume();
        HashMap params = new HashMap();
        params.put("page_id", "80152");
        params.put("point_id", "21392");
        params.put("point_name", "商品分享页加载");
        params.put("item_id", "" + itemId);
        params.put("activity_id", "" + roomId);
        YJReportTrack.trackPageLoad(params);
    }
}
