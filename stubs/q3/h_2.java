// Stand-in for an internal callback of the User Messaging Platform's consent form (not on Maven Central):
// it is told the form failed with a FormError.
package q3;

import com.google.android.ump.FormError;

public interface h_2 {
    void a(FormError formError);
}
