/*
 * A snowflake sprite that tracks its own lifespan and marks itself dead once that span has passed
 * since its start time.
 */
package com.solvanex.piano.winter;

import java.util.Random;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SnowSprite extends AnimatedSprite {

    private Random random = new Random();
    private boolean dead = false;
    /**
     * nextInt(7) gives 0 to 6, so the span is 3 to 9 times 5000 ms, from 15000 to 45000 ms; for
     * example, 4 gives 35000 ms.
     */
    private long lifeTime = (random.nextInt(7) + 3) * 5000;
    private long creationTime = System.currentTimeMillis();

    /**
     * 
     * @param px
     *						x-坐标
     * @param py
     *						y-坐标
     * @param textureRegion
     *						纹理
     */
    public SnowSprite(float px, float py, TiledTextureRegion textureRegion) {
        super(px, py, textureRegion);
    }

    /**
     * 更新对象，存活时间到期时将其标记为死亡
     */
    public void update() {
        // Death is checked only when update() is called, and once set, only resetDead() clears it.
        if (System.currentTimeMillis() - creationTime >= lifeTime) {
            dead = true;
        }
    }

    public void setDead() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    public void resetDead() {
        dead = false;
    }

    public void renewTime() {
        creationTime = System.currentTimeMillis();
    }

    /**
     * The value is in milliseconds, the same unit as the start time.
     */
    public void setLifeTime(int time) {
        this.lifeTime = time;
    }
}
