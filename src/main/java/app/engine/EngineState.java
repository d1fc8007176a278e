/*
 * Ranks the engine's lifecycle stages by level, so that two stages can be compared with isAtLeast.
 */
package app.engine;

public enum EngineState {
    OFF(0),
    ENGINE(1),
    BIND(2),
    PREVIEW(3);

    public final int level;

    EngineState(int level) {
        this.level = level;
    }

    public final boolean isAtLeast(EngineState engineState) {
        return this.level >= engineState.level;
    }
}
