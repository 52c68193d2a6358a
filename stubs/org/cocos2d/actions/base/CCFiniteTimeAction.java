// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
    protected float duration;
}
