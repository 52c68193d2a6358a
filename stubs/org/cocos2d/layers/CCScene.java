// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {

    public static CCScene node() {
        return new CCScene();
    }

    protected CCScene() {
        setAnchorPoint(0, 0);
    }
}
