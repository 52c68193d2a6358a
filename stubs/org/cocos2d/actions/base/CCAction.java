// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/** An action on one node, advanced by the director's clock. */
public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode aTarget) {
        target = aTarget;
    }

    public CCNode getTarget() {
        return target;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();
}
