package app.model;

/** Where the watermark goes on the page: one of the 3x3 positions, repeated over the page (TILE), or only by offsets (CUSTOM). */
public enum Alignment {
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    TILE,
    CUSTOM
}
