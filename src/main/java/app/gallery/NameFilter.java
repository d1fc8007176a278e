/*
 * Filters directory listings by file name. Modes 0, 1 and 2 accept any name that contains the
 * pattern, ignoring case. Every other mode accepts only names that begin with the pattern, with
 * case counting. For example, with pattern "sig", "MySignature.png" passes in mode 1 but fails in
 * mode 3.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {
    public final String pattern;
    public final  int  mode;

    public NameFilter(String str, int i) {
        this.mode = i;
        this.pattern = str;
    }

    @Override
    public boolean accept(File file, String name){
        // Throws NullPointerException if the listing passes a null name.
        Intrinsics.checkNotNull(name);
        boolean matches=false;
        switch (this.mode) {
            case 0 :
                   matches = StringsKt.contains(name, this.pattern, true);
                break;
            case 1 :

                    matches = StringsKt.contains(name, this.pattern, true);
                    break;
            case 2 :

                    matches = StringsKt.contains(name, this.pattern, true);
                    break;
            default :
                    matches = name.startsWith(this.pattern);
        }
        return matches;
    }
}
