/*
 * Hosts a cocos2d game inside a full-screen Android activity and wires in ads, phone-call
 * handling, dialogs and analytics. onCreate puts a GL surface view into the container layout,
 * attaches the shared director to it and starts a scene holding a MenuLayer. A banner can later be
 * placed at index 0 of the same container, above the GL view. The static fields in Global connect
 * this class to the game code: isCallEnable keeps music from restarting during a call, and
 * isRemoveBanner is set when a level is left. The call listener is built in onCreate, registered
 * whenever the window gains focus and unregistered in onPause.
 */
package com.ixratro.soccerworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.ixratro.soccerworld.Layer.Level;
import com.ixratro.soccerworld.common.GameSetting;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.Macros;
import com.ixratro.soccerworld.common.SoundManager;
import com.ixratro.soccerworld.utils.GameDoc;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.samsung.android.sdk.multiwindow.SMultiWindow;

import java.util.HashMap;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class SoccerWorld extends Activity 
{

	/**
	 * Static so game code without an activity reference can reach the UI thread through
	 * GetHandler. It stays null until an onCreate gets past the brought-to-front check.
	 */
	private static Handler mHandler;
	private CCGLSurfaceView mGLSurfaceView;
	private SMultiWindow mMultiWindow = null;	
	public AdView adView;
	/**
	 * Holds the GL view and, once an ad loads, a banner inserted in front of it at index 0.
	 */
	LinearLayout container;
	PhoneStateListener phoneStateListener;
	public InterstitialAd interstitial;

    
    /**
     * Returns null before the first full onCreate has run.
     */
    public static Handler GetHandler() {
		return mHandler;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        	
    	super.onCreate(savedInstanceState);
    	
        // Window features must be requested before setContentView adds content, so this call comes
        // before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		             WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes at
        // once and none of the setup below runs, so container, mGLSurfaceView and
        // phoneStateListener stay null.
        if ((( getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0))
        {
           finish();
        }
        else
        {
           
            mHandler = new Handler();
             
            // create the openGL view
            mGLSurfaceView = new CCGLSurfaceView(this);
            
            // The layout must be inflated before findViewById can return the container. Adding the
            // GL view first makes it the only child, at index 0.
            setContentView(R.layout.main);
            
            container = (LinearLayout) findViewById(R.id.container);
            container.addView(mGLSurfaceView);
            
    		// The director has to be attached to the view before runWithScene can render the first
    		// scene into it.
    		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
              
            loadInterstitial();
            
            //AppBrain init
            AppBrain.init(this);
     				
            // Sizes and the game document are initialized before any scene or layer is built.
            Macros.INIT_SIZE_SCALE();

    		GameDoc.sharedDoc().initialize();
    		
            // With no saved value, sound defaults to on.
            Global.isBMusicOn = GameSetting.getBooleanValue("isSoundOn", true);    		
                       		
           //creat first scene to be run for openGL
            CCScene scene = CCScene.node();
            scene.addChild( new MenuLayer() );
            //Run the first scene
            CCDirector.sharedDirector().runWithScene(scene);                   
 
            // Only builds the listener; it starts receiving call states only after
            // onWindowFocusChanged registers it.
            setPhoneCallReceiver();
            
            // Samsung multi window initialize
            mMultiWindow = new SMultiWindow();
            // Exceptions from initialize are caught and ignored, so startup continues without
            // multi-window support.
            try {
				mMultiWindow.initialize(this);	
			} catch (Exception e) {				
			}			
        }
    }
    
    /**
     * Ringing and off-hook both pause music and set isCallEnable. Idle clears the flag and resumes
     * music. While the flag is set, onWindowFocusChanged will not restart the music.
     */
    public void setPhoneCallReceiver()
    {
      phoneStateListener = new PhoneStateListener(){
    	  	@Override
    	  	public void onCallStateChanged(int state, String incomingNumber) {
    	  		if (state == TelephonyManager.CALL_STATE_RINGING) {
	                //Incoming call: Pause music
    	  			SoundManager.sharedSoundManager().pauseMusic();
    	  			Global.isCallEnable = true;
	            } else if(state == TelephonyManager.CALL_STATE_IDLE) {
	                //Not in call: Play music
	            	Global.isCallEnable = false;	            	
	                SoundManager.sharedSoundManager().resumeMusic();
	            } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
	            	Global.isCallEnable = true;
	                //A call is dialing, active or on hold
	            	SoundManager.sharedSoundManager().pauseMusic();	                
	            }
	            super.onCallStateChanged(state, incomingNumber);
    	  	}
      };
    }
    
	/**
	 * Loads an interstitial as soon as it is created, using the ad unit from the admob_wall
	 * resource. The listener requests a new ad after each close, so the next show has one ready. A
	 * failed load is only logged and is not retried.
	 */
	public void loadInterstitial() {
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(getResources().getString(R.string.admob_wall));
	    AdRequest ar = new AdRequest.Builder().addTestDevice("").build();
	    interstitial.loadAd(ar);	
	    interstitial.setAdListener(new AdListener() {
	    	
	    	public void onAdLoaded(){
	    		
	    	}
	    	public void onAdFailedToLoad(int errorCode) {
	    		super.onAdFailedToLoad(errorCode);
	    		Log.v("Ad Failed", "Ad failde");
	    	}
	    	public void onAdClosed ()
	    	{
	    		// This reload request is built without the test-device entry that the first
	    		// request adds.
	    		AdRequest ar = new AdRequest.Builder().build();
	    	    interstitial.loadAd(ar);			    		
	    	}
	    });
	}      
    
    /**
     * Chooses by the class of the running scene's first child. A MenuLayer asks whether to quit, a
     * Level asks before leaving the match, and any other layer simply pops the scene. For example,
     * pressing back on a Level shows a confirmation whose Yes pops back to the previous scene.
     */
    @Override
    public void onBackPressed() {
	  CCScene scene = CCDirector.sharedDirector().getRunningScene();
	  if (scene != null)
	  {
		  CCLayer layer = (CCLayer) scene.getChildren().get(0);
		  if (layer != null)
		  {
			  // Uses exact class equality, so a subclass of MenuLayer or Level takes the popScene
			  // branch instead.
			  if (layer.getClass().equals(MenuLayer.class))
			  {
				  exitGameDialog();
			  }
			  else if (layer.getClass().equals(Level.class))
			  {
				  exitFromGameScreenDialog();
			  }
			  else
			  {
				  CCDirector.sharedDirector().popScene();
			  }
		  }
	  }
    }    
    
    @Override
    public void onStart() {
        super.onStart();       
    }    
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	// Stops call-state updates while paused. They are registered again only on the next focus
    	// gain.
    	TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    	if(mgr != null)
    	{
    		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    	}
		SoundManager.sharedSoundManager().pauseMusic();
    	CCDirector.sharedDirector().pause();
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	// Music is not resumed here; onWindowFocusChanged handles that.
    	CCDirector.sharedDirector().resume();
    }
    
    /**
     * On gaining focus, music resumes unless a call is in progress, and the same listener object
     * is registered again for call states. On losing focus, music pauses.
     */
    @Override
	 public void onWindowFocusChanged(boolean hasFocus){
		 super.onWindowFocusChanged(hasFocus);
		 if(hasFocus) {					
			 if(!Global.isCallEnable)
				SoundManager.sharedSoundManager().resumeMusic();
	     	TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);        
	     	if(mgr != null)
	     	{        		
	     		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	     	}
		 } 
		 else {
			 // App is in background
			 SoundManager.sharedSoundManager().pauseMusic();
		 }		 
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Managed-dialog callback. Id 100 shows a version title with an OK button that does nothing.
     * Id 101 is a pause dialog whose two buttons both resume the director. Any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
        AlertDialog.Builder builder;
        
        switch(id) {
        case 100:

             builder = new AlertDialog.Builder(this);
             builder.setTitle("Soccer World, Version 1.0.0");
             builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton) {
                
                 }
             });
             dialog = builder.create();
             break;
        case 101:

            builder = new AlertDialog.Builder(this);
            builder.setTitle("Pause!");
            builder.setNegativeButton("Exit the Game", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                	CCScene scene = CCScene.node();
                	scene.addChild( new MenuLayer() );
                    // The scene is replaced before the resume, so the director comes back showing
                    // a fresh MenuLayer instead of the paused level.
                    CCDirector.sharedDirector().replaceScene(scene);                                 
                    CCDirector.sharedDirector().resume();
                }                    
            });
            builder.setPositiveButton("Resume the Game", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	CCDirector.sharedDirector().resume(); 
                }
            });                
            dialog = builder.create();
            break;
            
        default:
            dialog = null;
       }
        
        return dialog;
    }
    
    /**
     * Yes removes all running actions, ends the director and then finishes the activity. No only
     * dismisses the dialog.
     */
    public void exitGameDialog()
    {
    	AlertDialog.Builder ad = new AlertDialog.Builder(this)
			.setIcon(R.drawable.ic_launcher)
			.setTitle("Exit Alert")
			.setMessage("Are you sure you want to quit the game?")
			.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
						}
					})
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							CCActionManager.sharedManager().removeAllActions();	
							CCDirector.sharedDirector().end();
					        finish();								  															
						}
					});
		ad.create().show();
    }
    
    /**
     * Yes sets Global.isRemoveBanner and pops the scene to leave the level. The click runs on the
     * UI thread, so runOnUiThread runs the flag update immediately, before popScene.
     */
    public void exitFromGameScreenDialog()
    {
    	AlertDialog.Builder ad = new AlertDialog.Builder(this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Exit Alert")
		.setMessage("Are you sure you want to quit the game?")
		.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
					}
				})
		.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						
				    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
							    public void run() {
							      Global.isRemoveBanner = true;
							    }
						});
						
						CCDirector.sharedDirector().popScene();
					}
				});
		ad.create().show();
    }

    /**
     * Uses the AppBrain interstitial, not the interstitial field. A toast appears when
     * showInterstitial returns false.
     */
    public void moreGame()
    {
		AdService ads = AppBrain.getAds();
		if (!ads.showInterstitial(this)) 
		{
			Toast.makeText(this, "Not showing, no internet connection?", Toast.LENGTH_LONG).show();
		}
    }

    public void moreApps()
    {
    	// Posted to the UI thread so the method can be called from game code on the GL thread. It
    	// opens the URL from the MORE_APP_LINK resource.
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		public void run() {
			String url = CCDirector.sharedDirector().getActivity().getString(R.string.MORE_APP_LINK);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
    }
    
    public void rateApp() {
    	// Opens the Store_Link resource URL through the UI thread, like moreApps.
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		public void run() {
	        String url = getResources().getString(R.string.Store_Link);
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        startActivity(i);
			}
		});
    }

    public void shareApp()
    {
       	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		public void run() {
	        Intent intent = new Intent(Intent.ACTION_SEND);
	        intent.setType("text/plain");
	        // The fixed sentence, the SHARE_APP_LINK string and the package name are joined with
	        // no separators between them.
	        intent.putExtra(Intent.EXTRA_TEXT, "Get instantly hooked on our brand new Bumpy Bouncy Car Game!"+  
	        				CCDirector.sharedDirector().getActivity().getString(R.string.SHARE_APP_LINK)+  
	        				getApplicationContext().getPackageName());
	        // Attaches the launcher icon through an android.resource URI that uses its numeric
	        // resource id.
	        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/" + R.drawable.ic_launcher));
	        startActivity(Intent.createChooser(intent,"Share In..."));
			}
		});
    }
    
    public void showRateShareDialog() {
    	
 		// Share calls shareApp and Rate calls rateApp. Each of those posts its own work to the UI
 		// thread again.
 		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CCDirector.sharedDirector().getActivity());

        builder.setTitle("Do you Like the app? To keep it FREE, please give us 5 stars review and share it with friends!");
        builder.setPositiveButton("Share", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				shareApp();
			}
		});
        builder.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateApp();
			}
		} );
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
			}
		});
    }    
    
    /**
     * Builds a smart banner and requests an ad, with the emulator added as a test device. The view
     * is added only when onAdLoaded fires.
     */
    public void setupBannerAd() {
    	
	    RelativeLayout.LayoutParams bannerParams =
	          new RelativeLayout.LayoutParams(
	              RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	      bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);	      

	      adView = new AdView(this);
	      adView.setAdUnitId(getResources().getString(R.string.Admob_Banner_ID));
	      adView.setAdSize(AdSize.SMART_BANNER);
			 	      	      
	      AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	      adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
	      adRequestBuilder.addTestDevice("");	      	      
	      // Initiate a generic request to load it with an ad.
	      AdRequest _adRequest = adRequestBuilder.build();
	      
	      adView.loadAd(_adRequest);
	      
	      adView.setAdListener(new AdListener(){	    	  
	      @Override
	      public void onAdLoaded () 
	      {
	    	  // A null field means removeBanner ran before the load finished, so the late ad is
	    	  // not shown.
	    	  if (adView == null) return;
	            // Keeps at most one banner above the GL view. Container [GL] becomes [banner, GL].
	            // When an ad reloads with [banner, GL], index 0 is removed first and then the
	            // banner is added back.
	            if (container.getChildCount() > 1) {
	            	container.removeViewAt(0);
	            }
	            container.addView(adView, 0);
	            adView.setVisibility(View.VISIBLE);	    		  	    		  
	      }
      });
    }
    
    /**
     * Index 0 is removed only when there are two or more children, so a lone GL view is never
     * removed. Setting adView to null also makes any pending onAdLoaded return early.
     */
    public void removeBanner() {
    	if (container.getChildCount() > 1) {
        	container.removeViewAt(0);
        }    	    	
    	if (adView != null) 
    	{
    		adView.setVisibility(View.GONE); 
    		adView = null;  
    	}
    }
    
  	//Sending Analytics data to google analytics
  	public enum TrackerName {
  		APP_TRACKER,
  		GLOBAL_TRACKER,
  		ECOMMERCE_TRACKER,
  	}
    
    /**
     * Filled lazily by getTracker, one tracker per key.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName,Tracker>();
      
  	/**
  	 * Synchronized so two threads cannot both create a tracker for the same missing key. Every key
  	 * gets a tracker built from the same R.xml.app_tracker configuration.
  	 */
  	synchronized public Tracker getTracker(TrackerName trackerId) {
  		if (!mTrackers.containsKey(trackerId)) {
  			Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
  			mTrackers.put(trackerId, t);
  		}
  		return mTrackers.get(trackerId);
  	}     
    
  	public void sendAnalytics(String message) {
  		Tracker tracker = getTracker(TrackerName.APP_TRACKER);
  		// The screen name stays set on the cached tracker and applies to its later hits too. The
  		// app-view hit is sent after it is set.
  		tracker.setScreenName(message); 	
  		tracker.send(new HitBuilders.AppViewBuilder().build());
  	} 
  	
}
