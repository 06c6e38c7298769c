/*
 * Stand-in for the emulator's activity that runs the game (an engine, not rebuilt here):
 * a plain Activity that WelcomeView's buttons start.
 */
package com.seleuco.mame4all;

import android.app.Activity;

public class MAME4all extends Activity {
}
