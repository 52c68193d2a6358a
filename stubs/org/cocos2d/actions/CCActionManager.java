// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** Holds every running action; the director advances those whose node is running. */
public class CCActionManager {
    private static final CCActionManager shared = new CCActionManager();
    private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

    public static CCActionManager sharedManager() {
        return shared;
    }

    public void addAction(CCAction action, CCNode target) {
        action.start(target);
        actions.add(action);
    }

    public void removeAllActions() {
        actions.clear();
    }

    public void removeAllActions(CCNode target) {
        for (int i = actions.size() - 1; i >= 0; i--)
            if (actions.get(i).getTarget() == target)
                actions.remove(i);
    }

    public void update(float dt) {
        for (CCAction a : new ArrayList<CCAction>(actions)) {
            if (!actions.contains(a) || !a.getTarget().isRunning())
                continue;
            a.step(dt);
            if (a.isDone())
                actions.remove(a);
        }
    }
}
