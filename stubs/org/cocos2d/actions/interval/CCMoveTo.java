// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    private final CGPoint end;
    private CGPoint begin;

    public static CCMoveTo action(float t, CGPoint pos) {
        return new CCMoveTo(t, pos);
    }

    protected CCMoveTo(float t, CGPoint pos) {
        super(t);
        end = pos;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        begin = aTarget.getPosition();
    }

    @Override
    public void update(float t) {
        target.setPosition(begin.x + (end.x - begin.x) * t, begin.y + (end.y - begin.y) * t);
    }
}
