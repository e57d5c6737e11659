package com.example.cartoon360.manba;

/**
 * EventBus event of a follow change: index is the user id of the author, enabled the new follow
 * state.
 */
public class PositionState {
    private int index;
    public boolean enabled;

    public PositionState(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    public int getIndex() {
        return index;
    }
}
