/*
 * Level-select screen: it shows the chosen level number, lets the player step it up or down within
 * the unlocked range, and starts or leaves play. The constructor places every element off-screen
 * and then calls appear(), which slides them into view over half a second. The chosen level lives
 * in the shared Global.nLevelIx, so the label is refreshed in onEnter() as well as in the arrow
 * handlers. Every button press plays the menu click sound.
 */
package com.ixratro.soccerworld.Layer;

import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE_CENTER;
import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE_RATIO;
import static com.ixratro.soccerworld.common.Macros.PUSH_LAYER;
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
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;

public class Play extends CCLayer {

	/**
	 * Kept as fields because appear() and disappear() animate these nodes after the constructor
	 * has returned.
	 */
	CCSprite playlogo;
	CCSprite level;
	CCMenu menu;
	/**
	 * Two-digit label for Global.nLevelIx; it must be built before appear() runs, since appear()
	 * moves it.
	 */
	CCBitmapFontAtlas levelIx;
	
	public Play() {
		CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));	
		LOCATE_NODE_CENTER(this, background);
		
		playlogo = CCSprite.sprite(Global.themeImg("PlayText.png"));		
		// Starts one window height above its resting place: ratio 1.82 here, and appear() moves it
		// to 0.82.
		LOCATE_NODE_RATIO(this, playlogo, 0.5f, 1.82f);
		
		CCSprite increaseImgD = CCSprite.sprite(Global.themeImg("IncreaseDefault.png"));	
		CCSprite increaseImgP = CCSprite.sprite(Global.themeImg("IncreasePressed.png"));	
		CCSprite decreaseImgD = CCSprite.sprite(Global.themeImg("DecreaseDefault.png"));	
		CCSprite decreaseImgP = CCSprite.sprite(Global.themeImg("DecreasePressed.png"));	
		
		CCSprite startImgD = CCSprite.sprite(Global.themeImg("StartDefault.png"));
		CCSprite startImgP = CCSprite.sprite(Global.themeImg("StartPressed.png"));

		CCSprite backImgD = CCSprite.sprite(Global.themeImg("BackDefault.png"));
		CCSprite backImgP = CCSprite.sprite(Global.themeImg("BackPressed.png"));
		
		level = CCSprite.sprite(Global.themeImg("LevelText.png"));		
		// Starts below the screen at -0.7, which mirrors the 0.70 target used in appear().
		LOCATE_NODE_RATIO(this, level, 0.5f, -0.7f);
		
		
		// Item ratios are relative to the menu, and the menu is shifted one window height down, so
		// the buttons reach these ratios only once appear() moves the menu to zero.
		CCMenuItemSprite increase = CCMenuItemSprite.item(increaseImgD, increaseImgP, this, "clickIncrease");
		LOCATE_NODE_RATIO(increase, 0.6f, 0.6f);
		CCMenuItemSprite decrease = CCMenuItemSprite.item(decreaseImgD, decreaseImgP, this, "clickDecrease");
		LOCATE_NODE_RATIO(decrease, 0.4f, 0.6f);
		CCMenuItemSprite start = CCMenuItemSprite.item(startImgD, startImgP, this, "clickStart");
		LOCATE_NODE_RATIO(start, 0.5f, 0.4f);
		CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
		LOCATE_NODE_RATIO(back, 0.5f, 0.2f);		
		menu = CCMenu.menu(increase, decrease, start, back);
		menu.setPosition(0,-Macros.m_szWindow.height);
		addChild(menu);
		
		// Starts the selection at the highest unlocked level saved under "levelComplete", or at 1
		// when nothing is saved yet.
		Global.nLevelIx = GameSetting.getIntValue("levelComplete", 1);
		// "%02d" pads to two digits, so 7 is shown as "07".
		levelIx = Macros.MAKE_BMP_LABEL(String.format("%02d",Global.nLevelIx), Global.themeImg("GameFont.fnt"));
		LOCATE_NODE_RATIO(this, levelIx, 0.5f, -0.6f);
		appear();

		sendAnalytics("Level Play Select Screen");
	}
	@Override
	public void onEnter() {
		super.onEnter();
		// Re-reads the shared level on every entry, so the label matches Global.nLevelIx when this
		// layer shows again.
		levelIx.setString(String.format("%02d",Global.nLevelIx));
	}
	public void clickIncrease(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		// Stops at level 60 or at the saved unlocked level, whichever is reached first; the saved
		// value is read again on each click. For example, with levelComplete 12 and the level at
		// 12, a press changes nothing.
		if(Global.nLevelIx == 60 || Global.nLevelIx == GameSetting.getIntValue("levelComplete", 1))
			return;
		
		Global.nLevelIx += 1;
		levelIx.setString(String.format("%02d",Global.nLevelIx));

	}

	public void clickDecrease(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		// Level 1 is the lower bound.
		if(Global.nLevelIx == 1)
			return;
		
		Global.nLevelIx -= 1;
		levelIx.setString(String.format("%02d",Global.nLevelIx));
	}
	
	public void clickStart(Object sender) {
		sendAnalytics("Game Start button Click");		
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		PUSH_LAYER(new Level());
	}
	
	public void clickBack(Object sender) {
		sendAnalytics("Back Form Level Play Screen");
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		CCDirector.sharedDirector().popScene();
	}

	
	void appear() {
		// All four moves take 0.5 s and run together; the targets are the resting positions.
		playlogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.82f)));
		level.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.70f)));
		levelIx.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*0.60f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.zero()));
	}
	
	void disappear() {
		// Returns each node to the off-screen position it had after construction.
		playlogo.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, Macros.m_szWindow.height*1.82f)));
		level.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, -Macros.m_szWindow.height*0.70f)));
		levelIx.runAction(CCMoveTo.action(0.5f, ccp(Macros.m_szWindow.width*0.5f, -Macros.m_szWindow.height*0.60f)));
		menu.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0,-Macros.m_szWindow.height)));
	}
	public void sendAnalytics(final String message) {
		// Posts the message to the Android UI thread and calls the activity there; the cast
		// requires the running activity to be SoccerWorld.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				SoccerWorld gameActivity = (SoccerWorld)CCDirector.sharedDirector().getActivity();

			    gameActivity.sendAnalytics(message);
			}
		});
	}
}
