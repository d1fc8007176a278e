package app.watermark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs no work, because the body of invoke() is empty.
 */
public final class EmptyJob implements Function0<Unit> {
   @Override
   public final Unit invoke() {
      return Unit.INSTANCE;
   }
}
