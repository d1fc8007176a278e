// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package moduleinstall;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

/** Orders features by name, then version. */
public class ScannerComparator implements Comparator<Feature> {
    public static final ScannerComparator instance = new ScannerComparator();

    @Override
    public int compare(Feature a, Feature b) {
        int byName = a.getName().compareTo(b.getName());
        return byName != 0 ? byName : Long.compare(a.getVersion(), b.getVersion());
    }
}
