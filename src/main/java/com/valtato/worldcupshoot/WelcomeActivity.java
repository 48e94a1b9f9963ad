/*
 * Runs the game's home screen and holds its saved progress and settings. onCreate starts the ad
 * and analytics SDKs, opens the private "GameDataLinkDream" preferences, and copies sound flags,
 * best level, difficulty, total score and per-level scores and stars into static fields of
 * WelActivity that other screens read. The home buttons open the level list, a sound options
 * dialog, and the store rating page. The static save methods write through the editor that
 * onCreate stores, so onCreate must run before any of them is called. Back presses show a one-time
 * vote prompt, then later an ad and a quit dialog.
 */
package com.valtato.worldcupshoot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity {
	
	private  StartAppAd startAppAd;
	private String jsonMyResult = "";
	private int difficult=1;
	private int level=1;
	private int totalscore=0;
	private String score="";
	private String starnum="";
	private SharedPreferences m_preferences;
	/**
	 * Static so that the static save methods can reach it without an instance; it is set only in
	 * onCreate.
	 */
	private static SharedPreferences.Editor m_editor;
	int id = 0;
	private int n_flag=7;
	public static String wapvalue;
	/**
	 * Builds the quit dialog: OK finishes the activity, the neutral button opens a store search,
	 * and Cancel only closes the dialog.
	 */
	protected void dialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);  
        builder.setMessage(R.string.sure_quit);  
        builder.setIcon(R.drawable.icon);  
        builder.setTitle(R.string.tips);  
        builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
                finish(); 
            }  
        });
        
        builder.setNeutralButton(R.string.more, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                // When no app can handle the market URI, the exception is swallowed and the dialog
                // simply closes.
                try {
    				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Example Studio")));   
        			} catch (ActivityNotFoundException anfe) {
    				 
        			} 
            }  
        });
        builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss(); 
            }  
        });  
      
        builder.create().show(); 
    }
   
	@Override
	public void finish() {
		super.finish();
	}
	public int getBestLevel(){
		return m_preferences.getInt("bestlevel", 1);
	}
	public int getDifficulty(){
		return m_preferences.getInt("difficulty", 1);
	}
	
	public boolean getEffectFlag() {
		return m_preferences.getBoolean("effectflag", true);
	}
	
	public boolean getFistStartFlag(){
		return m_preferences.getBoolean("firstflag", true);
	}
	
	public boolean getFlag() {
		return m_preferences.getBoolean("chessadflag", false);
	}
	
	/**
	 * Keys are built by appending the level number, so level 3 reads "levelscore3"; a level with
	 * nothing saved yields 0.
	 */
	public int getLevelScore(int levelid){
		return m_preferences.getInt("levelscore"+levelid, 0);
	}
	
	public boolean getMusibgFlag() {
		return m_preferences.getBoolean("musicbgflag", true);
	}
	
	public int getStarNum(int levelid){
		return m_preferences.getInt("starnum"+levelid, 0);
	}
	
	public int getTotalScore(){
		return m_preferences.getInt("totalscore", 0);
	}
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The SDKs are initialised before the preferences are read, and the splash ad is requested
		// with the saved state.
		MobclickAgent.updateOnlineConfig(this);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
	    startAppAd = new StartAppAd(this);
	    StartAppAd.showSplash(this,savedInstanceState);
	    m_preferences=this.getSharedPreferences("GameDataLinkDream", Activity.MODE_PRIVATE);
	    // Stored statically for the save methods; each save method commits as soon as it puts its
	    // value.
	    m_editor = m_preferences.edit();
	    WelActivity.playBgSound=getMusibgFlag();
		WelActivity.playEffectSound=getEffectFlag();
	    WelActivity.bestdifficulty=getDifficulty();
	    WelActivity.bestLevel=getBestLevel();
	    WelActivity.totalscore=getTotalScore();
	    WelActivity.playBgSound=getMusibgFlag();
	    WelActivity.playEffectSound=getEffectFlag();
	    
	    // Reset before the loop so that repeated onCreate calls do not append to the strings built
	    // earlier.
	    WelActivity.levelscoresend="";
	    WelActivity.starnumsend="";
	  
	    // Starts at index 1, so slot 0 of both arrays is never loaded. With an array length of 4,
	    // levelscoresend becomes "s1,s2,s3," and ends with a comma.
	    for(int i=1;i<WelActivity.LevelScore.length;i++){
	    	WelActivity.LevelScore[i]=getLevelScore(i);
	    	WelActivity.StarNum[i]=getStarNum(i);
	    	WelActivity.levelscoresend=WelActivity.levelscoresend+String.valueOf(WelActivity.LevelScore[i])+",";
	    	WelActivity.starnumsend=WelActivity.starnumsend+String.valueOf(WelActivity.StarNum[i])+",";
	    }
		setContentView(R.layout.home);
		
		
        
        //play
        Button playButton = this.findViewById(R.id.star_play);
        
        // Opens LevelActivity on top of this screen without finishing it.
        playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(WelcomeActivity.this, LevelActivity.class); 
	            
				if(intent!=null){
	           	 startActivity(intent);
				}
			}
        	
        });
        
        //config
        Button configButton = this.findViewById(R.id.config);
        configButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(WelcomeActivity.this);
				// The settings layout is inflated fresh on every click, so the checkboxes always
				// start from the current static flags.
				View view = factory.inflate(R.layout.setting, null);
				view.setFocusableInTouchMode(true);
				view.requestFocus();

				
				CheckBox bgCheckbox = view.findViewById(R.id.setting_bgmusic_checkbox);
				bgCheckbox.setChecked(WelActivity.playBgSound);
				bgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Each toggle updates the static flag that is read elsewhere and persists
						// it immediately.
						if(isChecked){
							WelActivity.playBgSound=true;
						}
						else{
							WelActivity.playBgSound=false;
						}
						saveMusibgFlag(WelActivity.playBgSound);
					}	
				});
				CheckBox efCheckbox = view.findViewById(R.id.setting_click_checkbox);
				efCheckbox.setChecked(WelActivity.playEffectSound);
				efCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if(isChecked){
							WelActivity.playEffectSound=true;
						}
						else{
							WelActivity.playEffectSound=false;
						}
						saveEffectFlag(WelActivity.playEffectSound);
					}	
				});

				// Changes are already saved by the checkbox listeners, so the button only
				// dismisses the dialog.
				new AlertDialog.Builder(WelcomeActivity.this).setTitle(
						R.string.options).setView(view).setPositiveButton(
						R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();
		        
			}
			
		});
        
      //More
        Button moreButton = this.findViewById(R.id.more);
        moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
			}
			
		});
       //rate
        Button rateButton = this.findViewById(R.id.help);
        rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rateApp();
			}
        	
        });
 
        // Shown once, after the layout is set, as the last step of onCreate.
        StartAppAd.showSlider(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returns true for every key, so all key presses are consumed here and only Back triggers
		// any action.
		switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
           
			// Uses the app's default preferences, not m_preferences, to record the first Back
			// press. That press stores "yes" and shows the vote dialog instead of the quit dialog.
			if("".equals(PreferenceManager.getDefaultSharedPreferences(this).getString("first", ""))){
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString("first", "yes").commit();
				showVoteDialog();
			}else{
            // Shows the current ad and requests the next one before showing the quit dialog on
            // every Back press after the first.
            startAppAd.showAd();
  	        startAppAd.loadAd();
			dialog();  
			}

         break;
		}
		return true;
	}	
   
	 /**
	  * Forwards pause and resume to the ad object and the analytics agent so they can track the
	  * activity's lifecycle.
	  */
	 protected void onPause() {
	        super.onPause();
	        
	        startAppAd.onPause(); 
	        MobclickAgent.onPause(this);
		}
	    protected void onResume() {
	        super.onResume();
	        startAppAd.onResume();
	        MobclickAgent.onResume(this);
		}
	   
	    /**
	     * Only this method checks for a null editor, which skips the write when onCreate has not
	     * run yet.
	     */
	    public static void saveBestLevel(int bestlevel) {
			if (m_editor != null) {
				m_editor.putInt("bestlevel", bestlevel);
				m_editor.commit();
			}
		}
	    /**
	     * Uses the editor set in onCreate, with no null check.
	     */
	    public static void saveDifficulty(int difficulty){
				m_editor.putInt("difficulty", difficulty);
				m_editor.commit();
		}
	    public static void saveEffectFlag(boolean effectflag) {
			m_editor.putBoolean("effectflag", effectflag);
			m_editor.commit();
		}
	    public void saveFistStartFlag(boolean startflag){
			m_editor.putBoolean("firstflag", startflag);
			m_editor.commit();
	    }
	    public void saveFlag(boolean flag) {
			m_editor.putBoolean("chessadflag", flag);
			m_editor.commit();
		}
	    /**
	     * Pairs with getLevelScore, using the same "levelscore" plus level number key.
	     */
	    public void saveLevelScore(int id,int score){
				m_editor.putInt("levelscore"+id, score);
				m_editor.commit();
	    }
	    public static void saveMusibgFlag(boolean musicflag) {
			m_editor.putBoolean("musicbgflag", musicflag);
			m_editor.commit();
		}
	    /**
	     * Pairs with getStarNum, using the same "starnum" plus level number key.
	     */
	    public static void saveStarNum(int id,int num){
				m_editor.putInt("starnum"+id, num);
				m_editor.commit();
	    }
	    public void saveTotalScore(int score){
				m_editor.putInt("totalscore", score);
				m_editor.commit();
		}
	    
	    /**
	     * Opens this package's store page. If no store app can take the intent, the exception is
	     * caught, logged, and a short toast is shown instead.
	     */
	    private void rateApp() {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.toast_no_market_app, Toast.LENGTH_SHORT).show();
			}
		}
		
	    /**
	     * The positive button has no listener and only closes the dialog. The negative button is
	     * the one that opens the rating page.
	     */
	    private void showVoteDialog() {
			new AlertDialog.Builder(this).setTitle("Tip")
			.setIcon(R.drawable.icon)
					.setMessage("If you like this game,please vote 5 stars.")
					.setPositiveButton("Cancle", null)
					.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							rateApp();
						}
					}).show();
		}
}
