// Stand-in for the media host of the track URLs, which can't be had here: Robolectric's
// MediaPlayer plays each URL served here for the length and load time that the caller gives.
package com.nordanix.apss39;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

public class MediaHost {

	/**
	 * Serves url as a track lengthMs milliseconds long that takes loadMs to load (-1: never
	 * loads), until the test ends.
	 */
	public static void serve(String url, int lengthMs, int loadMs) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(lengthMs, loadMs));
		// A new player holds no track yet, and getDuration() answers 0 as on a device.
		DataSource none = DataSource.toDataSource("");
		ShadowMediaPlayer.addMediaInfo(none, new MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(none));
	}
}
