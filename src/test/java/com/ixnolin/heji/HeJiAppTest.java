/*
 * Robolectric tests of what the Application sets up at start. The first checks that the static
 * hosts match env.xml's default section, that the environment code is 0, that the app context is
 * set and that an ARouter path resolves to its activity. The second saves a host map, an
 * environment code and a shop in preferences, runs onCreate again as a new process would, and
 * checks that all three are picked up. defaultUrl reads the expected hosts straight from the
 * assets file with a regex.
 */
package com.ixnolin.heji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixnolin.heji.common.H5UrlManager;
import com.ixnolin.heji.entity.bo.GlobalPathBo;
import com.ixnolin.heji.env.EnvManager;
import com.ixnolin.heji.module.login.ACT_LoginChoose;
import com.ixnolin.heji.preference.UrlPreference;
import com.ixnolin.heji.utils.Cxt;
import com.obleto.report.tools.ReportNewUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the application sets up when the process starts. */
@RunWith(RobolectricTestRunner.class)
public class HeJiAppTest {

    @Test
    public void theAppStartsOnEnvXmlsDefaultHostsWithRoutesAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(defaultUrl("APP_URL"), HeJiApp.APP_URL);
        assertEquals(defaultUrl("OBLETO_USER"), HeJiApp.OBLETO_USER);
        assertEquals(defaultUrl("REPORT_URL"), ReportNewUtils.serverUrl);
        assertEquals(0, HeJiApp.ENV_SETTING);
        assertSame(app, Cxt.getAppContext());

        // The route is checked by the class name of the next started activity, without creating
        // that activity.
        ARouter.getInstance().build("/login/LoginChoose").navigation();
        assertEquals(ACT_LoginChoose.class.getName(), TestScreens.nextActivityName());
    }

    @Test
    public void theNextStartTakesTheSavedEnvironmentAndShop() {
        Map<String, String> urls = new HashMap<>();
        urls.put("APP_URL", "http://127.0.0.1:18080/other/");
        HJPreferences.getInstance().setLocalPath(urls);
        HJPreferences.getInstance().setInt(EnvManager.envCodeKey, EnvManager.Env.GAMMA.code);
        HJPreferences.getInstance().setShopId("S-7");
        GlobalPathBo pathsOfTheDefaultEnv = new GlobalPathBo();
        pathsOfTheDefaultEnv.data = new GlobalPathBo.GlobalPathData();
        // An empty path table is saved first, so the final assertion shows that the rebuilt
        // manager cleared it rather than that nothing was ever stored.
        H5UrlManager.getInstance().saveGlobalPath(pathsOfTheDefaultEnv);

        HeJiApp.getInstance().onCreate(); // the next start of the process
        assertEquals("http://127.0.0.1:18080/other/", HeJiApp.APP_URL);
        assertEquals(EnvManager.Env.GAMMA.code, HeJiApp.ENV_SETTING);
        assertEquals("S-7", ReportNewUtils.getInstance().getToken());
        // The new process builds its H5 path manager anew, which drops the other env's table.
        H5UrlManager.instance = null;
        H5UrlManager.getInstance();
        assertNull(UrlPreference.getInstance().getGlobalPath());
    }

    /** The value env.xml's default section gives a host. */
    public static String defaultUrl(String name) throws Exception {
        String env = new String(Files.readAllBytes(Paths.get("src/main/assets/env.xml")), StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("<url name=\"" + name + "\">([^<]*)</url>").matcher(env);
        // find(start) resets the matcher and searches from the first <default> tag onward, so the
        // first url with this name after it wins. If none matches, group throws
        // IllegalStateException.
        url.find(env.indexOf("<default>"));
        // trim drops whitespace around the url inside the element.
        return url.group(1).trim();
    }
}
