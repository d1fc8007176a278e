package util;

/** How pages are fitted to the view: to its width, its height, or both. */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
