/*
 * Plays short effect sounds through one shared SoundPool and loops one background track through a
 * MediaPlayer. Every clip is loaded once in the static initializer using App's instance, so App's
 * instance must be ready the first time this class is used. Each play call reads the current
 * music-stream volume as a fraction from 0 to 1 and uses it for both channels. Callers go through
 * the singleton instance. Only playSpin loops, and it returns the stream id that stopSound needs
 * to end it.
 */
package com.altarel.money.easy.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;

public final class SoundManager {

    /**
     * Created once and set to loop, so playBgMusic and pauseBgMusic toggle the same track.
     */
    private static final MediaPlayer bgMusicPlayer;
    /**
     * Each sound id is the value SoundPool.load returned in the static initializer. Loading is
     * asynchronous, so a play call made before a clip finishes loading produces no sound.
     */
    private static final int buttonSoundId;
    private static final int shakeSoundId;
    private static final int clickSoundId;
    private static final int spinSoundId;
    private static final int coinTreeSoundId;
    private static final int coinSoundId;
    private static final int noCoinSoundId;
    private static final int arrowSoundId;
    private static final int fireSoundId;
    private static final int wraithMissSoundId;
    private static final int enemyFireSoundId;
    private static final int cardMissSoundId;

    public final static SoundManager instance = new SoundManager();
    /**
     * Declared before the static block, so the pool already exists when the block loads clips;
     * moving it below the block would leave it null there. It allows up to 10 simultaneous streams
     * on stream type 3 (music).
     */
    private static final SoundPool soundPool = new SoundPool(10, 3, 0);

    /**
     * Divides the current music-stream volume by its maximum. For example, a volume of 7 out of 15
     * gives about 0.467, which is used as both the left and right volume.
     */
    private final float getVolume() {
        Object systemService = App.instance.getInstance().getSystemService(com.XorStringDecoder.xorDecode(new byte[]{}));
        if (systemService == null) {
            throw new TypeCastException(com.XorStringDecoder.xorDecode(new byte[]{}));
        }
        AudioManager audioManager = (AudioManager) systemService;
        float streamMaxVolume = audioManager.getStreamMaxVolume(3);
        return audioManager.getStreamVolume(3) / streamMaxVolume;
    }

    public final void playClick() {
        // Priority 1, loop 0 (play once) and rate 1.0 (normal speed), the same settings as every
        // one-shot effect here.
        soundPool.play(clickSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    /**
     * Takes the stream id returned by play, not a sound id; playSpin is the only method here that
     * returns one.
     */
    public final void stopSound(int streamId) {
        soundPool.stop(streamId);
    }

    public final void playShake() {
        soundPool.play(shakeSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playButton() {
        soundPool.play(buttonSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }
    
    public final int playSpin() {
        // A loop value of -1 repeats until stopSound is called with the returned stream id. If
        // playback fails, the returned id is 0.
        return soundPool.play(spinSoundId, getVolume(), getVolume(), 1, -1, 1.0f);
    }

    public final void playCoinTree() {
        soundPool.play(coinTreeSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playFire() {
        soundPool.play(fireSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playBgMusic() {
        Intrinsics.checkExpressionValueIsNotNull(bgMusicPlayer, com.XorStringDecoder.xorDecode(new byte[]{}));
        // Guarding with isPlaying makes repeated calls do nothing while the track runs; start
        // after a pause resumes from the paused position.
        if (!bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.start();
        }
    }

    public final void pauseBgMusic() {
        Intrinsics.checkExpressionValueIsNotNull(bgMusicPlayer, com.XorStringDecoder.xorDecode(new byte[]{}));
        // Pausing keeps the playback position, so the next playBgMusic continues from there
        // instead of restarting.
        if (bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
    }

    public final void playCoin() {
        soundPool.play(coinSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playArrow() {
        soundPool.play(arrowSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playNoCoin() {
        soundPool.play(noCoinSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playWraithMiss() {
        soundPool.play(wraithMissSoundId, getVolume(), getVolume(), 1, 0, 1.0f);
    }

    public final void playEnemyFire() {
        // Works the same as the other one-shot effects; the locals just split the play call into
        // steps.
        SoundPool soundPool = SoundManager.soundPool;
        int n = SoundManager.enemyFireSoundId;
        float volume = this.getVolume();
        float volume2 = this.getVolume();
        soundPool.play(n, volume, volume2, 1, 0, 1.0f);
    }

    public final void playCardMiss() {
        SoundPool soundPool = SoundManager.soundPool;
        int n = SoundManager.cardMissSoundId;
        float volume = this.getVolume();
        float volume2 = this.getVolume();
        soundPool.play(n, volume, volume2, 1, 0, 1.0f);
    }

    private SoundManager() {
    }

    static {
        // Runs on first use of the class and needs App's instance as the context for every load
        // below.
        MediaPlayer player = MediaPlayer.create((Context) App.instance.getInstance(), R.raw.easymoney_bg);
        player.setLooping(true);
        bgMusicPlayer = player;

        // All clips load with priority 1, and each returned id is stored in the matching final
        // field used by the play methods.
        buttonSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.wawaji_an_niu, 1);
        shakeSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.wawaji_yao_gan, 1);
        clickSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.click, 1);
        spinSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.spin_zhuan_dong, 1);
        coinTreeSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.coin_tree_click, 1);
        coinSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.get_coin, 1);
        noCoinSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.no_coin, 1);
        arrowSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.shoot_arrow, 1);
        fireSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.fire, 1);
        wraithMissSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.kill_wraith_miss, 1);
        enemyFireSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.enemy_fire, 1);
        cardMissSoundId = soundPool.load((Context) App.instance.getInstance(), R.raw.card_miss_success, 1);
    }
}
