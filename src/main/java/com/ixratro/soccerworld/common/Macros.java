package com.ixratro.soccerworld.common;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Screen sizes and placement helpers. The art and the maps are made for m_szLogical; each node is
 * scaled by m_szScale (window / logical, per axis) to fill the window.
 */
public class Macros {
    public static CGSize m_szWindow = new CGSize(0, 0);
    public static final CGSize m_szLogical = new CGSize(480, 320);
    public static CGSize m_szScale = new CGSize(1, 1);
    public static CGPoint m_ptCenter = CGPoint.zero();

    /**
     * Needs the director attached to its view.
     */
    public static void INIT_SIZE_SCALE() {
        CGSize win = CCDirector.sharedDirector().winSize();
        m_szWindow = new CGSize(win.width, win.height);
        m_szScale = new CGSize(win.width / m_szLogical.width, win.height / m_szLogical.height);
        m_ptCenter = CGPoint.ccp(win.width / 2, win.height / 2);
    }

    public static void CORRECT_SCALE_XY( CCNode node ) {
        node.setScaleX(m_szScale.width);
        node.setScaleY(m_szScale.height);
    }

    /**
     * Scales the node to the window and adds it to parent at point (window pixels).
     */
    public static void LOCATE_NODE( CCNode parent, CCNode node, CGPoint point ) {
        CORRECT_SCALE_XY(node);
        node.setPosition(point);
        parent.addChild(node);
    }

    /**
     * Gives the node the scale and adds it to parent at logical x, y.
     */
    public static void LOCATE_NODE( CCNode parent, float scale, CCNode node, float x, float y ) {
        node.setScale(scale);
        node.setPosition(x * m_szScale.width, y * m_szScale.height);
        parent.addChild(node);
    }

    /**
     * Places the node at fractions of the window and adds it to parent.
     */
    public static void LOCATE_NODE_RATIO( CCNode parent, CCNode node, float rx, float ry ) {
        LOCATE_NODE_RATIO(node, rx, ry);
        parent.addChild(node);
    }

    public static void LOCATE_NODE_RATIO( CCNode node, float rx, float ry ) {
        CORRECT_SCALE_XY(node);
        node.setPosition(m_szWindow.width * rx, m_szWindow.height * ry);
    }

    public static void LOCATE_NODE_CENTER( CCNode parent, CCNode node ) {
        LOCATE_NODE(parent, node, m_ptCenter);
    }

    /**
     * Pushes a new scene whose first child is layer.
     */
    public static void PUSH_LAYER( CCNode layer ) {
        CCScene scene = CCScene.node();
        scene.addChild(layer);
        CCDirector.sharedDirector().pushScene(scene);
    }

    /**
     * Replaces the running scene (the one holding current) with a new scene holding next.
     */
    public static void REPLACE_LAYER( CCNode current, CCNode next ) {
        CCScene scene = CCScene.node();
        scene.addChild(next);
        CCDirector.sharedDirector().replaceScene(scene);
    }

    public static CCBitmapFontAtlas MAKE_BMP_LABEL( String text, String fnt ) {
        return CCBitmapFontAtlas.label(text, fnt);
    }
}
