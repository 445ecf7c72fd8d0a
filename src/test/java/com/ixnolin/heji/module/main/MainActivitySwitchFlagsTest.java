/*
 * Opens MainActivity after login and follows its switchFlags bitmask. At open the flags already
 * hold 8. A MeSwitchEventBus with true sets its bit, one with false clears it, and posting the
 * same event twice changes nothing more.
 */
package com.ixnolin.heji.module.main;

import static org.junit.Assert.assertEquals;

import com.ixnolin.heji.TestBackend;
import com.ixnolin.heji.entity.eventbus.MeSwitchEventBus;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The red-dot flags of the main screen (8 = achievement not yet seen, 2 = feedback reply, ...) set
 * and cleared by MeSwitchEventBus, each bit at most once.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySwitchFlagsTest {

    @Test
    public void theAchievementFlagIsSeededAndEventsSetAndClearBitsOnce() throws Exception {
        TestBackend.login();
        MainActivity main = MainScreen.open(0).get();
        assertEquals(8, main.switchFlags);

        // Two identical set events are posted on purpose.
        EventBus.getDefault().post(new MeSwitchEventBus(2, true));
        EventBus.getDefault().post(new MeSwitchEventBus(2, true));
        // Runs the main looper so the posted events are handled before the flags are read.
        ShadowLooper.idleMainLooper();
        // 8 with bit 2 set is 10. The repeated event leaves 10 and not 12, so bits are set rather
        // than added.
        assertEquals(10, main.switchFlags);

        EventBus.getDefault().post(new MeSwitchEventBus(8, false));
        EventBus.getDefault().post(new MeSwitchEventBus(8, false));
        ShadowLooper.idleMainLooper();
        // 10 with bit 8 cleared is 2. The second clear leaves 2 instead of subtracting again.
        assertEquals(2, main.switchFlags);
    }
}
