/* Stand-in for AndEngine's Sound (GLES2-AnchorCenter): keeps rate and volume and records each play; plays no audio. */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private static final List<String> PLAYED = new ArrayList<String>();
	private float mRate = 1;

	Sound(final String pAssetPath) {
		super(pAssetPath);
	}

	public void play() {
		synchronized(PLAYED) {
			PLAYED.add(this.getAssetPath());
		}
	}

	/**
	 * Does nothing here; AndEngine's Sound stops its playing stream.
	 */
	public void stop() {
	}

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}

	/** The asset paths of the sounds played since the last call, in order; clears the list. */
	public static List<String> takePlayed() {
		synchronized(PLAYED) {
			final List<String> played = new ArrayList<String>(PLAYED);
			PLAYED.clear();
			return played;
		}
	}
}
