/*
 * Wraps the cocos2d SoundEngine singleton. initialize() preloads the music tracks and effects
 * using the director's activity. A lazily created SoundManager instance passes play, pause, volume
 * and mute calls to the engine. Creating the instance applies stored volumes from GameSetting,
 * each defaulting to 0.5.
 */
package com.ixratro.soccerworld.common;

import com.ixratro.soccerworld.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
    private static SoundManager _sharedSoundManager = null;

    /**
     * The first call also sets the engine's music and effect volumes from stored settings, through
     * the constructor.
     */
    public static SoundManager sharedSoundManager() {
        if( _sharedSoundManager == null )
            _sharedSoundManager = new SoundManager();
        return _sharedSoundManager;
    }

    /**
     * Static and separate from the instance: preloadSound loads the longer music tracks and
     * preloadEffect the short effects that playEffect plays.
     */
    public static void initialize() {
        SoundEngine se = SoundEngine.sharedEngine();
        se.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.menu);
        se.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.cartoon);
        se.preloadSound(CCDirector.sharedDirector().getActivity(), R.raw.futuristic);

        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_collide);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_jump);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_long_jump);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_speed_down);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.ball_speed_up);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.direction_sign);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.menu_click);
        se.preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.star_collect);
    }

    public static void release() {
        // Does nothing if sharedSoundManager() was never called, even when sounds were preloaded
        // through initialize().
        if( _sharedSoundManager != null ) {
            SoundEngine.sharedEngine().stopSound();
            SoundEngine.sharedEngine().realesAllSounds();
        }
    }

    public SoundManager() {
        setSoundVolume(GameSetting.getFloatValue("SOUND_VOLUME", 0.5f));
        setEffectVolume(GameSetting.getFloatValue("EFFECT_VOLUME", 0.5f));
    }

    public void playMusic( int l_soundId ) {
        // The final true makes the track loop until stopMusic or pauseMusic.
        SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), l_soundId, true);
    }

    public void stopMusic() {
        SoundEngine.sharedEngine().stopSound();
    }

    public void pauseMusic() {
        SoundEngine.sharedEngine().pauseSound();
    }

    public void resumeMusic() {
        // Resumes only while the music flag is on, so music paused while the flag is off stays
        // paused.
        if ( Global.isBMusicOn){
            SoundEngine.sharedEngine().resumeSound();
        }
    }

    public void setSoundVolume( float fVolume ) {
        SoundEngine.sharedEngine().setSoundVolume(fVolume);
    }

    public void setMute( boolean bMute ) {
        // Unmuting sets full volume 1, not the stored SOUND_VOLUME that the constructor applied.
        if( bMute )
            SoundEngine.sharedEngine().setSoundVolume(0f);
        else
            SoundEngine.sharedEngine().setSoundVolume(1f);
    }

    public void setEffectMute( boolean bMute ) {
        // Unmuting sets effects to full volume 1, not the stored EFFECT_VOLUME.
        if( bMute )
            SoundEngine.sharedEngine().setEffectsVolume(0f);
        else
            SoundEngine.sharedEngine().setEffectsVolume(1f);
    }

    public boolean isMute() {
        return SoundEngine.sharedEngine().isMute();
    }

    public void playEffect( int l_effectId ) {
        SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), l_effectId);
    }

    public void setEffectVolume( float fVolume ) {
        SoundEngine.sharedEngine().setEffectsVolume(fVolume);
    }
}
