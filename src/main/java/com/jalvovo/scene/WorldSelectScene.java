/*
 * Shows a tile map from a TMX asset that the player can drag around and, where multi-touch works,
 * pinch to zoom. createScene installs a title HUD, creates the scroll detector and an optional
 * pinch detector, loads Chapter0/Level1, moves each tile layer into this scene and reads the
 * properties of every object in the map's object groups. All touches go through onSceneTouchEvent:
 * the pinch detector sees them first, and the scroll detector only gets them while no pinch is in
 * progress. Scrolling moves the camera by a scaled share of the drag, zoom is only applied within
 * 0.8 to 1.285, and disposing or pressing back puts the zoom back to 1.
 */
package com.jalvovo.scene;

import com.jalvovo.manager.BaseScene;
import com.jalvovo.manager.SceneManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.adt.align.HorizontalAlign;

public class WorldSelectScene extends BaseScene implements IOnSceneTouchListener,
        IOnAreaTouchListener, ScrollDetector.IScrollDetectorListener,
        PinchZoomDetector.IPinchZoomDetectorListener {

    private HUD mHud;
    private TMXTiledMap mTMXTiledMap;
    private SurfaceScrollDetector mScrollDetector;
    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Camera zoom at the moment a pinch starts; the detector's factor is relative to it.
     */
    private float mPinchZoomStartedCameraZoomFactor;

    /**
     * Share of a drag applied to the camera: at zoom 1, a 100 pixel drag moves the centre 25
     * units.
     */
    private float ScrollPadding = 0.25f;

    ///////////////// Level ////////////////////
    private int mLevel = 0;
    /**
     * Chapter and level pick the asset path; createScene sets them to 0 and 1 before loading.
     */
    private int mChapter = 0;



    @Override
    public void createScene() {
        // The HUD is set on the camera first, so the title shows above the map.
        createHud();
        this.mScrollDetector = new SurfaceScrollDetector(this);

            //一般手机都有对多点按的支持
            if (MultiTouch.isSupported(resourceManager.context)) {
                // The constructor may throw; on failure, or without multi-touch, the detector
                // stays null and onSceneTouchEvent falls back to scrolling only.
                try {
                    this.mPinchZoomDetector = new PinchZoomDetector(this);
                } catch (final Exception e) {
                    this.mPinchZoomDetector = null;
                }
            } else {
                this.mPinchZoomDetector = null;
            }
        // Gives the path tmx/Chapter0/Level1.tmx.
        mChapter=0;
        mLevel= 1;
        try {
            final TMXLoader tmxLoader = new TMXLoader(resourceManager.context,
                    engine.getTextureManager(),
                    TextureOptions.BILINEAR_PREMULTIPLYALPHA, vbom);
            mTMXTiledMap = tmxLoader
                    .loadFromAsset("tmx/Chapter"+mChapter+"/Level" + mLevel + ".tmx");

        } catch (final TMXLoadException e) {

        }

        float mWidth = 0;
        float mHeight = 0;
        //layer
        for (TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {

            // Records the size of the first layer read.
            if (mWidth == 0 && mHeight == 0) {
                mWidth = tmxLayer.getWidth();
                mHeight = tmxLayer.getHeight();
            }
            // A layer belongs to the loaded map; it is detached first because AndEngine refuses to
            // attach an entity that already has a parent.
            tmxLayer.detachSelf();
           attachChild(tmxLayer);
            // The z-index only affects drawing order once the children are sorted.
            tmxLayer.setZIndex(8);
    }
        for(TMXObjectGroup tmxObjectGroups : mTMXTiledMap.getTMXObjectGroups()) {
            HashMap<String, String> tmxValues = null;
            TMXObject objects=null;

            ArrayList<TMXObject> mTMXObjects = tmxObjectGroups.getTMXObjects();
            for (int i = 0; i < mTMXObjects.size(); i++) {

                objects = mTMXObjects.get(i);
                String gname="";
                // The group name is the value of the group's first property, or empty if it has
                // none.
                if (tmxObjectGroups.getTMXObjectGroupProperties().size() > 0) {
                    gname = tmxObjectGroups
                            .getTMXObjectGroupProperties().get(0).getValue();
                }
            // A fresh map for each object keeps its properties apart from the previous object's;
            // if two properties share a name, the later one wins.
            tmxValues = new HashMap<String, String>();
                for (int a = 0; a < objects.getTMXObjectProperties().size(); a++) {
                    tmxValues
                            .put(objects.getTMXObjectProperties()
                                    .get(a).getName(), objects
                                    .getTMXObjectProperties().get(a).getValue());
                }
                // Reads the object's type property if it has one.
                if (tmxValues.containsKey("type")) {
                    String type = tmxValues.get("type");

                    }

            }
        }


        // Touch areas are checked top first, and action-down binding keeps sending an area the
        // rest of the gesture it started.
        this.setOnAreaTouchTraversalFrontToBack();
        this.setOnSceneTouchListener(this);
        this.setOnAreaTouchListener(this);
        this.setTouchAreaBindingOnActionDownEnabled(true);
    }

    @Override
    public void disposeScene() {
        // The camera is shared between scenes, so the zoom is reset to 1 when this scene goes.
        this.camera.setZoomFactor(1);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void onBackKeyPressed() {
        // Resets the zoom before the menu is built, so the menu uses the same camera at scale 1.
        this.camera.setZoomFactor(1);
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        float zoomFactor = this.camera.getZoomFactor();
        // Dividing by the zoom scales the move to the zoom level: a 100 pixel drag in x at zoom 2
        // gives -100 / 2 * 0.25 = -12.5. The x distance is negated and the y distance keeps its
        // sign.
        this.camera.offsetCenter(-pDistanceX / zoomFactor*ScrollPadding, pDistanceY / zoomFactor*ScrollPadding);
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
                                 float pDistanceY) {

    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX,
                                float pDistanceY) {

    }

    @Override
    public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,
                            TouchEvent pTouchEvent, float pZoomFactor) {
        // A new zoom is applied only inside 0.8 to 1.285; from a start of 1.0, a factor of 1.2 is
        // applied, but 1.5 is ignored and the last accepted zoom stays.
        if (mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f
                && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
            this.camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor
                    * pZoomFactor);

    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,
                                    TouchEvent pTouchEvent, float pZoomFactor) {
        // Applies the same range check to the final factor when the pinch ends.
        if (mPinchZoomStartedCameraZoomFactor * pZoomFactor <= 1.285f
                && mPinchZoomStartedCameraZoomFactor * pZoomFactor >= 0.8f)
            this.camera.setZoomFactor(mPinchZoomStartedCameraZoomFactor
                    * pZoomFactor);

    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,
                                   TouchEvent pTouchEvent) {
        // Stores the starting zoom so each later factor is multiplied against it and not against
        // the zoom of the previous frame.
        this.mPinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {

        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
        // While two fingers are zooming, scrolling is disabled so the pinch does not also pan; it
        // is turned back on at the next action down.
        if (this.mPinchZoomDetector != null) {
            this.mPinchZoomDetector.onTouchEvent(pTouchEvent);

            if (this.mPinchZoomDetector.isZooming()) {
                this.mScrollDetector.setEnabled(false);
            } else {
                if (pTouchEvent.isActionDown()) {
                    this.mScrollDetector.setEnabled(true);
                }
                this.mScrollDetector.onTouchEvent(pTouchEvent);
            }
        } else {
            this.mScrollDetector.onTouchEvent(pTouchEvent);
        }
        // Returning true claims every touch for this scene.
        return true;
    }

    private void createHud() {
        mHud = new HUD();
        // The HUD title is drawn at 400, 450 in fixed screen space, so it ignores scrolling and
        // zoom.
        Text title=new Text(400,450,resourceManager.font,"World Select",vbom);
        title.setColor(1.0f, 0.69f, 0.078f, 1.0f);
        title.setHorizontalAlign(HorizontalAlign.CENTER);
        mHud.attachChild(title);
        // Installs the HUD on the shared camera; MainMenuScene removes it when it is created
        // again.
        camera.setHUD(mHud);
    }
}
