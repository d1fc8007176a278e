// Stand-in for the listener the watermark screen gives the unidentified helper library (helper.AppHelper); its
// body is not in the sources, and the stand-in helper calls nothing on it.
package watermark;

public final class WatermarkHelperListener {
}
