/*
 * An immutable title row of the tryout chat; its item type is whatever type it was built with.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/**
 * The tryout chat's title row: its type and the time it shows.
 */
public final class TryoutKeyboardTitle implements Multiple {
    public final int type;
    public final String time;

    public TryoutKeyboardTitle(int type, String time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public int getItemType() {
        // Returns the given type unchanged.
        return type;
    }
}
