// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** Turns the short way round to the given angle. */
public class CCRotateTo extends CCRotateBy {
    private final float dest;

    public static CCRotateTo action(float t, float a) {
        return new CCRotateTo(t, a);
    }

    protected CCRotateTo(float t, float a) {
        super(t, 0);
        dest = a;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        begin = begin % 360;
        angle = (dest - begin) % 360;
        if (angle > 180)
            angle -= 360;
        if (angle < -180)
            angle += 360;
    }
}
