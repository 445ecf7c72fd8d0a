/*
 * Lets the user type a goods search query, choose with tabs which field it searches, and open the
 * result screen with it. The selected tab position becomes searchType and sets the hint, and the
 * text watcher enables the search button and shows the clear icon only while the box has text.
 * Pressing Enter or the search button trims the text, hides the keyboard, ignores empty input and
 * passes the query to searchByText. searchByText checks that a search on the second tab is digits
 * only, then routes to /sale/SearchGoodsResult with type, frameTime and profitType copied from
 * this screen's own intent.
 */
package com.ixnolin.heji.module.tweet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.R;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.main.MainActivity;
import com.ixnolin.heji.utils.ActivityManagers;
import com.ixnolin.heji.utils.CommonToast;
import com.prirarix.utils.EmptyUtils;
import com.prirarix.utils.IMEUtils;
import com.ixnolin.heji.view.ViewTabView;

import java.util.regex.Pattern;

@Route(path = "/sale/SearchPushGoods")
public class ACT_SearchPushGoods extends BaseActivityNew {
    @BindView(R.id.search_edit)
    public EditText mSearchEdit;
    @BindView(R.id.dele_iv)
    public ImageView mDeleIv;
    @BindView(R.id.seach_tv)
    public TextView mSeachTv;
    @BindView(R.id.search_top)
    public RelativeLayout mSearchTop;
    @BindView(R.id.order_tabs)
    public ViewTabView mTab;
    @BindView(R.id.new_topnav_back)
    public ImageView mBack;
    @BindView(R.id.iv_back_home_page)
    public ImageView mIvBackHome;

    public int type;
    public int profitType;
    public String frameTime;
    /**
     * Selected tab position, 0 until a tab is chosen; it is sent to the result screen as
     * searchType.
     */
    public int searchType = 0;

    @Override
    public void initToolbar() {
        super.initToolbar();
        // These three extras are only passed on to the result screen and are not used here.
        type = getIntent().getIntExtra("type", 0);
        frameTime = getIntent().getStringExtra("frameTime");
        profitType = getIntent().getIntExtra("profitType", 0);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTab.setBoldText(false);
        mTab.setOnTabSelectedListener(new ViewTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(View view, int position) {
                // The hint is built from the tab's own label, so it follows whatever tabs the view
                // holds.
                String tab = mTab.getTab(position);
                mSearchEdit.setHint("请输入" + tab);
                searchType = position;
            }
        });
        bindSearchInput();
    }


    public final void bindSearchInput() {
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box greys out and disables the search button and hides the clear icon;
                // any text reverses all three.
                if (s.toString().length() == 0) {
                    mSeachTv.setTextColor(ContextCompat.getColor(ACT_SearchPushGoods.this, R.color.color_9A9A9A));
                    mSeachTv.setEnabled(false);
                    mDeleIv.setVisibility(View.GONE);
                } else {
                    mSeachTv.setTextColor(ContextCompat.getColor(ACT_SearchPushGoods.this, R.color.color_212121));
                    mSeachTv.setEnabled(true);
                    mDeleIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter triggers a search, so one press does not search
                // on both down and up. Returning true consumes the key even when the text is
                // empty.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String searchTxt = mSearchEdit.getEditableText().toString().trim();
                    IMEUtils.hideSoftInput(mSearchEdit);
                    if (!EmptyUtils.isNotEmpty(searchTxt)) return true;
                    searchByText(searchTxt);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The pattern allows zero or more digits, so an empty string also matches, but callers pass
     * only trimmed, non-empty text. For example, "123" passes and "12a" fails.
     */
    public boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    public final void searchByText(String searchTxt) {
        // Tab position 1 accepts only digits; any other text shows a toast and does not navigate.
        if (searchType == 1 && !isNumeric(searchTxt)) {
            CommonToast.showToast("店铺ID只支持数字搜索，请重新输入");
            return;
        }
        // The keys written here are the ones ACT_SearchGoodsResult.initData reads, including
        // serachTxt.
        ARouter.getInstance().build("/sale/SearchGoodsResult")
                .withInt("type", type)
                .withInt("searchType", searchType)
                .withString("serachTxt", searchTxt)
                .withString("frameTime", frameTime)
                .withInt("profitType", profitType)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_push_goods;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // No presenter is created, and this screen sends no requests of its own.
        return null;
    }

    @Override
    public void onDestroy() {
        IMEUtils.hideSoftInput(mSearchEdit);
        super.onDestroy();
    }


    @OnClick({R.id.dele_iv, R.id.seach_tv, R.id.iv_back_home_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dele_iv:
                // Clearing the text fires the watcher, which then disables the search button and
                // hides this icon.
                mSearchEdit.getText().clear();
                break;
            case R.id.seach_tv:
                // Runs the same trim, empty check and search as the Enter key path.
                String searchTxt = mSearchEdit.getEditableText().toString().trim();
                IMEUtils.hideSoftInput(mSearchEdit);
                if (!EmptyUtils.isNotEmpty(searchTxt)) return;
                searchByText(searchTxt);
                break;
            case R.id.iv_back_home_page:
                ARouter.getInstance().build("/main/Main").navigation();
                ActivityManagers.getInstance().finishOtherActivities(MainActivity.class);
                break;
            default:
        }
    }
}
