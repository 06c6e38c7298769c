/*
 * Stand-in for the DianJin offer-wall / points SDK, an ad service that is not rebuilt here.
 * It keeps a points balance that starts at 0 (unpaid) and that only a test's own call to
 * setBalance sets; consume takes points off it. showOfferWall opens nothing: it logs that it
 * was asked, with the orientation and style.
 */
package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public enum Oriention { PORTRAIT }

	public enum OfferWallStyle { ORANGE }

	public static final String TAG = "DianJinPlatform";
	private static float balance;

	public static void initialize(Context context, int appId, String appKey) {
	}

	/** For tests only: the points that the user has earned. */
	public static synchronized void setBalance(float points) {
		balance = points;
	}

	public static synchronized void getBalance(Context context, WebServiceListener<Float> listener) {
		listener.onResponse(0, balance);
	}

	public static synchronized void consume(Context context, int points, WebServiceListener<Integer> listener) {
		if (points > balance) {
			listener.onResponse(1, (int) balance);
			return;
		}
		balance -= points;
		listener.onResponse(0, (int) balance);
	}

	public static void showOfferWall(Context context, Oriention oriention, OfferWallStyle style) {
		Log.i(TAG, "showOfferWall " + oriention + " " + style);
	}
}
