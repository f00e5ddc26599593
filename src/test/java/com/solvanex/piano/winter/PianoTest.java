/*
 * Each test starts from a freshly created and resumed piano activity, acts on it through touches,
 * back keys or lifecycle calls, and then lets time pass by idling the paused main looper, which is
 * what runs the engine's ticks. Results are read in three ways: from log lines written by the
 * sound and interstitial stubs under the Sound and InterstitialAd tags, from the activity's
 * private fields pulled out by reflection through get, and from Robolectric shadows for started
 * intents. Most steps go through touch, which sends one event and then runs 20 ms, so each touch
 * is handled before the next assertion.
 */
package com.solvanex.piano.winter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game as a user would: touches go through the activity's window and the engine ticks
 * on the main looper. Points are given on the 800x480 camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {
	/**
	 * Kept beside the activity so tests can drive its lifecycle with pause and resume; the
	 * multi-touch test replaces both.
	 */
	private ActivityController<piano> controller;
	private piano activity;

	@Before
	public void setUp() {
		// setup runs create, start and resume and makes the activity visible, so the engine is
		// started and the game is loaded before each test.
		controller = Robolectric.buildActivity(piano.class).setup();
		activity = controller.get();
	}

	@Test
	public void startLoadsTheGameAndTheEngineTicks() {
		assertEquals(8, this.<List<?>>get("WhiteObjects").size());
		assertEquals(5, this.<List<?>>get("BlackObjects").size());
		// The first white key is 79 wide, just under the 79.14 step that whiteKey puts between
		// keys.
		assertEquals(79, ((Shape) this.<List<?>>get("WhiteObjects").get(0)).getWidth(), 0);
		assertTrue(ShadowLog.getLogsForTag("AndEngine").isEmpty());
		assertFalse(this.<Music>get("backgroundMusic3").isPlaying());

		// Touches wait for the next tick of the engine.
		send(MotionEvent.ACTION_DOWN, whiteKey(0), 450);
		// 20 ms is longer than the engine's 16 ms gap between ticks, so at least one tick handles
		// the queued touch.
		assertTrue(sounds().isEmpty());
		run(0.02f);
		assertEquals("play white1.ogg", lastSound());
	}

	@Test
	public void keysSoundOncePerKeyAndReleaseHidesThem() {
		final List<Entity> pressedWhite = get("White2Objects");
		final List<Entity> pressedBlack = get("Black2Objects");
		touch(MotionEvent.ACTION_DOWN, whiteKey(0), 450);
		assertEquals("play white1.ogg", lastSound());
		assertTrue(pressedWhite.get(0).isVisible());

		touch(MotionEvent.ACTION_MOVE, whiteKey(1), 450);
		// 10 px right and 10 px up is still inside the second key, so this move adds no sound.
		touch(MotionEvent.ACTION_MOVE, whiteKey(1) + 10, 440);
		assertEquals(List.of("play white1.ogg", "play white2.ogg"), sounds());
		assertFalse(pressedWhite.get(0).isVisible());
		assertTrue(pressedWhite.get(1).isVisible());

		// A black key lies over two white ones and takes the touch.
		touch(MotionEvent.ACTION_MOVE, 158, 320);
		assertEquals("play black1.ogg", lastSound());
		assertTrue(pressedBlack.get(0).isVisible());
		assertEquals(2, this.<List<?>>get("snowSprites").size());

		// Releasing on the black key hides it and also hides the white key that was pressed before
		// it.
		touch(MotionEvent.ACTION_UP, 158, 320);
		assertFalse(pressedBlack.get(0).isVisible());
		assertFalse(pressedWhite.get(1).isVisible());

		// A release on the empty sky does nothing.
		touch(MotionEvent.ACTION_UP, 20, 20);
		assertEquals(3, sounds().size());
	}

	@Test
	public void dragBackOntoAKeySoundsItOnlyAfterHalfASecond() {
		touch(MotionEvent.ACTION_DOWN, whiteKey(0), 450);
		touch(MotionEvent.ACTION_MOVE, whiteKey(1), 450);
		// Back on the first key within half a second, so no new sound: two in all.
		touch(MotionEvent.ACTION_MOVE, whiteKey(0), 450);
		assertEquals(2, sounds().size());
		touch(MotionEvent.ACTION_MOVE, whiteKey(1), 450);
		run(0.5f);
		// The move back to the second key two lines up also played nothing; after 0.5 s on it,
		// moving onto the first key sounds it again, making three.
		touch(MotionEvent.ACTION_MOVE, whiteKey(0), 450);
		assertEquals("play white1.ogg", lastSound());
		assertEquals(3, sounds().size());
	}

	@Test
	public void drumsGrowWhileHeldAndCymbalsWobbleOnRelease() {
		final Entity drum = get("DrumRight");
		touch(MotionEvent.ACTION_DOWN, 199, 186);
		assertEquals("play righttomdrum.ogg", lastSound());
		// A held drum is scaled to 1.05 and goes back to 1 on release.
		assertEquals(1.05f, drum.getScaleX(), 0);
		touch(MotionEvent.ACTION_UP, 199, 186);
		assertEquals(1f, drum.getScaleX(), 0);
		tap(592, 186);
		assertEquals("play lefttomdrum.ogg", lastSound());

		final Entity cymbal = get("RideLeft");
		touch(MotionEvent.ACTION_DOWN, 110, 65);
		assertEquals("play crash.ogg", lastSound());
		// The cymbal stays level while held; it only wobbles once released.
		assertEquals(0, cymbal.getRotation(), 0);
		touch(MotionEvent.ACTION_UP, 110, 65);
		// Two rounds of 0.3 s from +2 to -2 degrees and back.
		run(0.43f);
		assertTrue(cymbal.getRotation() < -1);
		run(0.3f);
		assertEquals(2, cymbal.getRotation(), 0.001f);
		tap(680, 65);
		assertEquals("play ride.ogg", lastSound());
		assertEquals(4, this.<List<?>>get("snowSprites").size());
	}

	@Test
	public void hiddenZonesPlayOnRelease() {
		touch(MotionEvent.ACTION_DOWN, 325, 100);
		// A hidden zone plays nothing while it is pressed.
		assertTrue(sounds().isEmpty());
		touch(MotionEvent.ACTION_UP, 325, 100);
		assertEquals("play hou1.ogg", lastSound());
		tap(460, 100);
		assertEquals("play hou2.ogg", lastSound());
	}

	@Test
	public void snowFallsMovesTheFiguresAndGoesBackToThePool() {
		final Entity left = get("MiLuLeft");
		final Entity right = get("MiLuRight");
		tap(whiteKey(3), 450);
		// One note moves the left figure to 83.25 and the right one to 428.75.
		assertEquals(83.25f, left.getX(), 0.001f);
		assertEquals(428.75f, right.getX(), 0.001f);
		final SnowSprite flake = this.<List<SnowSprite>>get("snowSprites").get(0);
		final float startY = flake.getY();

		run(2);
		assertTrue(flake.getY() > startY);
		assertTrue(flake.getRotation() > 0);
		assertTrue(flake.getScaleX() < 1);
		// With no more snow the figures drift back.
		assertEquals(83f, left.getX(), 0.001f);

		// A lifetime of 0 retires the flake on the next tick: it is hidden, parked at y -700 and
		// dropped from snowSprites, and later ticks leave it there.
		flake.setLifeTime(0);
		run(0.02f);
		assertFalse(flake.isVisible());
		assertEquals(-700, flake.getY(), 0);
		assertTrue(this.<List<?>>get("snowSprites").isEmpty());
		run(1);
		assertEquals(-700, flake.getY(), 0);

		// A long lifetime again, so the flake is not retired while its reuse below is checked.
		flake.setLifeTime(60000);
		tap(whiteKey(3), 450);
		// The next note takes the same flake object back rather than a new one, shown again and at
		// a scale of about 1.
		assertSame(flake, this.<List<?>>get("snowSprites").get(0));
		assertTrue(flake.isVisible());
		assertEquals(1f, flake.getScaleX(), 0.01f);
	}

	@Test
	public void drumSpriteShakeJittersThenPutsItBack() {
		final DrumSprite drum = get("DrumLeft");
		final float x = drum.getX();
		final float y = drum.getY();
		drum.shake(0.3f, 4);
		run(0.1f);
		assertTrue(drum.getX() != x || drum.getY() != y);
		// A second hit while it still shakes puts it back at the same place.
		drum.shake(0.3f, 4);
		// 0.4 s outlasts the 0.3 s shake started by the second call.
		run(0.4f);
		assertEquals(x, drum.getX(), 0);
		assertEquals(y, drum.getY(), 0);
	}

	@Test
	public void musicSwitchTurnsThemeOneAndItsSnowOnAndOff() {
		final Music music = get("backgroundMusic1");
		tap(370, 228);
		// Tile 1 of the switch sprite marks it on, tile 0 marks it off.
		assertEquals(1, this.<org.anddev.andengine.entity.sprite.AnimatedSprite>get("musicSwitch").getCurrentTileIndex());
		assertTrue(music.isPlaying());
		run(2);
		final int flakes = this.<List<?>>get("snowSprites").size();
		assertTrue(flakes >= 3);

		tap(370, 228);
		assertEquals(0, this.<org.anddev.andengine.entity.sprite.AnimatedSprite>get("musicSwitch").getCurrentTileIndex());
		assertFalse(music.isPlaying());
		run(2);
		// Switched off, no new flakes come, so the count stays where it was.
		assertEquals(flakes, this.<List<?>>get("snowSprites").size());
	}

	@Test
	public void themeMenuPicksATrackAndCloses() {
		final Scene scene = get("mScene");
		final Music[] music = { get("backgroundMusic1"), get("backgroundMusic2"), get("backgroundMusic3") };
		for (int item = 0; item < 4; item++) {
			tap(768, 30);
			assertSame(get("mMenuScene"), scene.getChildScene());
			// 0.5 s lets the menu's 0.3 s slide finish, so the items are at their final places.
			run(0.5f);
			// Four 120 px items in one row, 1 px apart, centred.
			final Shape shape = (Shape) this.<CustomMenuScene>get("mMenuScene").mItems.get("menu" + item);
			// The row is 4 × 120 + 3 × 1 = 483 wide, so the first item starts at (800 − 483) / 2 =
			// 158.5 and each next one 121 further on; y 215 is (480 − 50) / 2 for a 50 px tall
			// row.
			assertEquals(158.5f + 121 * item, shape.getX(), 0.01f);
			assertEquals(215, shape.getY(), 0.01f);

			// The menu takes every touch while it is open.
			tap(whiteKey(0), 450);
			assertTrue(sounds().isEmpty());
			// 218.5 is the first item's centre, 158.5 + 60.
			tap(218.5f + 121 * item, 240);
			assertNull(scene.getChildScene());
			// Items 0 to 2 set theme to item + 1 and start only the track with the item's index;
			// item 3 sets theme 0 and leaves all three tracks off.
			assertEquals(item == 3 ? 0 : item + 1, (int) this.<Integer>get("theme"));
			for (int track = 0; track < 3; track++) {
				assertEquals(track == item, music[track].isPlaying());
			}
		}
	}

	@Test
	public void pauseStopsEveryTrackAndResumeRestartsTheTheme() {
		tap(768, 30);
		run(0.5f);
		// Picks item 1, which starts backgroundMusic2.
		tap(218.5f + 121, 240);
		final Music music2 = get("backgroundMusic2");
		assertTrue(music2.isPlaying());
		controller.pause();
		assertFalse(music2.isPlaying());
		controller.resume();
		assertTrue(music2.isPlaying());
		assertFalse(this.<Music>get("backgroundMusic1").isPlaying());
	}

	@Test
	public void backSlidesTheExitBoardAndBannerInAndNoOrBackSlidesThemOut() {
		final Shape board = get("menuBoardSprite");
		final Shape strip = get("gameboard");
		back();
		run(1.1f);
		// After the slide the board sits at y 120 and the strip at 352, and the banner is shown.
		assertEquals(120, board.getY(), 0.01f);
		assertEquals(352, strip.getY(), 0.01f);
		assertEquals(View.VISIBLE, piano.adView.getVisibility());

		// (532, 256) is the No button on the board: the board goes back to -240, the strip to 480
		// and the banner is hidden.
		tap(532, 256);
		run(1.1f);
		assertEquals(-240, board.getY(), 0.01f);
		assertEquals(480, strip.getY(), 0.01f);
		assertEquals(View.INVISIBLE, piano.adView.getVisibility());

		back();
		run(1.1f);
		// A second back while the board is in slides it out again, and the activity stays open.
		back();
		run(1.1f);
		assertEquals(-240, board.getY(), 0.01f);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void yesShowsTheInterstitialAndFinishes() {
		back();
		run(1.1f);
		tap(300, 259);
		assertEquals("show YOUR_INTERSTITIAL_AD_UNIT_ID", lastLog("InterstitialAd"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameIconsOpenTheirMarketPage() {
		back();
		run(1.1f);
		tap(45, 397);
		// Each icon starts a market intent; getNextStartedActivity hands them back one at a time,
		// in order.
		assertEquals("market://details?id=com.example.game1", shadowOf(activity).getNextStartedActivity().getDataString());
		tap(745, 397);
		assertEquals("market://details?id=com.example.game8", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void adsAreJoinedAtStart() {
		final ViewGroup layout = (ViewGroup) surface().getParent();
		// The banner is the second child of the layout that holds the surface, and it is hidden at
		// start.
		assertSame(piano.adView, layout.getChildAt(1));
		assertEquals(View.INVISIBLE, piano.adView.getVisibility());
		assertEquals("load YOUR_INTERSTITIAL_AD_UNIT_ID", lastLog("InterstitialAd"));
	}

	@Test
	public void withMultiTouchASecondFingerSoundsAnotherKey() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		// A fresh activity is built after the feature is set; the one from setUp was built without
		// it.
		controller = Robolectric.buildActivity(piano.class).setup();
		activity = controller.get();
		final View surface = surface();
		final float sx = surface.getWidth() / 800f;
		final float sy = surface.getHeight() / 480f;
		final MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		final MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// Pointer coordinates are surface pixels scaled from camera units; the event goes to the
		// surface directly, so no window offset is added as it is in send.
		at[0].x = whiteKey(0) * sx;
		at[0].y = at[1].y = 450 * sy;
		at[1].x = whiteKey(4) * sx;
		touch(MotionEvent.ACTION_DOWN, whiteKey(0), 450);
		// ACTION_POINTER_DOWN for pointer index 1 with two pointers; the first finger went down
		// through touch just above.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		run(0.02f);
		// whiteKey(4) is the fifth key, so the second finger plays white5.
		assertEquals(List.of("play white1.ogg", "play white5.ogg"), sounds());
	}

	/**
	 * Camera x for white key pIndex: index 3 gives 121 + 237.42 = 358.42.
	 */
	private static float whiteKey(int pIndex) {
		return 121 + pIndex * 79.14f;
	}

	private View surface() {
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private void send(int pAction, float pX, float pY) {
		final View surface = surface();
		final int[] at = new int[2];
		surface.getLocationInWindow(at);
		// Camera units become window pixels: the surface's offset in the window plus the point
		// scaled by surface size over 800 × 480. On a surface 1600 px wide, x 100 becomes offset +
		// 200.
		final MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), pAction,
				at[0] + pX * surface.getWidth() / 800f, at[1] + pY * surface.getHeight() / 480f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	private void touch(int pAction, float pX, float pY) {
		send(pAction, pX, pY);
		run(0.02f);
	}

	private void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void run(float pSeconds) {
		// idleFor moves the paused looper's clock and runs what falls due, engine ticks included;
		// milliseconds are truncated, so 0.43 s is 430 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	private static List<String> sounds() {
		final List<String> sounds = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
			sounds.add(item.msg);
		}
		return sounds;
	}

	private static String lastSound() {
		return lastLog("Sound");
	}

	private static String lastLog(String pTag) {
		final List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(pTag);
		// null when the tag has no lines yet.
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String pName) {
		try {
			// A missing field fails as an AssertionError, while a wrong T only fails where the
			// value is used, with a ClassCastException.
			final Field field = piano.class.getDeclaredField(pName);
			field.setAccessible(true);
			return (T) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
