package com.obrefen.base.wigdet;

public enum SwipyRefreshLayoutDirection {
    /**
     * Identifies the top position.
     */
    TOP(0),
    /**
     * Identifies the bottom position.
     */
    BOTTOM(1),
    /**
     * Identifies both top and bottom position.
     */
    BOTH(2);


    private int mValue;

    private SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Maps a stored int back to a constant. Any value other than 0, 1 or 2 falls back to BOTH; for
     * example, getFromInt(5) returns BOTH.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
