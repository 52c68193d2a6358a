/*
 * Shows the level pack menu: a title sprite and four buttons, Beginning, More Apps, More Games and
 * Back, which slide into place over 0.5 seconds when the layer is built. Beginning opens a new
 * Play layer through PUSH_LAYER. The two promotion buttons hand off to the SoccerWorld activity on
 * the Android UI thread, and Back pops the scene. Every handler logs an analytics event first;
 * only Beginning and Back play the click sound.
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

public class LevelPack extends CCLayer
{
	CCSprite levelpacklogo;
	CCMenu menu;
	
	public LevelPack()
	{
		// background
		CCSprite bg = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, bg);
		
		//Level Pack label
		levelpacklogo = CCSprite.sprite(Global.themeImg("LevelPackText.png"));
		// The title starts at a y ratio of 1.82, one height above the 0.82 of window height that
		// appear() targets and disappear() returns from.
		LOCATE_NODE_RATIO(this, levelpacklogo, 0.5f, 1.82f);

		CCSprite beginningImgD = CCSprite.sprite(Global.themeImg("BeginningDefault.png"));
		CCSprite beginningImgP = CCSprite.sprite(Global.themeImg("BeginningPressed.png"));
		CCSprite moreAppImgD = CCSprite.sprite(Global.themeImg("MoreAppsDefault.png"));
		CCSprite moreAppImgP = CCSprite.sprite(Global.themeImg("MoreAppsPressed.png"));
		CCSprite moreGameImgD = CCSprite.sprite(Global.themeImg("MoreGamesDefault.png"));
		CCSprite moreGameImgP = CCSprite.sprite(Global.themeImg("MoreGamesPressed.png"));
		
		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));	

		// Each item names its handler as a string, so these names must match the public methods
		// below exactly. The compiler does not check them.
		CCMenuItemSprite beginning = CCMenuItemSprite.item(beginningImgD, beginningImgP, this, "clickBeginning");
		LOCATE_NODE_RATIO(beginning, 0.5f, 0.600f);
		CCMenuItemSprite moreAppBtn = CCMenuItemSprite.item(moreAppImgD, moreAppImgP, this, "moreAppBtnClick" );
		LOCATE_NODE_RATIO(moreAppBtn, 0.5f, 0.450f);
		CCMenuItemSprite moreGameBtn = CCMenuItemSprite.item(moreGameImgD, moreGameImgP, this, "moreGamesBtnClick" );
		LOCATE_NODE_RATIO(moreGameBtn, 0.5f, 0.300f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack" );
		// Back sits lowest, at 0.12 of the height. The other three buttons are spaced 0.15 apart,
		// from 0.6 down to 0.3.
		LOCATE_NODE_RATIO(back, 0.5f, 0.120f);
		menu = CCMenu.menu(beginning, moreAppBtn, moreGameBtn, back);
		// Offsetting the whole menu one window height down lets a single move on the menu slide
		// all four buttons together.
		menu.setPosition(0, -m_szWindow.height);
		addChild(menu);
		
		appear();
		
		sendAnalytics("Level Pack Screen");

	}
	
	public void clickBeginning(Object sender)
	{
		//Analytics for level selection
		sendAnalytics("Beginning Level Select");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		PUSH_LAYER(new Play());
	}
	public void moreAppBtnClick(Object sender){
		//Analytics for More Apps Button
		sendAnalytics("More Apps Button Click");

		// The activity call is posted to the UI thread. The activity is fetched again inside run()
		// rather than captured here.
		CCDirector.sharedDirector().getActivity().runOnUiThread(
				new Runnable(){
						public void run(){
							SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity(); 
							gameActivity.moreApps();
						}			
		});
	}
	public void moreGamesBtnClick(Object sender){
		//Analytics for More Games Button
		sendAnalytics("More game button Click");
		
		CCDirector.sharedDirector().getActivity().runOnUiThread(
				new Runnable(){
						public void run(){
							SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity(); 
							gameActivity.moreGame();
						}
	
		});
	}

	public void clickBack(Object sender)
	{
		//Analytics for back button click on level pack screen
		sendAnalytics("Back From Level Pack Screen");

		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		CCDirector.sharedDirector().popScene();
	}

	void appear()
	{
		levelpacklogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,0)));		
	}
	
	void disappear()
	{
		levelpacklogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(0.5f, ccp(0,-m_szWindow.height)));
	}
	/**
	 * Every screen event goes through here. The SoccerWorld cast happens on the UI thread when the
	 * runnable runs, so a different host activity fails there rather than at this call.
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
