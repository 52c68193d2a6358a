/*
 * Runs one level of a side-scrolling ball game on a cocos2d layer: it loads a tile map, rolls a
 * ball across it on a fixed timer, and shows get-ready, cleared and failed overlays around each
 * run. The constructor builds the HUD and overlays, then initialize reads the map into a ball
 * start, spinning stars and lists of pad and wave cells. The first tap slides the ready overlay
 * away, and its callback schedules updateBall every kInterval; later taps start jumps. A run ends
 * by clearing the level (completelogoappear) or breaking the ball (ballBreakDown, then
 * retrylogoappear), and a tap on that overlay replaces this layer with a fresh Level.
 */
package com.ixratro.soccerworld.Layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;

import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.SoccerWorld;
import com.ixratro.soccerworld.common.GameSetting;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.Macros;
import com.ixratro.soccerworld.common.SoundManager;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.layers.CCTMXTiledMap;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Vertical motion is always done by moving the map, never the ball sprite, while horizontal motion
 * alternates between the two. BallPos tracks the ball in fractional tile units: x is the column
 * and y the row counted downward from the top, as tmxlayer addresses tiles, so rising makes y
 * smaller. moveDirectF holds both way and speed: ±1 normally, ±2 after a speed-up tile. ballStopF
 * and bridgeStopF are always set as a pair to opposite values, so on each tick either the sprite
 * or the map carries the horizontal step.
 */
public class Level extends CCLayer {

	// 背景
	CCSprite background;
	//背景の長さ・tileWidth
	int	ntileWidth;
	//マップレイヤー
	CCTMXTiledMap bridge;
	/**
	 * Every gid lookup, tile edit and star sprite in this class goes through this one layer, named
	 * "Level" in the map file.
	 */
	CCTMXLayer tmxlayer;
	// ボール
	CCSprite ball;
	//マップが上昇するステップ・ボールが上昇するステップ
	int nStep;
	int nSubStep;
	/**
	 * Pixels per tick before fScale: step is the vertical rise or fall, step2 the horizontal move. At
	 * kInterval 0.05 s there are 20 ticks per second, so the ball moves 220 pixels per second
	 * sideways at fScale 1.
	 */
	final float step = 16;
	//マップが横へ移動するステップ・ボールが横へ移動するステップ
	final float step2 = 11;
	//ボールの移動を表示する時間隔
	final float kInterval = 0.05f;
	//ボールの座標
	CGPoint BallPos = CGPoint.zero();
	//星の座標
	CGPoint starPos = CGPoint.zero();
	//スケール
	float fScale = Macros.m_szScale.width;
	//マップ移動方向
	float moveDirectF;
	//ボール移動を停止するflg
	boolean ballStopF;
	// ボールを停止する左位置
	float ballStopLeftPos;
	// ボールを停止する右位置
	float ballStopRightPos;
	// マップレイヤーを停止する左位置
	float bridgeStopLeftPos;
	// マップレイヤーを停止する右位置
	float bridgeStopRightPos;
	//マップレイヤーを停止するflg
	boolean bridgeStopF;		
	//上昇ステップ数
	int nUp;
	//ジャンプ
	float fDown;
	//アニメアクションのティック
	int nAniIx;
	/**
	 * nAniIx and nAniIx1 grow by one each tick, and updateBall takes them modulo 3 and 5 to pick
	 * pad and wave frames. At 20 ticks per second the pads therefore repeat every 0.15 s and the
	 * waves every 0.25 s.
	 */
	int nAniIx1;
	// long_jump pad
	float flongjump;
		
		// 準備完了画像
		CCSprite ready;
		// レベルクリア画像
		CCSprite complete;	
		// 終了画像
		CCSprite retry;
		
		/**
		 * Each flag is true while its overlay waits for a tap. ccTouchesBegan tests them in ready,
		 * complete, retry order. The disappear methods clear them before the slide-out starts, so
		 * the afterMove callbacks pass their guards.
		 */
		boolean bReady,bComplete,bRetry;
		
	// コントロールメニュー
		
		// 音
		CCMenuItem sound_on,sound_off;
		/**
		 * Index 0 shows sound_on and index 1 shows sound_off. onEnter resets the index from
		 * Global.isBMusicOn so the picture matches the stored setting.
		 */
		CCMenuItemToggle item_sound;
		// ポーズボタン
		CCMenu pause;		
			
		/**
		 * Toggles the music volume between 0 and 0.5 and saves the choice as isSoundOn.
		 */
		public void clickMusic(Object sender){
			sendAnalytics("Music On Off Click");
			SoundManager.sharedSoundManager().playEffect(R.raw.menu_click);
			// The volume, the saved isSoundOn key and Global.isBMusicOn always change together, so
			// onEnter and later screens see one consistent state.
			if(Global.isBMusicOn){
				SoundManager.sharedSoundManager().setSoundVolume(0);
				GameSetting.putValue("isSoundOn", false);
				Global.isBMusicOn = false;
			}else{
				SoundManager.sharedSoundManager().setSoundVolume(0.5f);
				GameSetting.putValue("isSoundOn", true);
				Global.isBMusicOn = true;
			}
		}
		
		@Override
		public void onEnter(){        
			// Banner setup is requested only when Global.isRemoveBanner is set on entry.
			// ccTouchesBegan sets it true when the ready overlay is dismissed and false when a
			// cleared or failed overlay is dismissed.
			if(Global.isRemoveBanner)
	        {	        
	               // Posted with runOnUiThread because Android view changes must run on the UI
	               // thread, while layer callbacks come from the game loop.
	               CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	  		              @Override
	  		              public void run() {  		            	  
	  		            	  SoccerWorld activity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
	  		            	  activity.setupBannerAd();
	  		              }
	  	               });                  
		        
	         } 
			if ( Global.isBMusicOn ) {
	        	item_sound.setSelectedIndex(0);
			}else {
				item_sound.setSelectedIndex(1);
			}
			super.onEnter();
	    }
		
	// スコア表示
	CCBitmapFontAtlas Scorelb,Levellb;	
	
	// スコア表示
	CCBitmapFontAtlas rScore,rLevel;
	
	// トークン表示
	CCBitmapFontAtlas Tokenslb,rTokens;
		            //ジャンプ台・波タイルの座標
		            ArrayList<CGPoint> jumps ;
		            ArrayList<CGPoint> waves ;
		            
	// アラートダイアログ
	AlertDialog alert;
		        
		        //ボールのタイル列
		        int tmpBallPosX = 0;		        
		       
		/**
		 * jumps and waves are created before initialize is called, because initialize clears and
		 * refills them.
		 */
		public Level() {
				
			setIsTouchEnabled(true);
			
			//背景音楽
			SoundManager.sharedSoundManager().playMusic(R.raw.cartoon);
				
			background = CCSprite.sprite(Global.themeImg("LevelBackground1.png"));				
			Macros.LOCATE_NODE_CENTER(this, background);
			
			// The three overlays start at ratios -0.5 and 1.5, outside the window, and stay there
			// until their appear actions slide them in.
			ready = CCSprite.sprite(Global.themeImg("GetReadyLogo.png"));					
			Macros.LOCATE_NODE_RATIO(ready, -0.5f, 0.5f);
			addChild(ready,5);				
			
			complete = CCSprite.sprite(Global.themeImg("LevelCompletedLogo.png"));				
			Macros.LOCATE_NODE_RATIO(complete, 1.5f, 0.5f);
			addChild(complete,5);							
			
			retry = CCSprite.sprite(Global.themeImg("FailedLogo.png"));				
			Macros.LOCATE_NODE_RATIO(retry, 1.5f, 0.5f);
			addChild(retry,5);
			
			// 準備完了画像を表示する
			readylogoappear();
			
			// 音・ポーズのメニュー
			sound_on = CCMenuItemImage.item(
					"buttons/sound_on.png",
					"buttons/sound_on.png");
			
			sound_off = CCMenuItemImage.item(
					"buttons/sound_off.png",
					"buttons/sound_off.png");
			
			item_sound = CCMenuItemToggle.item(this,
					"clickMusic", sound_on, sound_off);
			Macros.LOCATE_NODE_RATIO(item_sound,0.87f, 0.95f);			
			
			CCMenuItemImage pauseitem = CCMenuItemImage.item(Global.themeImg("Pause.png"), Global.themeImg("Pause.png"), this, "clickPause");
		 	Macros.LOCATE_NODE_RATIO(pauseitem, 0.95f, 0.95f);
			// Both buttons share one menu placed at the origin, so the ratio positions set on the
			// items act directly as layer coordinates.
			pause = CCMenu.menu(pauseitem,item_sound);
			pause.setPosition(CGPoint.zero());
			addChild(pause, 5);
			
			Scorelb = Macros.MAKE_BMP_LABEL("Score: ", Global.themeImg("GameFont.fnt"));
		 	Macros.LOCATE_NODE_RATIO(Scorelb,0.1f, 0.95f);
		 	
		 	Levellb = Macros.MAKE_BMP_LABEL("Level: ", Global.themeImg("GameFont.fnt"));
		 	Macros.LOCATE_NODE_RATIO(Levellb, 0.1f, 0.9f);
			
		 	addChild(Scorelb,5);
			addChild(Levellb,5);
			
			// レベルスコア 数値の実装
			
			rScore = Macros.MAKE_BMP_LABEL(String.format("%d", Global.nScore), Global.themeImg("GameFont.fnt"));
			Macros.LOCATE_NODE_RATIO(rScore, 0.2f, 0.95f);
			
			// %2d pads single-digit levels with a space, so level 7 shows " 7".
			rLevel = Macros.MAKE_BMP_LABEL(String.format("%2d", Global.nLevelIx), Global.themeImg("GameFont.fnt"));
			Macros.LOCATE_NODE_RATIO(rLevel, 0.18f, 0.9f);			
			
			addChild(rLevel,5);
			addChild(rScore,5);		
			jumps = new ArrayList<CGPoint>();
			waves = new ArrayList<CGPoint>();
			initialize();
			sendAnalytics("Game Play Screen");
			
		}
		
		/**************************************************************************
		 * Function: Initialize the sprites						          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void initialize(){			
			    
			// マップを読み込む
			String lvlstr = String.format("Level%d.tmx", Global.nLevelIx);
			// The map file follows the level number, so level 3 loads Level3.tmx through
			// Global.themeImg.
			bridge = CCTMXTiledMap.tiledMap(Global.themeImg(lvlstr));
			Macros.CORRECT_SCALE_XY(bridge);
			tmxlayer = bridge.layerNamed("Level");
	        				      
			// マップレイヤーのsize tilewidth　tileheightを得られます
	        CGSize lysize = tmxlayer.layerSize;			        
	        CGSize tilesize = bridge.getTileSize();
	      //ジャンプ台・波の座標をクリアーします
	        jumps.clear();
	        waves.clear();
			// マップ情報の得られます
			//オブジェクト処理
			for (int j=0;j<lysize.height;j++){			
				for (int i=0;i<lysize.width;i++){
					//マップの座標によって、オブジェクト情報の提供
					int gId =  tmxlayer.tileGIDAt(CGPoint.ccp(i, j));
					
					switch (gId) {
					//ボール
					case 1:
						//ボールの座標を設置
						BallPos  = CGPoint.ccp(i, j);
						//Remove前のオブジェクトは　使わない
						tmxlayer.removeTileAt(BallPos);
						break;
					//星
					case 3:
					{
						// Star tiles are live sprites. Moving the anchor to the centre and
						// shifting by 16, 16 pixels keeps a 32 by 32 tile where it was while
						// letting it spin about its middle, at 45° per 0.1 s, or 450° per second.
						CCSprite star =  tmxlayer.tileAt(CGPoint.ccp(i, j));
						star.setAnchorPoint(0.5f, 0.5f);
						star.setPosition(CGPoint.ccpAdd(star.getPosition(),CGPoint.ccp(16, 16)));
						//Rotate
						star.runAction(CCRepeatForever.action(CCRotateBy.action(0.1f, 45)));							
						break;
					}
					// Only the first animation frame is matched here, at load time. Once
					// updateBall starts cycling gids, these cells no longer always read 12 or 15,
					// so the lists are the lasting record of where pads and waves are.
					case 12://ジャンプ台アニメ
					{
						jumps.add(CGPoint.ccp(i, j));
						break;
					}				
					case 15://波アニメ
					{
						waves.add(CGPoint.ccp(i, j));
						break;
					}					
					default:
						break;
					}
				}
			}
			
			// ボールパフォーマンスの処理
			String ballstr = String.format("Ball%d.png", Global.nBallIx);
			ball = CCSprite.sprite(Global.themeImg(ballstr));
			Macros.CORRECT_SCALE_XY(ball);
			// マップの縦位置
			float offY = Macros.m_szWindow.height * 0.4f - (bridge.getMapSize().height - BallPos.y-1) * 
					bridge.getTileSize().height * fScale;
			// ボールを停止する左右位置
			ballStopLeftPos  = (tilesize.width * 3 + bridge.getTileSize().width / 2)* fScale;
			ballStopRightPos  = Macros.m_szWindow.width - (tilesize.width * 3 - bridge.getTileSize().width / 2) * fScale;
			//左・右からLevel開始の場合
			String startDir = (String)bridge.propertyNamed("StartDirection");
			// offY places the ball's row with its bottom edge at 40% of the window height. With a
			// 20-row map and the ball in row 15, 20 − 15 − 1 = 4 rows lie below it, so the map
			// sits low enough for those four rows to end at that line. The sprite is raised half
			// its height above it. A StartDirection of "0" starts off the left edge heading toward
			// higher columns. Any other value starts off the right edge, with the map already
			// scrolled to its far end.
			if (startDir.contentEquals("0")){
				//マップレイヤーの左位置を設定
				bridge.setPosition(0, offY);			
				//ボールの位置を設定
				ball.setPosition(
						-ball.getTextureRect().size.width * 0.5f * fScale,	
						Macros.m_szWindow.height * 0.4f + ball.getTextureRect().size.height *  0.5f * fScale);
				//ボール開始の座標を設定
				BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-1, 0));
				// マップレイヤーを停止する左位置と右位置
				moveDirectF = -1.0f;
				// The far stop is the map x at which its right edge meets the window's right edge.
				// A 100-column map of 32-pixel tiles at fScale 1 on an 800-pixel window gives 800
				// − 3200 = −2400.
				bridgeStopLeftPos =  -bridge.getMapSize().width * fScale * bridge.getTileSize().width + Macros.m_szWindow.width;
				bridgeStopRightPos = 0;
			}
			else {
				bridgeStopLeftPos = Macros.m_szWindow.width  - bridge.getMapSize().width * fScale * bridge.getTileSize().width;
				bridgeStopRightPos = 0;
				bridge.setPosition(bridgeStopLeftPos , offY);			
				//ボールの位置を設定
				ball.setPosition(
						 Macros.m_szWindow.width  + ball.getTextureRect().size.width * 0.5f * fScale,	
						Macros.m_szWindow.height * 0.4f + ball.getTextureRect().size.height * 0.5f * fScale);
				//ボール開始の座標を設定
				BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(1, 0));
				// BallPos starts one column outside the ball tile, matching the sprite sitting
				// just off-screen. moveDirectF 1 makes the sprite move toward smaller x.
				moveDirectF = 1.0f;
			}						
			//レイヤーで追加
			addChild(bridge);
			// Once both nodes are added, the ball gets an endless spin of −moveDirectF × 360 /
			// 3.14 ≈ 114.6° per 0.1 s, clockwise for a start from the left. bridgeStopF is then
			// set so the first ticks move the sprite while the map stays put.
			addChild(ball,5);					
			
			//移動方向に回転
			ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.1f, -moveDirectF  * 360  / 3.14f)));
			
			// マップレイヤー停止
			bridgeStopF = true;
			// ボールの角度。
			ball.setRotation(0);
			//ボールのタイル列を初期化
	        tmpBallPosX = 0;
	        //flongjump
	        flongjump = 1.0f;
									
		}
		
	    /**************************************************************************
	     * Function: The update function					          
	     * Parameters: 										                      
	     * Return: 												                  
	     **************************************************************************/
	    public void updateBall(float dt){
	        // ジャンプ台(gid 12〜14)と波(gid 15〜19)のアニメ
	        nAniIx += 1;
	        // Each tick moves pad cells through gids 12, 13, 14 and wave cells through 15 to 19.
	        // That is why the later tests check those gid ranges rather than single values.
	        for (byte i=0;i<jumps.size();i++ ){
	        	tmxlayer.setTileGID( 12 + (nAniIx % 3), jumps.get(i));
	        }
	    	
		        nAniIx1 += 1;
		    	for (byte i=0;i<waves.size();i++ ){
		    		tmxlayer.setTileGID(15 + (nAniIx1 % 5), waves.get(i));
		    	}
	        // While the map is held, the ball sprite moves step2 × fScale pixels per tick against the
	        // sign of moveDirectF, and BallPos.x follows in tile units. With 32-pixel tiles that
	        // is 11/32 ≈ 0.34 column per tick. A negative moveDirectF therefore means travel
	        // toward higher columns.
	        if(!ballStopF){
	            //マップレイヤーの位置は 精霊の基点にあります
	            ball.setPosition(CGPoint.ccpAdd(ball.getPosition(), CGPoint.ccp(step2*-moveDirectF * fScale, 0)));					            
				//ボールの座標もsetPositionのテレポートの効果を実装しなければなりません
	            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2/bridge.getTileSize().width, 0));                
	        }
	        //ボールが停止位置に着いたらマップを動かす
	        if(moveDirectF == -1 && Math.round(BallPos.x) == 3||moveDirectF == 1 && (int)BallPos.x == bridge.getMapSize().width - 4 ){
	            // The hand-off from sprite to map happens only at speed ±1. Heading toward higher
	            // columns it fires when BallPos.x rounds to 3; heading toward lower columns it
	            // fires when BallPos.x truncates to width − 4. Either way the ball stays three
	            // columns in from the edge it entered from while the map scrolls.
	            ballStopF = true;
	            bridgeStopF = false;
	        }
	        
	        
	        
	        // The test column is rounded when heading toward higher columns and truncated
	        // otherwise. At BallPos.x 4.6 it is 5 in the first case and 4 in the second.
	        if (moveDirectF < 0){
	        	tmpBallPosX = Math.round(BallPos.x);
	        }
	        else {
	        	tmpBallPosX = (int)(BallPos.x);
	        }
	        
	        Log.i("tmpBallPos", String.valueOf(tmpBallPosX));
	        
			// Faith check: 横に出たらレベルクリア
	        if ((int)BallPos.x < 0 || (int)BallPos.x > bridge.getMapSize().width - 1){
	        	// (int) truncates toward zero, so a BallPos.x of −0.9 still counts as column 0.
	        	// The level clears only at −1 or below, or above width − 1 on the other side.
	        	ball.setVisible(false);
	            unschedule("updateBall");
	            //スコアをセーブ
	            GameSetting.putValue("HIGH_SCORE", Global.nScore);
	            Global.nLevelIx++;
	            //クリアしたレベル
	            int lastCompleteLevel = GameSetting.getIntValue("levelComplete", 1);
				if(lastCompleteLevel < Global.nLevelIx){
					GameSetting.putValue("levelComplete", Global.nLevelIx);
    				}
	            completelogoappear();
	        	return;
	        }
	        // 縦に出たらボールが壊れる
	        if ((int)BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1){
				// Leaving through the top row or the bottom row breaks the ball with the same 0.1
				// s grow-and-fade used for collisions, followed by ballBreakDown. Unscheduling
				// stops further ticks while the animation plays.
				ball.stopAllActions();
            	CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
                CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
                ball.runAction(CCSequence.actions(CCSpawn.actions(ac1,ac2),
                							CCCallFunc.action(this,"ballBreakDown")));
                unschedule("updateBall");
	        	return;
	        }

	        // ボールのダウンセルガイドを処理する 
	        int nBallDownTile = tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, (int)(BallPos.y + 1)));
	        Log.i("ballDownTile == ", String.valueOf(nBallDownTile));
	        
	        
	        // While the map scrolls, each tick moves it by the horizontal step plus any vertical
	        // change. A rise moves the map down by step × flongjump and lowers BallPos.y; a fall
	        // moves it up by step, which is half a row per tick with 32-pixel tiles. Gid 2 or a
	        // pad frame below counts as ground, and landing resets fDown and flongjump so a new
	        // tap is accepted. Out-of-range cells get no move at all.
	        if(!bridgeStopF){
	        	// 上昇步伐数
	        	if (nUp >= 1 ) {
	        		// マップレイヤーが移動する必要があります (必ず基数である必要はありません)。
	        		bridge.setPosition( CGPoint.ccpAdd(
	        				bridge.getPosition() , 
	        				CGPoint.ccp(step2 * fScale * moveDirectF, - step   * fScale * flongjump)
	        				));	
	        		//ボールの座標もsetPositionのテレポートの効果を実装しなければなりません
		            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2/bridge.getTileSize().width, - step * flongjump /bridge.getTileSize().height));    		        
		            // nUp counts the rising ticks left. The rise per tick is step × flongjump: 16
		            // pixels after a plain tap, 24 after a tap at a pad, 32 after rolling onto
		            // one.
		            nUp--; 
		            
	        	} else if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width ||
	        			(int)BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1){
	        		
	        		
	        	} else if (  nBallDownTile == 2 ||
	        	         nBallDownTile >= 12 && nBallDownTile <= 14	){        					
	        		fDown = 0;
	        		flongjump = 1;
	        		//マップがダウンしていない場合はボールを載ることができます->マップを移動
	        		bridge.setPosition( CGPoint.ccpAdd(
	        				bridge.getPosition() , 
	        				CGPoint.ccp(step2 * fScale * moveDirectF, 0)
	        				));	
		            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2/bridge.getTileSize().width, 0));  		    
	        	}
	        	
	        	// 足場がない場合は落ちる
	        	else {
	        		bridge.setPosition( CGPoint.ccpAdd(
	        				bridge.getPosition() , 
	        				CGPoint.ccp(step2 * fScale * moveDirectF, step * fScale)
	        				));	
		            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(-moveDirectF * step2/bridge.getTileSize().width, step/bridge.getTileSize().height));  	      
	        	} 
	        	
	        } 
	        // マップレイヤーが停止している場合
	        else {
	        	// 上昇ステップ数
	        	if (nUp != 0) {
	        		// マップレイヤーが移動する必要があります (必ず基数である必要はありません)。
	        		bridge.setPosition( CGPoint.ccpAdd(
	        				bridge.getPosition() , 
	        				CGPoint.ccp( 0,  - step   * fScale * flongjump)
	        				));	
	        		//ボールの座標もsetPositionのテレポートの効果を実装しなければなりません
		            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(0, - step * flongjump /bridge.getTileSize().height));    		        
		            // With the map held, only vertical steps apply here, since the sprite already
		            // took this tick's horizontal step above.
		            nUp--;
		            
	        	}  else if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width ||
	        			(int)BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1){
	        		
	        	} else if ( (nBallDownTile == 2) ||
		        	      ( nBallDownTile >= 12 && nBallDownTile <= 14)) {           				
	        		fDown = 0;
	        		flongjump = 1;
	        		
	        	} else {
	        		// 足場がない場合は落ちる
	        		bridge.setPosition( CGPoint.ccpAdd(
	        				bridge.getPosition() , 
	        				CGPoint.ccp(0, step * fScale)
	        				));	
		            BallPos  = CGPoint.ccpAdd(BallPos, CGPoint.ccp(0, step/bridge.getTileSize().height));  
            		
	        	}
	        }           		           	         		        
	        
	        
	        // speed 上昇処理
	        if (Math.abs(moveDirectF) == 1) {
	        	// 列挙処理
	        	for(byte i = 0; i < bridge.getMapSize().height; i++){
	        		// Faith Check
	        		if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width){
	        			continue;
	        		}
	        		
	        		// speed up
		        	if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 39 ||
		        			tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 44){    		        		
		        		// Any row in the test column holding gid 39 or 44 doubles the speed and
		        		// keeps its sign. This test runs only at ±1, so speed never passes ±2. At
		        		// ±2 each tick covers 22 pixels, or 22/32 of a column for 32-pixel tiles.
		        		SoundManager.sharedSoundManager().playEffect(R.raw.ball_speed_up);
		        		moveDirectF *= 2;
		        		break;
		        	}   	        	
	        	}
	        }
	        
	        // speed 下降処理
	        if(Math.abs(moveDirectF) == 2) {
	        	
	        	// The slow-down test runs right after, in the same tick and on the same column:
	        	// gid 37 or 42 halves ±2 back to ±1.
	        	for(byte i = 0; i < bridge.getMapSize().height; i++) {
	        		// Faith Check
	        		if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width){
	        			continue;
	        		}
	        		
	        		// speed down
		        	if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 37 ||
		        			tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 42) {
		        		
		        		SoundManager.sharedSoundManager().playEffect(R.raw.ball_speed_down);
		        		moveDirectF /= 2;
		        		break;		        	
		        	}
	        	}
	        }
	        // Check star
	        if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width) { 
		        // The star keeps its gid until starRemove, so the cell last collected (starPos) is
		        // skipped on the next ticks.
		        if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) == 3 &&
		        		(starPos.x != tmpBallPosX || starPos.y != Math.round(BallPos.y))){
		        	CCSprite star = tmxlayer.tileAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y)));
		        	starPos = CGPoint.ccp(tmpBallPosX,  Math.round(BallPos.y));	        	
		        	star.stopAllActions();
		        	//Audio
	            	SoundManager.sharedSoundManager().playEffect(R.raw.star_collect);    	      
	                //Scale &  上昇　＆　Disappear	                    
		            star.setPosition(CGPoint.ccpAdd(star.getPosition(), CGPoint.ccp(0, 31 * fScale)));
		            // The star is lifted 31 × fScale pixels, grown 1.5× and faded over 0.5 s, and then
		            // starRemove detaches its sprite from the tile layer.
		            CCFiniteTimeAction ac1 = CCScaleBy.action(0.5f, 1.5f);
		            CCFiniteTimeAction ac2 = CCFadeOut.action(0.5f);
		            star.runAction(CCSequence.actions(CCSpawn.actions(ac1,ac2), CCCallFuncN.action(this,"starRemove")));                
		            //Add the value_with star
		            Global.nScore += 12;

					// Each star adds 12 points. Global.nScore is not reset anywhere in this class,
					// so the total carries into the next Level instance.
					rScore.setString(String.format("%d", Global.nScore));
		        }
		        
		        // 障害物(gid 4〜11)に当たったらボールが壊れる
		        if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) >= 4 &&
		        		tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) <= 11){
	            	// Obstacle gids 4–11 in the ball's own cell end the run. The break animation
	            	// runs for 0.1 s before ballBreakDown. The tick returns here, so no sign below
	            	// stops that animation.
	            	SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide);
	                ball.stopAllActions();
	                //Scale
	                CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
	                CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
	                ball.runAction(CCSequence.actions(CCSpawn.actions(ac1,ac2),
	                							CCCallFunc.action(this,"ballBreakDown")));
	                unschedule("updateBall");
	                return;
		        }
		        //break down to the mark 
		        if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, Math.round(BallPos.y))) == 2){
	            	// Gid 2 is ground when it lies below the ball but breaks the ball when it
	            	// occupies the ball's own cell, for example after rising into it or rolling
	            	// sideways into it.
	            	SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide);
	                ball.stopAllActions();
	                //Scale
	                CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
	                CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
	                ball.runAction(CCSequence.actions(CCSpawn.actions(ac1,ac2),
	                							CCCallFunc.action(this,"ballBreakDown")));
	                unschedule("updateBall");
	                return;
		        }		        		        		
	        }
	        // 波(gid 15〜19)の上ならボールが壊れる
	        if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width &&
	        		(int)BallPos.y >= 0 && (int)BallPos.y < bridge.getMapSize().height - 1 ){
				// Waves break the ball only from below, using the same cell as the ground test,
				// and only while that cell lies inside the map.
				if (nBallDownTile >= 15 && nBallDownTile <= 19){
	            	SoundManager.sharedSoundManager().playEffect(R.raw.ball_collide);
	                ball.stopAllActions();
	                //Scale
	                CCFiniteTimeAction ac1 = CCScaleBy.action(0.1f, 1.5f);
	                CCFiniteTimeAction ac2 = CCFadeOut.action(0.1f);
	                ball.runAction(CCSequence.actions(CCSpawn.actions(ac1,ac2),
	                							CCCallFunc.action(this,"ballBreakDown")));
	                unschedule("updateBall");
	                return;
		        }
	        }		        		
	        // 方向表記[33]を実装
	        for (int i=(int)BallPos.y;i< (int)(BallPos.y + 3);i++) {
	        	if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width){
	        		continue;
	        	}
	        	if ((int)BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1){
	        		continue;
	        	}
	        	
	        	//高さのチェック
	            if (i > bridge.getMapSize().height - 1) {
	            	break;
	            }
	            
	        	// Signs are looked for in the ball's row and the two rows under it; rows past the
	        	// map bottom are not read. Gid 33 sets moveDirectF to 1, sending the sprite and
	        	// BallPos toward lower columns, and restarts the spin at −50° per 0.01 s. Setting
	        	// a plain ±1 also drops any doubled speed.
	        	if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 33) {
	            	SoundManager.sharedSoundManager().playEffect(R.raw.direction_sign);
	                ball.stopAllActions();
	                ball.setRotation(0);
	                //ball speed左から右　
	                ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, -50)));
	                moveDirectF = 1;
	                break;
		        }
		    }
	        
	        // 方向表記[36]を実装
	        //行位置のチェック
	        for(int i=(int)BallPos.y;i< (int)BallPos.y + 3;i++) {
	        	// Faith Check
	        	if (tmpBallPosX < 0 || tmpBallPosX >= bridge.getMapSize().width){
	        		continue;
	        	}
	        	if ((int)BallPos.y < 0 || (int)BallPos.y >= bridge.getMapSize().height - 1){
	        		continue;
	        	}
	        	
	        	//限定処理
	            if (i > bridge.getMapSize().height - 1 ) { 
	            	break;
	            }
	            		                    
	        	// Gid 36 is the mirror case: moveDirectF −1, travel toward higher columns, and a
	        	// spin of +50° per 0.01 s. Both scans run every tick, so when both signs are in
	        	// range, 36 decides.
	        	if (tmxlayer.tileGIDAt(CGPoint.ccp(tmpBallPosX, i)) == 36) {
	            	SoundManager.sharedSoundManager().playEffect(R.raw.direction_sign);
	                ball.stopAllActions();
	                ball.setRotation(0);
	                //ball speed left <<---
	                ball.runAction(CCRepeatForever.action(CCRotateBy.action(0.01f, 50)));
	                moveDirectF = -1;
	                break;
	        	}
	        }
	        
	        // ジャンプ台の上ならロングジャンプ
	        if (tmpBallPosX >= 0 && tmpBallPosX < bridge.getMapSize().width - 1  &&
	        		(int)BallPos.y >= 0 && (int)BallPos.y < bridge.getMapSize().height - 1) {
		        // Rolling onto a pad frame starts a long jump with flongjump 2. Below row 5 (y >
		        // 5) it lasts six rising ticks, otherwise four. With 32-pixel tiles that is one
		        // row per tick, so from row 6 the ball peaks at row 0 and from row 5 at row 1.
		        if (nBallDownTile >= 12 && nBallDownTile <= 14){            		//bounce
	            	SoundManager.sharedSoundManager().playEffect(R.raw.ball_long_jump);
	            	if (BallPos.y > 5){
	            		nUp = 3 * 2;
	            	}else{
	            		nUp = 2 * 2;
	            	} 
	            	//2倍されます
	            	flongjump = 2;
				}
	        }
	        Log.i("bridge.position.x", String.valueOf(bridge.getPosition().x));
	        // 終了処理	     
	        if ((moveDirectF < 0 && (int)bridge.getPosition().x <= bridgeStopLeftPos) || 
		       (moveDirectF > 0 && (int)bridge.getPosition().x >= bridgeStopRightPos)){
	            
	        	// The map has reached its scroll limit for the current direction. It is snapped
	        	// exactly to the stop value because a step can overshoot, and the sprite resumes
	        	// moving so it can roll off the map and clear the level.
	        	if (moveDirectF < 0){
	        		bridge.setPosition( CGPoint.ccp( bridgeStopLeftPos, bridge.getPosition().y) );	
	        	} else {
	        		bridge.setPosition( CGPoint.ccp( bridgeStopRightPos, bridge.getPosition().y) );
	        	}
	            
	            ballStopF = false;
	            bridgeStopF = true;
	        }
	}
	    

	    
	    /**************************************************************************
	     * Function: Remove the star					          
	     * Parameters: 										                      
	     * Return: 												                  
	     **************************************************************************/
	    public void starRemove(Object sender){
	        // Called at the end of the star's action sequence with the star sprite as sender; it
	        // removes that sprite from the tile layer with cleanup.
	        tmxlayer.removeChild((CCNode)sender, true);
	    }
	
		/**************************************************************************
		 * Function: Ball breakdown					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		public void ballBreakDown(){
			// Runs at the end of every break animation. The ad and rating counters advance here
			// for a failed run, just as completelogoappear advances them for a cleared one.
			sendAnalytics("Game Over");
			showAD();
			showRateSharePopup();
			retrylogoappear();
		}
		
		public void showAD() {
			//AD
			int count = Global.getInterstitialRepeatCountValue();		
			count++;
			if(count >= Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.AD_Repeat_Level_Count))){        	
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {		             
				         @Override
						public void run() {		         
				        	 SoccerWorld activity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
				        	 activity.interstitial.show();		        	
				        	 Global.setInterstitialRepeatCount(0);
				            }		  
				        });    
			}else{
				Global.setInterstitialRepeatCount(count);
			}		
		}

		private void showRateSharePopup() {
			//Rate Share

			int levelCount = Global.getShowRateRepeatCountValue();
			levelCount++;
			if(levelCount >= Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.RATE_DIALOG_Repeat_Level_Count))){
				CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {		             
					@Override
					public void run() {		         
						SoccerWorld activity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
						activity.showRateShareDialog();		        	
						Global.setRateRepeatCount(0);
					}		  
				});    
			}
			else{
				Global.setRateRepeatCount(levelCount);
			}
		}

	
	     // Pause ボタンをタップします
	     public void clickPause(Object sender){
	    	 
	    	 // The director and music are paused first. The dialog is then posted through
	    	 // SoccerWorld's handler instead of being built on the game loop. It cannot be
	    	 // cancelled, so the player must pick Resume or Main Menu.
	    	 sendAnalytics("Pause Click");
	    	 
	         // 停止
	         CCDirector.sharedDirector().pause();
	         
	        // Audio一時停止ー
	         SoundManager.sharedSoundManager().pauseMusic();
	         	
		     SoccerWorld.GetHandler().post(new Runnable() {
	             @Override
	             public void run() {
	            	 AlertDialog.Builder	builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())
	            	 .setTitle("Pause!")
	            	 .setCancelable(false)
	            	 .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
	            	 
	            	 @Override
	                        public void onClick(DialogInterface dialog, int whichButton) {
	            		
	            	    	CCDirector.sharedDirector().resume();
	    	                //Audio復帰
	    	                SoundManager.sharedSoundManager().resumeMusic();
	    	                sendAnalytics("Resume Game");
	                    }
	                    
	                })
	                .setNegativeButton("Main Menu", new DialogInterface.OnClickListener() {

	                	@Override
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                		replaceLayer();
	                    }
	                   
	                });
	            		alert = builder.create();
	                	alert.show();
	         
	    		}
			});
	        return;
		}
		
		public void replaceLayer(){
			
			sendAnalytics("Game Exit");
			
			// The director is resumed before the pops because clickPause left it paused, and
			// leaving it paused would freeze whatever scene comes next. Three scenes are then
			// popped off the director's stack.
			CCDirector.sharedDirector().resume();
            SoundManager.sharedSoundManager().resumeMusic();
            CCDirector.sharedDirector().popScene();
            CCDirector.sharedDirector().popScene();
            CCDirector.sharedDirector().popScene();
            return;
		}
	
		/**************************************************************************
		 * Function: 準備完了画像表示					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void readylogoappear(){
			// The overlay overshoots to 70% of the width in 0.5 s, then settles at 30% in 0.2 s.
			// Play waits for a tap because bReady is now true.
			bReady = true;
			ready.runAction(CCSequence.actions(
					CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f))
					));
		}


		/**************************************************************************
		 * Function: レベルクリア表示					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void completelogoappear(){
			//AD
			showAD();
			showRateSharePopup();
			bComplete = true;
			
			// The overlay slides from the right past 30% to the centre. The HUD, map and ball are
			// then hidden while the background fades over 0.2 s. retrylogoappear follows the same
			// path for the failed overlay.
			complete.runAction(CCSequence.actions(
					CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f))
					));
			
			background.runAction(CCFadeOut.action(0.2f));
			UnVisible();
		}
		
		
		/**************************************************************************
		 * Function: 失敗画像表示					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void retrylogoappear(){
			bRetry = true;
			retry.runAction(CCSequence.actions(
					CCMoveTo.action(0.5f, CGPoint.ccp(Macros.m_szWindow.width * 0.3f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f))
					));
			background.runAction(CCFadeOut.action(0.2f));
			UnVisible();
		}

		
		/**************************************************************************
		 * Function: 準備完了画像終了					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void readylogodisappear(){
			// Slides to 70% and then 1.5 widths past the left edge, 0.7 s in all, before afterMove
			// starts play. bReady is cleared first so afterMove's guard passes.
			bReady = false;
			ready.runAction(CCSequence.actions(
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width * 1.5f, Macros.m_szWindow.height * 0.5f)),
					CCCallFunc.action(this, "afterMove")
							));    				
		}
		
		
		/**************************************************************************
		 * Function: レベルクリア表示終了					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void completelogodisappear(){
			bComplete = false;
			complete.runAction(CCSequence.actions(
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width * 1.5f, Macros.m_szWindow.height * 0.5f)),
					CCCallFunc.action(this, "afterMove2")
					));    				
		}
		
		
		/**************************************************************************
		 * Function: 失敗画像終了					          
		 * Parameters: 										                      
		 * Return: 												                  
		 **************************************************************************/
		void retrylogodisappear(){
			bRetry = false;
			retry.runAction(CCSequence.actions(
					CCMoveTo.action(0.2f, CGPoint.ccp(Macros.m_szWindow.width * 0.7f, Macros.m_szWindow.height * 0.5f)),
					CCMoveTo.action(0.5f, CGPoint.ccp(-Macros.m_szWindow.width * 1.5f, Macros.m_szWindow.height * 0.5f)),
					CCCallFunc.action(this, "afterMove3")
					));    				
		}
		
		
		void Visible(){
			
	        pause.setVisible(true);

	        Scorelb.setVisible(true);
	        Levellb.setVisible(true);
	        if (Tokenslb != null) Tokenslb.setVisible(true);
	        rScore.setVisible(true);
	        rLevel.setVisible(true);
	        if (rTokens != null) rTokens.setVisible(true);
	        bridge.setVisible(true);
	        ball.setVisible(true);	        
	    }
	    
	    void UnVisible(){
	    	
	    	// Hiding the pause menu also hides the sound toggle, which shares that menu.
	    	pause.setVisible(false);	        
	    	Scorelb.setVisible(false);
	    	Levellb.setVisible(false);
	    	if (Tokenslb != null) Tokenslb.setVisible(false);	    		    	
	    	rScore.setVisible(false);
	    	rLevel.setVisible(false);
	    	if (rTokens != null) rTokens.setVisible(false);
	    	bridge.setVisible(false);
	    	ball.setVisible(false);		  
	     		            		           
		}
	 
	 public void afterMove() {

		 if(!bReady){
			 ready.setPosition(CGPoint.ccp(-Macros.m_szWindow.width * 0.5f, Macros.m_szWindow.height * 0.5f));		 
			 schedule("updateBall", kInterval);
		 }		 
    }
	    
	 public void afterMove2() {

		 // nLevelIx was already raised in updateBall, so the Level handed to Macros.REPLACE_LAYER
		 // here loads the next map. afterMove3 builds one with an unchanged index, replaying the
		 // failed map.
		 if(!bComplete){
			 complete.setPosition(CGPoint.ccp(Macros.m_szWindow.width * 1.5f, Macros.m_szWindow.height * 0.5f));

			 Macros.REPLACE_LAYER(this, new Level());
			 return;        
		 }		 
	 }

	 public void afterMove3() {

		 if(!bRetry){
			 retry.setPosition(CGPoint.ccp(Macros.m_szWindow.width * 1.5f, Macros.m_szWindow.height * 0.5f));

			 Macros.REPLACE_LAYER(this, new Level());
			 return;        
		 }		 
	 }

	    
	    @Override
	    public boolean ccTouchesBegan(MotionEvent event) {
	    	// Taps go first to whichever overlay is waiting. Each overlay branch also sets
	    	// Global.isRemoveBanner for the next onEnter and onExit.
	    	if (bReady) {
				Global.isRemoveBanner = true;
	    		readylogodisappear();
				return super.ccTouchesBegan(event);
	    	}
	    	
	    	if (bComplete) {
				Global.isRemoveBanner = false;
	    		completelogodisappear();
				return super.ccTouchesBegan(event);
	    	}
	    	
	    	if (bRetry) {
				Global.isRemoveBanner = false;
	    		retrylogodisappear();
				return super.ccTouchesBegan(event);
	    	}
	    	
	    	//Faith Check
	        // 跳ぶ
	        if (fDown > 0) {
	        	// A tap is ignored while a tap-jump is unfinished (fDown stays 1.5 until the ball
	        	// lands on ground) or during any long jump (flongjump above 1).
	        	return super.ccTouchesBegan(event);
	        }
	        // ロングジャンプarea
	        if (flongjump > 1){
	        	return super.ccTouchesBegan(event);
	        }
	        
	        
	        // Away from the outer columns, a tap with a pad frame under the cell tmpBallPosX −
	        // moveDirectF starts a long jump with flongjump 1.5. That cell is one column ahead at
	        // ±1 and two columns ahead at ±2.
	        if (tmpBallPosX >= 1 && tmpBallPosX < bridge.getMapSize().width - 1 &&
	        		(int)BallPos.y >= 0 && (int)BallPos.y < bridge.getMapSize().height - 1) {
	        	int nSp = tmxlayer.tileGIDAt(  CGPoint.ccp(tmpBallPosX - moveDirectF,  (int)BallPos.y + 1                ));
	        	Log.i("TileMap.number", String.valueOf(nSp));
	        	// ジャンプ台
	        	if (nSp >= 12 && nSp <= 14) {       
	        		//Audio
	        		SoundManager.sharedSoundManager().playEffect(R.raw.ball_long_jump);  
	        		if (BallPos.y > 5) {
	        			nUp = 3 * 2;
	        		} else {
	        			nUp = 2 * 2;
	        		}
	        		//1.5倍されます
	        		flongjump = 1.5f;
				
				
	        		return super.ccTouchesBegan(event);
	        	}
	        }
	        
	        // Otherwise this is a plain jump: six rising ticks at 16 × fScale pixels each, 96
	        // pixels before scaling, with fDown marking the ball as airborne.
	        nUp = 3 * 2;
	        fDown = 1.5f;
	        SoundManager.sharedSoundManager().playEffect(R.raw.ball_jump);
	        return super.ccTouchesBegan(event);
	    }
	    
	    public void sendAnalytics(final String message){
	    	
	    	 // Forwards the event name to the activity on the UI thread; message is final so the
	    	 // Runnable can capture it.
	    	 CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {		             
			         @Override
					public void run() {		         
			        	 SoccerWorld gameActivity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
			        	 gameActivity.sendAnalytics(message);		        	
			            }		  
			        });    
	    }
	    
	    
	    @Override
	    public void onExit(){
	    	// After super.onExit, the banner is removed only while Global.isRemoveBanner is still
	    	// true. That holds once the ready overlay has been dismissed and no cleared or failed
	    	// overlay has been tapped since.
	    	super.onExit();
	    	if(Global.isRemoveBanner)
	        {	        
	               CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	  		              @Override
	  		              public void run() {  		            	  
	  		            	  SoccerWorld activity = (SoccerWorld) CCDirector.sharedDirector().getActivity();
	  		            	  activity.removeBanner();	  		            	
	  		              }
	  	               });                  
		        
	         } 
	    }
}
