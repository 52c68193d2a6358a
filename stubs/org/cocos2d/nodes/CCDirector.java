// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * The scene stack and the clock. No OpenGL here: a frame posted on the main looper about every
 * 1/60 s switches to the next scene, when one is set, and advances schedules and actions by the
 * time elapsed, unless paused.
 */
public class CCDirector {
    private static final CCDirector shared = new CCDirector();
    private Activity activity;
    private CGSize winSize = new CGSize(0, 0);
    private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
    private CCScene runningScene, nextScene;
    private boolean cleanupRunning, paused;
    private long lastFrame;
    private Handler handler;
    private final Runnable frame = new Runnable() {
        public void run() {
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        winSize = new CGSize(dm.widthPixels, dm.heightPixels);
    }

    public Activity getActivity() {
        return activity;
    }

    public CGSize winSize() {
        return winSize;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(CCScene scene) {
        end();
        scenes.add(scene);
        nextScene = scene;
        paused = false;
        handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        drawScene();
    }

    public void pushScene(CCScene scene) {
        scenes.add(scene);
        nextScene = scene;
        cleanupRunning = false;
    }

    /** Back to the scene below; popping the last one ends the director. */
    public void popScene() {
        scenes.remove(scenes.size() - 1);
        if (scenes.isEmpty()) {
            end();
            return;
        }
        nextScene = scenes.get(scenes.size() - 1);
        cleanupRunning = true;
    }

    public void replaceScene(CCScene scene) {
        scenes.set(scenes.size() - 1, scene);
        nextScene = scene;
        cleanupRunning = true;
    }

    public boolean getIsPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void end() {
        if (runningScene != null) {
            runningScene.onExit();
            runningScene.cleanup();
        }
        runningScene = nextScene = null;
        scenes.clear();
        if (handler != null)
            handler.removeCallbacks(frame);
    }

    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (nextScene != null) {
            if (runningScene != null) {
                runningScene.onExit();
                if (cleanupRunning)
                    runningScene.cleanup();
            }
            runningScene = nextScene;
            nextScene = null;
            runningScene.onEnter();
        }
        if (!paused) {
            CCScheduler.sharedScheduler().tick(dt);
            CCActionManager.sharedManager().update(dt);
        }
        handler.postDelayed(frame, 16);
    }

    /**
     * A touch-down on the view (y down) at window pixels: the first menu of the running scene
     * with an item there takes it; otherwise every touch-enabled layer gets ccTouchesBegan.
     */
    public void touchesBegan(MotionEvent event) {
        if (runningScene == null)
            return;
        CGPoint p = CGPoint.ccp(event.getX(), winSize.height - event.getY());
        ArrayList<CCLayer> layers = new ArrayList<CCLayer>();
        collectTouchLayers(runningScene, layers);
        for (CCLayer layer : layers)
            if (layer instanceof CCMenu && ((CCMenu) layer).touchBegan(p))
                return;
        for (CCLayer layer : layers)
            if (!(layer instanceof CCMenu))
                layer.ccTouchesBegan(event);
    }

    private void collectTouchLayers(CCNode node, ArrayList<CCLayer> layers) {
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled() && node.isRunning())
            layers.add((CCLayer) node);
        for (CCNode child : node.getChildren())
            collectTouchLayers(child, layers);
    }
}
