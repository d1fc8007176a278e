package app.signature;

/** Told when a touch starts on the signature pad. */
public interface SignatureListener {
    void onSignatureTouched();
}
