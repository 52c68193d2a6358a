/*
 * Drives each menu screen from the main menu with taps at the window fractions where its buttons
 * are expected. After each tap it checks which layer the running scene shows. Every test starts
 * from a fresh launch, and settings, progress and the ball skin are read back through Global
 * fields, the saved preferences and the SoundEngine volumes. tapMoreGames covers the buttons that
 * show an interstitial by comparing the latest dialog before and after the tap.
 */
package com.ixratro.soccerworld.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixratro.soccerworld.GameTest;
import com.ixratro.soccerworld.MenuLayer;
import com.ixratro.soccerworld.R;
import com.ixratro.soccerworld.common.GameSetting;
import com.ixratro.soccerworld.common.Global;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Each screen of the menus, driven by taps where its buttons sit. */
public class MenuScreensTest extends GameTest {

    private void tapMoreGames(float rx, float ry) {
        // Comparing against the dialog from before the tap keeps an older dialog from passing as
        // the new interstitial.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(rx, ry);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != before && ad.isShowing());
    }

    @Test
    public void optionsOpensSettingsCreditsAndMoreGames() {
        // Options leads to Settings, and the back button in Settings returns to Options.
        tap(0.24f, 0.47f);
        assertTrue(screen() instanceof Options);
        tap(0.5f, 0.6f);
        assertTrue(screen() instanceof Settings);
        tap(0.46f, 0.18f);
        assertTrue(screen() instanceof Options);
        ((Options) screen()).clickCredits(null);
        idle(700);
        assertTrue(screen() instanceof Credits);
        tap(0.1f, 0.9f);
        assertTrue(screen() instanceof Options);
        tapMoreGames(0.5f, 0.4f);
        // Back from Options goes to the main menu.
        tap(0.5f, 0.2f);
        assertTrue(screen() instanceof MenuLayer);
    }

    @Test
    public void newsPausesTheGameUntilOk() {
        // The News button at 0.74, 0.47 pauses the director and shows the same version dialog as
        // id 100.
        tap(0.74f, 0.47f);
        assertTrue(CCDirector.sharedDirector().getIsPaused());
        AlertDialog dialog = latestDialog();
        assertEquals("Soccer World, Version 1.0.0", shadowOf(dialog).getTitle());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(CCDirector.sharedDirector().getIsPaused());
    }

    @Test
    public void helpOpensInstructionsAndMoreGames() {
        tap(0.24f, 0.32f);
        assertTrue(screen() instanceof Help);
        tap(0.5f, 0.65f);
        assertTrue(screen() instanceof Instructions);
        tap(0.9f, 0.1f);
        assertTrue(screen() instanceof Help);
        tapMoreGames(0.5f, 0.5f);
        tap(0.5f, 0.35f);
        assertTrue(screen() instanceof MenuLayer);
    }

    @Test
    public void storeCyclesTheBallSkinsWithWrap() {
        tap(0.74f, 0.32f);
        assertTrue(screen() instanceof Store);
        // The skin index runs from 1 to 5 and wraps: left from 1 gives 5, right from 5 gives 1,
        // and right again gives 2.
        tap(0.4f, 0.6f);
        assertEquals(5, Global.nBallIx);
        tap(0.6f, 0.6f);
        assertEquals(1, Global.nBallIx);
        tap(0.6f, 0.6f);
        assertEquals(2, Global.nBallIx);
        tap(0.5f, 0.4f);
        assertTrue(screen() instanceof MenuLayer);
    }

    @Test
    public void levelPackLeadsToLevelSelectBoundedBySavedProgress() {
        // Saved progress of 3 sets both where level select opens and how high it can go.
        GameSetting.putValue("levelComplete", 3);
        tap(0.5f, 0.15f);
        assertTrue(screen() instanceof LevelPack);
        // The middle button of the level pack opens the more-apps link directly; the lower one
        // shows an interstitial.
        tap(0.5f, 0.45f);
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.MORE_APP_LINK), apps.getDataString());
        tapMoreGames(0.5f, 0.3f);
        tap(0.5f, 0.6f);
        Play play = (Play) screen();
        // Level select opens on the saved level, shown with two digits, and a right tap cannot
        // pass it.
        assertEquals("03", play.levelIx.getString().toString());
        tap(0.6f, 0.6f);
        assertEquals(3, Global.nLevelIx);
        // Three left taps go 3, 2, 1, 1, so the index stops at level 1.
        for (int i = 0; i < 3; i++)
            tap(0.4f, 0.6f);
        assertEquals(1, Global.nLevelIx);
        assertEquals("01", play.levelIx.getString().toString());
        tap(0.6f, 0.6f);
        assertEquals("02", play.levelIx.getString().toString());
        // Back from level select returns to the level pack, whose own back button returns to the
        // main menu.
        tap(0.5f, 0.2f);
        assertTrue(screen() instanceof LevelPack);
        tap(0.5f, 0.12f);
        assertTrue(screen() instanceof MenuLayer);
    }

    @Test
    public void levelSelectStopsAtLevelSixty() {
        // Progress is saved past 60, so the saved value cannot stop the index before the level-60
        // limit does.
        GameSetting.putValue("levelComplete", 61);
        Global.nLevelIx = 59;
        tap(0.5f, 0.15f);
        tap(0.5f, 0.6f);
        Play play = (Play) screen();
        // Two direct clickDecrease calls step the index down before the three taps step it up.
        play.clickDecrease(null);
        play.clickDecrease(null);
        tap(0.6f, 0.6f);
        tap(0.6f, 0.6f);
        tap(0.6f, 0.6f);
        assertEquals(60, Global.nLevelIx);
    }

    @Test
    public void settingsTogglesMusicSoundAndDifficulty() {
        tap(0.24f, 0.47f);
        tap(0.5f, 0.6f);
        // The left column toggles the music (0.57) and the sound effects (0.32); effects come back
        // at 0.5.
        tap(0.24f, 0.57f);
        assertFalse(Global.isBMusicOn);
        assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        tap(0.24f, 0.32f);
        assertFalse(Global.bSound);
        assertEquals(0f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
        tap(0.24f, 0.32f);
        assertEquals(0.5f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
        int[] cycle = {1, 2, 0};
        for (int expected : cycle) {
            // From 0, the three taps read 1, 2 and 0 modulo 3.
            tap(0.74f, 0.57f);
            assertEquals(expected, Global.ndifficulty % 3);
        }
        tapMoreGames(0.74f, 0.32f);

        // The music choice is saved and read again at the next start.
        controller.pause().stop().destroy();
        // Calling launch alone skips startGame's resets, so the activity starts again from the
        // same saved preferences.
        launch();
        assertFalse(Global.isBMusicOn);
        assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        tap(0.24f, 0.47f);
        tap(0.5f, 0.6f);
        tap(0.24f, 0.57f);
        // Turning the music back on saves isSoundOn as true and restores a volume of 0.5.
        assertTrue(GameSetting.getBooleanValue("isSoundOn", false));
        assertEquals(0.5f, SoundEngine.sharedEngine().getSoundsVolume(), 0);
    }
}
