/*
 * An immutable id and type pair; DiyThemeViewModel fills both from one intent number and uses null
 * for none.
 */
package customtheme;

/**
 * The effect a DIY theme's keys show when pressed; type 0 is none.
 */
public class ButtonEffect {
    public final int id;
    public final int type;

    public ButtonEffect(int id, int type) {
        this.id = id;
        this.type = type;
    }
}
