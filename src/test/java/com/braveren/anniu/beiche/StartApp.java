/*
 * Runs the welcome screen once from the command line under Robolectric: local HTTP services answer
 * with the chosen place and switch, the trial button is clicked, and the result is printed as
 * either the started activity's class or the shown dialog's message.
 */
package com.braveren.anniu.beiche;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RemoteServices;

/**
 * Starts WelcomeView in its host, Robolectric, with the stand-in services up, and clicks 免费试玩:
 * mvn -q test -Dtest=StartApp [-Dplace=广州] [-Dswitch=2]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		RemoteServices services = new RemoteServices(System.getProperty("place", "北京"), System.getProperty("switch", "1"));
		try {
			WelcomeView activity = WelcomeViewTest.launch().get();
			System.out.println("WelcomeView is up, loading dialog closed");
			AlertDialog dialog = WelcomeViewTest.click(activity, WelcomeViewTest.TRIAL);
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println("免费试玩 -> " + (started != null ? "started " + started.getComponent().getClassName()
					: "温馨提示: " + shadowOf(dialog).getMessage()));
		} finally {
			// Stopping in finally frees the fixed port 18733 even when launching or clicking
			// throws.
			services.stop();
		}
	}
}
