/*
 * Pairs a key sound's name with its AudioManager effect type and a playback volume that starts at
 * full; setVolume stores the value without clamping it.
 */
package soundeffect;

/**
 * A key press sound: one of the system's key sounds, played at a volume from 0 to 1.
 */
public class SoundEffect {
    public final String name;
    public final int effectType;
    public float volume = 1f;

    public SoundEffect(String name, int effectType) {
        this.name = name;
        this.effectType = effectType;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
