/*
 * The three watermark kinds. Their order matters because the option panels are chosen by ordinal.
 */
package app.watermark;

public enum WatermarkType {
   Text,
   Image,
   Stamp;
}
