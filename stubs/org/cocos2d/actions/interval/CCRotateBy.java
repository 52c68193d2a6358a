// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
    protected float angle, begin;

    public static CCRotateBy action(float t, float a) {
        return new CCRotateBy(t, a);
    }

    protected CCRotateBy(float t, float a) {
        super(t);
        angle = a;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        begin = aTarget.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(begin + angle * t);
    }
}
