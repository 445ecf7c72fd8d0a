/*
 * Shows three MaterialReplaceFragment pages in a ViewPager, built in the order hot, focus,
 * download with page types 0, 1 and 2. A RadioGroup is kept in step with the pager. The screen
 * tracks a single selected ReplaceItemBo that arrives over EventBus and keeps the selection marks
 * on the pages in sync. Confirming posts an EventReplaceItemBo carrying the content type and the
 * selection, then closes the screen. Intent extras are read in initToolbar before the fragments
 * are created, and events are received only between onResume and onPause.
 */
package com.ixnolin.heji.module.laboratory;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.FragmentAdapter;
import com.ixnolin.heji.adapter.MaterialReplaceAdapter;
import com.ixnolin.heji.entity.bo.MaterialReplaceBo.ReplaceBo.ReplaceItemBo;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.share.EventReplaceItemBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.view.video.AutoPlayVideoPlayerNew;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialReplaceActivity extends BaseActivityNew implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    @BindView(R.id.tv_sure)
    public TextView mTvSure;

    @BindView(R.id.vp)
    public ViewPager mVp;

    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.rb_hot)
    public RadioButton mRbHot;
    @BindView(R.id.rb_focus)
    public RadioButton mRbFocus;
    @BindView(R.id.rb_dowmload)
    public RadioButton mRbDowmLoad;
    @BindView(R.id.rg_material)
    public RadioGroup mRgMaterial;

    public int itemId;
    /**
     * Read from the "type" extra; the reports send the first label when it is 0 and the second
     * label for any other value.
     */
    public int contentType;
    public MaterialReplaceFragment focusFragment;
    public MaterialReplaceFragment downloadFragment;
    public MaterialReplaceFragment hotFragment;
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null when nothing is chosen. It is set and cleared only in onItemSelect.
     */
    public ReplaceItemBo selectedItem;
    public int roomId;//作战室id
    public String subTabName;
    /**
     * The recId of the last item event, whether it selected or deselected.
     */
    public String selectedRecId;

    /**
     * The extra keys must match those read in readIntent; a missing extra reads as 0.
     */
    public static void launch(Context context, int itemId, int type, int roomId) {
        Intent intent = new Intent(context, MaterialReplaceActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("type", type);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_material_replace;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData2() {
        super.initData2();
    }

    @Override
    public void initListeners() {
        // Posts whatever selection is current, which may be null. The event's position is the
        // content type, not the page index. The screen finishes before the report is sent, and the
        // report map still reads the fields.
        CommonTools.setThrottledClickListener(mTvSure, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventReplaceItemBo eventReplaceItemBo = new EventReplaceItemBo();
                eventReplaceItemBo.setPosition(contentType);
                eventReplaceItemBo.setItem(selectedItem);
                EventBus.getDefault().post(eventReplaceItemBo);
                MaterialReplaceActivity.this.finish();
                YJReportTrack.trackOthers(new HashMap<String, String>() {
                    {
                        put("page_id", "80153");
                        put("point_id", "21407");
                        put("point_name", "btn_作战素材更换_确定");
                        put("content_type", contentType == 0 ? "视频" : "图文");
                        put("item_id", "" + itemId);
                        put("activity_id", "" + roomId);
                        put("content_id", selectedRecId);
                    }
                });
            }
        });
        CommonTools.setThrottledClickListener(mTvCancel, 1, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MaterialReplaceActivity.this.finish();
                YJReportTrack.trackClick(new HashMap<String, String>() {
                    {
                        put("page_id", "80153");
                        put("point_id", "21410");
                        put("point_name", "btn_作战素材更换_退出页面");
                        put("content_type", contentType == 0 ? "视频" : "图文");
                        put("item_id", "" + itemId);
                        put("activity_id", "" + roomId);
                    }
                });
            }
        });
        // subTabName is reset first, so an unmatched id is reported with an empty name. Each
        // branch switches page, tries autoplay and scrolls to the selection. A swipe checks the
        // matching button through onPageSelected, which also runs this listener and its report.
        mRgMaterial.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                subTabName= "";
                if (checkedRadioButtonId == mRbHot.getId()) {
                    subTabName= "最热门";
                    scrollHotToSelected();

                } else if (checkedRadioButtonId == mRbFocus.getId()) {
                    subTabName = "你关注的人";
                    scrollFocusToSelected();

                } else if (checkedRadioButtonId == mRbDowmLoad.getId()) {
                    subTabName = "下载最多";
                    scrollDownloadToSelected();
                }
                YJReportTrack.trackClick(new HashMap<String, String>() {
                    {
                        put("page_id", "80153");
                        put("point_id", "21408");
                        put("point_name", "tab_作战素材更换_筛选排序");
                        put("content_type", contentType == 0 ? "视频" : "图文");
                        put("item_id", "" + itemId);
                        put("activity_id", "" + roomId);
                        put("sub_tab_name", subTabName);
                    }
                });
            }
        });

        // Removed again in onDestroy.
        mVp.addOnPageChangeListener(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // readIntent must run first because initFragments passes itemId, contentType and roomId to
        // each fragment.
        readIntent();
        initFragments();
    }

    /**
     * Updates the icons on the pages other than the one the item came from: type 0 updates focus
     * and download, type 1 updates hot and download, type 2 updates hot and focus, and any other
     * type updates nothing.
     */
    public final void refreshSelectedIcons(ReplaceItemBo replaceItemBo) {
        if (replaceItemBo.getType() == 0) {
            if (focusFragment != null)
                setSelectedIcon(focusFragment, replaceItemBo);
            if (downloadFragment != null)
                setSelectedIcon(downloadFragment, replaceItemBo);
        } else if (1 == replaceItemBo.getType()) {
            if (hotFragment != null)
                setSelectedIcon(hotFragment, replaceItemBo);
            if (downloadFragment != null)
                setSelectedIcon(downloadFragment, replaceItemBo);

        } else if (2 == replaceItemBo.getType()) {
            if (hotFragment != null)
                setSelectedIcon(hotFragment, replaceItemBo);
            if (downloadFragment != null)
                setSelectedIcon(focusFragment, replaceItemBo);
        }
    }

    /**
     * Sets the selected image on each row of the given page that currently has a bound view;
     * getViewByPosition returns null for the other rows, and those are skipped.
     */
    public final void setSelectedIcon(MaterialReplaceFragment focusFragment, ReplaceItemBo replaceItemBo) {
        if (focusFragment != null) {
            BaseQuickAdapter adapter = focusFragment.getAdapter();
            if (adapter != null) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ImageView ivSelect = (ImageView) adapter.getViewByPosition(i, R.id.iv_select);
                    if (ivSelect != null) {
                        ivSelect.setImageResource(R.mipmap.icon_hot_material_replace_select);
                    }
                }
            }
        }
    }


    /**
     * List order gives indexes 0, 1 and 2, which match the third newInstance argument and the page
     * indexes mapped in onPageSelected. An offscreen limit equal to the page count keeps all three
     * pages alive, so their adapters and views can be reached from any tab.
     */
    public final void initFragments() {
        hotFragment = MaterialReplaceFragment.newInstance(itemId, contentType, 0, roomId);
        focusFragment = MaterialReplaceFragment.newInstance(itemId, contentType, 1, roomId);
        downloadFragment = MaterialReplaceFragment.newInstance(itemId, contentType, 2, roomId);
        fragments.add(hotFragment);
        fragments.add(focusFragment);
        fragments.add(downloadFragment);
        mVp.setOffscreenPageLimit(fragments.size());
        FragmentAdapter<Fragment> pagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        mVp.setAdapter(pagerAdapter);
    }

    public final void readIntent() {
        if (getIntent() != null) {
            itemId = getIntent().getIntExtra("itemId", 0);
            contentType = getIntent().getIntExtra("type", 0);
            roomId = getIntent().getIntExtra("roomId", 0);
        }
    }


    /**
     * 清空已选中的item
     */
    public final void clearPreviousSelection(ReplaceItemBo replaceItemBo) {
        // Works only on the page that matches the item's type. It unmarks and redraws the first
        // other row flagged as selected, then stops. For example, with row 4 marked and row 7
        // newly picked, row 4's flag becomes 0. A row with the same recId as the new item keeps
        // its flag.
        if (replaceItemBo.getType() == 0) {
            if (hotFragment != null) {
                MaterialReplaceAdapter adapter = hotFragment.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (1 == adapter.getItem(i).getIsSelected() && !Objects.equals(adapter.getItem(i).getRecId(), replaceItemBo.getRecId())) {
                        adapter.getItem(i).setIsSelected(0);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (1 == replaceItemBo.getType()) {
            if (focusFragment != null) {
                MaterialReplaceAdapter adapter = focusFragment.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (1 == adapter.getItem(i).getIsSelected() && !Objects.equals(adapter.getItem(i).getRecId(), replaceItemBo.getRecId())) {
                        adapter.getItem(i).setIsSelected(0);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (2 == replaceItemBo.getType()) {
            if (downloadFragment != null) {
                MaterialReplaceAdapter adapter = downloadFragment.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (1 == adapter.getItem(i).getIsSelected() && !Objects.equals(adapter.getItem(i).getRecId(), replaceItemBo.getRecId())) {
                        adapter.getItem(i).setIsSelected(0);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 播放第一条内容
     */
    public final void playFirstVideo(MaterialReplaceFragment materialRepalceFragment) {
        // Only row 0 is considered. It starts playing only on Wi-Fi and when not already playing;
        // off Wi-Fi the player is released.
        BaseQuickAdapter adapter = materialRepalceFragment.getAdapter();
        if (adapter != null) {
            // Null when row 0 has no view at the moment, for example while the list is empty; the
            // cast assumes the videoPlayer view is an AutoPlayVideoPlayerNew.
            AutoPlayVideoPlayerNew viewByPosition = (AutoPlayVideoPlayerNew) adapter.getViewByPosition(0, R.id.videoPlayer);
            if (viewByPosition != null) {
                if (CommonUtil.isWifiConnected(this) && !viewByPosition.isInPlayingState())
                    viewByPosition.startPlayLogic();
                else if (!CommonUtil.isWifiConnected(this))
                    viewByPosition.release();
            }
        }
    }

    /**
     * 切换fragment
     */
    public final void switchToFragment(Fragment fragment) {
        // Returns early on a null fragment or an empty list; otherwise the pager moves to the
        // fragment's index.
        if (CollectionUtils.isEmpty(fragments) || fragment == null) return;
        mVp.setCurrentItem(fragments.indexOf(fragment));
    }

    /**
     * 滚到下载到当前已选中位置
     */
    public final void scrollDownloadToSelected() {
        // Switches page and tries autoplay first. It scrolls only when the selection came from
        // this page (type 2), to the first row whose recId equals the selection's; equals is
        // called on the selection's recId, so that recId must not be null.
        switchToFragment(downloadFragment);
        playFirstVideo(downloadFragment);
        if (selectedItem == null)
            return;
        if (2 == selectedItem.getType()) {
            BaseQuickAdapter adapter = downloadFragment.getAdapter();
            if (adapter != null) {
                List data = adapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (selectedItem.getRecId().equals(((ReplaceItemBo) data.get(i)).getRecId())) {
                            RecyclerView recyclerView = downloadFragment.getRecyclerView();
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚到关注到当前已选中位置
     */
    public final void scrollFocusToSelected() {
        // Same steps as scrollDownloadToSelected, applied to the focus page and to items of type
        // 1.
        switchToFragment(focusFragment);
        playFirstVideo(focusFragment);
        if (selectedItem == null)
            return;
        if (1 == selectedItem.getType()) {
            BaseQuickAdapter adapter = focusFragment.getAdapter();
            if (adapter != null) {
                List data = adapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (selectedItem.getRecId().equals(((ReplaceItemBo) data.get(i)).getRecId())) {
                            RecyclerView recyclerView = focusFragment.getRecyclerView();
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动到最热到当前已选中位置
     */
    public final void scrollHotToSelected() {
        // Same steps as scrollDownloadToSelected, applied to the hot page and to items of type 0.
        switchToFragment(hotFragment);
        playFirstVideo(hotFragment);
        if (selectedItem == null)
            return;
        if (selectedItem.getType() == 0) {
            BaseQuickAdapter adapter = hotFragment.getAdapter();
            if (adapter != null) {
                List data = adapter.getData();
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (selectedItem.getRecId().equals(((ReplaceItemBo) data.get(i)).getRecId())) {
                            RecyclerView recyclerView = hotFragment.getRecyclerView();
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVp != null) {
            mVp.removeOnPageChangeListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemSelect(ReplaceItemBo replaceItemBo) {
        if (replaceItemBo != null) {
            if (replaceItemBo.getIsSelected() == 0) {
                if (selectedItem != null && selectedItem.getType() == replaceItemBo.getType()
                        && Objects.equals(selectedItem.getRecId(), replaceItemBo.getRecId()))
                    selectedItem = null;
            } else {
                selectedItem = replaceItemBo;//保存当前选中的item
                clearPreviousSelection(replaceItemBo);
                refreshSelectedIcons(replaceItemBo);
            }
            selectedRecId = replaceItemBo.getRecId();
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Index 0 checks hot, 1 checks focus, and any other index checks download.
        if (0 == i) {
            mRbHot.setChecked(true);
        } else if (1 == i) {
            mRbFocus.setChecked(true);
        } else {
            mRbDowmLoad.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean isReportEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume. Events posted while the screen is paused are
        // not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Sent on every resume, so coming back to this screen reports a page load again.
        YJReportTrack.trackPageLoad(new HashMap<String, String>() {
            {
                put("page_id", "80153");
                put("point_id", "21406");
                put("point_name", "素材更换页加载");
                put("content_type", contentType == 0 ? "视频" : "图文");
                put("item_id", "" + itemId);
                put("activity_id", "" + roomId);
            }
        });
    }
}
