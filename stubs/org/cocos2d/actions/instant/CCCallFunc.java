// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Calls the public no-argument method selector of the given object once, when reached. */
public class CCCallFunc extends CCFiniteTimeAction {
    protected Object callee;
    protected String selector;
    private boolean done;

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    protected CCCallFunc(Object target, String selector) {
        callee = target;
        this.selector = selector;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        done = false;
    }

    @Override
    public void step(float dt) {
        if (done)
            return;
        done = true;
        execute();
    }

    @Override
    public boolean isDone() {
        return done;
    }

    protected void execute() {
        CCScheduler.perform(callee, selector, null, null);
    }
}
