/*
 * Keeps the player's progress, settings and weapon stats in memory and writes each change through
 * to one SharedPreferences file. Callers get the single instance from getInstance and must call
 * init once with a Context before any setter, because init creates both the preferences handle and
 * the editor every setter reuses. Getters return the cached fields, and setters update a field,
 * then put it and commit it at once. Every method is synchronized, so reads and writes from
 * different threads run one at a time.
 */
package com.jalvovo.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class UserData {

    /**
     * Created lazily by getInstance and kept for as long as the class stays loaded.
     */
    private static UserData INSTANCE;
    /**
     * Name of the preferences file that holds every key below.
     */
    private static final String PREFS_NAME = "ddddd";
    /**
     * Each key string is the stored name of a value; if one is changed, saved data under the old
     * name is no longer read and init falls back to its default.
     */
    private static final String UNLOCKED_LEVEL_KEY = "unlockedLevels";
    private static final String SOUND_KEY = "soundKey";
    private static final String MONEY_COUNT = "moneycount";
    private static final String SOUND_SWITCH = "soundswitch";
    private static final String MUSIC_SWITCH = "musicswitch";
    private static final String WEAPON1 = "weapon1";
    private static final String WEAPON2 = "weapon2";
    private static final String WEAPON3 = "weapon3";
    private static final String CLASSICHIGHSCORE = "classicHighScore";
    private static final String ACTIONHIGHSCORE = "actionHighScore";
    private static final String CURRENTLEVEL = "currentlevel";
    private static final String CURRENTCHAPTER = "currentchapter";
    private static final String CURRENTWORLD= "currentworld";
    private static final String CURRENTWEAPON="CurrentWeapon";
    //Revolver
    private static final String REVOLVERLEVEL="revolverlevel";
    private static final String REVOLVERTIME="revolvertime";
    private static final String REVOLVERBULLET="revolverbullet";
    //AK
    private static final String AKLEVEL="aklevel";
    private static final String AKTIME="aktime";
    private static final String AKBULLET="akbullet";
    //Machine
    private static final String MACHINELEVEL="machinelevel";
    private static final String MACHINETIME="machinetime";
    private static final String MACHINEBULLET="machinebullet";
    //open this game
    private static final String OPENGAME="opengame";
    //Highscore
    private static final String HIGHSCORE="highscore";

    /**
     * Null until init runs, so it also marks whether the instance has been initialized.
     */
    private SharedPreferences mSettings;
    /**
     * A single editor shared by all setters; each commit writes whatever has been put since the
     * last commit.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Cached copies of the stored values; getters read these, not the file.
     */
    private int mUnlockedLevels;
    private boolean mSoundEnabled;
    private int mMoney;
    private float mSoundSwitch;
    private float mMusicSwitch;
    private int mWeapon1Status;
    private int mWeapon2Status;
    private int mWeapon3Status;
    private int mCurrentWeapon;
    private int ClassicHighScore;
    private int ActionHighScore;
    //current
    private int CurrentLevel;
    private int CurrentChapter;
    private int CurrentWorld;
    //Weapon Data
    private int RevolverLevel;
    private float RevolverReloadingtime;
    private int RevolverBullet;
    //AK
    private int AKLevel;
    private float AKReloadingTime;
    private int AKbullets;
    //Machine
    private int MachineLevel;
    private float MachineReloadingTime;
    private int MachineBullets;

    private int OpenThisGameNumber;
    //Highscore
    private int HighScore;

    /**
     * Package-private, so code outside this package can only obtain the instance through
     * getInstance.
     */
    UserData() {

    }

    /**
     * singleton style
     */
    public static synchronized UserData getInstance() {
        // Because the method is static synchronized, two threads calling at the same time still
        // get the same single instance.
        if (INSTANCE == null) {
            INSTANCE = new UserData();
        }
        return INSTANCE;
    }

    /**
     * For init data values from sharedpreferences
     */
    public synchronized void init(Context pContext) {
        // Later calls do nothing, so the Context from the first call decides which file is used.
        if (mSettings == null) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            mSettings = pContext.getSharedPreferences(PREFS_NAME, 0);
            mEditor = mSettings.edit();
            // Each second argument is the value used when the key has never been saved; on a fresh
            // install this gives level 1 unlocked, sound flag true, zero money and both volumes at
            // 1.
            mUnlockedLevels = mSettings.getInt(UNLOCKED_LEVEL_KEY, 1);
            mSoundEnabled = mSettings.getBoolean(SOUND_KEY, true);
            mMoney=mSettings.getInt(MONEY_COUNT, 0);
            mSoundSwitch=mSettings.getFloat(SOUND_SWITCH, 1f);
            mMusicSwitch=mSettings.getFloat(MUSIC_SWITCH, 1f);
            // The first weapon's status starts at 2 and the other two at 0; callers give these
            // numbers their meaning.
            mWeapon1Status=mSettings.getInt(WEAPON1, 2);
            mWeapon2Status=mSettings.getInt(WEAPON2, 0);
            mWeapon3Status=mSettings.getInt(WEAPON3, 0);
            ClassicHighScore=mSettings.getInt(CLASSICHIGHSCORE, 0);
            ActionHighScore=mSettings.getInt(ACTIONHIGHSCORE, 0);
            CurrentLevel=mSettings.getInt(CURRENTLEVEL, 1);
            CurrentChapter=mSettings.getInt(CURRENTCHAPTER, 1);
            CurrentWorld=mSettings.getInt(CURRENTWORLD, 1);
            mCurrentWeapon=mSettings.getInt(CURRENTWEAPON, 0);
            // Starting weapon stats when nothing is saved: level 1 for all three, reload times of
            // 0.9, 1.8 and 2.5, and magazines of 6, 30 and 48.
            RevolverLevel=mSettings.getInt(REVOLVERLEVEL, 1);
            RevolverReloadingtime=mSettings.getFloat(REVOLVERTIME, 0.9f);
            RevolverBullet=mSettings.getInt(REVOLVERBULLET, 6);
            AKLevel=mSettings.getInt(AKLEVEL, 1);
            AKReloadingTime=mSettings.getFloat(AKTIME, 1.8f);
            AKbullets=mSettings.getInt(AKBULLET, 30);
            MachineLevel=mSettings.getInt(MACHINELEVEL, 1);
            MachineReloadingTime=mSettings.getFloat(MACHINETIME, 2.5f);
            MachineBullets=mSettings.getInt(MACHINEBULLET, 48);
            // The counter starts at 0 and is only changed by setOpenThisGameNumber.
            OpenThisGameNumber=mSettings.getInt(OPENGAME, 0);
            HighScore=mSettings.getInt(HIGHSCORE, 0);
        }
    }

    /**
     * Before init this and every other getter returns the Java field default, 0 or false, not the
     * preference default.
     */
    public synchronized int getMaxUnlockedLevel() {
        return mUnlockedLevels;
    }

    /**
     * Returns the flag stored under SOUND_KEY by setSoundMuted, which is true on first run.
     */
    public synchronized boolean isSoundMuted() {
        return mSoundEnabled;
    }
    public synchronized int getMoney(){
        return mMoney;
    }
    public synchronized float getmSoundSwitch(){return mSoundSwitch;}
    public synchronized float getmMusicSwitch(){return mMusicSwitch;}
    public synchronized int getmWeapon1Status(){return mWeapon1Status;}
    public synchronized int getmWeapon2Status(){return mWeapon2Status;}
    public synchronized int getmWeapon3Status(){return mWeapon3Status;}
    public synchronized int getmCurrentWeapon(){return mCurrentWeapon;}
    public synchronized int getClassicHighScore(){return ClassicHighScore;}
    public synchronized int getActionHighScore(){return ActionHighScore;}
    public synchronized int getRevolverLevel(){return RevolverLevel;}
    public synchronized int getRevolverBullet(){return  RevolverBullet;}
    public synchronized float getRevolverReloadingtime(){return RevolverReloadingtime;}
    public synchronized int getAKLevel(){return AKLevel;}
    public synchronized int getAKbullets(){return AKbullets;}
    public synchronized float getAKReloadingTime(){ return AKReloadingTime;}
    public synchronized int getMachineLevel(){return MachineLevel;}
    public synchronized int getMachineBullets(){return MachineBullets;}
    public synchronized float getMachineReloadingTime(){ return MachineReloadingTime;}
    public synchronized int getOpenThisGameNumber(){return OpenThisGameNumber;}
    public synchronized int getCurrentLevel(){return CurrentLevel;}
    public synchronized int getCurrentChapter(){return CurrentChapter;}
    public synchronized int getCurrentWorld(){return CurrentWorld;}
    public synchronized int getHighScore(){return HighScore;}

    /**
     * Adds one and saves the result, so 3 unlocked levels become 4. No upper limit is checked, and
     * calling this before init throws a NullPointerException because mEditor is still null.
     */
    public synchronized void unlockNextLevel() {
        mUnlockedLevels++;
        mEditor.putInt(UNLOCKED_LEVEL_KEY, mUnlockedLevels);
        // commit writes to storage before returning, so the new value survives even if the process
        // exits right afterwards.
        mEditor.commit();
    }

    public synchronized void setSoundMuted(boolean pEnableSound) {
        mSoundEnabled = pEnableSound;
        mEditor.putBoolean(SOUND_KEY, mSoundEnabled);
        mEditor.commit();
    }
    /**
     * Stores the total, not a change; a caller adding 30 to 120 must pass 150.
     */
    public synchronized void setMoney(int Money){
        mMoney=Money;
        mEditor.putInt(MONEY_COUNT, mMoney);
        mEditor.commit();
    }
    /**
     * The value is stored as given, without clamping to any range.
     */
    public synchronized void setmSoundSwitch(float sound){
         mSoundSwitch=sound;
        mEditor.putFloat(SOUND_SWITCH,mSoundSwitch);
        mEditor.commit();
    }
    public synchronized void setmMusicSwitch(float music){
        mMusicSwitch=music;
        mEditor.putFloat(MUSIC_SWITCH,mMusicSwitch);
        mEditor.commit();
    }
    /**
     * Overwrites the first weapon's status with whatever number the caller passes.
     */
    public synchronized void setWeapon1(int status){
        mWeapon1Status=status;
        mEditor.putInt(WEAPON1, mWeapon1Status);
        mEditor.commit();
    }
    public synchronized void setWeapon2(int status){
        mWeapon2Status=status;
        mEditor.putInt(WEAPON2, mWeapon2Status);
        mEditor.commit();
    }
    public synchronized void setWeapon3(int status){
        mWeapon3Status=status;
        mEditor.putInt(WEAPON3,mWeapon3Status);
        mEditor.commit();
    }
    public synchronized void setmCurrentWeapon(int currentweapon){
         mCurrentWeapon=currentweapon;
        mEditor.putInt(CURRENTWEAPON,mCurrentWeapon);
        mEditor.commit();
    }
    /**
     * Overwrites the value without comparing it to the old score; deciding whether a score is a
     * new best is left to the caller.
     */
    public synchronized void setClassicHighScore(int highscore){
        ClassicHighScore=highscore;
        mEditor.putInt(CLASSICHIGHSCORE,ClassicHighScore);
        mEditor.commit();
    }
    public synchronized void setActionHighScore(int highscore){
            ActionHighScore=highscore;
            mEditor.putInt(ACTIONHIGHSCORE,ActionHighScore);
            mEditor.commit();
    }
    /**
     * Each weapon's level, reload time and bullet count are saved separately, so changing one
     * setter does not touch the other two values.
     */
    public synchronized void setRevolverlevel(int level){
        RevolverLevel=level;
        mEditor.putInt(REVOLVERLEVEL,RevolverLevel);
        mEditor.commit();
    }
    public synchronized void setAklevel(int level){
        AKLevel=level;
        mEditor.putInt(AKLEVEL,AKLevel);
        mEditor.commit();
    }
    public synchronized void setMachinelevel(int level){
        MachineLevel=level;
        mEditor.putInt(MACHINELEVEL,MachineLevel);
        mEditor.commit();
    }
    public synchronized void setRevolvertime(float time){
        RevolverReloadingtime=time;
        mEditor.putFloat(REVOLVERTIME,RevolverReloadingtime);
        mEditor.commit();
    }
    public synchronized void setAktime(float time){
        AKReloadingTime=time;
        mEditor.putFloat(AKTIME,AKReloadingTime);
        mEditor.commit();

    }
    public synchronized void setMachinetime(float time){
        MachineReloadingTime=time;
        mEditor.putFloat(MACHINETIME,MachineReloadingTime);
        mEditor.commit();
    }
    public synchronized void setRevolverbullet(int bullet){
        RevolverBullet=bullet;

        mEditor.putInt(REVOLVERBULLET,RevolverBullet);
        mEditor.commit();
    }
    public synchronized void setAkbullet(int bullet){
        AKbullets=bullet;

        mEditor.putInt(AKBULLET,AKbullets);
        mEditor.commit();
    }
    public synchronized void setMachinebullet(int bullet){
        MachineBullets=bullet;

        mEditor.putInt(MACHINEBULLET,MachineBullets);
        mEditor.commit();
    }
    /**
     * Stores the number as passed; this class never increments it.
     */
    public synchronized void setOpenThisGameNumber(int number){
        OpenThisGameNumber=number;

        mEditor.putInt(OPENGAME,OpenThisGameNumber);
        mEditor.commit();
    }
    /**
     * Current level, chapter and world are saved by three separate commits, so a caller updating
     * all three makes three writes.
     */
    public synchronized void setCurrentlevel(int levelnumber){
        CurrentLevel=levelnumber;

        mEditor.putInt(CURRENTLEVEL,CurrentLevel);
        mEditor.commit();
    }
    public synchronized void  setCurrentchapter(int chapterNumber){
        CurrentChapter=chapterNumber;

        mEditor.putInt(CURRENTCHAPTER, CurrentChapter);
        mEditor.commit();
    }
    public synchronized void  setCurrentworld(int worldNumber){
        CurrentWorld=worldNumber;

        mEditor.putInt(CURRENTWORLD, CurrentWorld);
        mEditor.commit();
    }
    /**
     * Overwrites the general high score, which is kept under its own key apart from the classic
     * and action scores.
     */
    public synchronized void setHighScore(int high){
        HighScore=high;
        mEditor.putInt(HIGHSCORE,HighScore);
        mEditor.commit();
    }
}
