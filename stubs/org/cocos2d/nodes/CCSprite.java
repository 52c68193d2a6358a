// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGRect;

/** An image from the assets; only its size is read, nothing is drawn. */
public class CCSprite extends CCNode {
    private int opacity = 255;

    /** Fails, as the engine does, when the asset is missing. */
    public static CCSprite sprite(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (IOException e) {
            throw new RuntimeException("cannot open image " + path, e);
        }
        return new CCSprite(o.outWidth, o.outHeight);
    }

    public CCSprite(float width, float height) {
        contentSize.width = width;
        contentSize.height = height;
    }

    public CGRect getTextureRect() {
        return new CGRect(0, 0, contentSize.width, contentSize.height);
    }

    public void setOpacity(int o) {
        opacity = o;
    }
}
