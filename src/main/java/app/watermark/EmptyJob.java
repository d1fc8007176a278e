package app.watermark;

/**
 * Runs no work, because the body of a() is empty.
 */
public final class EmptyJob extends t3.o5_2 {
   @Override
   public final void a() {
   }
}
