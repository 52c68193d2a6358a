// Stand-in for the cocos2d-android engine (not served by any registry): see README.
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
