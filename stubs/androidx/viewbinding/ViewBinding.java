// Stands for androidx.databinding:viewbinding's ViewBinding interface (Google Maven only, not on
// Maven Central), which PermissionX's own dialog binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
