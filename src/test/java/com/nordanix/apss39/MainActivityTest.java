/*
 * Each test serves every track through MediaHost before setup() runs MainActivity's lifecycle. It
 * then drives the list, buttons and seek bar, and checks the one MediaPlayer, the labels and the
 * play icon. Main-thread work runs only when idle() advances Robolectric's clock. The seek-bar
 * poller is a real thread that awaitProgress waits for in real time.
 */
package com.nordanix.apss39;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private MediaPlayer player;

	/** Starts the app with track i served 61 + i seconds long, so track 1 lasts 1:01. */
	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class);
		for (int i = 0; i < controller.get().songs_urls.length; i++) {
			MediaHost.serve(controller.get().songs_urls[i], 61000 + 1000 * i, 0);
		}
		activity = controller.setup().get();
		// The player is fetched only once, and every assertion checks this same object. The tests
		// therefore rely on the activity reusing one player for all tracks.
		player = ReflectionHelpers.getField(activity, "mediaPlayer");
	}

	@Test
	public void startsWithARowForEachTrack() {
		ListView lv = activity.findViewById(R.id.lv);
		// There are 49 rows. The last one, track 48, is served 61 + 48 = 109 s long, which shows
		// as 1:49 below.
		assertEquals(49, lv.getCount());
		for (int i = 0; i < 49; i++) {
			TextView row = (TextView) lv.getAdapter().getView(i, null, lv);
			assertEquals(activity.songs_name[i], row.getText().toString());
		}
	}

	@Test
	public void tappingARowPlaysItAndShowsAnAd() {
		// An array is used so the anonymous listener can count closes through a final local.
		int[] closed = {0};
		activity.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				closed[0]++;
			}
		});
		tapRow(5);
		assertPlaying(5, "1:06");
		assertIcon(android.R.drawable.ic_media_pause);
		assertEquals(1, closed[0]);
		// The stub's show() clears loaded, so true here means another ad was loaded after this one
		// was shown.
		assertTrue(activity.mInterstitialAd.isLoaded());

		// A stream that takes 5 s to load doesn't hold up the screen, and plays once it can.
		MediaHost.serve(activity.songs_urls[6], 67000, 5000);
		long tapped = SystemClock.uptimeMillis();
		tapRow(6);
		// The shadow clock moves only when advanced. A tap that blocked on the 5 s load would
		// already read 5000 ms or more here.
		assertTrue(SystemClock.uptimeMillis() - tapped < 5000);
		idle(5000);
		assertPlaying(6, "1:07");
	}

	@Test
	public void nextPlaysTheFollowingTrackAndWraps() {
		tapRow(47);
		click(R.id.imageButton_next);
		assertPlaying(48, "1:49");
		click(R.id.imageButton_next);
		assertPlaying(0, "1:01");

		// A stream that fails to load is never started.
		MediaHost.serve(activity.songs_urls[1], 62000, -1);
		click(R.id.imageButton_next);
		assertFalse(player.isPlaying());
		// This reports the never-loading stream as failed. The player must stay stopped even after
		// pending work runs.
		shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		idle(0);
		assertFalse(player.isPlaying());
	}

	@Test
	public void previousPlaysThePrecedingTrackAndWraps() {
		tapRow(1);
		click(R.id.imageButton_prev);
		assertPlaying(0, "1:01");
		click(R.id.imageButton_prev);
		assertPlaying(48, "1:49");
	}

	@Test
	public void playPausesAndPlaysOn() {
		// With EMULATE, a start or pause in a wrong player state behaves as on a device. These
		// checks would catch the button calling one at the wrong time.
		shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		click(R.id.imageButton_play);
		assertPlaying(0, "1:01");
		idle(5000);
		click(R.id.imageButton_play);
		assertFalse(player.isPlaying());
		assertIcon(android.R.drawable.ic_media_play);
		int paused = player.getCurrentPosition();
		idle(5000);
		click(R.id.imageButton_play);
		assertTrue(player.isPlaying());
		assertIcon(android.R.drawable.ic_media_pause);
		// At least 5 s played before the pause. The position is also unchanged after 5 s paused,
		// so playing resumes instead of restarting.
		assertTrue(paused >= 5000);
		assertEquals(paused, player.getCurrentPosition());
	}

	@Test
	public void lettingGoOfTheSeekBarSeeks() {
		tapRow(0);
		SeekBar sb = activity.findViewById(R.id.seekBar);
		sb.setProgress(30000);
		// setProgress fires no touch callbacks, so the release is invoked by hand. Progress counts
		// milliseconds, so 30000 seeks to 0:30.
		shadowOf(sb).getOnSeekBarChangeListener().onStopTrackingTouch(sb);
		idle(0);
		assertEquals(30000, player.getCurrentPosition());
	}

	@Test
	public void progressFollowsThePlayer() throws InterruptedException {
		// Started by next, a 2 s track plays to its end, and the longer one after it is followed too.
		MediaHost.serve(activity.songs_urls[1], 2000, 0);
		click(R.id.imageButton_next);
		idle(2000);
		SeekBar sb = activity.findViewById(R.id.seekBar);
		awaitProgress(sb, 2000);
		click(R.id.imageButton_next);
		idle(30000);
		click(R.id.imageButton_play);
		int paused = player.getCurrentPosition();
		assertTrue(paused >= 30000);
		awaitProgress(sb, paused);
		idle(1000);
		// paused lies between 30000 and 30999 ms, so once the main looper runs the update, the
		// label reads 0:30.
		assertEquals("0:30", text(R.id.textViewCurrentTime));
	}

	@Test
	public void backStopsEverythingAndFinishes() throws InterruptedException {
		tapRow(0);
		activity.onBackPressed();
		assertFalse(player.isPlaying());
		assertTrue(activity.isFinishing());
		((TextView) activity.findViewById(R.id.textViewCurrentTime)).setText("");
		// The label was cleared by hand. Its staying empty over 3 s shows that no update runs
		// after back.
		idle(3000);
		assertEquals("", text(R.id.textViewCurrentTime));

		controller.pause().stop().destroy();
		Thread poller = ReflectionHelpers.getField(activity, "updateSeekBar");
		poller.join(2000);
		assertFalse(poller.isAlive());
		// END is the state a MediaPlayer enters after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void formatsMillisecondsAsTime() {
		assertEquals("3:05", activity.milliSecondsToTimer(185000));
		// 3725000 ms is 1 h 2 min 5 s. Minutes stay unpadded, while seconds are padded to two
		// digits.
		assertEquals("1:2:05", activity.milliSecondsToTimer(3725000));
		assertEquals("0:05", activity.milliSecondsToTimer(5000));
	}

	private void tapRow(int position) {
		shadowOf((ListView) activity.findViewById(R.id.lv)).performItemClick(position);
		idle(0);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	/** Waits up to 5 s for the poller thread to bring the seek bar to progress. */
	private void awaitProgress(SeekBar sb, int progress) throws InterruptedException {
		// The poller doesn't wait on the shadow clock, so this sleeps in real time, 50 × 100 ms.
		for (int i = 0; i < 50 && sb.getProgress() != progress; i++) {
			Thread.sleep(100);
		}
		assertEquals(progress, sb.getProgress());
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertPlaying(int track, String duration) {
		assertEquals(DataSource.toDataSource(activity.songs_urls[track]), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertEquals(activity.songs_name[track], text(R.id.name));
		assertEquals(duration, text(R.id.textViewDuration));
	}

	private void assertIcon(int drawable) {
		ImageButton play = activity.findViewById(R.id.imageButton_play);
		// getCreatedFromResId tells which drawable resource the background was made from.
		assertEquals(drawable, shadowOf(play.getBackground()).getCreatedFromResId());
	}
}
