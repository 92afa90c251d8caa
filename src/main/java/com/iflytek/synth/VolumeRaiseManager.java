/*
 * Adds software gain on top of the system music volume. Once the music stream is at its maximum,
 * further volume-up steps raise a ratio from 1.0 to 1.5 to 3.0, and volume-down steps lower it
 * back before the system volume moves. applyRatio multiplies PCM samples by that ratio. The ratio
 * is stored in the FLYSETTING settings under settings_current_ratio, and on load it is applied
 * only while the stream is still at its maximum.
 */
package com.iflytek.synth;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.settings.Settings;
import com.iflytek.common.lib.settings.SettingsStore;

public class VolumeRaiseManager {
    private static VolumeRaiseManager instance;
    private final AudioManager audioManager;
    public static float normalRatio = 1.0f;
    public static float mediumRatio = 1.5f;
    public static float maxRatio = 3.0f;
    private float ratio = normalRatio;
    /**
     * Maximum index of stream 3, AudioManager.STREAM_MUSIC, read once when the instance is
     * created.
     */
    private int maxVolume;

    private VolumeRaiseManager(Context context) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        this.maxVolume = this.audioManager.getStreamMaxVolume(3);
        loadRatio();
    }

    private void loadRatio() {
        int i = 1;
        // The volume key is read only while ratio equals normalRatio, and it is removed after
        // reading, so it is decoded once.
        if (normalRatio == this.ratio && SettingsStore.getSettings("FLYSETTING").contains("settings_current_volume")) {
            int maxVolume = this.maxVolume;
            Settings settings = SettingsStore.getSettings("FLYSETTING");
            int storedVolume = settings.getInt("settings_current_volume");
            settings.remove("settings_current_volume");
            Logger.debug("VolumeProgressLoader", "loadVolume()| storedVolume= " + storedVolume);
            // a stored volume above the maximum encodes the raise level; on Meizu with 60 steps each level is 4
            if (Build.MANUFACTURER.equalsIgnoreCase("meizu") && maxVolume == 60) {
                i = 4;
            }
            // Example: with maxVolume 15 and a step of 1, a stored 16 gives 1.5 and 17 gives 3.0;
            // on Meizu with 60, 64 and 68 do the same; any other value gives 1.0.
            if (storedVolume == maxVolume + i) {
                this.ratio = mediumRatio;
            } else if (storedVolume == (i * 2) + maxVolume) {
                this.ratio = maxRatio;
            } else {
                this.ratio = normalRatio;
            }
            Logger.debug("VolumeRaiseManager", "loadRatio()| load ratio from progress, ratio= " + this.ratio);
        }
        // The saved ratio defaults to the one just decoded. It is applied only while the music
        // stream sits at its maximum, otherwise the gain drops to 1.0, and the result is saved
        // back.
        float storedRatio = SettingsStore.getSettings("FLYSETTING").getFloat("settings_current_ratio", this.ratio);
        int streamVolume = this.audioManager.getStreamVolume(3);
        Logger.debug("VolumeRaiseManager", "loadRatio()| storedRatio= " + storedRatio + " realVolume= " + streamVolume);
        if (streamVolume == this.maxVolume) {
            this.ratio = storedRatio;
        } else {
            this.ratio = 1.0f;
        }
        saveRatio();
    }

    public static final VolumeRaiseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeRaiseManager.class) {
                if (instance == null) {
                    instance = new VolumeRaiseManager(context);
                }
            }
        }
        return instance;
    }

    public final void reload() {
        loadRatio();
    }

    /**
     * Returns 2 after stepping from 3.0 to 1.5, 1 after stepping from 1.5 to 1.0, and 0 after
     * lowering the system volume one step; adjustVolume(0) only shows the volume UI without
     * changing the level.
     */
    public final int handleKeyDown() {
        Logger.debug("VolumeRaiseManager", "handleKeyDown()| mMaxVolume= " + this.maxVolume + " mRatio= " + this.ratio);
        if (this.ratio == maxRatio) {
            this.ratio = mediumRatio;
            adjustVolume(0);
            saveRatio();
            return 2;
        } else if (this.ratio == mediumRatio) {
            this.ratio = normalRatio;
            adjustVolume(0);
            saveRatio();
            return 1;
        } else {
            adjustVolume(-1);
            return 0;
        }
    }

    /**
     * Returns -1 when already at 3.0, and 3 after stepping from 1.5 to 3.0. It returns 2 after
     * starting the gain at 1.5 because the stream was already at its maximum. Otherwise it raises
     * the system volume and returns 1 if that reached the maximum, or 0 if not.
     */
    public final int handleKeyUp() {
        Logger.debug("VolumeRaiseManager", "handleKeyUp()| mMaxVolume= " + this.maxVolume + " mRatio= " + this.ratio);
        int streamVolume = this.audioManager.getStreamVolume(3);
        if (this.ratio == maxRatio) {
            adjustVolume(0);
            return -1;
        }
        if (this.ratio == mediumRatio) {
            this.ratio = maxRatio;
            adjustVolume(0);
            saveRatio();
        } else if (streamVolume == this.maxVolume) {
            this.ratio = mediumRatio;
            adjustVolume(0);
            saveRatio();
            return 2;
        } else {
            adjustVolume(1);
            return this.audioManager.getStreamVolume(3) == this.maxVolume ? 1 : 0;
        }
        return 3;
    }

    private void saveRatio() {
        SettingsStore.getSettings("FLYSETTING").setFloat("settings_current_ratio", this.ratio);
    }

    private void adjustVolume(int i) {
        // A direction of -1, 0 or 1 lowers, keeps or raises the music stream; flag 5 combines
        // FLAG_SHOW_UI and FLAG_PLAY_SOUND.
        this.audioManager.adjustStreamVolume(3, i, 5);
    }

    // scales 16-bit little-endian PCM samples in place, clipping to the short range
    public final byte[] applyRatio(byte[] bArr) {
        float f = this.ratio;
        // Null, or a ratio of exactly 1.0, returns the input untouched.
        if (bArr == null || f == 1.0f) {
            return bArr;
        }
        // Each byte pair is one sample, low byte first, and an odd trailing byte is left as is.
        // Example: bytes 0x00 0x40 are 16384; times 3.0 that gives 49152, which is clipped to
        // 32767 and written back as 0xFF 0x7F.
        for (int i = 0; i < bArr.length / 2; i++) {
            int i2 = i * 2;
            int i3 = (i * 2) + 1;
            short s = (short) ((short) (bArr[i2] & 255) | ((short) ((bArr[i3] & 255) << 8)));
            double d = ((double) s) * f;
            if (d > 32767.0d) {
                d = 32767.0d;
            } else if (d < -32768.0d) {
                d = -32768.0d;
            }
            s = (short) d;
            bArr[i2] = (byte) (s & 255);
            bArr[i3] = (byte) (s >> 8);
        }
        return bArr;
    }
}
