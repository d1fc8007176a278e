// Stand-in for the User Messaging Platform's internal error (not on Maven Central): a code and a message,
// handed to the app as a FormError by a().
package collect.immutable;

import com.google.android.ump.FormError;

public class K_2 {
    private final int code;
    private final String message;

    public K_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError a() {
        return new FormError(code, message);
    }
}
