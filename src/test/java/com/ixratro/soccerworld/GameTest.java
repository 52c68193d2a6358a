package com.ixratro.soccerworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixratro.soccerworld.common.Global;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game from its launcher intent, as a new process would, and plays it by taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<SoccerWorld> controller;
    protected SoccerWorld activity;

    @Before
    public void startGame() {
        // A new process starts with these values; the test JVM keeps statics between tests.
        Global.bSound = true;
        Global.ndifficulty = 0;
        Global.nLevelIx = 1;
        Global.nBallIx = 1;
        Global.nScore = 0;
        Global.isCallEnable = false;
        Global.isRemoveBanner = true;
        SoundEngine.sharedEngine().setSoundVolume(1);
        SoundEngine.sharedEngine().setEffectsVolume(1);
        launch();
    }

    protected void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixratro.soccerworld", SoccerWorld.class.getName());
        controller = Robolectric.buildActivity(SoccerWorld.class, intent).setup();
        activity = controller.get();
        idle(1500);
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected LinearLayout container() {
        return activity.findViewById(R.id.container);
    }

    /** A tap at fractions of the window, y up as the game places its nodes, then the scene settles. */
    protected void tap(float rx, float ry) {
        touch(rx, ry);
        idle(700);
    }

    /** A touch-down and up at fractions of the window (y up), nothing run after it. */
    protected void touch(float rx, float ry) {
        LinearLayout c = container();
        android.view.View view = c.getChildAt(c.getChildCount() - 1);
        float w = CCDirector.sharedDirector().winSize().width, h = CCDirector.sharedDirector().winSize().height;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, w * rx, h * (1 - ry), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, w * rx, h * (1 - ry), 0));
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a dialog button and runs the click it posts. */
    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(20);
    }

    /** The first child of the running scene: the screen shown. */
    protected static CCNode screen() {
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }
}
