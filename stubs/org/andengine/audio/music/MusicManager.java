/* Stand-in for AndEngine (not served by any registry): holds nothing; music has no device here. */
package org.andengine.audio.music;

public class MusicManager {
}
