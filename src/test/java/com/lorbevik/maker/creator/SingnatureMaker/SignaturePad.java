/*
 * Shared helpers for the signature tests. start builds SignatureMakerActivity through its full
 * setup, and click and stroke idle the main looper after each action so posted work has run before
 * any assertion. alpha and inkPixels read the pad's bitmap, which needs the native graphics mode
 * the calling tests set.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the signature maker and draws on its pad with touch events, as a finger would. */
final class SignaturePad {
    private SignaturePad() {
    }

    static SignatureMakerActivity start() {
        // setup() takes the activity through create, start and resume, and idling afterwards runs
        // the work the activity posted.
        SignatureMakerActivity activity = Robolectric.buildActivity(SignatureMakerActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static void click(SignatureMakerActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** One finger down on the first point, through the others, up on the last. */
    static void stroke(View pad, float... xy) {
        // All events of one stroke share this down time.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair is UP and the rest are MOVE. With a single
            // pair only DOWN is sent, so a tap is written as the same point twice.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xy[i], xy[i + 1], 0);
            pad.dispatchTouchEvent(event);
            // The event is recycled right after dispatch and is not kept.
            event.recycle();
            // Moving the clock 20 ms before the next event gives each event a later time than the
            // one before it.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static int alpha(SignatureView pad, int x, int y) {
        return Color.alpha(pad.signatureBitmap.getPixel(x, y));
    }

    static int inkPixels(Bitmap bitmap) {
        int count = 0;
        // Only every second pixel in each direction is sampled, so the count is about a quarter of
        // the inked pixels. It is only good for comparing one count with another.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
