// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

/** Timers that call a node's public method selector(float dt) by name. */
public class CCScheduler {
    private static final CCScheduler shared = new CCScheduler();
    private final ArrayList<Timer> timers = new ArrayList<Timer>();

    private static class Timer {
        CCNode target;
        String selector;
        float interval, elapsed;
    }

    public static CCScheduler sharedScheduler() {
        return shared;
    }

    /** Calls target's public method by name with one argument of the given type (or none when type is null). */
    public static void perform(Object target, String selector, Class<?> type, Object arg) {
        try {
            if (type == null)
                target.getClass().getMethod(selector).invoke(target);
            else
                target.getClass().getMethod(selector, type).invoke(target, arg);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no public method " + selector + " on " + target.getClass(), e);
        }
    }

    public void schedule(String selector, CCNode target, float interval) {
        // Scheduling a selector already scheduled for the target drops the old timer here, so its
        // elapsed time starts again from zero; cocos2d instead keeps the existing timer and only
        // updates its interval.
        unschedule(selector, target);
        Timer t = new Timer();
        t.target = target;
        t.selector = selector;
        t.interval = interval;
        timers.add(t);
    }

    public void unschedule(String selector, CCNode target) {
        for (int i = timers.size() - 1; i >= 0; i--)
            if (timers.get(i).target == target && timers.get(i).selector.equals(selector))
                timers.remove(i);
    }

    public void unscheduleAll(CCNode target) {
        for (int i = timers.size() - 1; i >= 0; i--)
            if (timers.get(i).target == target)
                timers.remove(i);
    }

    public void tick(float dt) {
        for (Timer t : new ArrayList<Timer>(timers)) {
            if (!timers.contains(t) || !t.target.isRunning())
                continue;
            t.elapsed += dt;
            if (t.elapsed >= t.interval) {
                float elapsed = t.elapsed;
                t.elapsed = 0;
                perform(t.target, t.selector, float.class, elapsed);
            }
        }
    }
}
