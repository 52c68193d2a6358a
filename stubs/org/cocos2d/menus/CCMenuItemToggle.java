// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.menus;

/** Shows one of its items; a tap moves to the next one, then calls the selector. */
public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] items;
    private int selectedIndex = -1;

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    protected CCMenuItemToggle(Object target, String selector, CCMenuItem[] list) {
        super(target, selector);
        items = list;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        if (index == selectedIndex)
            return;
        if (selectedIndex >= 0)
            removeChild(items[selectedIndex], false);
        selectedIndex = index;
        addChild(items[index]);
        contentSize = items[index].getContentSize();
    }

    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % items.length);
        super.activate();
    }
}
