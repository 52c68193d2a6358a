/*
 * Builds the ball-selection screen. A background, a title sprite and a menu are created, with the
 * title and menu first placed off-screen, and appear() slides them into view. The increase and
 * decrease buttons step an index through 1..5, copy it into Global.nBallIx and swap the ball
 * sprite for the matching image. Each swap replays the same grow-and-fade intro, which ends by
 * calling repeatRotato to spin the ball without end. Back pops the scene, and analytics messages
 * are posted to the UI thread and handed to the hosting activity.
 */
package com.ixratro.soccerworld.Layer;

import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.SoccerWorld;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.Macros;
import com.ixratro.soccerworld.common.SoundManager;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Store extends CCLayer{
	
	CCSprite	storelogo;
	CCMenu		menu;
	CCSprite	ball;
	/**
	 * Index of the ball image on screen, kept in 1..5 by the click handlers and copied into
	 * Global.nBallIx on each change.
	 */
	int			ballIx;
	
	public Store(){
		
		 // store background
        CCSprite background = CCSprite.sprite(Global.themeImg("MenuBackground.png"));
        Macros.LOCATE_NODE(this, background, Macros.m_ptCenter);        
        
        // description layer;
        storelogo = CCSprite.sprite(Global.themeImg("StoreText.png") );
        // Starts at the same height disappear() moves it to, so appear() slides it down to 0.82 of
        // the window height.
        Macros.LOCATE_NODE_RATIO(this, storelogo, 0.5f, 1.82f);        
        
        // creating Menu.
        
        CCSprite increaseImgD = CCSprite.sprite(  Global.themeImg("IncreaseDefault.png")  );        
        CCSprite increaseImgP =  CCSprite.sprite(  Global.themeImg("IncreasePressed.png")  );
        
        CCSprite decreaseImgD = CCSprite.sprite(  Global.themeImg("DecreaseDefault.png")  );        
        CCSprite decreaseImgP =  CCSprite.sprite(  Global.themeImg("DecreasePressed.png")  );
        
        CCSprite backImgD = CCSprite.sprite(  Global.themeImg("BackDefault.png")  );
        CCSprite backImgP = CCSprite.sprite(  Global.themeImg("BackPressed.png")  );
        
        // The handler is named by a string and called by name, so renaming clickIncrease,
        // clickDecrease or clickBack unhooks the button with no compile error.
        CCMenuItemSprite increase = CCMenuItemSprite.item(increaseImgD, increaseImgP, this, "clickIncrease");
        Macros.LOCATE_NODE_RATIO(increase, 0.6f, 0.6f);
        
		CCMenuItemSprite decrease = CCMenuItemSprite.item(decreaseImgD, decreaseImgP, this, "clickDecrease");
		Macros.LOCATE_NODE_RATIO(decrease, 0.4f, 0.6f);
        
        CCMenuItemSprite back = CCMenuItemSprite.item(backImgD, backImgP, this, "clickBack");
        Macros.LOCATE_NODE_RATIO(back, 0.5f, 0.4f);
        
        menu = CCMenu.menu(increase, decrease, back);
        
        // The menu's resting place is (0,0); it starts one window height lower, and appear() moves
        // it up.
        menu.setPosition(0, -Macros.m_szWindow.height);
        this.addChild(menu);
        
        ball = CCSprite.sprite( Global.themeImg("Ball1.png") );
        Macros.LOCATE_NODE_RATIO(this, ball,  0.5f, 0.6f );
        
        // Starts at twice the base scale so the CCScaleTo below shrinks it to the base scale over
        // 0.5 s.
        ball.setScale(Macros.m_szScale.width * 2);
        
        CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
        CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
        
        // The shrink and fade run at the same time, then CCCallFunc calls repeatRotato by name
        // once both end.
        ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "repeatRotato")) );
      
        appear();	
        
        ballIx = 1;
        sendAnalytics("Store Screen");
	}
	
	
public void clickIncrease(Object sender){
		

		SoundManager.sharedSoundManager().playEffect( R.raw.menu_click);
		// Passing true also stops the old sprite's actions, including its endless rotation, before
		// it is replaced.
		removeChild(ball, true);
		
		ballIx++;
		// Wraps forward, so 5 becomes 6 and then 1.
		if(ballIx == 6) ballIx = 1;	
		
		// Stored in shared static state so the choice lasts after this layer is popped.
		Global.nBallIx = ballIx;
		
		// For example, ballIx 3 gives "Ball3.png", which themeImg turns into "CartoonBall3.png".
		String ballname = String.format("Ball%d.png", ballIx);
		
		ball = CCSprite.sprite( Global.themeImg(ballname) );
		
        // Passes twice the base scale, the same starting scale the constructor sets, so the
        // CCScaleTo below shrinks it back in the same way.
        Macros.LOCATE_NODE(this, 2*Macros.m_szScale.width, ball,  Macros.m_szLogical.width * 0.5f, Macros.m_szLogical.height * 0.6f);
            // animation.
        CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
        CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
        
        ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "repeatRotato")) );
		
	}
	
	public void clickDecrease(Object sender){
		
		SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
		
		removeChild(ball, true);
		
		ballIx--;
		
		// Wraps backward, so 1 becomes 0 and then 5.
		if(ballIx == 0) ballIx = 5;
		
		Global.nBallIx = ballIx;
		
		String ballname = String.format("Ball%d.png", ballIx);
		
		ball = CCSprite.sprite( Global.themeImg(ballname) );
		
        Macros.LOCATE_NODE(this, 2 * Macros.m_szScale.width, ball,  Macros.m_szLogical.width * 0.5f, Macros.m_szLogical.height * 0.6f);		
        
        CCFiniteTimeAction ac1 = CCScaleTo.action(0.5f, Macros.m_szScale.width);
        CCFiniteTimeAction ac2 = CCFadeIn.action(0.5f);
        
        ball.runAction(CCSequence.actions(CCSpawn.actions(ac1, ac2), CCCallFunc.action(this, "repeatRotato")) );
		
	}
	
	public void clickBack(Object sender){
		
		sendAnalytics("Back from Store Screen");
		SoundManager.sharedSoundManager().playEffect( R.raw.menu_click);
		// Goes back to the scene beneath this one on the director's stack.
		CCDirector.sharedDirector().popScene();
		
	}
	
	void appear(){
		
        // Final positions: the title at 0.82 of the window height and the menu at its resting
        // origin.
        storelogo.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.82f)));
        menu.runAction(CCMoveTo.action(0.5f ,CGPoint.zero()));
		
	}
	
	void disappear(){
		// The reverse of appear(): the title goes back up to 1.82 of the window height and the
		// menu one window height down.
		storelogo.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 1.82f)));
		menu.runAction(CCMoveTo.action(0.5f ,CGPoint.ccp(0,-Macros.m_szWindow.height) )  );
		
		
	}
	
	public void repeatRotato(){
		
		// Clears the finished intro sequence before the spin starts; the spin turns 12 degrees
		// every 0.01 s, about 1200 degrees a second.
		ball.stopAllActions();
		ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 12)));
		
	}
	
	
	public void sendAnalytics(final String message){
		
		// The call is posted to the activity's UI thread, not made from the thread that runs the
		// scene.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){

			@Override
			public void run() {
				// The cast requires the director's activity to be a SoccerWorld; any other
				// activity throws ClassCastException on the UI thread.
				SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				gameActivity.sendAnalytics(message);
			}
			
		} );
		
	}

}
