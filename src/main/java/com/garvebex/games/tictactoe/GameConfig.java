/*
 * Holds one player's game settings (mode, symbol, skin index and sound flag) and turns the skin
 * index into drawable and color resource ids. The welcome screen builds it from stored preferences
 * and changes it on button taps. It then passes the object to the game activity as an Intent
 * extra, which is why it is Serializable. All four skin getters index parallel arrays with the
 * same field, so a skin outside 0..6 makes any of them throw ArrayIndexOutOfBoundsException.
 */
package com.garvebex.games.tictactoe;

import java.io.Serializable;

public class GameConfig implements Serializable{
	
	/**
	 * Intent extra key under which the whole config object travels; the KEY_ constants below are
	 * separate preference keys, one per setting.
	 */
	public static final String CONFIG = "gameconfig";
	public static final String KEY_SKIN = "skin";
	public static final String KEY_MODE = "mode";
	public static final String KEY_SYMBOL = "symbol";
	public static final String KEY_SOUND = "sound";
	
	public static final int SOUND_ON = 1;
	public static final int SOUND_OFF = 0;

	public static final int SYMBOL_CROSS = 1;
	public static final int SYMBOL_DOT = 0;
	
	public static final int MODE_COMPUTER = 1;
	public static final int MODE_HUMAN = 0;

	/**
	 * Theme names shown in the settings dialog. The position the user picks becomes the skin
	 * index, so this order must match the four resource arrays below.
	 */
	public static final CharSequence[] skin_items = {"Baby Blue","Sweet Pink","Warm Green",
													"Crimson","Sunny Yellow"," Regal Magenta",
													"Default"};
	
	/**
	 * These initial values are always overwritten by the constructor, the only one declared.
	 */
	private int mode = MODE_HUMAN;
	private int symbol = SYMBOL_DOT;
	private int skin = 0;
	private int sound = SOUND_OFF;

	public int getSkin() {
		return skin;
	}
	public void setSkin(int skin) {
		this.skin = skin;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getSymbol() {
		return symbol;
	}
	
	
	public void setSymbol(int symbol) {
		this.symbol = symbol;
	}

	public GameConfig (int skin, int mode, int symbol, int sound) {
		this.skin= skin;
		this.mode = mode;
		this.symbol = symbol;
		this.sound = sound;
	}
	
	/**
	 * Button drawable per skin, indexed by skin; indexes 0 and 6 both use the default button.
	 */
	public final int[] skin_buttons ={R.drawable.default_button,
									R.drawable.gal_button,
									R.drawable.ninja_button,
									R.drawable.red_button,
									R.drawable.yellow_button,
									R.drawable.magenta_button,
									R.drawable.default_button};
 
	public final int[] skin_dots ={R.drawable.default_dot,
									R.drawable.gal_dot,
									R.drawable.ninja_dot,
									R.drawable.red_dot,
									R.drawable.yellow_dot,
									R.drawable.magenta_dot,
									R.drawable.system_dot};
	
	public final int[] skin_cross ={R.drawable.default_cross,
									R.drawable.gal_cross,
									R.drawable.ninja_cross,
									R.drawable.red_cross,
									R.drawable.yellow_cross,
									R.drawable.magenta_cross,
									R.drawable.system_cross};

	/**
	 * Background color resource per skin, read by getSkinLayoutColor.
	 */
	public final int[] skin_colors ={R.color.NiceButtonBlueDisabledStartColor,
									R.color.peach,
									R.color.brightGreen,
									R.color.lightRed,
									R.color.orange,
									R.color.lightBlue,
									R.color.NiceButtonBlueEndColor};
	
	
	
	/**
	 * Returns a resource id, not a drawable; for example, skin 3 gives R.drawable.red_button.
	 */
	public int getSkinButton(){
		return skin_buttons[this.skin];
	}
	
	public int getSkinDot(){
		return skin_dots[this.skin];
	}
	
	public int getSkinCross(){
		return skin_cross[this.skin];
	}

	public int getSkinLayoutColor(){
		return skin_colors[this.skin];
	} 

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	@Override
	public String toString() {
		return "GameConfig [mode=" + mode + ", symbol=" + symbol + ", skin="
				+ skin + ", sound=" + sound + "]";
	}
	
}
