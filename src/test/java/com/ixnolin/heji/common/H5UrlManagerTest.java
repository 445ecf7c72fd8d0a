/*
 * Checks which H5 page URLs the catalogue singleton hands out. preload logs in, serves a path map
 * with one filled entry and one empty entry, and waits for the preload service to report the map
 * loaded. The first test expects the filled entry with {origin} replaced by HeJiApp.BASE_URL, and
 * expects the empty entry to fall back to the local default. The second test switches to DEV,
 * reloads the app URLs and builds a fresh catalogue, then expects the saved map to be gone.
 */
package com.ixnolin.heji.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnolin.heji.HeJiApp;
import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.env.EnvManager;
import com.ixnolin.heji.preference.UrlPreference;
import com.ixnolin.heji.service.PreLoadService;
import com.ixnolin.heji.utils.CommonUrl;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 page catalogue: the server's paths for this environment, else the local defaults. */
@RunWith(RobolectricTestRunner.class)
public class H5UrlManagerTest {

    /**
     * Both tests change the answer for this path, so the After hook must put the default answer
     * back for later tests.
     */
    static final String PATHS = "/performanceweb/performance/queryPerformanceUrlPath.json";

    @After
    public void restoreAnswers() {
        TestBackend.restore(PATHS);
    }

    /** What the start's preload service does with the server's path map. */
    static void preload() throws Exception {
        TestBackend.login();
        // The empty "hot" value is what makes the catalogue fall back to
        // H5LocalDefaultUrl.homeHot().
        TestBackend.answer(PATHS, "{\"errorCode\": 0, \"data\": {\"personalPage\": \"{origin}/h5/person.html?\", \"hot\": \"\"}}");
        PreLoadService service = Robolectric.buildService(PreLoadService.class).create().get();
        service.presenter.loadGlobalPath();
        TestBackend.settle(() -> service.pathLoaded);
    }

    @Test
    public void serverPathsWinOverTheLocalDefaults() throws Exception {
        preload();
        IBaseUrl urls = H5UrlManager.getInstance().baseUrl;
        assertEquals(HeJiApp.BASE_URL + "h5/person.html?", urls.personalPage);
        assertEquals(H5LocalDefaultUrl.homeHot(), urls.hot);
        assertEquals(HeJiApp.BASE_URL + "h5/person.html?userId=7&orgType=1", CommonUrl.getPersonalPageUrl("7", 1));
    }

    @Test
    public void pathsSavedUnderAnotherEnvironmentAreDropped() throws Exception {
        preload();
        AtomicBoolean switched = new AtomicBoolean();
        EnvManager.switchEnv(RuntimeEnvironment.getApplication(), EnvManager.Env.DEV, () -> switched.set(true));
        TestBackend.settle(switched::get);
        try {
            // The next start of the app: its URLs and environment, and a new catalogue.
            HeJiApp.getInstance().loadUrls();
            // Clearing the singleton forces getInstance to build a new catalogue from what is
            // saved for the new environment.
            H5UrlManager.instance = null;
            assertEquals(H5LocalDefaultUrl.personalHomePageMain(), H5UrlManager.getInstance().baseUrl.personalPage);
            assertNull(UrlPreference.getInstance().getGlobalPath());
        } finally {
            // Puts the environment setting back to 0 even when an assertion fails, so later tests
            // do not run under DEV.
            HeJiApp.ENV_SETTING = 0;
        }
    }
}
