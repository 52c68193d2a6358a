// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {

    public static CCMenuItemImage item(String normal, String selected) {
        return item(normal, selected, null, null);
    }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        // The selected sprite never shows here, while cocos2d shows it while the item is pressed.
        return new CCMenuItemImage(CCSprite.sprite(normal), CCSprite.sprite(selected), target, selector);
    }

    protected CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
        super(normal, selected, target, selector);
    }
}
