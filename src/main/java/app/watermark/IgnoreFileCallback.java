package app.watermark;

import java.io.File;

public final class IgnoreFileCallback implements H8.p_2 {
   @Override
   public final Object g(Object file, Object index) {
      File stampFile = (File)file;
      ((Integer)index).intValue();
      I8.i_2.e(stampFile, "<unused var>");
      return w8.l_2.a;
   }
}
