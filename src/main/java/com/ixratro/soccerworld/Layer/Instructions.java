/*
 * Shows the game instructions as a title and a content image that slide into view when the layer
 * is built. A touch anywhere logs an analytics event and pops back to the previous scene, such as
 * Help, which pushes this layer.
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

public class Instructions extends CCLayer 
{
	CCSprite instructionslogo;
	CCSprite contents;
	
	public Instructions()
	{
		// background
		CCSprite bg = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
		LOCATE_NODE_CENTER(this, bg);
		
		//Instructions label
		instructionslogo = CCSprite.sprite(Global.themeImg("InstructionsText.png"));
		LOCATE_NODE_RATIO(this, instructionslogo, 0.5f, 1.84f);
		
		contents = CCSprite.sprite(Global.themeImg("Instructions.png"));
		// Starting the content at a y ratio of -1 keeps it below the screen until appear() lifts
		// it to 0.4 of the window height.
		LOCATE_NODE_RATIO(this, contents, 0.5f, -1f);
		
		setIsTouchEnabled(true);
		
		appear();

		sendAnalytics("Instruction Screen");

	}

	void appear()
	{
		instructionslogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.84f)));
		contents.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 0.4f)));
	}
	
	void disappear()
	{
		// Reverses appear(): the logo rises back to 1.84 window heights, and the content drops a
		// full height below the bottom edge.
		instructionslogo.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, m_szWindow.height * 1.84f)));
		contents.runAction(CCMoveTo.action(0.5f, ccp(m_szWindow.width * 0.5f, -m_szWindow.height)));
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		// Any touch ends this screen, so no separate back button is built. The analytics post is
		// queued before popScene removes the layer.
		sendAnalytics("Back from instruction screen");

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
