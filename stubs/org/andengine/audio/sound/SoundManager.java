/* Stand-in for AndEngine (not served by any registry): holds nothing; sounds have no device here. */
package org.andengine.audio.sound;

public class SoundManager {
}
