/*
 * Plays the shipped Level maps through the real activity and checks the ball rules, the score
 * saving, pause, the music and the ads. open builds a Level for a chosen number and ends its ready
 * wait with one touch. play then advances the main looper in 16 ms steps until bComplete or bRetry
 * is set or 1000 steps have passed. During those steps it touches the screen at listed values of
 * the level's nAniIx counter and records the lowest ball row and any speed of 2. Tests read those
 * records after play returns.
 */
package com.ixratro.soccerworld.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdView;
import com.ixratro.soccerworld.GameTest;
import com.ixratro.soccerworld.MenuLayer;
import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.common.GameSetting;
import com.ixratro.soccerworld.common.Global;
import com.ixratro.soccerworld.common.Macros;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Playing the shipped levels: the rules of Level.updateBall, pause, music, ads. */
public class LevelTest extends GameTest {
    /**
     * Holds the lowest BallPos.y seen during the last call to play, which resets it at its start.
     */
    private float lowestY;
    /**
     * Set once any step shows moveDirectF at plus or minus 2; play never clears it, so it covers
     * every level played in one test.
     */
    private boolean fastSeen;

    /** Opens level n the way level select's Start does, and dismisses "Get ready". */
    private Level open(int n) {
        // The level number reaches the new Level through Global.nLevelIx, so it is set before the
        // Level is made.
        Global.nLevelIx = n;
        Macros.PUSH_LAYER(new Level());
        idle(100);
        // A new Level waits in bReady until the first touch.
        Level level = (Level) screen();
        assertTrue(level.bReady);
        touch(0.5f, 0.5f);
        return level;
    }

    /** Plays until the level ends, tapping before each given tick (updateBall call). */
    private Level play(Level level, int... taps) {
        lowestY = Float.MAX_VALUE;
        int next = 0;
        // The 1000-step cap stops a level that neither completes nor breaks, leaving both flags
        // false for the test's assertion to catch.
        for (int frames = 0; !level.bComplete && !level.bRetry && frames < 1000; frames++) {
            // The touch goes in one tick early, so a listed 32 touches while nAniIx still reads
            // 31.
            if (next < taps.length && level.nAniIx == taps[next] - 1) {
                touch(0.5f, 0.5f);
                next++;
            }
            // Each 16 ms of looper time is about one frame at 60 fps.
            idle(16);
            lowestY = Math.min(lowestY, level.BallPos.y);
            fastSeen |= Math.abs(level.moveDirectF) == 2;
        }
        return level;
    }

    @Test
    public void levelOneClearsWithoutATapAndTheNextOneLoads() {
        // Main menu, then the level pack, then level select, then level 1: the route a player
        // takes.
        tap(0.5f, 0.15f);
        tap(0.5f, 0.6f);
        tap(0.5f, 0.4f);
        Level level = (Level) screen();
        // A level plays the cartoon track in place of the menu music.
        assertEquals(R.raw.cartoon, SoundEngine.sharedEngine().getPlayingSound());
        // This touch only ends the ready wait; no tap follows, so level 1 has to finish on its
        // own.
        touch(0.5f, 0.5f);
        play(level);
        assertTrue(level.bComplete);
        // Five stars, each counted once.
        assertEquals("60", level.rScore.getString().toString());
        // The score of 60 is saved as the high score, and the saved progress moves on to level 2.
        assertEquals(60, GameSetting.getIntValue("HIGH_SCORE", 0));
        assertEquals(2, GameSetting.getIntValue("levelComplete", 1));
        // A tap on the finished level builds the next one as a new Level, which again waits for a
        // touch.
        tap(0.5f, 0.5f);
        idle(200);
        Level next = (Level) screen();
        assertNotSame(level, next);
        // The level label pads the number with a leading space.
        assertEquals(" 2", next.rLevel.getString().toString());
        assertTrue(next.bReady);
    }

    @Test
    public void gapObstacleAndWaveBreakTheBallAndATapRetries() {
        // Level 3 needs the jumps the next test gives it; with no taps it ends in a retry.
        Level gap = play(open(3));
        assertTrue(gap.bRetry);
        assertTrue(gap.BallPos.y >= 6);
        // A tap on the broken level rebuilds the same level number as a fresh Level waiting for a
        // touch.
        tap(0.5f, 0.5f);
        idle(200);
        assertEquals(3, Global.nLevelIx);
        assertNotSame(gap, screen());
        assertTrue(((Level) screen()).bReady);

        // A sign under the obstacle, in the rows the sign check scans, does not stop the break.
        Level obstacle = open(4);
        obstacle.tmxlayer.setTileGID(33, CGPoint.ccp(13, 7));
        play(obstacle);
        assertTrue(obstacle.bRetry);
        // The ball breaks on row 5, the row it rolls on, and the collision effect plays.
        assertEquals(5, obstacle.BallPos.y, 0);
        assertEquals(R.raw.ball_collide, SoundEngine.sharedEngine().getLastEffect());

        // Level 6's wave breaks the ball above row 6, again with the collision effect.
        Level wave = play(open(6));
        assertTrue(wave.bRetry);
        assertTrue(wave.BallPos.y < 6);
        assertEquals(R.raw.ball_collide, SoundEngine.sharedEngine().getLastEffect());
    }

    @Test
    public void aTapJumpsOverAGapAndTheBallLands() {
        Level level = open(3);
        // Taps go in before ticks 32 and 34; a jump lowers BallPos.y, so three rows up from row 5
        // reads as 2.
        play(level, 32, 34);
        assertTrue(level.bComplete);
        // One jump of three rows: the second tap, in the air, does nothing.
        assertEquals(2, lowestY, 0);
        assertEquals(5, level.BallPos.y, 0);
        // An fDown of 0 shows the fall ended when the ball landed.
        assertEquals(0, level.fDown, 0);
    }

    @Test
    public void padsSpeedTilesAndSignsSteerTheBall() {
        // Level 2 lifts the ball above row 5 without a single tap.
        Level pad = play(open(2));
        assertTrue(pad.bComplete);
        assertTrue(lowestY < 5);

        // Level 8 reaches a speed of 2 at some point and ends back at -1; level 10 ends with
        // moveDirectF at 1 and the ball past x 0.
        Level speed = play(open(8));
        assertTrue(speed.bComplete);
        assertTrue(fastSeen);
        assertEquals(-1, speed.moveDirectF, 0);

        Level sign = play(open(10));
        assertTrue(sign.bComplete);
        assertEquals(1, sign.moveDirectF, 0);
        assertTrue(sign.BallPos.x < 0);
    }

    @Test
    public void pauseAndTheMusicToggle() {
        tap(0.5f, 0.15f);
        tap(0.5f, 0.6f);
        tap(0.5f, 0.4f);
        // In the top-right pair, the button at 0.87 toggles the music and saves it as isSoundOn,
        // with a volume of 0 when off and 0.5 when on.
        tap(0.87f, 0.95f);
        assertFalse(Global.isBMusicOn);
        assertFalse(GameSetting.getBooleanValue("isSoundOn", true));
        assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        tap(0.87f, 0.95f);
        assertTrue(Global.isBMusicOn);
        assertEquals(0.5f, SoundEngine.sharedEngine().getSoundsVolume(), 0);

        // The button at 0.95 pauses the director, stops the music and shows the pause dialog; its
        // positive button resumes both.
        tap(0.95f, 0.95f);
        assertTrue(CCDirector.sharedDirector().getIsPaused());
        assertEquals(-1, SoundEngine.sharedEngine().getPlayingSound());
        AlertDialog pause = latestDialog();
        assertEquals("Pause!", shadowOf(pause).getTitle());
        click(pause, DialogInterface.BUTTON_POSITIVE);
        assertFalse(CCDirector.sharedDirector().getIsPaused());
        assertEquals(R.raw.cartoon, SoundEngine.sharedEngine().getPlayingSound());

        // The pause dialog's negative button leaves the level for the main menu.
        tap(0.95f, 0.95f);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        idle(100);
        assertTrue(screen() instanceof MenuLayer);
    }

    @Test
    public void bannerInterstitialRatePromptAndBack() {
        tap(0.5f, 0.15f);
        tap(0.5f, 0.6f);
        tap(0.5f, 0.4f);
        // Inside a level the banner sits first in the container, ahead of the game view.
        assertTrue(container().getChildAt(0) instanceof AdView);
        assertEquals(2, container().getChildCount());

        // The third level end shows the interstitial, the fifth the rate prompt.
        activity.getApplicationContext().getSharedPreferences("repeat", Context.MODE_PRIVATE).edit()
                .putInt("levelCount", 2).putInt("rateCount", 4).commit();
        // Starts level 1 with the counters primed, so that this level end fires both the
        // interstitial and the rate prompt.
        touch(0.5f, 0.5f);
        Level level = (Level) screen();
        play(level);
        idle(100);
        // Both counters go back to 0 after they fire, and the rate prompt is left as the latest
        // dialog.
        assertEquals(0, Global.getInterstitialRepeatCountValue());
        assertEquals(0, Global.getShowRateRepeatCountValue());
        assertTrue(shadowOf(latestDialog()).getTitle().toString().startsWith("Do you Like the app?"));

        // Back in a level asks before leaving; the positive button returns to level select and
        // removes the banner, leaving only the game view.
        activity.onBackPressed();
        AlertDialog leave = latestDialog();
        assertEquals("Exit Alert", shadowOf(leave).getTitle());
        click(leave, DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertTrue(screen() instanceof Play);
        assertEquals(1, container().getChildCount());
    }
}
