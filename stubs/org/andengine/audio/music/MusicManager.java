/* Stand-in for AndEngine's MusicManager (GLES2-AnchorCenter): a plain list of the Music objects created. */
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public MusicManager() {
	}

	public void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	/** Whether any music made through this manager plays now (the start reports it). */
	public boolean isAnyPlaying() {
		for (final Music music : this.mMusics) {
			if (music.isPlaying()) return true;
		}
		return false;
	}
}
