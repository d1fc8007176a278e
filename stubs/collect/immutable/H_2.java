// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package collect.immutable;

public interface H_2 {
    void m(com.google.android.gms.internal.ads.Bt event);
}
