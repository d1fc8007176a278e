package tuples;

/** A named vector path and the colour it gets, as fill or as stroke. */
public final class PathEntry {
    public final String name;
    public final Integer color;
    public final Boolean fill;

    public PathEntry(String name, Integer color, Boolean fill) {
        this.name = name;
        this.color = color;
        this.fill = fill;
    }
}
