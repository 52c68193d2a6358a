// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.CCScheduler;

/** Calls the public method selector(Object node) with the node that runs the action. */
public class CCCallFuncN extends CCCallFunc {

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    protected CCCallFuncN(Object target, String selector) {
        super(target, selector);
    }

    @Override
    protected void execute() {
        CCScheduler.perform(callee, selector, Object.class, target);
    }
}
