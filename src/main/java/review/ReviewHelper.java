package review;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** One per process: the Play in-app review manager and the review flow fetched ahead of use. */
public final class ReviewHelper {
    private static ReviewHelper instance;

    public final Context context;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    private ReviewHelper(Context context) {
        this.context = context;
    }

    public static synchronized ReviewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReviewHelper(context.getApplicationContext());
        }
        return instance;
    }
}
