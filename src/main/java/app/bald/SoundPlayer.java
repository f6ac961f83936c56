/*
 * Process-wide singleton holding a SoundPool together with its loaded sound id and stream id.
 */
package app.bald;

import android.media.SoundPool;

public class SoundPlayer {

	public SoundPool soundPool;
	public int soundId;
	public int streamId;
	
	public static final SoundPlayer INSTANCE = new SoundPlayer();
	
}
