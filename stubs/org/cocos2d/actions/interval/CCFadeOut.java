// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCSprite;

public class CCFadeOut extends CCIntervalAction {

    public static CCFadeOut action(float t) {
        return new CCFadeOut(t);
    }

    protected CCFadeOut(float t) {
        super(t);
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setOpacity((int) (255 * (1 - t)));
    }
}
