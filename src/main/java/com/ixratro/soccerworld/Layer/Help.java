/*
 * Builds a help menu with three buttons, Instructions, More Games and Back, under a title sprite.
 * The constructor places everything off-screen, and appear() slides the title down and the menu up
 * over 0.5 seconds. Instructions opens a new Instructions layer through PUSH_LAYER, More Games
 * asks the SoccerWorld activity for its more-games action, and Back pops the scene. Each handler
 * logs an analytics event first, then plays the menu click sound.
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

public class Help extends CCLayer 
{
	CCSprite helplogo;
	CCMenu menu;
	
	public Help()
	{
		// background
		CCSprite bg = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, bg);
		
		//Help label
		helplogo = CCSprite.sprite(Global.themeImg("HelpText.png"));
		LOCATE_NODE_RATIO(this, helplogo, 0.5f, 1.82f);

		CCSprite instructionsImgD = CCSprite.sprite(Global.themeImg("InstructionsDefault.png"));
		CCSprite instructionsImgP = CCSprite.sprite(Global.themeImg("InstructionsPressed.png"));
		CCSprite moreGamesImgD = CCSprite.sprite(Global.themeImg("MoreGamesDefault.png"));
		CCSprite moreGamesImgP = CCSprite.sprite(Global.themeImg("MoreGamesPressed.png"));
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));		
		// The handler is named by a string, so the target method must stay public, take one Object
		// argument and keep this exact name. Renaming it breaks the button without a compile
		// error.
		CCMenuItemSprite instructions = CCMenuItemSprite.item(instructionsImgD, instructionsImgP, this, "clickInstructions" );
		LOCATE_NODE_RATIO(instructions, 0.5f, 0.650f);
		CCMenuItemSprite moreGamesBtn = CCMenuItemSprite.item(moreGamesImgD, moreGamesImgP, this, "clickMoreGames" );
		LOCATE_NODE_RATIO(moreGamesBtn, 0.5f, 0.500f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack" );
		LOCATE_NODE_RATIO(back, 0.5f, 0.350f);
		menu = CCMenu.menu(instructions, moreGamesBtn ,back);
		// The menu begins one window height below its resting place, for example at y = -800 on an
		// 800-pixel-high window. appear() moves it back to (0, 0).
		menu.setPosition(0, -m_szWindow.height);
		addChild(menu);
		
		appear();
		
		sendAnalytics("Help Screen");

	}
	
	public void clickInstructions(Object sender)
	{
		sendAnalytics("Instruction Button Click");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		PUSH_LAYER(new Instructions());
	}
	
	public void clickMoreGames(Object sender)
	{	
		sendAnalytics("More Games Button Click");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		// This calls the activity directly on the current thread instead of posting the call to
		// the UI thread.
		SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity(); 
		gameActivity.moreGame();
	}
	
	public void clickBack(Object sender)
	{
		sendAnalytics("Back Button CLick on Help Screen");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		CCDirector.sharedDirector().popScene();
	}

	void appear()
	{
		helplogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,0)));		
	}
	
	void disappear()
	{
		helplogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,-m_szWindow.height)));
	}
	/**
	 * Posts the message to the activity's UI thread. The runnable looks up the director's activity
	 * again when it runs and casts it to SoccerWorld, so the host activity must be that class or
	 * the cast throws.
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
