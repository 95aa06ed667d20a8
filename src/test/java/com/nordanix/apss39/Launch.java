/*
 * The order of steps matters here. The controller is built first so the activity's songs_urls can
 * be read, and then each URL is served. Only after that does setup() run the activity's lifecycle,
 * and the views are read and drawn once it returns.
 */
package com.nordanix.apss39;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, run with mvn test -Dtest=Launch: serves the tracks (three minutes each), starts
 * the app as its launcher icon does, prints what the screen shows and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.nordanix.apss39");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
		// get() gives the constructed activity before any lifecycle call, so its track list can be
		// read before the streams exist.
		for (String url : controller.get().songs_urls) {
			MediaHost.serve(url, 180000, 0);
		}
		MainActivity activity = controller.setup().get();

		ListView lv = activity.findViewById(R.id.lv);
		for (int i = 0; i < lv.getCount(); i++) {
			System.out.println(lv.getItemAtPosition(i));
		}
		System.out.println("name: " + ((TextView) activity.findViewById(R.id.name)).getText());
		System.out.println("time: " + ((TextView) activity.findViewById(R.id.textViewCurrentTime)).getText()
				+ " / " + ((TextView) activity.findViewById(R.id.textViewDuration)).getText());

		View screen = activity.getWindow().getDecorView();
		// setup() has already laid out the decor view, so its size is the screen's. ARGB_8888
		// keeps full colour and alpha.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
