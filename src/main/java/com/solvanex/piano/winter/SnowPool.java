/*
 * Keeps a reusable pool of snowflake sprites, so flakes can be shown and hidden without building a
 * new sprite each time. A new sprite is made only when the pool is empty, and it is attached to
 * the scene once. obtainSnowSprite wakes a pooled sprite at a given spot with a fresh start time
 * and a random tile. recyclePoolItem parks the sprite off screen and clears its dead flag before
 * the pool takes it back.
 */
package com.solvanex.piano.winter;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.pool.GenericPool;

    public class SnowPool extends GenericPool<SnowSprite> {

        
        // ===========================================================
        // Fields
        // ===========================================================

        private TiledTextureRegion mTextureRegion;
        private Scene mScene;
        protected final BaseGameActivity mParent;
            
        // ===========================================================
        // Constructors
        // ===========================================================

        public SnowPool(final TiledTextureRegion pTextureRegion, final BaseGameActivity pParent,Scene pScene) {
                if(pTextureRegion == null) {
                        throw new IllegalArgumentException("The texture region must not be NULL");
                }
                
                this.mTextureRegion = pTextureRegion;
                
                this.mParent = pParent;
                this.mScene = pScene;
        }
        
        // ===========================================================
        // Methods for/from SuperClass/Interfaces
        // ===========================================================

        @Override
        public synchronized SnowSprite obtainPoolItem() {
                SnowSprite snowSprite = super.obtainPoolItem();
                // The base pool hands back an idle sprite or allocates a new one, and reset()
                // clears the state left from its last use.
                snowSprite.reset();
                return snowSprite;
        }

        @Override
        public synchronized void recyclePoolItem(SnowSprite snowSprite) {
        	// Running modifiers are dropped first, so a parked flake does not keep moving or
        	// fading.
        	snowSprite.clearEntityModifiers();
            snowSprite.setVisible( false);
        	// The sprite is parked above the screen and skipped in updates, so hidden flakes cost
        	// no work each frame.
        	snowSprite.setPosition(0, -700);
            snowSprite.setIgnoreUpdate(true);
            // The dead flag is cleared before the sprite goes back, so the next caller does not
            // get a flake that is already dead.
            snowSprite.resetDead();
            
            super.recyclePoolItem(snowSprite);
        }
        
        // ===========================================================
        // Methods
        // ===========================================================

        @Override
        protected SnowSprite onAllocatePoolItem() {
                SnowSprite snowSprite = new SnowSprite(0f, -580, this.mTextureRegion );
                
                snowSprite.setCullingEnabled(true);
                // Each sprite is attached once and stays attached, so the scene must already hold
                // a child to attach it to.
                mScene.getLastChild().attachChild(snowSprite);
                return snowSprite;
        }
        
        public SnowSprite obtainSnowSprite(float pX, float pY) {
        	final SnowSprite snowSprite = obtainPoolItem();
            snowSprite.setIgnoreUpdate(false);
            snowSprite.setVisible( true);
            snowSprite.setPosition(pX, pY);
            // Only the start time is renewed, so the lifeTime chosen when the sprite was built
            // carries over each time it is reused.
            snowSprite.renewTime();
            snowSprite.setCurrentTileIndex(MathUtils.random(0, 3));
            
            return snowSprite;
        }
    }
