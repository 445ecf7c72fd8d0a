/*
 * Robolectric tests of the large picture browser. open builds a bare activity with one laid-out
 * thumbnail per picture and packs each thumbnail's ViewPosition. It then starts the browser at
 * index 1 and opens the activity that was started. save clicks the save control and grants any
 * storage permission that was asked for. The outcome is read from the latest toast. Activity
 * contexts are switched on before each test and cleared after it.
 */
package com.ixnolin.heji.module.laboratory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alexvasilkov.gestures.animation.ViewPosition;
import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.R;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.TestScreens;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The large picture browser pages through the pictures and saves the one shown. */
@RunWith(RobolectricTestRunner.class)
public class LargePictureBrowseActivityTest {

    /** The gesture views size themselves from their activity's display, as activities have on a phone. */
    @Before
    public void activitiesHaveDisplays() {
        // Robolectric reads this property when it creates activities, so each activity gets its
        // own display context.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void restoreActivityContexts() {
        // Cleared so later tests get Robolectric's default activity contexts.
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void theBrowserPagesAndSavesThePictureShown() throws Exception {
        String picture = HeJiApp.BASES_URL + "img/sample.png";
        // The browser opens at index 1, and the counter shows it one-based: "2 / 3".
        LargePictureBrowseActivity browser = open(picture, picture, picture);
        assertEquals("2 / 3", browser.indexText.getText().toString());
        // Moving to index 2 updates both the counter ("3 / 3") and currentIndex (2).
        browser.viewPager.setCurrentItem(2);
        assertEquals("3 / 3", browser.indexText.getText().toString());
        assertEquals(2, browser.currentIndex);

        save(browser);
        TestBackend.settle(() -> "保存成功".equals(TestScreens.latestToast()));
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNotSaved() throws Exception {
        // Same URL base, with a picture the save cannot fetch, so the failure toast shows.
        String missing = HeJiApp.BASES_URL + "img/missing.png";
        LargePictureBrowseActivity browser = open(missing, missing, missing);
        save(browser);
        TestBackend.settle(() -> "保存失败".equals(TestScreens.latestToast()));
    }

    /** As the material and share screens open it: the pictures, the tapped one, and the places of their thumbnails. */
    public static LargePictureBrowseActivity open(String... pictures) throws Exception {
        // The test backend is started before the browser fetches any picture.
        TestBackend.start();
        Activity material = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(material);
        material.setContentView(row);
        // One 100×100 thumbnail per picture; only the count of pictures matters here.
        for (String ignored : pictures) {
            ImageView thumbnail = new ImageView(material);
            thumbnail.setImageResource(R.mipmap.image_load_default1);
            row.addView(thumbnail, new LinearLayout.LayoutParams(100, 100));
        }
        // Lets layout run, so each thumbnail has a real place before ViewPosition reads it.
        ShadowLooper.idleMainLooper();
        ArrayList<String> places = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++) {
            // pack turns each thumbnail's place into a String that the list passed to the browser
            // can carry.
            places.add(ViewPosition.from(row.getChildAt(i)).pack());
        }
        // 1 is the tapped picture's index, so the browser starts on the second picture.
        LargePictureBrowseActivity.queryPictureFromActivity(material, new ArrayList<>(Arrays.asList(pictures)), 1, places, null);
        return TestScreens.open(TestScreens.nextActivity());
    }

    /** The save button, with the storage permission granted when asked. */
    public static void save(LargePictureBrowseActivity browser) {
        TestScreens.click(browser.findViewById(R.id.img_rl_saveimg_layout));
        ShadowActivity.PermissionsRequest request = shadowOf(browser).getLastRequestedPermission();
        // A request appears only if the browser asked for permissions. The result array grants
        // each requested permission and matches their count.
        if (request != null) {
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            browser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }
}
