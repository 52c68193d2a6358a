/*
 * Settings screen with toggles for music and sound effects, a three-step difficulty cycle, a
 * more-games link and a back button. State is read from and written to shared Global flags. Each
 * handler swaps its button's normal and pressed images to match the new value and changes the
 * SoundManager volume. As on the play screen, every node is built off-screen and appear() slides
 * it in, and disappear() reverses those moves. The music flag is also saved through GameSetting
 * under "isSoundOn".
 */
package com.ixratro.soccerworld.Layer;

import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE_CENTER;
import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE_RATIO;
import static org.cocos2d.types.CGPoint.ccp;

import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.SoccerWorld;
import com.ixratro.soccerworld.common.GameSetting;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.Macros;
import com.ixratro.soccerworld.common.SoundManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Settings extends CCLayer {

	/**
	 * Label sprites are fields so that appear() and disappear() can animate them.
	 */
	CCSprite settingslogo;
	CCSprite musiclogo;
	CCSprite soundlogo;
	CCSprite difficultylogo;
	/**
	 * Menu items are fields because the click handlers replace their images after construction.
	 */
	CCMenuItemImage music;
	CCMenuItemImage sound;
	CCMenuItemImage difficulty;
	CCMenu menu;

	public Settings() {
		
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));	
		LOCATE_NODE_CENTER(this, background);
		
		settingslogo = CCSprite.sprite(Global.themeImg("SettingsText.png"));		
		// Sits at height ratio 1.84, one window height above the 0.84 that appear() targets.
		LOCATE_NODE_RATIO(this, settingslogo, 0.5f, 1.84f);
	
		musiclogo = CCSprite.sprite(Global.themeImg("MusicText.png"));
		// Negative ratios place these labels below the screen; appear() moves each to the matching
		// positive ratio.
		LOCATE_NODE_RATIO(this, musiclogo, 0.24f, -0.67f);
		
		soundlogo = CCSprite.sprite(Global.themeImg("SoundText.png"));
		LOCATE_NODE_RATIO(this, soundlogo, 0.24f, -0.42f);

		difficultylogo = CCSprite.sprite(Global.themeImg("DifficultyText.png"));		
		LOCATE_NODE_RATIO(this, difficultylogo, 0.74f, -0.67f);
		
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		// The initial image mirrors the current flag, Yes when music is on and No when it is off.
		if(Global.isBMusicOn)
			music = CCMenuItemImage.item(Global.themeImg("YesDefault.png"), Global.themeImg("YesPressed.png"),this, "clickMusic");
		else
			music = CCMenuItemImage.item(Global.themeImg("NoDefault.png"), Global.themeImg("NoPressed.png"),this, "clickMusic");
		LOCATE_NODE_RATIO(music, 0.24f, 0.57f);
		
		if(Global.bSound)
			sound = CCMenuItemImage.item(Global.themeImg("YesDefault.png"), Global.themeImg("YesPressed.png"),this, "clickSound");
		else
			sound = CCMenuItemImage.item(Global.themeImg("NoDefault.png"), Global.themeImg("NoPressed.png"),this, "clickSound");
		LOCATE_NODE_RATIO(sound, 0.24f, 0.32f);
		
		// Difficulty is taken modulo 3: 0 is Easy, 1 is Normal and 2 is Hard.
		if(Global.ndifficulty%3 == 0)
			difficulty = CCMenuItemImage.item(Global.themeImg("EasyDefault.png"), Global.themeImg("EasyPressed.png"),this, "clickDifficulty");
		else if(Global.ndifficulty%3 == 1)
			difficulty = CCMenuItemImage.item(Global.themeImg("NormalDefault.png"), Global.themeImg("NormalPressed.png"),this, "clickDifficulty");
		else
			difficulty = CCMenuItemImage.item(Global.themeImg("HardDefault.png"), Global.themeImg("HardPressed.png"),this, "clickDifficulty");
		LOCATE_NODE_RATIO(difficulty, 0.74f, 0.57f);

		CCSprite moreGamesImgD = CCSprite.sprite(Global.themeImg("MoreGamesDefault.png"));
		CCSprite moreGamesImgP = CCSprite.sprite(Global.themeImg("MoreGamesPressed.png"));
		
		CCMenuItemSprite moreGames = CCMenuItemSprite.item(moreGamesImgD, moreGamesImgP, this, "clickMoreGames");
		LOCATE_NODE_RATIO(moreGames, 0.74f, 0.32f);
		
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
		LOCATE_NODE_RATIO(back, 0.46f, 0.18f);		

		menu = CCMenu.menu(music, sound, difficulty, moreGames, back);
		// The menu starts one window height down; appear() slides it to zero, so its items end at
		// their ratios.
		menu.setPosition(0,-Macros.m_szWindow.height);
		addChild(menu);
					
		setIsTouchEnabled(true);
		
		appear();

		sendAnalytics("Setting Screen");		
	}
	
	@Override
	public void onEnter() {
		super.onEnter();

		// Rebuilds the music button from Global.isBMusicOn on every entry, so the button matches
		// the flag if it changed while another layer was showing.
		CCSprite normal = null;
		CCSprite selected = null;
		if(Global.isBMusicOn)
		{	
			normal = CCSprite.sprite(Global.themeImg("YesDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("YesPressed.png"));
		}			
		else
		{
			normal = CCSprite.sprite(Global.themeImg("NoDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NoPressed.png"));
		}
		music.setNormalImage(normal);
		music.setSelectedImage(selected);
	}
	
	public void clickMusic(Object sender) {
		sendAnalytics("Music On Off Click");				
		// The click sound plays before the toggle below takes effect.
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);

		CCSprite normal = null;
		CCSprite selected = null;
		if(Global.isBMusicOn)
		{	
			normal = CCSprite.sprite(Global.themeImg("NoDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NoPressed.png"));
			// Turning music off sets the sound volume to 0, saves false under "isSoundOn" and then
			// clears the flag; turning it on restores volume 0.5.
			SoundManager.sharedSoundManager().setSoundVolume(0.0f);
			GameSetting.putValue("isSoundOn", false);
			Global.isBMusicOn = false;
		}
		else
		{
			normal = CCSprite.sprite(Global.themeImg("YesDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("YesPressed.png"));
			SoundManager.sharedSoundManager().setSoundVolume(0.5f);
			GameSetting.putValue("isSoundOn", true);
			Global.isBMusicOn = true;
		}
			
		music.setNormalImage(normal);
		music.setSelectedImage(selected);		
	}
	
	
	public void clickSound(Object sender) {
		sendAnalytics("Sound On Off Click");				
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);

		// The flag is flipped first, and the images and effect volume below are then chosen from
		// the new value.
		Global.bSound = !Global.bSound;
		
		CCSprite normal = null;
		CCSprite selected = null;
		if(Global.bSound)
		{	
			normal = CCSprite.sprite(Global.themeImg("YesDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("YesPressed.png"));
			// Effects go to 0.5 when turned on and to 0 when off.
			SoundManager.sharedSoundManager().setEffectVolume(0.5f);
		}			
		else
		{
			normal = CCSprite.sprite(Global.themeImg("NoDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NoPressed.png"));
			SoundManager.sharedSoundManager().setEffectVolume(0.0f);
		}
			
		sound.setNormalImage(normal);
		sound.setSelectedImage(selected);	
	}

	public void clickDifficulty(Object sender) {
		sendAnalytics("Difficulty Select Button Click");				
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		// The counter only grows, and the modulo gives the cycle: for example 2 becomes 3, and 3 %
		// 3 = 0 shows Easy again.
		Global.ndifficulty+=1;
		
		CCSprite normal = null;
		CCSprite selected = null;
		if(Global.ndifficulty%3 == 0)
		{	
			normal = CCSprite.sprite(Global.themeImg("EasyDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("EasyPressed.png"));
		}			
		else if(Global.ndifficulty%3 == 1)
		{
			normal = CCSprite.sprite(Global.themeImg("NormalDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("NormalPressed.png"));
		}			
		else
		{
			normal = CCSprite.sprite(Global.themeImg("HardDefault.png"));
			selected = CCSprite.sprite(Global.themeImg("HardPressed.png"));
		}
			
		difficulty.setNormalImage(normal);
		difficulty.setSelectedImage(selected);	
	}
	
	public void clickBack(Object sender) {
		sendAnalytics("Back from Setting Screen");				
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		CCDirector.sharedDirector().popScene();
	}
	public void clickMoreGames(Object sender) {
		sendAnalytics("More Game Click");				
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		((SoccerWorld)(CCDirector.sharedDirector().getActivity())).moreGame();
	}
	
	
	void appear() {
		// Each label moves to the positive form of its starting ratio over 0.5 s, and the menu
		// moves to zero.
		settingslogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.84f)));
		musiclogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.24f, Macros.m_szWindow.height*0.67f)));
		soundlogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.24f, Macros.m_szWindow.height*0.42f)));
		difficultylogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.74f, Macros.m_szWindow.height*0.67f)));		
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	
	void disappear() {
		// Sends each node back to the off-screen position set in the constructor.
		settingslogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.84f)));
		musiclogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.24f, -Macros.m_szWindow.height*0.67f)));
		soundlogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.24f, -Macros.m_szWindow.height*0.42f)));
		difficultylogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.74f, -Macros.m_szWindow.height*0.67f)));	
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0,-Macros.m_szWindow.height)));
	}
	
	public void sendAnalytics(final String message) {
		// Runs the call on the Android UI thread, casting the current activity to SoccerWorld.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				SoccerWorld gameActivity = (SoccerWorld)CCDirector.sharedDirector().getActivity();

			    gameActivity.sendAnalytics(message);
			}
		});
	}
}
