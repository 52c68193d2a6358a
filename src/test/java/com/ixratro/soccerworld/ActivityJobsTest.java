/*
 * Checks the jobs the SoccerWorld activity does outside its cocos2d scenes. Each test starts from
 * a freshly launched main menu. Back is driven through onBackPressed and the dialogs it opens, and
 * call state and window focus through the TelephonyManager shadow and the activity controller.
 * Dialogs are opened by id through showDialog. Music is read as the resource id SoundEngine
 * reports playing. Menu taps are checked against the intents they start and the lines logged under
 * the "Analytics" tag, and SoundManager is driven directly for volumes, mute and release.
 */
package com.ixratro.soccerworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ixratro.soccerworld.Layer.Options;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.SoundManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The activity's own jobs: Back, calls and focus, dialogs by id, links, analytics, sound. */
public class ActivityJobsTest extends GameTest {

    /**
     * Gives the resource id of the music the engine is playing; every check here reads -1 as no
     * music.
     */
    private static int music() {
        return SoundEngine.sharedEngine().getPlayingSound();
    }

    @Test
    public void backAsksBeforeExitingAndPopsOtherScreens() {
        // Opens Options first, so the first Back has a pushed screen to pop rather than the main
        // menu to leave.
        tap(0.24f, 0.47f);
        activity.onBackPressed();
        // Lets the pop run on the main looper before the running scene is read.
        idle(20);
        assertTrue(screen() instanceof MenuLayer);
        // On the main menu, Back asks before exiting: the negative button keeps the activity, and
        // the positive one leaves no running scene and finishes it.
        activity.onBackPressed();
        AlertDialog exit = latestDialog();
        assertEquals("Exit Alert", shadowOf(exit).getTitle());
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(CCDirector.sharedDirector().getRunningScene());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callsAndFocusPauseAndResumeTheMusic() {
        // Gives focus first, so that in the steps below only the call state decides whether the
        // music plays.
        controller.windowFocusChanged(true);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call sets Global.isCallEnable and silences the music; idle lets the
        // phone-state callback run before the checks.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(20);
        assertTrue(Global.isCallEnable);
        assertEquals(-1, music());
        // Losing and regaining focus during a call must not bring the music back.
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertEquals(-1, music());
        // An idle call state clears the flag and restarts the menu track, and off-hook silences it
        // the same way ringing does.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(20);
        assertFalse(Global.isCallEnable);
        assertEquals(R.raw.menu, music());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(20);
        assertEquals(-1, music());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(20);

        // Pausing the activity stops the music and pauses the director; after resume, the music is
        // checked only once focus returns.
        controller.pause();
        assertEquals(-1, music());
        assertTrue(CCDirector.sharedDirector().getIsPaused());
        controller.resume();
        assertFalse(CCDirector.sharedDirector().getIsPaused());
        controller.windowFocusChanged(true);
        assertEquals(R.raw.menu, music());
    }

    @Test
    public void dialogsById() {
        // Id 100 is the same version dialog that the News button opens.
        activity.showDialog(100);
        assertEquals("Soccer World, Version 1.0.0", shadowOf(latestDialog()).getTitle());
        // The pause dialog's positive button unpauses the director, so the director is paused by
        // hand first to make the change visible.
        CCDirector.sharedDirector().pause();
        activity.showDialog(101);
        AlertDialog pause = latestDialog();
        assertEquals("Pause!", shadowOf(pause).getTitle());
        click(pause, DialogInterface.BUTTON_POSITIVE);
        assertFalse(CCDirector.sharedDirector().getIsPaused());
        // The current menu is kept so the test can show that the negative button brings a new
        // MenuLayer, and not this one.
        CCNode menu = screen();
        CCDirector.sharedDirector().pause();
        activity.showDialog(101);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof MenuLayer);
        // The new menu runs: Exit does not leave the director paused.
        assertFalse(CCDirector.sharedDirector().getIsPaused());
        assertNotSame(menu, screen());
    }

    @Test
    public void rateMoreAppsAndShareLeaveForTheirLinks() {
        // Bottom-row taps on the main menu: rate, at the left, stops the music and opens the store
        // link with ACTION_VIEW.
        tap(0.08f, 0.15f);
        assertEquals(-1, music());
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.Store_Link), rate.getDataString());
        // The next button opens the more-apps link, and the one at 0.75 opens a chooser around a
        // share intent whose text ends with the share link followed by the package name.
        tap(0.25f, 0.15f);
        assertEquals(activity.getString(R.string.MORE_APP_LINK), shadowOf(activity).getNextStartedActivity().getDataString());
        tap(0.75f, 0.15f);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(activity.getString(R.string.SHARE_APP_LINK) + "com.ixratro.soccerworld"));
    }

    @Test
    public void screensAndButtonsAreSentToAnalytics() {
        // Opening Options should log three screen views: the main menu, the button click and the
        // Options screen.
        tap(0.24f, 0.47f);
        String views = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(views.contains("screenview: Main Menu Screen"));
        assertTrue(views.contains("screenview: Option Button Click"));
        assertTrue(views.contains("screenview: Option Screen"));
    }

    @Test
    public void soundManagerVolumesMuteAndRelease() {
        // The saved volume is written before SoundManager is built, so the engine reads 0.3 for
        // music; effects start at 0.5.
        activity.getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putFloat("SOUND_VOLUME", 0.3f).commit();
        SoundManager sound = new SoundManager();
        assertEquals(0.3f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        assertEquals(0.5f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
        sound.setMute(true);
        assertTrue(sound.isMute());
        sound.setMute(false);
        assertFalse(sound.isMute());
        // Muting effects drops the engine's effects volume to 0.
        sound.setEffectMute(true);
        assertEquals(0f, SoundEngine.sharedEngine().getEffectsVolume(), 0);

        // With the music off, pause and resume leave the track stopped; turning it back on lets
        // resumeMusic restart the menu track.
        Global.isBMusicOn = false;
        sound.pauseMusic();
        sound.resumeMusic();
        assertEquals(-1, music());
        Global.isBMusicOn = true;
        sound.resumeMusic();
        assertEquals(R.raw.menu, music());

        // release stops the music and unloads the effects that were loaded at start-up.
        SoundManager.release();
        assertEquals(-1, music());
        assertFalse(SoundEngine.sharedEngine().isLoaded(R.raw.menu_click));
    }
}
