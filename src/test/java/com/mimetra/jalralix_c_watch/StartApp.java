/*
 * Drives the app end to end inside Robolectric, taking every input from system properties. The
 * stub servers must be up and their roots set before any screen runs. The user is placed on the
 * application before the activity is built, since screens read it while starting. The run ends
 * with one PNG of the screen and any dialog over it.
 */
package com.mimetra.jalralix_c_watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.android.bluetoothlegatt.BLEProvider;
import com.jalralix.buiness.logic.dto.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.BackendServer;
import stubs.WechatServer;

/**
 * The start: runs the app in its host, Robolectric, as a phone would. It starts the stand-in
 * servers and points the app's settings at them, signs in the user of the JSON file -Duser
 * (a UserEntity; this stands in for a sign-in screen), puts the card of -Dcard into the stand-in
 * band and the feedback records of -Dfeedback into the stand-in backend, opens the screen -Dscreen
 * (AdvActivity or PayActivity) through its manifest entry, saves a PNG of it and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp
{
	private static String read(String property) throws Exception
	{
		// Reads the whole file named by the property as UTF-8; the property must be set.
		return new String(Files.readAllBytes(new File(System.getProperty(property)).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void start() throws Exception
	{
		String screen = System.getProperty("screen", "AdvActivity");
		String avatars = System.getProperty("avatars");
		BackendServer backend = new BackendServer(avatars == null ? null : new File(avatars));
		WechatServer wechat = new WechatServer("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		// These are set before the activity starts, so its first requests already go to the local
		// servers.
		System.setProperty("backend.root", backend.root());
		System.setProperty("wechat.api.root", wechat.root());
		if (System.getProperty("feedback") != null)
			backend.loadFeedback(new File(System.getProperty("feedback")));
		if (System.getProperty("card") != null)
			BLEProvider.insertCard(JSON.parseObject(read("card"), BLEProvider.SmartCard.class));

		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLocalUserInfoProvider(JSON.parseObject(read("user"), UserEntity.class));

		ActivityInfo entry = null;
		// Entries are matched by class-name suffix, so AdvActivity finds its full entry; when
		// several entries match, the last one wins.
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
			if (info.name.endsWith("." + screen))
				entry = info;
		if (entry == null)
			throw new IllegalArgumentException("no screen " + screen + " in the manifest");
		Intent intent = new Intent().setClassName(app, entry.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(entry.name);
		// setup runs create, start, resume and visible, so the screen is laid out and can be
		// drawn.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// lets the background loads and the band's answers arrive
		for (int i = 0; i < 40; i++)
		{
			// Each round runs queued main-thread work, then sleeps 50 ms of real time for
			// background threads; 40 rounds give them about two seconds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// This then advances the looper's clock by three seconds, running posts delayed up to that
		// long.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		View root = activity.getWindow().getDecorView();
		// At w360dp-h640dp and xhdpi (2 px per dp), the decor view is 720 by 1280 pixels, and so
		// is the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// a dialog still showing is drawn over the screen, in its middle, as a phone shows it
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
		{
			View box = dialog.getWindow().getDecorView();
			// This centres the dialog: a 600 by 400 pixel box over a 720 by 1280 screen is drawn
			// at offset (60, 440).
			canvas.translate((root.getWidth() - box.getWidth()) / 2f, (root.getHeight() - box.getHeight()) / 2f);
			box.draw(canvas);
		}
		// The default path is target/<screen>.png, relative to the working directory, unless -Dpng
		// is given.
		File png = new File(System.getProperty("png", "target/" + screen + ".png")).getAbsoluteFile();
		try (OutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png);
		backend.stop();
		wechat.stop();
	}
}
