// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    protected final float scale;
    protected float beginX, beginY, endX, endY;

    public static CCScaleTo action(float t, float s) {
        return new CCScaleTo(t, s);
    }

    protected CCScaleTo(float t, float s) {
        super(t);
        scale = s;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        beginX = aTarget.getScaleX();
        beginY = aTarget.getScaleY();
        endX = endY = scale;
    }

    @Override
    public void update(float t) {
        target.setScaleX(beginX + (endX - beginX) * t);
        target.setScaleY(beginY + (endY - beginY) * t);
    }
}
