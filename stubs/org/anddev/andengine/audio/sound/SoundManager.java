/*
 * Stand-in for AndEngine's sound manager. Nothing here sets a volume or releases sounds, so it
 * holds nothing.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
