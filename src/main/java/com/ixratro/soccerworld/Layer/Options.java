/*
 * Shows an options menu with Settings, More Games and Back buttons under a title sprite, sliding
 * them into view over 0.5 seconds when the layer is built. Settings opens a new Settings layer
 * through PUSH_LAYER. More Games calls the SoccerWorld activity's more-games action directly, and
 * Back pops the scene. Each handler sends an analytics message through the UI thread, then plays
 * the click sound and acts.
 */
package com.ixratro.soccerworld.Layer;

import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.SoccerWorld;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.SoundManager;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

import static com.ixratro.soccerworld.common.Macros.*;
import static org.cocos2d.types.CGPoint.ccp;

public class Options extends CCLayer 
{
	CCSprite optionlogo;
	CCMenu menu;
	
	public Options()
	{
		// background
		CCSprite bg = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, bg);
		
		//Options label
		optionlogo = CCSprite.sprite(Global.themeImg("OptionsText.png"));
		LOCATE_NODE_RATIO(this, optionlogo, 0.5f, 1.82f);

		CCSprite settingsImgD = CCSprite.sprite(Global.themeImg("SettingsDefault.png"));
		CCSprite settingsImgP = CCSprite.sprite(Global.themeImg("SettingsPressed.png"));
		CCSprite moreGamesImgD = CCSprite.sprite(Global.themeImg("MoreGamesDefault.png"));
		CCSprite moreGamesImgP = CCSprite.sprite(Global.themeImg("MoreGamesPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));		
		CCMenuItemSprite settings = CCMenuItemSprite.item(settingsImgD, settingsImgP, this, "clickSettings" );
		// The three items are spaced 0.2 of the window height apart, from 0.6 down to 0.2. The
		// menu's slide keeps that spacing.
		LOCATE_NODE_RATIO(settings, 0.5f, 0.600f);
		CCMenuItemSprite openfeint = CCMenuItemSprite.item(moreGamesImgD, moreGamesImgP, this, "clickMoreGames" );
		LOCATE_NODE_RATIO(openfeint, 0.5f, 0.400f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack" );
		LOCATE_NODE_RATIO(back, 0.5f, 0.200f);
		menu = CCMenu.menu(settings, openfeint ,back);
		// The menu starts one window height below its rest position, for example at y = -1280 on a
		// 1280-high screen. appear() tweens it to (0, 0) in 0.5 seconds.
		menu.setPosition(0, -m_szWindow.height);
		addChild(menu);
		
		appear();
		
		sendAnalytics("Option Screen");
	}
	
	public void clickSettings(Object sender)
	{
		sendAnalytics("Setting Button Click");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		PUSH_LAYER(new Settings());
	}
	
	/**
	 * Logs the event, plays the click sound, then opens a new Credits layer through PUSH_LAYER.
	 * Credits pops itself on any touch.
	 */
	public void clickCredits(Object sender)
	{
		sendAnalytics("Credits Button Click");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		PUSH_LAYER(new Credits());
	}
	
	public void clickMoreGames(Object sender)
	{
		sendAnalytics("More Game Button Click");
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		// Unlike the analytics call, this runs on the current thread, and it assumes the
		// director's activity is a SoccerWorld.
		SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity(); 
		gameActivity.moreGame();
	}
	
	public void clickBack(Object sender)
	{
		sendAnalytics("Back to main menu Button Click");
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		CCDirector.sharedDirector().popScene();
	}

	void appear()
	{
		optionlogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,0)));		
	}
	
	void disappear()
	{
		optionlogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,-m_szWindow.height)));
	}
	/**
	 * Queues the message on the activity's UI thread. The activity is looked up and cast to
	 * SoccerWorld only when the runnable executes.
	 */
	public void sendAnalytics(final String message){
		
		//Send analytics data on the UI thread
		CCDirector.sharedDirector().getActivity().runOnUiThread(
				new Runnable(){
						public void run(){
							SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity(); 
							gameActivity.sendAnalytics(message);
						}			
		});
		
	}
}
