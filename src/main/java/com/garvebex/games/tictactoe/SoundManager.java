package com.garvebex.games.tictactoe;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the game's sounds. WelcomeActivity loads them once; TicTacToeActivity plays them.
 */
public class SoundManager {

	private static SoundManager _instance;
	private static SoundPool mSoundPool;
	private static Context mContext;
	private static int mMoveSound;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (_instance == null) {
			_instance = new SoundManager();
		}
		return _instance;
	}

	public static void initSounds(Context theContext) {
		mContext = theContext;
		// Plays on the music stream, the one the volume keys adjust.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	public static void loadSounds() {
		mMoveSound = mSoundPool.load(mContext, R.raw.move, 1);
	}

	public static void playMoveSound() {
		mSoundPool.play(mMoveSound, 1, 1, 1, 0, 1f);
	}
}
