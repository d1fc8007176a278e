/*
 * Builds a space-separated name/version string from a set of LibraryVersion values at
 * construction. describe appends the versions currently held by a VersionRegistry when it has any.
 */
package libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
    public final String joinedVersions;
    public final VersionRegistry registry;

    public LibraryVersionInfo(Set set, VersionRegistry versionRegistry) {
        joinedVersions = joinVersions(set);
        registry = versionRegistry;
    }

    /**
     * Each entry becomes name/version, with one space between entries and none after the last. For
     * example, entries lib 1 and x 2 give "lib/1 x/2" in the set's iteration order, and an empty
     * set gives an empty string. Every element must be a LibraryVersion, or the cast throws.
     */
    public static String joinVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public String describe() {
        VersionRegistry versionRegistry = registry;
        Set versions;
        // The lock guards only the creation of the read-only view, which still reflects later
        // changes to the registry's set.
        synchronized (versionRegistry.versions) {
            versions = Collections.unmodifiableSet(versionRegistry.versions);
        }
        // With an empty registry the result is just the constructor's string. Otherwise the
        // registry's entries are joined afresh on each call and added after one space.
        if (versions.isEmpty()) {
            return joinedVersions;
        }
        String joinedVersions2 = joinVersions(versionRegistry.getVersions());
        StringBuilder sb = new StringBuilder();
        sb.append(joinedVersions);
        sb.append(" ");
        sb.append(joinedVersions2);
        return sb.toString();
    }
}
