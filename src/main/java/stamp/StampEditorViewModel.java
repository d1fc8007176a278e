/*
 * Holds the stamp editor's shared state as LiveData holders, one for each stamp kind plus the
 * background's enabled flag, asset and color. Screens that share this ViewModel post values into
 * these holders and observe them.
 */
package stamp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.stamps.StampAsset;

public final class StampEditorViewModel extends ViewModel {
    /**
     * Each holder starts without a value, so observers receive nothing until a first value is set
     * or posted.
     */
    public final MutableLiveData<StampText> textStampLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> backgroundEnabledLiveData = new MutableLiveData<>();

    // Constructed but never stored.
    {
        new MutableLiveData();
    }

    public final MutableLiveData<StampAsset> backgroundBitmapLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> backgroundColorLiveData = new MutableLiveData<>();

    public final MutableLiveData<CircleStampItem> circleStampLiveData = new MutableLiveData<>();

    public final MutableLiveData<StampRectangle> rectangleStampLiveData = new MutableLiveData<>();

    public final MutableLiveData<ImageStampItem> imageStampLiveData = new MutableLiveData<>();

    // Constructed but never stored.
    {
        new kotlin.collections.ArrayDeque();
        new kotlin.collections.ArrayDeque();
    }

    public final MutableLiveData<StampPolygon> polygonStampLiveData = new MutableLiveData<>();
}
