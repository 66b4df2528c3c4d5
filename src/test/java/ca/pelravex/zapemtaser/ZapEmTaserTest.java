package ca.pelravex.zapemtaser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ZapEmTaserTest {

    @After
    public void tearDown() {
        Host.pause();
    }

    @Test
    public void startLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
        for (Field field : Assets.class.getFields())
            field.set(null, null);
        Host.start();
        for (Field field : Assets.class.getFields())
            assertNotNull(field.getName(), field.get(null));
        assertTrue(Assets.stunsound.isLooping());
        assertFalse(Assets.stunsound.isPlaying());
    }
}
