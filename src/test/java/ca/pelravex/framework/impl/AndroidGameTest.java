/*
 * Robolectric tests that drive the framework's graphics, audio, file, input and lifecycle code
 * against the game returned by Host.start(). Where a test reads frame-buffer pixels or queued
 * touches, it first calls Host.pause() so the loop's present and update calls cannot draw over or
 * drain what it checks.
 */
package ca.pelravex.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import ca.pelravex.framework.Graphics;
import ca.pelravex.framework.Graphics.PixmapFormat;
import ca.pelravex.framework.Input;
import ca.pelravex.framework.Music;
import ca.pelravex.framework.Pixmap;
import ca.pelravex.zapemtaser.Assets;
import ca.pelravex.zapemtaser.Host;
import ca.pelravex.zapemtaser.MainMenuScreen;
import ca.pelravex.zapemtaser.Settings;
import ca.pelravex.zapemtaser.Tas1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidGameTest {
    AndroidGame game;

    @Before
    public void setUp() {
        // Each test starts from a fresh game, and tearDown pauses it so no render thread outlives
        // the test.
        game = Host.start();
    }

    @After
    public void tearDown() {
        Host.pause();
    }

    @Test
    public void graphicsDrawIntoTheFrameBuffer() {
        // Stops the loop so no frame draws into the buffer while its pixels are checked.
        Host.pause();
        Graphics g = game.getGraphics();
        assertEquals(480, g.getWidth());
        assertEquals(800, g.getHeight());
        g.clear(Color.BLACK);
        g.drawPixel(10, 10, Color.RED);
        g.drawLine(0, 20, 100, 20, Color.GREEN);
        g.drawRect(200, 200, 10, 10, Color.BLUE);
        // mainpage.jpg has no alpha, so its format is the RGB565 that was asked for.
        Pixmap page = g.newPixmap("mainpage.jpg", PixmapFormat.RGB565);
        assertEquals(PixmapFormat.RGB565, page.getFormat());
        assertEquals(480, page.getWidth());
        g.drawPixmap(page, 0, 400);
        // Copies source region (10,700) to (20,710) onto (300,300) to (310,310).
        g.drawPixmap(page, 300, 300, 10, 700, 10, 10);

        android.graphics.Bitmap bitmap = ((AndroidPixmap) page).bitmap;
        assertEquals(Color.RED, game.frameBuffer.getPixel(10, 10));
        assertEquals(Color.GREEN, game.frameBuffer.getPixel(50, 20));
        assertEquals(Color.BLUE, game.frameBuffer.getPixel(209, 209));
        // (210,210) is just past the 10x10 rectangle's exclusive edges, so it keeps the black from
        // clear.
        assertEquals(Color.BLACK, game.frameBuffer.getPixel(210, 210));
        // (305,305) in the frame buffer is 5,5 into the copied region, so it equals source pixel
        // (15,705).
        assertEquals(bitmap.getPixel(15, 705), game.frameBuffer.getPixel(305, 305));
        assertEquals(Color.BLACK, game.frameBuffer.getPixel(310, 310));
        // The full page drawn at (0,400) maps page (100,300) onto frame (100,700); row 399, just
        // above it, stays black.
        assertEquals(bitmap.getPixel(100, 300), game.frameBuffer.getPixel(100, 700));
        assertEquals(Color.BLACK, game.frameBuffer.getPixel(100, 399));
        // A PNG with transparency keeps its alpha, whatever format is asked for.
        assertEquals(PixmapFormat.ARGB8888,
                g.newPixmap("tas1b1.png", PixmapFormat.RGB565).getFormat());
    }

    @Test
    public void musicPlaysPausesStopsAndPlaysAgain() {
        Music music = game.getAudio().newMusic("stunsound.ogg");
        music.setLooping(true);
        music.setVolume(0.25f);
        assertTrue(music.isLooping());
        // Reads the volume back from Robolectric's MediaPlayer shadow, since Music has no getter
        // for it.
        assertEquals(0.25f, shadowOf(((AndroidMusic) music).mediaPlayer).getLeftVolume(), 0);
        music.play();
        assertTrue(music.isPlaying());
        music.pause();
        assertFalse(music.isPlaying());
        // Pause does not count as stopped; only stop() or completion clear the prepared flag.
        assertFalse(music.isStopped());
        music.stop();
        assertTrue(music.isStopped());
        // play() after stop() must prepare the player again before it starts.
        music.play();
        assertTrue(music.isPlaying());
        music.dispose();

        game.getAudio().newSound("ding.ogg").play(0.5f);
        // One entry per play call on the shared pool.
        assertEquals(1, playedSounds(game).size());
    }

    /** What the game's SoundPool has played, as Robolectric records it. */
    public static List<?> playedSounds(AndroidGame game) {
        // Reads the playedSounds field of Robolectric's SoundPool shadow through reflection.
        return ReflectionHelpers.getField(
                Shadow.extract(((AndroidAudio) game.getAudio()).soundPool), "playedSounds");
    }

    @Test
    public void fileIOReadsAssetsKeepsFilesAndPreferences() throws Exception {
        try (OutputStream out = game.getFileIO().writeFile("scores.txt")) {
            out.write("42".getBytes());
        }
        try (InputStream in = game.getFileIO().readFile("scores.txt")) {
            assertEquals("42", new String(in.readAllBytes()));
        }
        try (InputStream in = game.getFileIO().readAsset("mainpage.jpg")) {
            // readAsset returns the raw bytes without decoding; the first two bytes are compared.
            assertEquals(0xff, in.read());
            assertEquals(0xd8, in.read());
        }
        game.getFileIO().getPreferences().edit().putInt("level", 3).commit();
        // A second AndroidFileIO on the same activity reads the value written through the first.
        assertEquals(3, new AndroidFileIO(game).getPreferences().getInt("level", 0));
    }

    @Test
    public void inputScalesTouchesPairsPointersAndVibrates() {
        // Stops the loop so the current screen's update cannot drain the touch queue before the
        // test reads it.
        Host.pause();
        // The display is 320x470, so the frame buffer's 480x800 is 1.5 and 800/470 times larger.
        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100,
                235, 0));
        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
        MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
        first.x = 100;
        first.y = 235;
        second.x = 200;
        second.y = 47;
        MotionEvent.PointerCoords[] both = {first, second};
        // Index 1 in the action's pointer-index bits makes the second finger the one going down.
        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, new int[]{0, 1}, both, 0, 1, 1, 0, 0, 0, 0));
        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2,
                new int[]{0, 1}, both, 0, 1, 1, 0, 0, 0, 0));
        // A single-pointer UP for pointer 0 ends that finger, while pointer 1 stays down.
        game.renderView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100,
                235, 0));
        // Reaches onKey because AndroidInput made the render view focusable and focused.
        game.renderView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));

        List<Input.TouchEvent> events = game.getInput().getTouchEvents();
        // DOWN (pointer 0), POINTER_DOWN (pointer 1 only), MOVE (both pointers) and UP (pointer 0)
        // give 1 + 1 + 2 + 1 events.
        assertEquals(5, events.size());
        assertEquals(Input.TouchEvent.TOUCH_DOWN, events.get(0).type);
        assertEquals(150, events.get(0).x);
        assertEquals(400, events.get(0).y);
        assertEquals(1, events.get(1).pointer);
        assertEquals(300, events.get(1).x);
        // 47 times 800/470 is 80, and 200 times 1.5 is 300.
        assertEquals(80, events.get(1).y);
        assertEquals(Input.TouchEvent.TOUCH_DRAGGED, events.get(3).type);
        assertEquals(1, events.get(3).pointer);
        assertEquals(Input.TouchEvent.TOUCH_UP, events.get(4).type);
        TouchHandler touch = ((AndroidInput) game.getInput()).touchHandler;
        assertFalse(touch.isTouchDown(0));
        assertTrue(touch.isTouchDown(1));
        assertEquals(300, touch.getTouchX(1));
        // The earlier call emptied the queue.
        assertTrue(game.getInput().getTouchEvents().isEmpty());
        List<Input.KeyEvent> keys = game.getInput().getKeyEvents();
        assertEquals(KeyEvent.KEYCODE_A, keys.get(0).keyCode);
        // The character comes from getUnicodeChar for KEYCODE_A.
        assertEquals('a', keys.get(0).keyChar);

        ShadowVibrator vibrator = shadowOf(((AndroidInput) game.getInput()).vibrator);
        game.getInput().vibrate(500);
        assertTrue(vibrator.isVibrating());
        assertEquals(500, vibrator.getMilliseconds());
        game.getInput().cancelVibrate();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void pauseStopsTheLoopAndPausesTheScreen() {
        Host.pause();
        // pause() returns only after joining the render thread.
        assertFalse(game.renderView.renderThread.isAlive());
        // The screen is switched while the loop is stopped.
        game.setScreen(new Tas1(game));
        Host.resume();
        // Pressing the taser turns the sound on; the loop goes on after resume.
        Host.touch(MotionEvent.ACTION_DOWN, 240, 455);
        Host.waitFor(() -> Assets.stunsound.isPlaying());
        assertTrue(Settings.soundEnabled);
        Host.pause();
        assertFalse(game.renderView.renderThread.isAlive());
        // Pausing the game pauses the taser screen, which the assertion expects to turn the sound
        // setting off.
        assertFalse(Settings.soundEnabled);

        // setScreen pauses the old screen too.
        Settings.soundEnabled = true;
        // Tas1 is still current here, so setScreen pauses it and the setting goes off again.
        game.setScreen(new MainMenuScreen(game));
        assertFalse(Settings.soundEnabled);
    }
}
