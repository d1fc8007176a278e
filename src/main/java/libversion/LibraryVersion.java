/*
 * Value object that pairs a library name with a version string; equality, hashing and toString are
 * all based on both fields.
 */
package libversion;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version is rejected with NullPointerException at construction.
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return libraryName.equals(libraryVersion.libraryName) && version.equals(libraryVersion.version);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int hashCode = libraryName.hashCode();
        int hashCode2 = version.hashCode();
        // Both field hashes feed the result, mixed with the multiplier 1000003 and int overflow
        // wrapping, so objects that are equal by equals get equal hashes.
        return hashCode2 ^ ((hashCode ^ 1000003) * 1000003);
    }

    /**
     * Produces, for example, LibraryVersion{libraryName=lib, version=1.0}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        return sb.append(version).append("}").toString();
    }
}
