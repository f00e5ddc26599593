/*
 * Stand-in for AndEngine's music manager. Nothing here sets a volume or releases tracks, so it
 * holds nothing.
 */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
