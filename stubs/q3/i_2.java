// Stand-in for the User Messaging Platform's internal consent-form object (not on Maven Central): i holds its
// pending load callback, taken at most once.
package q3;

import java.util.concurrent.atomic.AtomicReference;

public class i_2 {
    public final AtomicReference<h_2> i = new AtomicReference<>();
}
