// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** A menu item shown by a normal and a selected image; its size is the normal image's. */
public class CCMenuItemSprite extends CCMenuItem {
    protected CCNode normalImage, selectedImage;

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        setNormalImage(normal);
        setSelectedImage(selected);
    }

    public void setNormalImage(CCNode image) {
        if (normalImage != null)
            removeChild(normalImage, true);
        normalImage = image;
        addChild(image);
        contentSize = image.getContentSize();
    }

    public void setSelectedImage(CCNode image) {
        selectedImage = image;
    }
}
