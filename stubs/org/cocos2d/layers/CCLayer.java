// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/** A full-window node; when touch-enabled, the director hands it each touch-down of its scene. */
public class CCLayer extends CCNode {
    private boolean isTouchEnabled;

    public CCLayer() {
        setAnchorPoint(0, 0);
        contentSize = CCDirector.sharedDirector().winSize();
    }

    public boolean isTouchEnabled() {
        return isTouchEnabled;
    }

    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled = enabled;
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return true;
    }
}
