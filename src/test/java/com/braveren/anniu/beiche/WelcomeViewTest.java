/*
 * Tests WelcomeView under Robolectric: each test launches it, waits for the loading dialog to
 * close, clicks its buttons by id, and then checks either that MAME4all was started and the screen
 * is finishing, or what the shown dialog says. State comes from the static DianJinPlatform balance
 * and the "data" preferences (times, jin_isAct, jin_coin). Tests that need place and switch
 * answers start RemoteServices through launchWith, and tearDown stops it.
 */
package com.braveren.anniu.beiche;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import com.nd.dianjin.DianJinPlatform;
import com.seleuco.mame4all.MAME4all;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.RemoteServices;

@RunWith(RobolectricTestRunner.class)
public class WelcomeViewTest {
	/**
	 * View ids the screen gives its start, trial and cheat buttons, as the text checks in the
	 * first test confirm.
	 */
	static final int START = 1111, TRIAL = 2222, CHEAT = 3333;
	/**
	 * Set only by launchWith and left null for tests with no server, which is why tearDown checks
	 * it.
	 */
	private RemoteServices services;
	private SharedPreferences data;

	@Before
	public void setUp() {
		// The balance is static and outlives a test, so it is reset to 0 before each one.
		DianJinPlatform.setBalance(0);
		// The file the screen writes times, jin_isAct and jin_coin to, so tests can preset and
		// read them.
		data = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		if (services != null) {
			services.stop();
		}
	}

	/** Launches the screen as the host does and waits until run() closes the loading dialog. */
	static ActivityController<WelcomeView> launch() throws InterruptedException {
		ActivityController<WelcomeView> controller = Robolectric.buildActivity(WelcomeView.class).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Polls up to 1000 rounds of 20 ms, about 20 seconds, idling the main looper each round so
		// queued main-thread work can run and close the dialog.
		for (int i = 0; i < 1000 && loading.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse("loading dialog still open", loading.isShowing());
		return controller;
	}

	/**
	 * Starting the server before launch keeps it reachable from the moment the screen starts.
	 */
	private WelcomeView launchWith(String place, String swith) throws Exception {
		services = new RemoteServices(place, swith);
		return launch().get();
	}

	static AlertDialog click(WelcomeView activity, int button) {
		// Clearing recorded dialogs first makes a click that shows none return null, not a dialog
		// left from launch or an earlier click.
		ShadowAlertDialog.reset();
		activity.findViewById(button).performClick();
		// Runs the click's queued main-thread work, such as showing a dialog, before the latest
		// dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/**
	 * getNextStartedActivity also removes the intent from Robolectric's queue, so a later check
	 * sees only newer starts.
	 */
	private static void assertStartsGame(WelcomeView activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MAME4all.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private void unlock() {
		data.edit().putBoolean("jin_isAct", true).commit();
	}

	@Test
	public void launchShowsFullscreenButtonsAndClosesLoadingDialog() throws Exception {
		WelcomeView activity = launch().get();
		// No click has happened yet, so the latest dialog is still the loading one.
		assertEquals("程序正在努力加载.....", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals("开始游戏", ((Button) activity.findViewById(START)).getText().toString());
		assertEquals("免费试玩", ((Button) activity.findViewById(TRIAL)).getText().toString());
		assertEquals("作弊模式", ((Button) activity.findViewById(CHEAT)).getText().toString());
		for (int id : new int[] { START, TRIAL, CHEAT }) {
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		}
		assertFalse("no points, nothing stored", data.contains("jin_coin"));
	}

	@Test
	public void listedPlaceOpensTheGateWhateverTheSwitch() throws Exception {
		// 北京 passes with switch 2, the same switch that gates 广州 in the next test.
		WelcomeView activity = launchWith("北京", "2");
		click(activity, TRIAL);
		assertStartsGame(activity);
	}

	@Test
	public void unlistedPlaceAsksTheSwitchAndGatesEveryButton() throws Exception {
		WelcomeView activity = launchWith("广州", "2");
		assertTrue(message(click(activity, TRIAL)).contains("您的试用已经结束"));
		assertTrue(message(click(activity, CHEAT)).contains("开启作弊模式"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Setting jin_isAct lets START through under switch 2, though trial and cheat showed point
		// dialogs before.
		unlock();
		click(activity, START);
		assertStartsGame(activity);
	}

	@Test
	public void closedSwitchShowsFixedMessagesAndNeverStartsTheGame() throws Exception {
		unlock();
		// Switches 3 and 9 show fixed texts, 60 needed with 25 held, and 100 needed; even with
		// jin_isAct set, no game starts.
		WelcomeView activity = launchWith("广州", "3");
		assertTrue(message(click(activity, START)).contains("需要60个积分，您当前有25个积分"));
		// Frees port 18733 before the second server binds it; launchWith overwrites the field, so
		// tearDown stops only the second.
		services.stop();
		activity = launchWith("广州", "9");
		assertTrue(message(click(activity, CHEAT)).contains("需要100个积分"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void checkIpFindsAListedAddress() throws Exception {
		WelcomeView activity = launch().get();
		assertTrue(activity.checkIP("您的IP是：[192.0.2.7]来自：广州"));
		assertFalse(activity.checkIP("您的IP是：[127.0.0.1]来自：广州"));
	}

	@Test
	public void freeTrialRunsTwiceThenAsksForPoints() throws Exception {
		// times goes 1 then 2 as each trial starts the game; the third trial leaves it at 2 and
		// offers points instead.
		for (int i = 1; i <= 2; i++) {
			WelcomeView activity = launch().get(); // no service running: the gate opens
			click(activity, TRIAL);
			assertEquals(i, data.getInt("times", 0));
			assertStartsGame(activity);
		}
		WelcomeView activity = launch().get();
		AlertDialog dialog = click(activity, TRIAL);
		assertEquals(2, data.getInt("times", 0));
		assertTrue(message(dialog).startsWith("      您好，您的试用已经结束"));
		assertEquals("免费获取积分", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		unlock();
		click(activity, TRIAL);
		assertStartsGame(activity);
	}

	@Test
	public void pointsBelowTheNeedAreStoredAndShown() throws Exception {
		DianJinPlatform.setBalance(30);
		WelcomeView activity = launch().get();
		// The balance read at launch is stored as jin_coin, and the START dialog shows it in float
		// form as 30.0.
		assertEquals(30f, data.getFloat("jin_coin", 0), 0);
		assertTrue(message(click(activity, START)).contains("您当前有30.0个积分"));
	}

	@Test
	public void enoughPointsOnResumeUnlockTheGame() throws Exception {
		ActivityController<WelcomeView> controller = launch();
		DianJinPlatform.setBalance(70);
		// Pausing and resuming re-reads the balance: 70 unlocks the game and sets jin_isAct, and 5
		// left means 65 were consumed.
		controller.pause().resume();
		assertTrue(data.getBoolean("jin_isAct", false));
		float[] left = new float[1];
		DianJinPlatform.getBalance(controller.get(), (code, points) -> left[0] = points);
		assertEquals(5f, left[0], 0);
		click(controller.get(), START);
		assertStartsGame(controller.get());
	}

	@Test
	public void earnPointsOpensTheOfferWall() throws Exception {
		WelcomeView activity = launch().get();
		press(click(activity, START), AlertDialog.BUTTON_POSITIVE);
		// The positive button of START's dialog asks for the offer wall, and DianJinPlatform logs
		// that request under its TAG.
		assertEquals("showOfferWall PORTRAIT ORANGE", ShadowLog.getLogsForTag(DianJinPlatform.TAG).get(0).msg);
	}

	@Test
	public void backKeyAsksBeforeLeaving() throws Exception {
		WelcomeView activity = launch().get();
		// BACK is handled and asks first: the negative button keeps the screen, and a second BACK
		// sent through dispatchKeyEvent with the positive button finishes it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出？", message(dialog));
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
