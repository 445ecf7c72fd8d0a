package com.ixnolin.heji.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J124: the sale-PK web page; its right text and the PK list the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class ACT_SalePKWebViewTest {

    static ACT_SalePKWebView openSalePk(int rightTvType) throws Exception {
        TestBackend.login();
        TestScreens.drainStarted();
        ARouter.getInstance().build("/webview/ACT_SalePKWebView").withString("url", ACT_WebViewTest.page())
                .withInt("rightTvType", rightTvType).withBoolean("isShowRightText", true).navigation();
        return TestScreens.open(TestScreens.nextActivity());
    }

    @Test
    public void thePkPageOpensRulesAndTheCommunityList() throws Exception {
        ACT_SalePKWebView activity = openSalePk(6);
        assertEquals("奖励规则", activity.tvRight.getText().toString());
        ACT_WebViewTest.pageTitle(activity, "销售PK");
        assertEquals("销售PK", activity.tvCommonTitle.getText().toString());

        TestScreens.click(activity.tvRight);
        assertNull(TestScreens.nextActivity());
        activity.compactBySale(activity.scrollThresholdPx);
        TestScreens.click(activity.tvRight);
        Intent rules = TestScreens.nextActivity();
        assertEquals(ACT_WebView.class.getName(), rules.getComponent().getClassName());

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://goComunityPkList?managerUserId=77");
        Intent pkList = TestScreens.nextActivity();
        assertEquals(6, pkList.getIntExtra("rightTvType", 0));
        assertTrue(pkList.getStringExtra("url"), pkList.getStringExtra("url").contains("77"));
    }

    @Test
    public void theHomeIconOpensThePageTheWebNamed() throws Exception {
        ACT_SalePKWebView activity = openSalePk(0);
        TestScreens.click(activity.webviewHome);
        assertNull(TestScreens.nextActivity());

        ACT_NoTitleWebViewTest.pageAsks(activity, "hejizixun://controlTopRightContent?show=1&type=2&content=x&pageLink=" + ACT_WebViewTest.page() + "&pageName=noSuchPage");
        assertEquals(View.VISIBLE, activity.webviewHome.getVisibility());
        TestScreens.click(activity.webviewHome);
        Intent linked = TestScreens.nextActivity();
        assertEquals(ACT_WebViewTest.page(), linked.getStringExtra("url"));
    }
}
