/*
 * Loads and plays the game's music track and sound effects through AndEngine, and keeps the mute
 * switches for each. The single instance is built when the class is first used, and its
 * constructor loads every asset from the "sfx/" folder into static handles. The static methods
 * then read and write the instance's mute flags, pass them on to the loaded objects and save each
 * change through UserData. While sounds are muted, the play methods do nothing; while music is
 * muted, play and resume calls are ignored.
 */
package com.jalvovo.manager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.debug.Debug;

public class SFXManager {

	/**
	 * Built at class initialisation, so ResourceManager's engine, activity and context must be set
	 * before any member of this class is first used.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	
	/**
	 * Both flags start false here and are not read back from UserData in this class, so sound and
	 * music begin unmuted.
	 */
	public boolean mSoundsMuted;
	public boolean mMusicMuted;
	
	/**
	 * Static handles shared by every instance; each construction reloads all assets and replaces
	 * them.
	 */
	private static Music mMusic;
	
	private static Sound mClick;
	private static Sound mLaunch1;
	private static Sound mLaunch2;
	private static Sound mLaunch3;
	private static Sound mGo;
	private static Sound mOver;
	private static Sound mDamage;
	private static Sound mPower1;
	private static Sound mPower2;
	
	public static SFXManager getInstance() {
		return INSTANCE;
	}
	
	public SFXManager() {
		// The base path is set before each factory is used, so the file names below are resolved
		// under "sfx/".
		MusicFactory.setAssetBasePath("sfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourceManager.getInstance().engine.getMusicManager(), ResourceManager.getInstance().activity, "music.mp3");
			// Looping means one play call keeps the track running until pause is called.
			mMusic.setLooping(true);
		} catch(IOException e) {
			Debug.e(e);
		}
		
		SoundFactory.setAssetBasePath("sfx/");
		// All nine sounds share one try block: if one file fails, the error is logged and the
		// sounds after it in this block are not loaded.
		try {
			mClick = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "click.ogg");
			
			mLaunch1 = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "lunch.ogg");
			
			mLaunch2 = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "lunch2.ogg");
			
			mLaunch3 = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "lunch3.ogg");
			
			mGo = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "go.ogg");
			
			mOver = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "over.ogg");
			
			mDamage = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "damage.ogg");
			
			mPower1 = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "power.ogg");
			
			mPower2 = SoundFactory.createSoundFromAsset(
					ResourceManager.getInstance().activity.getSoundManager(),
					ResourceManager.getInstance().activity, "power2.ogg");
		} catch(IOException e) {
			Debug.e(e);
		}

		// Gives UserData its context during construction, which is before any mute change calls
		// the UserData setters below.
		UserData.getInstance().init(ResourceManager.getInstance().context);
	}
	
	/**
	 * Only the click sound's volume is set here; the other sounds get their volume on each
	 * playSound call.
	 */
	private static void setVolumeForAllSounds(float pVolume) {
		mClick.setVolume(pVolume);
	}
	
	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}
	
	/**
	 * Stores the flag, sets the click volume to 0 when muted or 1 otherwise, and saves 1 for muted
	 * or 0 for unmuted.
	 */
	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		UserData.getInstance().setmSoundSwitch(getInstance().mSoundsMuted ? 1:0);
	}
	
	/**
	 * Same steps as setSoundMuted with the flag flipped; returns the new state, for example false
	 * becomes true and true is returned.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		UserData.getInstance().setmSoundSwitch(getInstance().mSoundsMuted ? 1:0);
		return getInstance().mSoundsMuted;
	}
	
	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}
	
	/**
	 * Unlike the sound switch, this pauses or starts the track right away and then saves 1 for
	 * muted or 0 otherwise.
	 */
	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		if(getInstance().mMusicMuted) mMusic.pause(); else mMusic.play();
		UserData.getInstance().setmMusicSwitch(getInstance().mMusicMuted? 1:0);
	}
	
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if(getInstance().mMusicMuted) mMusic.pause(); else mMusic.play();
		UserData.getInstance().setmMusicSwitch(getInstance().mMusicMuted? 1:0);
		return getInstance().mMusicMuted;
	}
	
	public static void playMusic() {
		if(!isMusicMuted()) mMusic.play();
	}
	
	public static void pauseMusic() {
		mMusic.pause();
	}
	
	/**
	 * Uses resume rather than play, and does nothing while music is muted.
	 */
	public static void resumeMusic() {
		if(!isMusicMuted()) mMusic.resume();
	}
	
	public static float getMusicVolume() {
		return mMusic.getVolume();
	}
	
	public static void setMusicVolume(float pVolume) {
		mMusic.setVolume(pVolume);
	}
	
	
	public static void playClick(float pRate, float pVolume) {
		playSound(mClick, pRate, pVolume);
	}
	
	public static void playLaunch1(float pRate, float pVolume) {
		playSound(mLaunch1, pRate, pVolume);
	}
	public static void playLaunch2(float pRate, float pVolume) {
		playSound(mLaunch2, pRate, pVolume);
	}
	public static void playLaunch3(float pRate, float pVolume) {
		playSound(mLaunch3, pRate, pVolume);
	}
	public static void playOver(float pRate, float pVolume) {
		playSound(mOver, pRate, pVolume);
	}
	public static void playGo(float pRate, float pVolume) {
		playSound(mGo, pRate, pVolume);
	}
	public static void playPower1(float pRate, float pVolume) {
		playSound(mPower1, pRate, pVolume);
	}
	public static void playPower2(float pRate, float pVolume) {
		playSound(mPower2, pRate, pVolume);
	}
	public static void playDamage(float pRate, float pVolume) {
		playSound(mDamage, pRate, pVolume);
	}
	
	
	/**
	 * Rate and volume are set on the shared Sound object before each play, so they stay in effect
	 * until the next call changes them; when muted, the method returns without touching the sound.
	 */
	private static void playSound(Sound pSound, float pRate, float pVolume) {
		if(!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
