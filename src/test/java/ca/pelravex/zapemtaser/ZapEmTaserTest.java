/*
 * Drives the game end to end through Host. Each test starts the activity, taps points in 480 by
 * 800 frame-buffer pixels to move between screens, and then checks the static state in Assets and
 * Settings, the vibrator shadow, the frame buffer and the count of played sounds. Checks on that
 * state go through waitFor, because the game loop acts on touches on its own schedule. tearDown
 * pauses the activity that each test started.
 */
package ca.pelravex.zapemtaser;

import static ca.pelravex.framework.impl.AndroidGameTest.playedSounds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ZapEmTaserTest {

    @After
    public void tearDown() {
        Host.pause();
    }

    @Test
    public void startLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
        // Clearing every public field first means the non-null check below shows that start filled
        // each one, not that an earlier test left it set.
        for (Field field : Assets.class.getFields())
            field.set(null, null);
        Host.start();
        for (Field field : Assets.class.getFields())
            assertNotNull(field.getName(), field.get(null));
        // The stun sound is set to loop, but it is not playing yet on the main menu.
        assertTrue(Assets.stunsound.isLooping());
        assertFalse(Assets.stunsound.isPlaying());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndBackReturns() {
        ZapEmTaser game = Host.start();
        // After each menu button, the back button at (240, 713) returns to the main menu before
        // the next one is tried.
        Host.navigate(240, 300);
        assertTrue(game.getCurrentScreen() instanceof TaserChoiceScreen);
        Host.navigate(240, 713);
        Host.navigate(240, 450);
        assertTrue(game.getCurrentScreen() instanceof OptionsScreen);
        Host.navigate(240, 713);
        Host.navigate(240, 600);
        assertTrue(game.getCurrentScreen() instanceof AboutScreen);
        Host.navigate(240, 713);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        // Six taps were made, so the test waits for six played sounds.
        Host.waitFor(() -> playedSounds(game).size() == 6);
    }

    @Test
    public void taserChoiceOpensEachTaser() {
        ZapEmTaser game = Host.start();
        Class<?>[] tasers = {Tas1.class, Tas2.class, Tas3.class, Tas4.class};
        for (int i = 0; i < 4; i++) {
            Host.navigate(240, 300);
            // The tasers lie in a two-by-two grid: i % 2 picks x 130 or 350, and i / 2 picks y 280
            // or 520. For example, i = 3 taps (350, 520) and expects Tas4.
            Host.navigate(130 + i % 2 * 220, 280 + i / 2 * 240);
            assertEquals(tasers[i], game.getCurrentScreen().getClass());
            Host.navigate(240, 713);
            assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        }
    }

    @Test
    public void taserZapsWhileHeldAndBackLeavesWithDing() {
        ZapEmTaser game = Host.start();
        // The shadow reports whether the game's vibrator is running.
        ShadowVibrator vibrator = shadowOf(game.getSystemService(Vibrator.class));
        Host.navigate(240, 300);
        Host.navigate(130, 280);
        Tas1 taser = (Tas1) game.getCurrentScreen();

        // A press at (240, 455) lands on the zap button, which starts the sound and the vibration
        // and sets buttonposition to 1.
        Host.touch(MotionEvent.ACTION_DOWN, 240, 455);
        Host.waitFor(() -> Assets.stunsound.isPlaying());
        assertTrue(vibrator.isVibrating());
        assertEquals(1, taser.buttonposition);
        Host.touch(MotionEvent.ACTION_UP, 240, 455);
        // Settings.vibration turning false shows the release was handled, and only then must sound
        // and vibration be off.
        Host.waitFor(() -> !Settings.vibration);
        assertFalse(Assets.stunsound.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(0, taser.buttonposition);

        // A press that slides off the button ends wherever the finger is lifted.
        Host.touch(MotionEvent.ACTION_DOWN, 240, 455);
        Host.waitFor(() -> Assets.stunsound.isPlaying());
        Host.touch(MotionEvent.ACTION_MOVE, 240, 600);
        Host.touch(MotionEvent.ACTION_UP, 240, 600);
        Host.waitFor(() -> !Settings.vibration);
        assertFalse(Assets.stunsound.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(0, taser.buttonposition);

        // A press on the button's edge is outside it; the release on back is read after it.
        int dings = playedSounds(game).size();
        Host.touch(MotionEvent.ACTION_DOWN, 180, 455);
        Host.navigate(240, 713);
        assertTrue(game.getCurrentScreen() instanceof MainMenuScreen);
        assertFalse(Assets.stunsound.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(0, taser.buttonposition);
        // Leaving adds exactly one sound, counted from before the edge press.
        Host.waitFor(() -> playedSounds(game).size() == dings + 1);

        // A second finger's tap on back while the button is held leaves, and the zap ends.
        Host.navigate(240, 300);
        Host.navigate(130, 280);
        Host.touch(MotionEvent.ACTION_DOWN, 240, 505);
        Host.waitFor(() -> Assets.stunsound.isPlaying());
        // The second finger goes down on back while the first still holds the button.
        Host.touch(MotionEvent.ACTION_POINTER_DOWN, 240, 505, 240, 713);
        Host.touch(MotionEvent.ACTION_POINTER_UP, 240, 505, 240, 713);
        Host.waitFor(() -> game.getCurrentScreen() instanceof MainMenuScreen);
        assertFalse(Assets.stunsound.isPlaying());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void optionsToggleShowAndStoreTheirStateForTheNextStart() {
        ZapEmTaser game = Host.start();
        Host.navigate(240, 450);
        // Options react to a release alone. Tapping y 250 turns sound on, which shows as the stun
        // sound playing, and the next two rows end with vibration and button sound off.
        Host.touch(MotionEvent.ACTION_UP, 240, 250);
        Host.waitFor(() -> Assets.stunsound.isPlaying());
        Host.touch(MotionEvent.ACTION_UP, 240, 390);
        Host.touch(MotionEvent.ACTION_UP, 240, 530);
        Host.waitFor(() -> !Settings.buttonSound);
        assertTrue(Settings.soundEnabled);
        assertFalse(Settings.allowVibration);
        Host.pause();
        Bitmap frameBuffer = ReflectionHelpers.getField(game, "frameBuffer");
        // The frame buffer is read after pausing, and at x 375 each row's indicator shows ON_COLOR
        // or OFF_COLOR.
        assertEquals(OptionsScreen.ON_COLOR, frameBuffer.getPixel(375, 250));
        assertEquals(OptionsScreen.OFF_COLOR, frameBuffer.getPixel(375, 390));
        assertEquals(OptionsScreen.OFF_COLOR, frameBuffer.getPixel(375, 530));

        // The statics are changed before restarting, so the asserts that follow show that start
        // restores the stored choices: sound plays again, while vibration and button sound stay
        // off.
        Settings.soundEnabled = false;
        Settings.allowVibration = true;
        Host.start();
        assertTrue(Assets.stunsound.isPlaying());
        assertFalse(Settings.allowVibration);
        assertFalse(Settings.buttonSound);
        Host.navigate(240, 450);
        // Tapping y 250 again turns sound off, which stops the stun sound.
        Host.touch(MotionEvent.ACTION_UP, 240, 250);
        Host.waitFor(() -> !Assets.stunsound.isPlaying());
        assertFalse(Settings.soundEnabled);
    }
}
