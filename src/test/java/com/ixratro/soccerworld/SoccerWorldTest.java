/*
 * Checks the first screen after a launcher start. The cocos2d surface view comes first in the
 * container and the director holds the activity. The main menu runs with its menu track and
 * preloaded effects, and its CCMenu sits at the origin.
 */
package com.ixratro.soccerworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class SoccerWorldTest extends GameTest {

    @Test
    public void startShowsTheMainMenuWithItsMusic() {
        assertTrue(container().getChildAt(0) instanceof CCGLSurfaceView);
        assertSame(activity, CCDirector.sharedDirector().getActivity());
        assertTrue(screen() instanceof MenuLayer);
        assertEquals(R.raw.menu, SoundEngine.sharedEngine().getPlayingSound());
        assertTrue(SoundEngine.sharedEngine().isLoaded(R.raw.star_collect));
        CCMenu menu = ((MenuLayer) screen()).menu;
        assertEquals(0, menu.getPosition().x, 0.01);
        assertEquals(0, menu.getPosition().y, 0.01);
    }
}
