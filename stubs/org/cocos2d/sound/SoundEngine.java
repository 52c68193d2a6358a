// Stand-in for the cocos2d-android engine (no registry serves it): see README.
package org.cocos2d.sound;

import android.content.Context;

import java.util.HashSet;

/**
 * Music and effects by raw resource id. There is no sound device here, so it keeps the state
 * (what is loaded, which music plays or is paused, the volumes) and plays nothing.
 */
public class SoundEngine {
    private static final SoundEngine shared = new SoundEngine();
    private final HashSet<Integer> sounds = new HashSet<Integer>(), effects = new HashSet<Integer>();
    private int music = -1, lastEffect = -1;
    private boolean playing;
    private float soundsVolume = 1, effectsVolume = 1;

    public static SoundEngine sharedEngine() {
        return shared;
    }

    public void preloadSound(Context ctx, int resId) {
        sounds.add(resId);
    }

    public void preloadEffect(Context ctx, int resId) {
        effects.add(resId);
    }

    public boolean isLoaded(int resId) {
        return sounds.contains(resId) || effects.contains(resId);
    }

    public void playSound(Context ctx, int resId, boolean loop) {
        sounds.add(resId);
        music = resId;
        playing = true;
    }

    public void playEffect(Context ctx, int resId) {
        effects.add(resId);
        lastEffect = resId;
    }

    /** The music playing now, -1 when none plays or it is paused. */
    public int getPlayingSound() {
        return playing ? music : -1;
    }

    public int getLastEffect() {
        return lastEffect;
    }

    public void stopSound() {
        music = -1;
        playing = false;
    }

    public void pauseSound() {
        playing = false;
    }

    public void resumeSound() {
        playing = music != -1;
    }

    public float getSoundsVolume() {
        return soundsVolume;
    }

    public void setSoundVolume(float volume) {
        soundsVolume = volume;
    }

    public float getEffectsVolume() {
        return effectsVolume;
    }

    public void setEffectsVolume(float volume) {
        effectsVolume = volume;
    }

    public boolean isMute() {
        return soundsVolume == 0;
    }

    public void realesAllSounds() {
        sounds.clear();
        effects.clear();
    }
}
