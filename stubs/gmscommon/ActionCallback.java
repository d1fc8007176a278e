// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package gmscommon;

import scanlog.ConfigBuilder;

/** One scanner log event. */
public class ActionCallback {
    public final ConfigBuilder config;

    public ActionCallback(ConfigBuilder config) {
        this.config = config;
    }
}
