// Stand-in for an internal of ML Kit (not served / not public): only the members DelegateHolder's library kinds call.
package t3;

public enum X4_2 {
    CANCELLED
}
