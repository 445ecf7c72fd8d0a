/*
 * Shows an activity detail page as a stack of sections. The presenter is asked for sub-content
 * once on lazy load, and showSubContent turns the reply into one image section per herald entry,
 * followed by a title row and a two-column grid of reports. initRecyclerView must have set
 * delegateAdapter before a reply is handled, since sections are appended to it. If both sections
 * are missing the empty view is shown, while a null reply, a non-zero errorCode or missing data
 * shows the error view instead. The back image closes the host activity.
 */
package com.ixnolin.heji.module.college;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.adapter.LukSchoolGridDetailAdapter;
import com.ixnolin.heji.adapter.LukSchoolNormalTitleAdapter;
import com.ixnolin.heji.adapter.LukSchoolSimglePicDetailAdapter;
import com.ixnolin.heji.entity.bo.LukSchSubContentBo;
import com.ixnolin.heji.entity.bo.LukSchSubContentResponse;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class LukSchDetailsActionFragment extends BaseFragmentNew<CollegeContract.ILuckyCollegePresenter>
        implements CollegeContract.ILuckySchoolSubContentView {

    @BindView(R.id.common_back_img)
    public ImageView mCommonBackImg;
    @BindView(R.id.common_title_tv)
    public TextView mCommonTitleTv;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.error_layout)
    public View mErrorView;
    @BindView(R.id.empty_ll)
    public View mEmptyView;
    /**
     * Filled in handleArguments from the keys newInstance writes; a missing key leaves 0, or an
     * empty string for title.
     */
    public int roleId;
    public int fromType;
    public int id;
    public String title;
    public VirtualLayoutManager layoutManager;
    public DelegateAdapter delegateAdapter;
    /**
     * Counts sections that came back empty in showSubContent; a value of two means herald and
     * report lists were both missing and switches to the empty view.
     */
    public int emptySectionCount = 0;
    /**
     * Rebuilt by initRecyclerView to exactly one empty string, which gives the report title
     * adapter a one-element list.
     */
    public final List<String> titleList = new ArrayList<>();

    /**
     * Packs the four values under the same keys that handleArguments reads back, so the two must
     * change together.
     */
    public static Fragment newInstance(int roleId, int fromType, int id, String title) {
        Fragment fragment = new LukSchDetailsActionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("role_id", roleId);
        bundle.putInt("from_type", fromType);
        bundle.putInt("id", id);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSubContent(LukSchSubContentResponse rsp) {
        if (rsp != null && rsp.errorCode == 0) {
            if (rsp.getData() != null) {
                mRv.setVisibility(View.VISIBLE);
                LukSchSubContentBo data = rsp.getData();
                List<LukSchSubContentBo.HeraldInner> activityHeraldList = data.getActivityHeraldList();
                List<LukSchSubContentBo.ReportInner> activityReportList = data.getActivityReportList();
                String titleName = rsp.getData().getTitleName();
                // The header text is set only when the reply carries a titleName, and a non-empty
                // title argument then takes precedence. For example, title "" with titleName
                // "Spring" shows "Spring", while title "Day" shows "Day"; a null titleName leaves
                // the header untouched either way.
                if (titleName != null) {
                    if (EmptyUtils.isEmpty(title)) {
                        mCommonTitleTv.setText(titleName);
                    } else {
                        mCommonTitleTv.setText(title);
                    }
                }
                if (activityHeraldList != null && activityHeraldList.size() > 0) {
                    // Each herald picture is wrapped in its own one-element list and adapter, so every
                    // picture becomes a separate section in server order.
                    for (int i = 0; i < activityHeraldList.size(); i++) {
                        List<LukSchSubContentBo.HeraldInner> singlePicUrlList = new ArrayList<>();
                        singlePicUrlList.add(activityHeraldList.get(i));
                        LukSchoolSimglePicDetailAdapter singlePicDetailAdapter = new LukSchoolSimglePicDetailAdapter(attachedActivity, singlePicUrlList);
                        delegateAdapter.addAdapter(singlePicDetailAdapter);
                    }
                } else {
                    emptySectionCount++;
                }
                // Reports get a title section plus a grid whose two columns split the width
                // equally, with 9dp left and right margins converted to pixels.
                if (activityReportList != null && activityReportList.size() > 0) {
                    LukSchoolNormalTitleAdapter normalTitleAdapter = new LukSchoolNormalTitleAdapter(attachedActivity, titleList);
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                    gridLayoutHelper.setMargin(PhoneUtils.dip2px(Cxt.getAppContext(), 9), 0, PhoneUtils.dip2px(Cxt.getAppContext(), 9), 0);
                    gridLayoutHelper.setWeights(new float[]{50, 50});
                    LukSchoolGridDetailAdapter gridDetailAdapter = new LukSchoolGridDetailAdapter(attachedActivity, activityReportList, gridLayoutHelper);
                    delegateAdapter.addAdapter(normalTitleAdapter);
                    delegateAdapter.addAdapter(gridDetailAdapter);
                } else {
                    emptySectionCount++;
                }
                // Reached only when neither herald nor report items were present; the list is
                // hidden again even though it was made visible above.
                if (emptySectionCount >= 2) {
                    mRv.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else { //data == null
                mRv.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            mRv.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luksch_action;
    }

    @Override
    public void initViews() {
        initRecyclerView();
    }

    @Override
    public void handleArguments(Bundle bundle) {
        if (bundle != null) {
            roleId = bundle.getInt("role_id", 0);
            fromType = bundle.getInt("from_type", 0);
            id = bundle.getInt("id", 0);
            title = bundle.getString("title", "");
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    public final void loadData() {
        getPresenter().loadSubContent(1, roleId, fromType, id, 0, 0, false);
    }

    @Override
    public String getPageId() {
        return "80311";
    }

    @Override
    @Nullable
    public CollegeContract.ILuckyCollegePresenter createPresenter() {
        return new LuckyCollegePresenter(this);
    }

    @Override
    public void initData() {
        CommonTools.setThrottledClickListener(mCommonBackImg, 1, o -> goBack(LukSchDetailsActionFragment.this));
    }

    public static void goBack(LukSchDetailsActionFragment fragment) {
        fragment.finishActivity();
    }

    /**
     * The layout manager is created only once, but a new DelegateAdapter is built on every call,
     * so sections added to the previous adapter are no longer shown. titleList is cleared before
     * the add, so it never grows past one entry.
     */
    public final void initRecyclerView() {
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(attachedActivity);
            mRv.setLayoutManager(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRv.setAdapter(delegateAdapter);
        titleList.clear();
        titleList.add("");
    }
}
