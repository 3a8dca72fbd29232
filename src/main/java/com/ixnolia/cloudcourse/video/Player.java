/*
 * Wraps one MediaPlayer for looping background music: playUrl loads and starts a file, and play,
 * pause and isplays act on that same player.
 */
package com.ixnolia.cloudcourse.video;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Background music on one MediaPlayer.
 */
public class Player {
	private final MediaPlayer mediaPlayer = new MediaPlayer();

	/**
	 * Plays the file from its beginning, replacing what played before.
	 */
	public void playUrl(AssetFileDescriptor fileDescriptor) throws IOException {
		// reset returns the player to its idle state, so a new data source can be set even while
		// another file is playing.
		mediaPlayer.reset();
		mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
				fileDescriptor.getLength());
		mediaPlayer.setLooping(true);
		mediaPlayer.prepare();
		mediaPlayer.start();
	}

	public void play() {
		mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public boolean isplays() {
		return mediaPlayer.isPlaying();
	}
}
