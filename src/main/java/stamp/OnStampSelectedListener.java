package stamp;

/** Marks the host told of selection changes on the stamp canvas (the stamp editor). */
public interface OnStampSelectedListener {
}
