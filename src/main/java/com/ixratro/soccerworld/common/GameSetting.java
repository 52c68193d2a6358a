package com.ixratro.soccerworld.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

/**
 * Saved settings (music on, volumes, progress, score), kept in the "setting" preferences of the
 * director's activity. Needs the director's activity to be set.
 */
public class GameSetting {

    private static SharedPreferences preferences() {
        return CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue( String key, boolean defaultValue ) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static float getFloatValue( String key, float defaultValue ) {
        return preferences().getFloat(key, defaultValue);
    }

    public static int getIntValue( String key, int defaultValue ) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putValue( String key, boolean value ) {
        preferences().edit().putBoolean(key, value).commit();
    }

    public static void putValue( String key, int value ) {
        preferences().edit().putInt(key, value).commit();
    }
}
