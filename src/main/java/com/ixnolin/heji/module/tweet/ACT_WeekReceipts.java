/*
 * Shows weekly receipt pages as tabs, built from intent extras. During toolbar setup it splits a
 * comma-separated "dataArray" extra into entries, makes one receipt fragment per entry with the
 * shared "type" extra, and hands the entry labels, the starting tab and the fragments to the tab
 * view. The 1-based "index" extra picks the first selected tab.
 */
package com.ixnolin.heji.module.tweet;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.BaseFragmentNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.view.WeekReceiptsTabView;
import com.ixnolin.heji.view.YJTitleView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/sale/WeekReceipts")
public class ACT_WeekReceipts extends BaseActivityNew {

    @BindView(R.id.title_view)
    public YJTitleView mYJTitleView;

    @BindView(R.id.wrtv)
    public WeekReceiptsTabView mWeekReceiptsTabView;

    /**
     * 记录最开始选中的tab索引
     */
    public int selectedIndex;

    /**
     * 周对账单列表
     */
    public List<BaseFragmentNew> receiptFragments;

    /**
     * Raw comma-separated text from the "dataArray" extra; each entry becomes one page.
     */
    public String receiptDataArray;

    /**
     * Receipt type from the "type" extra, default 1, passed unchanged to every page.
     */
    public int receiptType;

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Pages are built here, after the base toolbar setup, rather than in a data-init step.
        loadReceiptPages();
    }

    /**
     * 加载对账单列表
     */
    public final void loadReceiptPages() {
        if (getIntent() != null) {
            receiptDataArray = getIntent().getStringExtra("dataArray");

            // The extra is 1-based: index 3 gives tab 2, and a missing extra (0) gives -1, which
            // the check below clamps to the first tab.
            selectedIndex = getIntent().getIntExtra("index", 0) - 1;
            receiptType = getIntent().getIntExtra("type", 1);
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            // "a,b,c" yields three entries. Java's split drops trailing empty strings, so text
            // made only of commas gives a zero-length array.
            String[] arrayData = receiptDataArray.split(",");
            // With no entries no fragments are created and the tab view is never given data.
            if (arrayData == null || arrayData.length == 0) {
                return;
            }
            receiptFragments = new ArrayList<>();
            for (int i = 0; i < arrayData.length; ++i) {
                receiptFragments.add(FragmentWeekReceipts.newInstance(arrayData[i], receiptType));
            }
            // The labels and the fragments share positions: entry i labels fragment i.
            mWeekReceiptsTabView.setData(arrayData, selectedIndex, getSupportFragmentManager(), receiptFragments);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_week_receipts;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
