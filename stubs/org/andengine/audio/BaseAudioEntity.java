/* Stand-in for AndEngine's BaseAudioEntity (GLES2-AnchorCenter): a plain, playback-free version written from the game's calls. */
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private final String mAssetPath;
	private float mVolume = 1;

	protected BaseAudioEntity(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	/** The path of the audio file inside the assets, e.g. "sfx/click.ogg". */
	public String getAssetPath() {
		return this.mAssetPath;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
