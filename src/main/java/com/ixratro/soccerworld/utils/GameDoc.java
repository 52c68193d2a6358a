package com.ixratro.soccerworld.utils;

import com.ixratro.soccerworld.common.SoundManager;

/**
 * Game-wide start-up, run once the director has its activity.
 */
public class GameDoc {
    private static GameDoc _sharedDoc = null;

    public static GameDoc sharedDoc() {
        if( _sharedDoc == null )
            _sharedDoc = new GameDoc();
        return _sharedDoc;
    }

    /**
     * Preloads the music and effects.
     */
    public void initialize() {
        SoundManager.initialize();
    }
}
