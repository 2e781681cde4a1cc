/*
 * A runner rather than an assertion test: it steps Robolectric's main looper by hand to get past
 * the splash screen, launches whatever activity the splash started, then prints the visible texts
 * and renders the decor view into a bitmap.
 */
package com.zalridex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import xiaoyu.strong.net.VolleyQueueController;

/**
 * Starts the app as the host would: the API server replacement on a free loopback port, the app
 * pointed at it, the launcher activity of the manifest; after the splash delay it follows the
 * activity started, prints its class and texts and saves a screenshot to target/start-screen.png.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Port 0 lets the server take a free port; its URL is set as a system property before the
		// first activity starts, so requests made during launch go to it.
		ApiServer server = ApiServer.start(0);
		System.setProperty(VolleyQueueController.SERVER, server.url());
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = launch(launch);
		// Fifty 100 ms steps move the looper clock 5 s, past the splash delay; the short real
		// sleeps give background network threads time to post their results.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// If the splash has started nothing yet, the intent is null and launch fails with
		// NullPointerException.
		Activity screen = launch(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private Activity launch(Intent intent) throws ClassNotFoundException {
		// Rebuilds the activity class from the intent's component name and takes it through setup,
		// which creates, starts and resumes it.
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private void printTexts(View view) {
		// Hidden or gone subtrees are skipped; EditTexts print their hint in brackets and then
		// their text, a TextView with text prints without going deeper, and only other groups are
		// descended into.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			System.out.println("  [" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
