/*
 * A single process-wide holder of the key sound effect; the field starts null, meaning no sound,
 * and setSoundEffect replaces it, with null allowed.
 */
package soundplayer;

import soundeffect.SoundEffect;

/**
 * The keyboard's key sound: the effect it plays on a key press, or none.
 */
public final class SoundPlayerHolder {
    private static final SoundPlayerHolder INSTANCE = new SoundPlayerHolder();
    public SoundEffect soundEffect;

    public static SoundPlayerHolder getInstance() {
        return INSTANCE;
    }

    public void setSoundEffect(SoundEffect effect) {
        soundEffect = effect;
    }
}
