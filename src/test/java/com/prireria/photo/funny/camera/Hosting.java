package com.prireria.photo.funny.camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part that a device has and Robolectric doesn't: the media it can play. */
final class Hosting {
    private Hosting() {
    }

    /** Lets MediaPlayer.create(context, R.raw.click) give a player, as on a device. */
    static void knowClickSound() {
        // The resource URI is built from the package name and the raw id of the click sound.
        String uri = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.click;
        // Duration 100 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
