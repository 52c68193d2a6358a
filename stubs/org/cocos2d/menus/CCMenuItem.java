// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.menus;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/** A tappable node: activating it calls the target's public method selector(Object sender). */
public class CCMenuItem extends CCNode {
    protected Object targetCallback;
    protected String selector;

    protected CCMenuItem(Object target, String selector) {
        targetCallback = target;
        this.selector = selector;
    }

    public void activate() {
        if (targetCallback != null)
            CCScheduler.perform(targetCallback, selector, Object.class, this);
    }

    /** The item's box (place, anchor, size and scale) in window pixels. */
    public CGRect worldBox() {
        CGPoint lo = convertToWorldSpace(0, 0);
        CGPoint hi = convertToWorldSpace(contentSize.width, contentSize.height);
        return new CGRect(lo.x, lo.y, hi.x - lo.x, hi.y - lo.y);
    }
}
