package app.pdf.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import java.util.ArrayList;

/**
 * Snapshots of the viewer without the overlay, for the magnifier lens. A canvas put in canvases
 * is drawn by PDFView.onDraw with the pages only.
 */
public final class OverlayDrawer {
    public final PDFView view;
    public final Object lock = new Object();
    public final ArrayList<Canvas> canvases = new ArrayList<>();
    public boolean active;
    public Bitmap pageSnapshot;
    public Bitmap workBitmap;
    public final Path lensPath = new Path();
    public final Paint lensPaint = new Paint();

    public OverlayDrawer(PDFView view) {
        this.view = view;
        lensPaint.setStyle(Paint.Style.STROKE);
        lensPaint.setColor(Color.GRAY);
        lensPaint.setStrokeWidth(4f);
    }

    /** Takes a new snapshot of the pages as they are on screen. */
    public void refresh() {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        active = true;
        canvases.add(canvas);
        view.draw(canvas);
        canvases.remove(canvas);
        synchronized (lock) {
            reset();
            pageSnapshot = snapshot;
            workBitmap = snapshot.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    public void reset() {
        synchronized (lock) {
            if (pageSnapshot != null) {
                pageSnapshot.recycle();
                pageSnapshot = null;
            }
            if (workBitmap != null) {
                workBitmap.recycle();
                workBitmap = null;
            }
        }
    }

    /** A copy of the bitmap cut to the circle inscribed in it. */
    public static Bitmap cropCircle(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;
        new Canvas(output).drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, radius, paint);
        return output;
    }
}
