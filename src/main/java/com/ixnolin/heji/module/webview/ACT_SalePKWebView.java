/*
 * Shows a web page under a title bar that starts transparent and fades to opaque as the page
 * scrolls. The static launchers pass the URL and an optional rightTvType in the Intent. initViews
 * reads rightTvType and uses it to set up the bar, and initListeners picks a fading style from it.
 * The page reports the right-hand control and a pageName/pageLink pair through the rule callback.
 * Taps on the right text or the home icon then open that page through openPageByName, and back
 * walks the web history before it closes the screen.
 */
package com.ixnolin.heji.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.prirarix.core.agentweb.BaseWebView;
import com.ixnolin.heji.R;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.entity.bo.RankingSwithTypeBo;
import com.ixnolin.heji.utils.ColorUtils;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.GlideUtils;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StatusBarUtil;
import com.ixnolin.heji.view.WebUtils;

import org.json.JSONObject;

@Route(path = "/webview/ACT_SalePKWebView")
public class ACT_SalePKWebView extends BaseWebViewActivity implements BaseWebView.OnCrashListener {
    @BindView(R.id.v_bg)
    public View vBg;
    @BindView(R.id.fl_title_root)
    public FrameLayout flTitleRoot;
    @BindView(R.id.common_back_img)
    public ImageView ivCommonLeft;
    @BindView(R.id.common_title_tv)
    public TextView tvCommonTitle;
    @BindView(R.id.common_right_tv)
    public TextView tvRight;
    @BindView(R.id.webview_home)
    public ImageView webviewHome;
    @BindView(R.id.webview_main)
    public FrameLayout webviewMain;
    @BindView(R.id.video_container)
    public FrameLayout mVideoContainer;


    public int rightTvType;
    public String pageLink;
    public String pageName;

    /**
     * Passes only the URL, so rightTvType later reads as its default of 0: the right text is
     * hidden and the bar uses compactByDev.
     */
    public static void launchWithUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, ACT_SalePKWebView.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Of the extras set here, this class itself reads back only rightTvType.
     */
    public static void launchWithRightType(Activity activity, String url, int rightTvType) {
        Intent intent = new Intent(activity, ACT_SalePKWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("rightTvType", rightTvType);
        intent.putExtra("home_icon", false);
        intent.putExtra("isShowRightText", true);
        activity.startActivity(intent);
    }

    public static void launchWithHomeIcon(Activity activity, String url, boolean isHomeIcon) {
        Intent intent = new Intent(activity, ACT_SalePKWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("home_icon", isHomeIcon);
        intent.putExtra("isShowRightText", false);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sale_pk_webview;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The scroll callback exists only on BaseWebView, so any other web view keeps the bar in
        // its initial state.
        if (mainWebView instanceof BaseWebView) {
            BaseWebView webView = (BaseWebView) mainWebView;
            webView.setListener(new BaseWebView.OnScrollListener() {
                @Override
                public void onScroll(int l, int t) {
                    // Types 6 and 9 use the sale style, and every other type uses the dev style.
                    // The branch for 10 behaves the same as the default.
                    if (rightTvType == 6) {
                        compactBySale(t);
                    }else if(rightTvType == 9){
                        compactBySale(t);
                    } else if (rightTvType == 10) {
                        compactByDev(t);
                    } else {
                        compactByDev(t);
                    }
                }
            });
        }
    }

    /**
     * Scroll distance over which the bar goes from transparent to opaque: 50dp in pixels, computed
     * once per instance. At density 3 it is 150px.
     */
    public final int scrollThresholdPx = PhoneUtils.dip2px(Cxt.getAppContext(), 50);

    /**
     * Three zones: at scrollY 0 the bar is transparent with white text and the light back icon,
     * past the threshold it is opaque with #FF212121 text, and in between everything scales by
     * scrollY / threshold.
     */
    public final void compactByDev(int scrollY) {
        if (scrollY == 0) {
            vBg.setAlpha(0);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
            webviewHome.setAlpha(0f);
            tvRight.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if (scrollY <= scrollThresholdPx) {
            // With a 150px threshold, scrollY 75 gives alpha 0.5. That keeps the light back icon
            // because the switch needs more than 0.5, and at 76 (about 0.507) the dark icon
            // appears.
            float alpha = (float) scrollY / scrollThresholdPx;
            vBg.setAlpha(alpha);
            webviewHome.setAlpha(alpha);

            // A failure while computing or parsing the color is swallowed. Background and
            // home-icon alpha are already applied, and the text colors and icon keep their
            // previous state.
            try {
                // The two end colors match the ones the zero and past-threshold branches set
                // directly, so the text color moves between those two states.
                String color = ColorUtils.getGradientColor("#FFFFFFFF", "#FF212121", alpha);
                int argb = Color.parseColor(color);
                tvCommonTitle.setTextColor(argb);
                tvRight.setTextColor(argb);
                if (alpha > 0.5f) {
                    ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);
                } else {
                    ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
                }
            } catch (Exception e) {
            }

        } else {
            vBg.setAlpha(1);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));
            ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);
            webviewHome.setAlpha(1f);
            tvRight.setTextColor(Color.parseColor("#FF212121"));
        }
    }

    /**
     * Same zones as compactByDev, but the right text fades by alpha, not by color, and the home
     * icon is left alone. The title is hidden at the top and made visible only past the threshold.
     * The middle zone never touches title visibility, so scrolling back from past the threshold
     * leaves the title showing until scrollY reaches 0.
     */
    public final void compactBySale(int scrollY) {
        if (scrollY == 0) {
            vBg.setAlpha(0);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_FFFFFF));
            tvCommonTitle.setVisibility(View.GONE);
            ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
            // Alpha 0 also matters for clicks: onViewClicked only opens the rules page for type 6
            // while this alpha is above 0.
            tvRight.setAlpha(0f);
        } else if (scrollY <= scrollThresholdPx) {
            float alpha = (float) scrollY / scrollThresholdPx;
            vBg.setAlpha(alpha);
            tvRight.setAlpha(alpha);

            try {
                String color = ColorUtils.getGradientColor("#FFFFFFFF", "#FF212121", alpha);
                int argb = Color.parseColor(color);
                tvCommonTitle.setTextColor(argb);
                if (alpha > 0.5f) {
                    ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);
                } else {
                    ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
                }
            } catch (Exception e) {
            }

        } else {
            vBg.setAlpha(1);
            tvRight.setAlpha(1f);
            tvCommonTitle.setVisibility(View.VISIBLE);
            tvCommonTitle.setTextColor(ContextCompat.getColor(Cxt.getAppContext(), R.color.color_212121));

            ivCommonLeft.setImageResource(R.mipmap.left_black_icon1);

        }
    }

    @Override
    public WebUtils.RuleCallBack getRuleCallBack() {
        // Handlers the page reaches through WebUtils. Scheme URLs go to handleSchemeUrl, and the
        // share fallback asks the presenter to load invite share type 2.
        return new WebUtils.RuleCallBack() {
            @Override
            public void onCallBack(String url) {
                handleSchemeUrl(url);
            }

            @Override
            public void planBShareDialog() {
                getPresenter().loadInviteShare(2);
            }

            // The string variant does nothing, so the right-hand control changes only through the
            // Uri variant.
            @Override
            public void onChangeRightTitle(String rightTitle) {

            }

            // Reads the show, type, content, pageName and pageLink query parameters. pageName and
            // pageLink are stored before show is checked, so later taps use them even when show is
            // neither 0 nor 1. Any other show value leaves visibility unchanged.
            @Override
            public void onChangeRightTitle(Uri uri) {
                try {
                    String status = uri.getQueryParameter("show");
                    String type = uri.getQueryParameter("type");
                    String content = uri.getQueryParameter("content");
                    pageName = uri.getQueryParameter("pageName");
                    pageLink = uri.getQueryParameter("pageLink");
                    if ("0".equals(status)) {
                        //不显示toobar所有按钮
                        tvRight.setVisibility(View.GONE);
                        webviewHome.setVisibility(View.GONE);
                    } else if ("1".equals(status)) {
                        // type 1 shows content as the right text. Any other type treats content as
                        // an image URL and loads it into the home icon.
                        if ("1".equals(type)) {
                            //文字
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText(content);
                            webviewHome.setVisibility(View.GONE);
                        } else {
                            //图标
                            tvRight.setVisibility(View.GONE);
                            webviewHome.setVisibility(View.VISIBLE);
                            GlideUtils.Builder loaderBuilder = GlideUtils.newBuilder();
                            loaderBuilder.setUrl(content);
                            loaderBuilder.build().loadDefaultImage(webviewHome);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChnageTitle(String url) {
                // Concatenating with an empty string means a null argument is shown as the text
                // null.
                tvCommonTitle.setText(url + "");
            }
        };
    }

    @Override
    public void initViews() {
        // The base setup runs first. rightTvType is then read before the two update methods
        // because both branch on it.
        super.initViews();
        adjustTitleBarHeight();
        rightTvType = getIntent().getIntExtra("rightTvType", 0);
        updateTitleVisibility();
        updateRightTextView();
    }

    @Override
    public void showRankingSwitch(RankingSwithTypeBo rankingSwithBo) {
    }
    /**
     * Type 6 shows the rules text but at alpha 0, so it only becomes visible as compactBySale
     * fades it in. Type 7 switches to the light back icon and hides the text, and every other type
     * hides it.
     */
    public final void updateRightTextView() {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        if (rightTvType == 6) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("奖励规则");
            tvRight.setAlpha(0f);
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_212121));
        } else if (rightTvType == 7) {
            ivCommonLeft.setImageResource(R.mipmap.influence_back_icon);
            tvRight.setVisibility(View.GONE);
        }else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Clears any title. It is hidden for types 6 and 9 and visible for all others, including the
     * explicit case for 10.
     */
    public final void updateTitleVisibility() {
        //首次隐藏
        tvCommonTitle.setText("");
        tvCommonTitle.setVisibility(rightTvType == 6?View.GONE:View.VISIBLE);

        if (9 == rightTvType) {
            tvCommonTitle.setVisibility(View.GONE);

        } else if (10 == rightTvType) {
            tvCommonTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The translucent status bar lets content draw beneath it, so the bar is 44dp plus the status
     * bar height. At density 3 with a 72px status bar that is 132 + 72 = 204px. The cast requires
     * flTitleRoot to sit in a FrameLayout.
     */
    public final void adjustTitleBarHeight() {
        StatusBarUtil.setTranslucentStatus(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flTitleRoot.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = PhoneUtils.getStatusBarHeight(Cxt.getAppContext());
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44) + statusHeight;
        } else {
            layoutParams.height = PhoneUtils.dip2px(Cxt.getAppContext(), 44);
        }
        flTitleRoot.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.common_back_img, R.id.common_right_tv, R.id.webview_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Steps back through the web view's history first and closes the screen only when
            // there is none or no web view exists.
            case R.id.common_back_img:
                if (mainWebView != null) {
                    if (mainWebView.canGoBack()) {
                        mainWebView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.common_right_tv:
                // The alpha check means a type 6 tap opens the rules page only once the text has
                // faded in. A tap while it is still invisible falls through to openPageByName.
                if (rightTvType == 6 && tvRight.getAlpha() > 0) {
                    ACT_WebView.startWithHomeIcon(activity, CommonUrl.getPkRulesUrl(), false);
                } else {
                    openPageByName();
                }
                break;
            case R.id.webview_home:
                openPageByName();
                break;
            default:
        }
    }

    /**
     * Only the goComunityPkList scheme is handled: its non-empty managerUserId opens the community
     * PK list in ACT_WebView with type 6. Other URLs, and an empty managerUserId, are ignored.
     */
    public void handleSchemeUrl(String url) {
        if (EmptyUtils.isEmpty(url)) return;
        Uri uri = Uri.parse(url);
        if (url.startsWith("hejizixun://goComunityPkList")) {
            if (uri == null) return;
            String managerUserId = uri.getQueryParameter("managerUserId");
            if (!TextUtils.isEmpty(managerUserId)) {
                ACT_WebView.startWithText1(activity, CommonUrl.getCommunityPkListUrl(managerUserId), 6, "");
            }
        }
    }

    @Override
    public FrameLayout createVideoContainer() {
        return mVideoContainer;
    }

    @Override
    public FrameLayout getAgentWebParent() {
        return webviewMain;
    }


    @Override
    public void updateTitle(WebView view, String title) {
        // Empty page titles are ignored, so the bar keeps the previous title.
        if (!TextUtils.isEmpty(title))
            tvCommonTitle.setText(title);
    }

    /**
     * Gson turns the baseUrl object into JSON keyed by field name, and pageName is looked up as
     * one of those keys. A present, non-empty value is opened. A missing key, which includes a
     * null field because Gson omits those by default, falls back to pageLink. A present but empty
     * value opens nothing. An empty pageName opens nothing even when pageLink is set.
     */
    public final void openPageByName() {
        try {
            if (!TextUtils.isEmpty(pageName)) {
                String localUrls = new Gson().toJson(H5UrlManager.getInstance().baseUrl);
                JSONObject jsonObject = new JSONObject(localUrls);
                if (jsonObject.has(pageName)) {
                    Object value = jsonObject.get(pageName);
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        ACT_WebView.startWithHomeIcon(activity, value.toString(), false);
                    }
                } else if (!TextUtils.isEmpty(pageLink)) {
                    ACT_WebView.startWithHomeIcon(activity, pageLink, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
