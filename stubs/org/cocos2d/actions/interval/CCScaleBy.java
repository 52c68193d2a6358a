// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCScaleTo {

    public static CCScaleBy action(float t, float s) {
        return new CCScaleBy(t, s);
    }

    protected CCScaleBy(float t, float s) {
        super(t, s);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        endX = beginX * scale;
        endY = beginY * scale;
    }
}
