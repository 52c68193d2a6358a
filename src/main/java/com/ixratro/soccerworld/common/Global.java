/*
 * Static game state shared between screens, plus a theme prefix for image names and two counters
 * kept in the private "repeat" SharedPreferences file. The stored counters are reached through the
 * director's current activity, so one must be attached before they are read or written.
 */
package com.ixratro.soccerworld.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class Global {
    public static boolean bSound = true;
    public static int ndifficulty = 0;
    public static int nLevelIx = 1;
    /**
     * Selected ball image index, written by the store screen in the range 1..5.
     */
    public static int nBallIx = 1;
    public static int nScore;
    public static boolean isShowAnyPopup = false;

    public static boolean isCallEnable = false;

    public static boolean isRemoveBanner = true;

    public static boolean isBMusicOn;

    /**
     * Adds the theme prefix, so "Ball1.png" becomes "CartoonBall1.png".
     */
    public static String themeImg( String theme ) {
        return "Cartoon" + theme;
    }

    public static int getInterstitialRepeatCountValue() {

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Returns 0 when no count has been saved yet.
        return settings.getInt("levelCount", 0);

    }

    public static void setInterstitialRepeatCount( int levelCount ) {

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("levelCount", levelCount);
        // commit() writes to storage at once, on the calling thread.
        editor.commit();
    }

    public static int getShowRateRepeatCountValue() {

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Uses its own key, separate from levelCount, in the same "repeat" file, and returns 0
        // when unset.
        return settings.getInt("rateCount", 0);

    }

    public static void setRateRepeatCount( int rateCount ) {

        SharedPreferences settings = CCDirector.sharedDirector().getActivity().getApplicationContext().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("rateCount", rateCount);
        editor.commit();

    }
}
