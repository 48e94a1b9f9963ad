package com.valtato.worldcupshoot;

/**
 * The game state shared between the screens. WelcomeActivity loads it from the saved progress.
 */
public class WelActivity {
	public static boolean playBgSound;
	public static boolean playEffectSound;
	public static int bestdifficulty;
	public static int bestLevel;
	public static int totalscore;
	public static String levelscoresend;
	public static String starnumsend;
	/** One entry per level id from 1 to 30; index 0 is unused. */
	public static int[] LevelScore = new int[31];
	public static int[] StarNum = new int[LevelScore.length];
}
