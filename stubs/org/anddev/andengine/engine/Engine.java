/*
 * Stand-in for AndEngine's engine. Nothing is rendered: while started, it ticks on the main
 * looper, runs its update handlers and updates the scene and the camera's HUD with the seconds
 * since the last tick. Touches from the surface are mapped from its size onto the camera and
 * handed to the HUD first, then to the scene.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Unlike AndEngine's engine, which runs its updates on its own update thread and draws every
 * frame, this stub draws nothing and runs each tick on the main looper, so time only moves forward
 * when that looper is idled.
 */
public class Engine implements ITouchController.ITouchEventCallback {
	/**
	 * A fixed gap between ticks, unlike AndEngine's update loop; the elapsed seconds handed on are
	 * still measured from the clock.
	 */
	private static final long TICK_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITouchController mTouchController = new SingleTouchController();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;
	private float mSurfaceToCameraX;
	private float mSurfaceToCameraY;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMilliseconds) / 1000f;
		this.mLastTickMilliseconds = now;

		final ArrayList<TouchEvent> touchEvents = this.mTouchEvents;
		this.mTouchEvents = new ArrayList<TouchEvent>();
		for(final TouchEvent touchEvent : touchEvents) {
			this.onTouchScene(touchEvent);
		}
		for(final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
		final HUD hud = this.mCamera.getHUD();
		if(hud != null) {
			hud.onUpdate(secondsElapsed);
		}
		if(this.mRunning) {
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	/** Called by the surface with each of its MotionEvents. */
	public boolean onTouch(final View pSurfaceView, final MotionEvent pMotionEvent) {
		this.mSurfaceToCameraX = this.mCamera.getWidth() / pSurfaceView.getWidth();
		this.mSurfaceToCameraY = this.mCamera.getHeight() / pSurfaceView.getHeight();
		this.mTouchController.onHandleMotionEvent(pMotionEvent, this);
		return true;
	}

	@Override
	public void onTouchEvent(final int pAction, final float pSurfaceX, final float pSurfaceY) {
		final TouchEvent touchEvent = new TouchEvent(pAction, pSurfaceX * this.mSurfaceToCameraX, pSurfaceY * this.mSurfaceToCameraY);
		if(this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.mTouchEvents.add(touchEvent);
		} else {
			this.onTouchScene(touchEvent);
		}
	}

	private void onTouchScene(final TouchEvent pTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if(hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
			return;
		}
		if(this.mScene != null) {
			this.mScene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
