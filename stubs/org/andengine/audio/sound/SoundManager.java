/* Stand-in for AndEngine's SoundManager (GLES2-AnchorCenter): a plain list of the Sound objects created. */
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public SoundManager() {
	}

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
