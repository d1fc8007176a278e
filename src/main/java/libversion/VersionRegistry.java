/*
 * Holds a set of entries behind its own lock and hands out read-only views of it;
 * LibraryVersionInfo reads it when describing versions.
 */
package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final HashSet versions;

    public VersionRegistry(int kind) {
        versions = new HashSet();
    }

    /**
     * The view is backed by the set itself, so it shows later additions and is not a snapshot.
     */
    public Set getVersions() {
        Set unmodifiableSet;
        synchronized (versions) {
            unmodifiableSet = Collections.unmodifiableSet(versions);
        }
        return unmodifiableSet;
    }
}
