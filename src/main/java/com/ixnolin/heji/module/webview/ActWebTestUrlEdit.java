/*
 * Test screen for opening any URL in one of the app's web containers. The field starts filled with
 * the performance base URL. The first button opens ACT_WebView, but only after a URL check. The
 * second and third pass the text unchecked to the sale PK and no-title web views, and the fourth
 * opens the push message list.
 */
package com.ixnolin.heji.module.webview;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.common.H5LocalDefaultUrl;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.test.PushMsgListActivity;
import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.RegularUtils;

import io.reactivex.functions.Consumer;

/**
 * URL Edit
 */
public class ActWebTestUrlEdit extends BaseActivityNew {
    @BindView(R.id.et_url)
    public EditText etUrl;
    @BindView(R.id.tv_type1)
    public TextView tvType1;
    @BindView(R.id.tv_type2)
    public TextView tvType2;
    @BindView(R.id.tv_type3)
    public TextView tvType3;
    @BindView(R.id.tv_type4)
    public TextView tvType4;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActWebTestUrlEdit.class));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only this button validates the text, and an invalid value shows a toast and opens
        // nothing.
        CommonTools.setClickListener(tvType1, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isValidUrl(etUrl.getText().toString())) {
                    return;
                }
                ACT_WebView.startWithHomeIcon(ActWebTestUrlEdit.this, etUrl.getText().toString(), false);
            }
        });


        CommonTools.setClickListener(tvType2, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes the text without validation, and launchWithUrl leaves rightTvType at its
                // default.
                ACT_SalePKWebView.launchWithUrl(ActWebTestUrlEdit.this, etUrl.getText().toString());
            }
        });

        CommonTools.setClickListener(tvType3, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ACT_NoTitleWebView.launch(ActWebTestUrlEdit.this, etUrl.getText().toString());
            }
        });

        CommonTools.setClickListener(tvType4, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                PushMsgListActivity.launch(ActWebTestUrlEdit.this);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Prefixing an empty string makes a null base URL show as the text null.
        etUrl.setText("" + H5LocalDefaultUrl.performanceBaseUrl);
        // Puts the cursor at the end so the user can append to the prefilled URL.
        etUrl.setSelection(etUrl.length());
    }

    /**
     * Returns the check's result and shows a toast on failure, so callers only need to return
     * early.
     */
    public boolean isValidUrl(String url) {
        boolean valid = RegularUtils.isUrl(url);
        if (!valid) {
            CommonToast.showShortToast("请输入有效的URL");
        }
        return valid;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_web_test_url_edit_layout;
    }
}
