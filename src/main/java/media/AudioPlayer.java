/*
 * Plays one audio source with the MediaPlayer built in the constructor, preparing it synchronously
 * on the calling thread. The player is released when playback completes, when an error is
 * reported, or when setup throws. A released player cannot be used again, so a second play call on
 * the same instance cannot succeed.
 */
package media;

import android.media.MediaPlayer;

import com.obnerel.commonsurport.MLog;

import java.io.IOException;

public class AudioPlayer {

	public MediaPlayer player = null;

	public AudioPlayer() {
		player = new MediaPlayer();
	}

	public void play(String path) {
		try {
			player.setDataSource(path);
			// prepare() blocks until the source is ready, which for a remote path holds the caller
			// for the whole load.
			player.prepare();
			player.start();
		} catch (IllegalArgumentException e) {
			MLog.w("", "", e);
			player.release();
		} catch (IllegalStateException e) {
			MLog.w("", "", e);
			player.release();
		} catch (IOException e) {
			MLog.w("", "", e);
			player.release();
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				player.release();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				player.release();
				// Returning false marks the error as unhandled, which makes MediaPlayer also call
				// the completion listener.
				return false;
			}

		});

	}
}
