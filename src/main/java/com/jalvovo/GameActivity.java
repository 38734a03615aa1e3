/*
 * Main activity for an AndEngine game: it sets up a portrait engine, lays an ad banner over the
 * render surface and manages a full-screen ad. Resources are prepared first, then a splash scene
 * is created and music starts, and 0.1 s after population a timer builds the menu scene. Lifecycle
 * hooks save preferences and pause or resume music, and the back key is forwarded to the current
 * scene. Ad views may only be touched on the UI thread, so the ad methods post their work there.
 */
package com.jalvovo;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alratec.Customize.GameTools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 *  Total activity management plus add banners ads and intercut ads.
 * 
 * 
 * */

public class GameActivity extends BaseGameActivity
{
	//Banner ads and full-screen ads variable
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private static final String FULLAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Static and set only in onSetContentView, so the banner methods below must not run before the
	 * content view exists.
	 */
	public static AdView adView;
	/**
	 * Created in onSetContentView; loadInterstitialAds and showInterstitialAds need it to be
	 * there.
	 */
	private InterstitialAd interstitialAd;
	//
    private ZoomCamera camera;
    /**
     * Stored by onCreateScene and read by reset; null until onCreateScene has run.
     */
    private OnCreateSceneCallback onCreateSceneCallback;
    
	/**
	 * Show the advertising.
	 * 
	 */
    public void showBannerAds() {
        // Posted to the UI thread so callers on the engine's update thread can use it; Android
        // views may only be changed on the UI thread.
        this.runOnUiThread(new Runnable() {
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
          });
    }
	//to hide the banner advertising.
    public void hideBannerAds() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                adView.setVisibility(View.INVISIBLE);
            }
          });
    }
	//
    public void showInterstitialAds() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // If no ad has finished loading, the call does nothing; loads come from
                // loadInterstitialAds or the close listener.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
          });
    }

    /**
     * Each call builds a new AdRequest and starts a fresh load on the UI thread.
     */
    public void loadInterstitialAds() {
        this.runOnUiThread(new Runnable() {
            public void run() {
            	interstitialAd.loadAd(new AdRequest.Builder().build());
        	}
          });
    }
 //
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        
        final FrameLayout.LayoutParams frameLayoutLayoutParams = 
        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT,
                Gravity.CENTER);
        //Insert full-screen advertising.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
              //Load the next ad once this one is closed.
              AdRequest adRequest = new AdRequest.Builder().build();
              interstitialAd.loadAd(adRequest);
          }
      });
        // Insert Banner Advertising 
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        // Colour 0 is fully transparent, so the game shows through around the banner.
        adView.setBackgroundColor(0);

        // Full width, own height, pinned to the top edge of the frame.
        final FrameLayout.LayoutParams adViewLayoutParams = 
        		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 
        				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        //
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);

        // Size and gravity come from BaseGameActivity for the chosen resolution policy.
        final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(super.createSurfaceViewLayoutParams());

        // The surface is added first and the banner second, so the banner draws above the game.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        //Make advertising to show the game.
        frameLayout.addView(adView, adViewLayoutParams);
        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
    

	/**
	 * ConstructListener list of listeners
	 * 
	 * 
	 * **/
	
		@Override
		public Engine onCreateEngine(EngineOptions pEngineOptions) {
			// 游戏帧数限制为80
			return new LimitedFPSEngine(pEngineOptions,80);
			
		}
		/**
		 * Fixed portrait camera of GameTools.CAMERA_WIDTH x CAMERA_HEIGHT (480x800);
		 * FillResolutionPolicy stretches it to the screen.
		 */
		@Override
		public EngineOptions onCreateEngineOptions() 
		{
			/**
			 *  camera (camera). Is responsible for drawing objects from a rectangular area to the rectangular area on the screen.
			 * */
		    this.camera = new ZoomCamera(0, 0,GameTools.CAMERA_WIDTH,GameTools.CAMERA_HEIGHT);
			//画面分辨率的保持策略包括横屏还是竖屏。
			final EngineOptions engineOptions = new EngineOptions(true, 
					ScreenOrientation.PORTRAIT_FIXED, 
					new FillResolutionPolicy(), camera);

			//Enable music and sound.
			engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

			//Turn on multi-sampling, added its clarity.
			engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
			// Keeps the screen on while the game runs.
			engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
			
			return engineOptions;
		}
		/**
		 * Description: the system monitors events, to do simple processing.
		 * 
		 * 
		 * */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{	  if(keyCode == KeyEvent.KEYCODE_BACK)
			  {
				  // Saved first, so the store is written before the current scene reacts.
				  savePreferences();
		           SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		      }
			// False is returned for every key, so the event is reported as not handled;
			// super.onKeyDown is not called.
			return false;
		}
		@Override
		public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
			// prepareManager must run before any getInstance call, so it comes before loading the
			// tooth audio.
			ResourceManager.prepareManager(mEngine, this, camera, this, this.getVertexBufferObjectManager());
			//added tooth resources
		 	ResourceManager.getInstance().loadToothAudio();
			pOnCreateResourcesCallback.onCreateResourcesFinished();
		}

		//Set scene 
		@Override
		public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException
		{
			// Kept for reset(), which creates the scene again through the same callback.
			this.onCreateSceneCallback = pOnCreateSceneCallback;
			SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
			SFXManager.playMusic();
		}
		@Override
		public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
				throws IOException 
				{
						
				// One-shot timer: the callback unregisters its own handler, so it fires once, 0.1
				// s after population, on the update thread.
				this.mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
		        {
		                public void onTimePassed(final TimerHandler pTimerHandler) 
		                {
		                        mEngine.unregisterUpdateHandler(pTimerHandler);
		                        // 到倒计时结束，会创建主菜单
		                        SceneManager.getInstance().createMenuScene();
		                }
		        
		        }));
				
				// Called at once, before the timer fires, so the engine starts with the splash
				// scene and the menu is built 0.1 s later.
				pOnPopulateSceneCallback.onPopulateSceneFinished();
			}
		
	      
	/**
	 * Save and end the process once the game is destroyed
	 */

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Only a loaded game saves and ends; System.exit(0) stops the whole process, not just this
		// activity.
		if(this.isGameLoaded())
		{
			savePreferences();
			
		    System.exit(0); 
		}
	}
	
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Preferences are reloaded on every resume, but music resumes only once the game has
		// loaded.
		loadPreferences();
		if(this.isGameLoaded())
		{
			 SFXManager.resumeMusic();
	

		}
	}
	
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Saving happens on every pause, loaded or not; music is paused only for a loaded game.
		savePreferences();
		if(this.isGameLoaded())
		{
			SFXManager.pauseMusic();
		}
	}
	
	/**---------K&V属性开始------**/
	
	// 保存与加载文件的常量；
		public  static final String MYPREFS = "StoreData222";
		//key为string
		
		public void savePreferences()
		{
		
			SharedPreferences Mysettings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
			
			SharedPreferences.Editor mPrefsEditor = Mysettings.edit();
			
			mPrefsEditor.commit();
		}
		
		
		public void loadPreferences()
		{
			SharedPreferences Mysettings = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		}
		/**
		 * Goes through onCreateScene, so it also calls SFXManager.playMusic again along with
		 * rebuilding the splash scene.
		 */
		public void reset() throws IOException
		{
			// onCreateSceneCallback holds the callback that onCreateScene received first.
			onCreateScene(this.onCreateSceneCallback);
		}
		
		
	/**-------K&V属性结束------------------**/
}
