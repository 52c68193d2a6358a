// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** A node of the scene tree: children in z order (added order among equals), place, scale, actions, schedules. */
public class CCNode {
    protected final ArrayList<CCNode> children = new ArrayList<CCNode>();
    protected CCNode parent;
    protected CGPoint position = CGPoint.zero();
    protected CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    protected CGSize contentSize = new CGSize(0, 0);
    protected float scaleX = 1, scaleY = 1, rotation;
    protected boolean visible = true;
    private boolean isRunning;
    private int zOrder;

    public List<CCNode> getChildren() {
        return children;
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= z)
            i++;
        child.zOrder = z;
        child.parent = this;
        children.add(i, child);
        if (isRunning)
            child.onEnter();
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child))
            return;
        if (isRunning)
            child.onExit();
        if (cleanup)
            child.cleanup();
        child.parent = null;
    }

    /** Stops the actions and schedules of this node and all below it. */
    public void cleanup() {
        stopAllActions();
        CCScheduler.sharedScheduler().unscheduleAll(this);
        for (CCNode c : new ArrayList<CCNode>(children))
            c.cleanup();
    }

    public void onEnter() {
        isRunning = true;
        for (CCNode c : new ArrayList<CCNode>(children))
            c.onEnter();
    }

    public void onExit() {
        isRunning = false;
        for (CCNode c : new ArrayList<CCNode>(children))
            c.onExit();
    }

    /** True while the node is in the running scene: only then do its actions and schedules advance. */
    public boolean isRunning() {
        return isRunning;
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint = CGPoint.ccp(x, y);
    }

    public CGSize getContentSize() {
        return contentSize;
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    /** A point in this node's own space (origin at its lower left corner) in window pixels. */
    public CGPoint convertToWorldSpace(float x, float y) {
        for (CCNode n = this; n != null; n = n.parent) {
            x = n.position.x + (x - n.anchorPoint.x * n.contentSize.width) * n.scaleX;
            y = n.position.y + (y - n.anchorPoint.y * n.contentSize.height) * n.scaleY;
        }
        return CGPoint.ccp(x, y);
    }

    public CCAction runAction(CCAction action) {
        CCActionManager.sharedManager().addAction(action, this);
        return action;
    }

    public void stopAllActions() {
        CCActionManager.sharedManager().removeAllActions(this);
    }

    /** Calls the public method selector(float dt) about every interval seconds while running. */
    public void schedule(String selector, float interval) {
        CCScheduler.sharedScheduler().schedule(selector, this, interval);
    }

    public void unschedule(String selector) {
        CCScheduler.sharedScheduler().unschedule(selector, this);
    }
}
