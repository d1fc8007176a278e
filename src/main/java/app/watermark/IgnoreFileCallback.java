/*
 * A two-argument callback taking a File and an Integer index that only checks the file is non-null
 * and returns Unit.
 */
package app.watermark;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreFileCallback implements Function2<Object, Object, Unit> {
   @Override
   public final Unit invoke(Object file, Object index) {
      File stampFile = (File)file;
      ((Integer)index).intValue();
      Intrinsics.checkNotNullParameter(stampFile, "<unused var>");
      return Unit.INSTANCE;
   }
}
