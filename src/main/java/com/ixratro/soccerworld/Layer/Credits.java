/*
 * Shows a credits screen with a background, a title sprite and a content image. Building the layer
 * slides the title and content into view over half a second. Any touch logs an analytics event and
 * pops the scene, returning to whatever scene pushed it. Analytics messages are passed to the
 * hosting activity on the Android UI thread.
 */
package com.ixratro.soccerworld.Layer;

import android.view.MotionEvent;

import com.ixratro.soccerworld.SoccerWorld;
import com.ixratro.soccerworld.common.Global;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

import static com.ixratro.soccerworld.common.Macros.*;
import static org.cocos2d.types.CGPoint.ccp;

public class Credits extends CCLayer
{
	CCSprite creditslogo;
	CCSprite contents;
	
	public Credits()
	{
		// background
		CCSprite bg = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, bg);
		
		//Credits label
		creditslogo = CCSprite.sprite(Global.themeImg("CreditsText.png"));
		LOCATE_NODE_RATIO(this, creditslogo, 0.5f, 1.84f);
		
		contents = CCSprite.sprite(Global.themeImg("Credits.png"));
		// The content starts at a y ratio of -1, below the screen. This lets appear() slide it up
		// to 0.4 of the window height.
		LOCATE_NODE_RATIO(this, contents, 0.5f, -1f);
		
		setIsTouchEnabled(true);
		
		appear();

		sendAnalytics("Credit Screen");

	}

	void appear()
	{
		creditslogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.84f)));
		contents.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.4f)));
	}
	
	void disappear()
	{
		creditslogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 1.82f)));
		contents.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, -m_szWindow.height)));
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		// Every touch counts as back, wherever it lands; there is no button hit test. The event is
		// logged before the scene is popped.
		sendAnalytics("Back Button Click on Credit Screen");

		CCDirector.sharedDirector().popScene();
		return super.ccTouchesBegan(event);
	}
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
