// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction {

    public static CCFadeIn action(float t) {
        return new CCFadeIn(t);
    }

    protected CCFadeIn(float t) {
        super(t);
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setOpacity((int) (255 * t));
    }
}
