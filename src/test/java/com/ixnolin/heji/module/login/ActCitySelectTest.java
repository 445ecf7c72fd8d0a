/*
 * Tests the area-code picker that the phone login opens for a result. With the backend running,
 * hot areas come first under the hot tag. The index bar scrolls to a letter, and tapping an area
 * returns its code, which the login shows with a plus sign. With no server answering, the areas
 * from the app's assets still show and no hot group is built.
 */
package com.ixnolin.heji.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.RouteScreens;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The area code picker that the phone login opens, and its answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActCitySelectTest {

    @Test
    public void theHotAreasComeFirstAndATappedAreaIsSentBack() throws Exception {
        TestBackend.start();
        ActPhoneLogin phoneLogin = RouteScreens.open("/login/PhoneLogin");
        TestScreens.click(phoneLogin.phoneCodeTv);
        // The phone-code control starts the picker for a result. The captured request is used to
        // build the picker and later to deliver its answer.
        ShadowActivity.IntentForResult request = shadowOf(phoneLogin).getNextStartedActivityForResult();
        assertEquals(ActCitySelect.class.getName(), request.intent.getComponent().getClassName());

        ActCitySelect citySelect = Robolectric.buildActivity(ActCitySelect.class, request.intent).setup().get();
        // The hot group comes from the backend, so the test waits until the index bar is visible
        // and the list holds the expected area.
        TestBackend.settle(() -> citySelect.indexBar.getVisibility() == View.VISIBLE && TestScreens.withText(citySelect.rv, "中国香港") != null);
        assertEquals("热门", citySelect.indexList.get(0).getSuspensionTag());
        // The area name is one child of the row, and the code view is a sibling under the same
        // parent.
        assertEquals("+852", ((TextView) ((View) TestScreens.withText(citySelect.rv, "中国香港").getParent()).findViewById(R.id.item_tv_code)).getText().toString());

        // The bar reads 热门 A B D E F H J M N R T X Y Z: a finger on its H, the 7th of 15, brings the H rows up.
        View bar = citySelect.indexBar;
        // The bar has 15 equal slots. The middle of slot 7 (index 6) lies at (2*6+1)/(2*15) of the
        // height, so a 1500 px bar gives 650. Multiplying before dividing keeps the integer result
        // from truncating to 0.
        TestScreens.tap(bar, bar.getWidth() / 2, bar.getHeight() * (2 * 6 + 1) / (2 * 15));
        // The first visible row after the tap is the first row under H.
        assertEquals("韩国", ((TextView) citySelect.rv.getChildAt(0).findViewById(R.id.item_tv_cityName)).getText().toString());
        RouteScreens.item(citySelect.rv, 0);

        TestScreens.click(((View) TestScreens.withText(citySelect.rv, "中国香港").getParent()));
        assertTrue(citySelect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(citySelect).getResultCode());
        // Hands the picker's result intent back to the phone login, as the framework would on
        // return.
        shadowOf(phoneLogin).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(citySelect).getResultIntent());
        // The login keeps the code without the plus sign and shows it with one.
        assertEquals("852", phoneLogin.countryCode);
        assertEquals("+852", phoneLogin.phoneCodeTv.getText().toString());
    }

    @Test
    public void withoutTheServerTheAreasOfTheAppStillShow() throws Exception {
        // Port 1 on loopback has no listener, so the hot-areas request fails.
        HeJiApp.APP_URL = "http://127.0.0.1:1/performanceweb/";
        ActCitySelect citySelect = RouteScreens.open("/login/CitySelect");
        TestBackend.settle(() -> citySelect.indexBar.getVisibility() == View.VISIBLE);
        // No hot group: the list starts with the areas of assets/city.json in pinyin order.
        TestBackend.settle(() -> citySelect.rv.getChildCount() > 0);
        // The first row is the first area of the local list in pinyin order.
        assertEquals("阿根廷", ((TextView) citySelect.rv.getChildAt(0).findViewById(R.id.item_tv_cityName)).getText().toString());
        // The failed request leaves the hot group empty.
        assertTrue(citySelect.hotHeadList.isEmpty());
    }
}
