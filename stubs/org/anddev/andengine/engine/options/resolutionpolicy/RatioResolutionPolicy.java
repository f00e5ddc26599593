/*
 * Stand-in for AndEngine's ratio resolution policy. The surface fills its parent here and the
 * engine maps touches from its size onto the camera, so the ratio is not kept.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
