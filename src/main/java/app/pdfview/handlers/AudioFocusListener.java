/*
 * Forwards every audio focus change to the activity's onFocusLost, whatever the change value is,
 * and swallows any exception that call throws.
 */
package app.pdfview.handlers;

import android.media.AudioManager;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
  public final PDFViewActivity activity;

  public AudioFocusListener(PDFViewActivity pdfViewActivity) {
    this.activity = pdfViewActivity;
  }

  @Override
  public final void onAudioFocusChange(int focusChange) {
    PDFViewActivity activity = (PDFViewActivity) this.activity;
    try {
      activity.onFocusLost();
    } catch (Exception ignored) {
    }
  }
}
