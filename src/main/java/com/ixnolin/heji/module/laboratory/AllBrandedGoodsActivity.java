/*
 * Shows a titled screen that hosts AllHotStyleProductFragment, which displays the list. Launch
 * data arrives as intent extras, either from start or through the route; initViews reads the
 * extras, then lets ARouter injection overwrite the annotated fields. initToolbar forwards the
 * venue id, title and room type to the fragment as arguments, and onResume reports a page load
 * with the title and venue id.
 */
package com.ixnolin.heji.module.laboratory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.view.YJTitleView;

import java.util.HashMap;

/**
 * 全部商品
 */
@Route(path = "/sale/AllBrandGoods")
public class AllBrandedGoodsActivity extends BaseActivityNew {


    @BindView(R.id.yj_title)
    public YJTitleView yjTitleView;

    @Autowired(name = "titleStr")
    public String titleStr = "";

    @Autowired(name = "taskId")
    public int taskId = -1;

    @Autowired(name = "roomType")
    public int roomType ;

    public int planActivityId;

    /**
     * Uses the key PlanActivityId, which initViews and the fragment arguments also use; any change
     * to it must be made in all three places.
     */
    public static void start(Activity mContext,int planActivityId, String title,int roomType) {
        Intent mIntent = new Intent(mContext, AllBrandedGoodsActivity.class);
        mIntent.putExtra("PlanActivityId",planActivityId);
        mIntent.putExtra("titleStr",title);
        mIntent.putExtra("roomType",roomType);
        mContext.startActivity(mIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_allbrandgoods;
    }

    @Override
    public void initViews() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            // A missing PlanActivityId gives 0, and a missing task_id gives 0 rather than the
            // field's starting -1.
            planActivityId = getIntent().getExtras().getInt("PlanActivityId", 0);
            titleStr = getIntent().getExtras().getString("titleStr", "");
            roomType = getIntent().getExtras().getInt("roomType");
            taskId = getIntent().getExtras().getInt("task_id");
        }
        // Injection runs after the manual reads, so the annotated fields end up with the routed
        // values where the intent has them. For example, an intent holding only task_id 5 leaves
        // taskId at 5, because injection falls back to the current value.
        ARouter.getInstance().inject(this);
        yjTitleView.setTitle(titleStr);
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initToolbar() {
        // Uses planActivityId, titleStr and roomType as they stand when this runs, so they need to
        // be filled in before this method is called.
        Fragment hotStyleProductFragment = AllHotStyleProductFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("PlanActivityId", planActivityId);
        bundle.putString("titleStr", titleStr);
        bundle.putInt("roomType",roomType);
        hotStyleProductFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout, hotStyleProductFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page id passed here is the same one sent in the tracking map below.
        YJReportTrack.setDefaultPageId("80256");
        YJReportTrack.trackPageLoad(new HashMap<String, String>(4) {{
            put("page_id", "80256");
            put("point_id", "22517");
            put("content_name", titleStr);
            put("activity_id", planActivityId + "");
        }});

    }
}
