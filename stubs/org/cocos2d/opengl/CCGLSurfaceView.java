// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/** The game view: a plain View (no OpenGL) that hands its touch-downs to the director. */
public class CCGLSurfaceView extends View {

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            CCDirector.sharedDirector().touchesBegan(event);
        return true;
    }
}
