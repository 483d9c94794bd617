/*
 * Wraps one SoundPool bound to the given context: load returns the pool's sound id, and play takes
 * that id.
 */
package QR.Aguascalientes_PJE;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays short sounds from res/raw through one SoundPool.
 */
public class SoundManager {

	private Context pContext;
	SoundPool sndPool;

	public SoundManager(Context appContext){
		// Up to four streams play at once on the music stream.
		sndPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		pContext = appContext;
	}

	// Carga el sonido de res/raw y devuelve su id para play
	public int load(int rawId){
		return sndPool.load(pContext, rawId, 1);
	}

	public void play(int soundId){
		sndPool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
