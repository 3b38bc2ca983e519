/* Stand-in for AndEngine (not served by any registry): a music track's state (playing, looping, volume). */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music() {}
}
