package com.lansaNia.qbook.view;

/**
 * The play mode.
 */
public enum PlayMode {
    /**
     * The codes run 0 to 3 in declaration order.
     */
    WAIT_FINISH(0x0),
    SYNC_DECODER(0x1),
    /**
     * Cover mode.
     */
    COVER(0x2),
    /**
     * Animation mode.
     */
    ANIMATION(0x3);

    /**
     * Internal code of the mode.
     */
    final int code;

    /**
     * Initializes the PlayMode with an internal int reference.
     *
     * @param theCode Internal code of the mode.
     */
    private PlayMode(final int theCode) {
        code = theCode;
    }
}
