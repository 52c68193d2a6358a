// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Runs the actions together. */
public class CCSpawn extends CCFiniteTimeAction {
    private final CCFiniteTimeAction[] actions;

    public static CCSpawn actions(CCFiniteTimeAction... actions) {
        return new CCSpawn(actions);
    }

    protected CCSpawn(CCFiniteTimeAction[] list) {
        actions = list;
    }

    @Override
    public void start(CCNode aTarget) {
        // The duration stays 0 here, while a cocos2d spawn lasts as long as its longest action.
        super.start(aTarget);
        for (CCFiniteTimeAction a : actions)
            a.start(aTarget);
    }

    @Override
    public void step(float dt) {
        for (CCFiniteTimeAction a : actions)
            if (!a.isDone())
                a.step(dt);
    }

    @Override
    public boolean isDone() {
        for (CCFiniteTimeAction a : actions)
            if (!a.isDone())
                return false;
        return true;
    }
}
