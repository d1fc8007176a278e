/*
 * Creates a single shared holder at class load, with a new LicenseNotice in its mutable notice
 * field.
 */
package app.license;

public final class LicenseHolder {
    public static final LicenseHolder instance;

    public LicenseNotice notice;

    static {
        LicenseHolder holder = new LicenseHolder();
        holder.notice = new LicenseNotice();
        instance = holder;
    }
}
