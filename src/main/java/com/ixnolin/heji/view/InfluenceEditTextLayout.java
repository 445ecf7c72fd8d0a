/*
 * A search bar made of an EditText, a clear icon and one button that switches between "搜索"
 * (search) and "取消" (cancel). Typing text enables the button. Pressing it or Enter triggers
 * onSearch and sets searching, and emptying the field resets the button and calls onClear. The
 * current text is kept in editContent, and the hint comes from setHitStr.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonToast;
import com.prirarix.utils.IMEUtils;

public class InfluenceEditTextLayout extends FrameLayout {


    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_search_or_cancel)
    public TextView tvSearchOrCancel;

    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    /**
     * This becomes true when a search is triggered and false when the text becomes empty; it is
     * not reset when the text changes to something else.
     */
    public boolean searching;

    public String hitStr;
    /**
     * Tracks the field's text on every edit and is "" when the field is empty.
     */
    public String editContent;

    public ClickSearchListener clickSearchListener;

    public InfluenceEditTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        bindListeners();
    }

    public final void initView() {
        inflate(getContext(), R.layout.act_influence_search_layout, this);
        // Binding must happen before bindListeners, which uses etContent, ivClear and
        // tvSearchOrCancel right away.
        ButterKnife.bind(this);
    }

    public final void bindListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while there is text.
                ivClear.setVisibility(s == null || s.length()<=0?GONE:VISIBLE);
                // Every clearing path, whether the icon, the cancel button or deleting by hand,
                // reaches this branch. That resets the button, disables it and calls onClear.
                if (s == null || s.length() <= 0) {
                    editContent = "";
                    tvSearchOrCancel.setEnabled(false);
                    tvSearchOrCancel.setText("搜索");
                    searching = false;
                    if (null != clickSearchListener) {
                        clickSearchListener.onClear();
                    }
                } else {
                    editContent = etContent.getText().toString();
                    // The label is not changed here, so after a search it stays "取消" while the
                    // user edits the text.
                    tvSearchOrCancel.setEnabled(true);
                }
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etContent.setText("");
            }
        });
        tvSearchOrCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's label decides the action. "搜索" starts a search, and any other label
                // clears the text, which goes through afterTextChanged to onClear.
                if ("搜索".equals(((TextView)v).getText().toString())) {
                    tvSearchOrCancel.setText("取消");
                    searching = true;
                    IMEUtils.hideSoftInput(etContent);
                    if (null != clickSearchListener) {
                        clickSearchListener.onSearch(etContent.getText().toString());
                    }
                } else {
                    etContent.setText("");
                }
            }
        });
        etContent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so each Enter press searches once. An empty field
                // shows a toast instead of searching.
                if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.getAction()) {

                    if (etContent.getText().length() == 0){
                        CommonToast.showShortToast("请输入搜索名字");
                    } else {
                        tvSearchOrCancel.setText("取消");
                        searching = true;
                        IMEUtils.hideSoftInput(etContent);
                        if (null != clickSearchListener) {
                            clickSearchListener.onSearch(etContent.getText().toString());
                        }
                    }
                }
                // Returning false lets the EditText handle the key as usual too.
                return false;
            }
        });
    }

    public void setSearchStatus(boolean searching) {
    }

    public boolean isSearching() {
        return searching;
    }

    public ClickSearchListener getClickSearchListener() {
        return clickSearchListener;
    }

    public String getEditContent() {
        return editContent;
    }

    public String getHitStr() {
        return hitStr;
    }

    public void setClickSearchListener(ClickSearchListener clickSearchListener) {
        this.clickSearchListener = clickSearchListener;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public void setHitStr(String hitStr) {
        this.hitStr = hitStr;
        // The text is concatenated with "" before it is set as the hint.
        etContent.setHint(""+this.hitStr);
    }

    public interface ClickSearchListener {
        void onSearch(String content);

        void onClear();
    }
}
