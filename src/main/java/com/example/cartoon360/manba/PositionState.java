package com.example.cartoon360.manba;

/**
 * EventBus event of a follow change: userId is the author's user id, following the new follow
 * state.
 */
public class PositionState {
    private int userId;
    public boolean following;

    public PositionState(int userId, boolean following) {
        this.userId = userId;
        this.following = following;
    }

    public int getUserId() {
        return userId;
    }
}
