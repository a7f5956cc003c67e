/*
 * Looks the name up in two parallel arrays and wraps the effect type found at the same index, so
 * both arrays must keep the same order.
 */
package soundeffect;

import android.media.AudioManager;

/**
 * Key sounds by name: "click", "space", "delete", "enter"; null for any other.
 */
public final class SoundEffectFactory {
    private SoundEffectFactory() {
    }

    public static SoundEffect create(String name) {
        String[] names = {"click", "space", "delete", "enter"};
        int[] types = {AudioManager.FX_KEYPRESS_STANDARD, AudioManager.FX_KEYPRESS_SPACEBAR,
                AudioManager.FX_KEYPRESS_DELETE, AudioManager.FX_KEYPRESS_RETURN};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return new SoundEffect(name, types[i]);
            }
        }
        // Matching is exact and case-sensitive: "Click" or a null name gives null.
        return null;
    }
}
