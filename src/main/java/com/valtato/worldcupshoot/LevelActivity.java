/*
 * Builds the level screen's text from the shared static score and star arrays, one line per level,
 * and shows it in a single text view once the layout is set.
 */
package com.valtato.worldcupshoot;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * The level screen: each level id from 1 with its saved score and star count.
 */
public class LevelActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.level);
		StringBuilder levels = new StringBuilder();
		// Starting at 1 with 31 entries lists levels 1 through 30.
		for (int i = 1; i < WelActivity.LevelScore.length; i++) {
			levels.append("Level ").append(i).append(": ").append(WelActivity.LevelScore[i])
					.append(" points, ").append(WelActivity.StarNum[i]).append(" stars\n");
		}
		((TextView) findViewById(R.id.level_list)).setText(levels);
	}
}
