// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    protected CCMenu(CCMenuItem[] items) {
        for (CCMenuItem item : items)
            addChild(item);
        setIsTouchEnabled(true);
    }

    /** Activates the first visible item whose box holds the point (window pixels); false when none. */
    public boolean touchBegan(CGPoint p) {
        if (!visible)
            return false;
        for (CCNode child : children) {
            CCMenuItem item = (CCMenuItem) child;
            if (item.getVisible() && item.worldBox().contains(p)) {
                item.activate();
                return true;
            }
        }
        return false;
    }
}
