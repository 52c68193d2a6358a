/*
 * Builds the main menu screen: a themed background, a logo, a rolling ball and a menu of buttons
 * that slide into view. Each button opens a pushed layer, an info dialog, or an action on the
 * SoccerWorld activity. The constructor places the logo and the menu off screen and rolls the ball
 * in. When the roll ends, appear() moves the logo and menu into place and spins the ball without
 * end. Every handler logs an analytics message, and work that touches the activity is posted to
 * the Android UI thread, through either runOnUiThread or SoccerWorld's handler.
 */
package com.ixratro.soccerworld;

import static com.ixratro.soccerworld.common.Global.isBMusicOn;
import static com.ixratro.soccerworld.common.Macros.CORRECT_SCALE_XY;
import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE;
import static com.ixratro.soccerworld.common.Macros.LOCATE_NODE_RATIO;
import static com.ixratro.soccerworld.common.Macros.PUSH_LAYER;
import static com.ixratro.soccerworld.common.Macros.m_ptCenter;
import static com.ixratro.soccerworld.common.Macros.m_szScale;
import static com.ixratro.soccerworld.common.Macros.m_szWindow;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixratro.soccerworld.Layer.Help;
import com.ixratro.soccerworld.Layer.LevelPack;
import com.ixratro.soccerworld.Layer.Options;
import com.ixratro.soccerworld.Layer.Store;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.SoundManager;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MenuLayer extends CCLayer
{
    /**
     * Kept as fields because appear() and disappear() animate them after the constructor has
     * returned.
     */
    CCSprite menulogo, menuBall;
    CCMenu menu;	
    
   public MenuLayer()
    {
        CCSprite background=CCSprite.sprite(Global.themeImg("MenuBackground.png"));
        LOCATE_NODE(this, background, m_ptCenter);
        
        menulogo=CCSprite.sprite(Global.themeImg("MenuLogo.png"));
        // The logo starts at y ratio 1.775, one screen-height above the 0.775 height where
        // appear() parks it, so it slides down into view.
        LOCATE_NODE_RATIO(this, menulogo, 0.5f, 1.775f);

        menuBall=CCSprite.sprite(Global.themeImg("Ball1.png"));
        // The ball starts just off the left edge at x ratio -0.1, at the same 0.65 height where
        // its roll ends, so the roll is purely horizontal.
        LOCATE_NODE_RATIO(this, menuBall, -0.1f, 0.65f);
        CORRECT_SCALE_XY(menuBall);


        //Create Menu Buttons
        CCSprite optionsImgD=CCSprite.sprite(Global.themeImg("OptionsDefault.png"));
        CCSprite optionsImgP=CCSprite.sprite(Global.themeImg("OptionsPressed.png"));

        CCSprite newsImgD=CCSprite.sprite(Global.themeImg("NewsDefault.png"));
        CCSprite newsImgP=CCSprite.sprite(Global.themeImg("NewsPressed.png"));

        CCSprite helpImgD=CCSprite.sprite(Global.themeImg("HelpDefault.png"));
        CCSprite helpImgP=CCSprite.sprite(Global.themeImg("HelpPressed.png"));

        CCSprite storeImgD=CCSprite.sprite(Global.themeImg("StoreDefault.png"));
        CCSprite storeImgP=CCSprite.sprite(Global.themeImg("StorePressed.png"));

        CCSprite playImgD=CCSprite.sprite(Global.themeImg("PlayDefault.png"));
        CCSprite playImgP=CCSprite.sprite(Global.themeImg("PlayPressed.png"));


        // Each item pairs a default and a pressed sprite and names its handler by string, so the
        // string must match a public method on this layer that takes one Object argument; renaming
        // a handler means changing the string too.
        CCMenuItemSprite options=CCMenuItemSprite.item(optionsImgD, optionsImgP, this, "clickOptions");
        LOCATE_NODE_RATIO(options, 0.24f, 0.47f);

        CCMenuItemSprite news=CCMenuItemSprite.item(newsImgD, newsImgP, this, "clickNews");
        LOCATE_NODE_RATIO(news, 0.74f, 0.47f);

        CCMenuItemSprite help=CCMenuItemSprite.item(helpImgD, helpImgP, this, "clickHelp");
        LOCATE_NODE_RATIO(help, 0.24f, 0.32f);

        CCMenuItemSprite store=CCMenuItemSprite.item(storeImgD, storeImgP, this, "clickStore");
        LOCATE_NODE_RATIO(store, 0.74f, 0.32f);

        CCMenuItemSprite play=CCMenuItemSprite.item(playImgD, playImgP, this, "clickPlay");
        LOCATE_NODE_RATIO(play, 0.5f, 0.15f);

        //  Rate button
        CCMenuItemImage ratebtn = CCMenuItemImage.item("buttons/rate_icon.png", "buttons/rate_icon.png", this, "ratebtnClick");
        // Both axes use the width scale factor, so the icon keeps its aspect ratio; its position
        // is a raw window fraction, e.g. x = 800 * 0.08 = 64 on an 800-wide window.
        ratebtn.setScaleX(m_szScale.width);
        ratebtn.setScaleY(m_szScale.width);
        ratebtn.setPosition(m_szWindow.width * 0.08f, m_szWindow.height * 0.15f);

        //  More Apps Button
        CCMenuItemImage morebtn = CCMenuItemImage.item("buttons/more_apps_btn.png","buttons/more_apps_btn.png", this, "moreAppBtnClick" );
        morebtn.setScaleX(m_szScale.width);
        morebtn.setScaleY(m_szScale.width);
        morebtn.setPosition(m_szWindow.width*0.25f,m_szWindow.height*0.15f);


        //  share button
        CCMenuItemImage sharebtn = CCMenuItemImage.item("buttons/share_icon.png", "buttons/share_icon.png", this, "shareAppBtnClick");
        sharebtn.setScaleX(m_szScale.width);
        sharebtn.setScaleY(m_szScale.width);
        sharebtn.setPosition(m_szWindow.width*0.75f, m_szWindow.height*0.15f);

        //More game button
        CCMenuItemImage moreGamebtn = CCMenuItemImage.item("buttons/more_games_btn.png", "buttons/more_games_btn.png", this, "moreGamesBtnClick");
        moreGamebtn.setScaleX(m_szScale.width);
        moreGamebtn.setScaleY(m_szScale.width);
        moreGamebtn.setPosition(m_szWindow.width * 0.92f, m_szWindow.height * 0.15f);

        
        
        menu=CCMenu.menu(options, news, help, store, play, ratebtn, morebtn, sharebtn, moreGamebtn);
        // The menu starts one full window height below its resting place, and appear() later moves
        // it to (0, 0).
        menu.setPosition(0, -m_szWindow.height);
        addChild(menu);

        // Menu music always starts, and isBMusicOn only chooses between volume 0.5 and 0, so
        // turning music off mutes it rather than stopping it.
        SoundManager.sharedSoundManager().playMusic(R.raw.menu);

        if(isBMusicOn)
            SoundManager.sharedSoundManager().setSoundVolume(0.5f);
        else
            SoundManager.sharedSoundManager().setSoundVolume(0f);
        
        
        // For 0.5 s the ball rotates to 360 degrees while moving to 0.74 of the width. The
        // sequence then calls appear() by name, so the menu only arrives after the roll has
        // finished.
        CCFiniteTimeAction ac1=CCRotateTo.action(0.5f, 360);
        CCFiniteTimeAction ac2=CCMoveTo.action(0.5f, CGPoint.ccp(m_szWindow.width*0.74f, m_szWindow.height*0.65f));
        menuBall.runAction( CCSequence.actions( CCSpawn.actions(ac1,ac2), CCCallFunc.action(this,"appear") ) );
    }

   @Override
   public void onEnter(){
       sendAnalytics("Main Menu Screen");
       super.onEnter();
   }
    
    public void clickOptions(Object sender)
    {
        sendAnalytics("Option Button Click");
        SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
        // The Options, Help, Store and LevelPack handlers all share one pattern: log the click,
        // play the click sound, then push a newly built layer.
        PUSH_LAYER(new Options());
    }
    
    public void clickNews(Object sender)
    {
        sendAnalytics("News Button Click");
        SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
        // The game is paused while the dialog is up. Because the dialog cannot be cancelled, the
        // OK button is the only path here that resumes the director.
        CCDirector.sharedDirector().pause();
        // The dialog is built inside a Runnable posted to SoccerWorld's handler, not on the
        // caller's thread, because its Builder needs the activity as its context.
        SoccerWorld.GetHandler().post(new Runnable() {
        public void run() {
        		AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())
        	    .setTitle("Soccer World, Version 1.0.0")
        	    .setCancelable(false)
        	    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        	    	public void onClick(DialogInterface dialog, int whichButton) {
        	    		CCDirector.sharedDirector().resume();
        	    		}
        	    	});
        	  builder.create().show();
                }
        	});
    }
    
    public void clickHelp(Object sender)
    {
    	sendAnalytics("Help Button Click");
        SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
        PUSH_LAYER(new Help());
    }
    
    public void clickStore(Object sender)
    {
    	sendAnalytics("Store Button Click");
        SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
        PUSH_LAYER(new Store());
    }
    
    public void clickPlay(Object sender)
    {
    	sendAnalytics("Play Button Click");
        SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
        PUSH_LAYER(new LevelPack());
    }
	

	public void appear()
	{
		// Rotating 24 degrees every 0.01 s gives about 2400 degrees per second, repeated until
		// stopAllActions() is called.
		menuBall.runAction( CCRepeatForever.action( CCRotateBy.action(0.01f, 24) ) );		
		menulogo.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(m_szWindow.width*0.5f, m_szWindow.height*0.775f)) );
		menu.runAction( CCMoveTo.action(0.5f, CGPoint.zero()) ); 		
	}

	/**
	 * Stops the endless spin before the new move; otherwise the rotation would keep running. The
	 * logo and menu go back to their start positions, but the ball leaves upward to y 1.65 instead
	 * of back to the left.
	 */
	void disappear()
	{
		menuBall.stopAllActions();
		menuBall.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(m_szWindow.width*0.74f,m_szWindow.height*1.65f)) );		
		menulogo.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(m_szWindow.width*0.5f,m_szWindow.height*1.775f)) );
		menu.runAction( CCMoveTo.action(0.5f, CGPoint.ccp(0, -m_szWindow.height)) ); 
	}

	public void ratebtnClick(Object sender) {
        sendAnalytics("Rate App Button Click");
		// Music is paused before the activity takes over. The cast assumes the director's activity
		// is a SoccerWorld, and the same holds for the other three activity buttons.
		CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable() 
		{  
			public void run()
			{
				SoundManager.sharedSoundManager().pauseMusic();
				SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				gameActivity.rateApp();
			}  
		});
	}

	/**
	 * Same pattern as the rate button, but it calls the activity's moreApps().
	 */
	public void moreAppBtnClick(Object sender) {
        sendAnalytics("More Apps Button Click");
		CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable() 
		{  
			public void run()
			{
				SoundManager.sharedSoundManager().pauseMusic();
				SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				gameActivity.moreApps();
			}  
		});
	}

	/**
	 * Same pattern as the rate button, but it calls the activity's shareApp().
	 */
	public void shareAppBtnClick(Object sender) {
        sendAnalytics("Share App Button Click");
		CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable()
		{  
			public void run()
			{
				SoundManager.sharedSoundManager().pauseMusic();
				SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				gameActivity.shareApp();
			}
		});
	}
	
	/**
	 * Same pattern as the rate button, but it calls the activity's moreGame(). Like the other
	 * activity buttons, it plays no click sound.
	 */
	public void moreGamesBtnClick(Object sender) {
        sendAnalytics("More game button Click");

        CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable()
		{  
			public void run()
			{
				SoundManager.sharedSoundManager().pauseMusic();
				SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				gameActivity.moreGame();
			}
		});
	}

    /**
     * Every screen and button event goes through here and is posted to the UI thread, so the
     * activity's sendAnalytics runs there. The parameter is final so that the anonymous Runnable
     * can capture it.
     */
    public void sendAnalytics(final String message) {
        CCDirector.sharedDirector().getActivity().runOnUiThread( new Runnable() {
            public void run() {
                SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
                gameActivity.sendAnalytics(message);
            }
        });
    }
}
