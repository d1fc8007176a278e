package app.util;

import app.model.Alignment;

import kotlin.Pair;

/** Places an item on a width x height area: the x of its left edge and the y of its baseline (its bottom). */
public final class PositionCalculator {
    public static Pair<Integer, Integer> calculate(Alignment alignment, int width, int height, int itemWidth, int itemHeight) {
        int column;
        int row;
        switch (alignment) {
            case TOP_LEFT: column = 0; row = 0; break;
            case TOP_CENTER: column = 1; row = 0; break;
            case TOP_RIGHT: column = 2; row = 0; break;
            case CENTER_LEFT: column = 0; row = 1; break;
            case CENTER_RIGHT: column = 2; row = 1; break;
            case BOTTOM_LEFT: column = 0; row = 2; break;
            case BOTTOM_CENTER: column = 1; row = 2; break;
            case BOTTOM_RIGHT: column = 2; row = 2; break;
            default: column = 1; row = 1; break;
        }
        int x = column * (width - itemWidth) / 2;
        int y = itemHeight + row * (height - itemHeight) / 2;
        return new Pair<>(x, y);
    }
}
