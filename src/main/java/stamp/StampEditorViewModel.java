package stamp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StampEditorViewModel extends ViewModel {
    /**
     * Every LiveData here starts with no value, so observers get no callback before the first set
     * or post.
     */
    public final MutableLiveData _state = new MutableLiveData();
    /**
     * Each public name holds the same instance as its underscore twin, so a value set through
     * either field reaches observers of both.
     */
    public final MutableLiveData state = _state;

    public final MutableLiveData _event = new MutableLiveData();
    public final MutableLiveData event = _event;

    // Constructed but never stored.
    {
        new MutableLiveData();
    }

    public final MutableLiveData _loading = new MutableLiveData();
    public final MutableLiveData loading = _loading;

    public final MutableLiveData _error = new MutableLiveData();
    public final MutableLiveData error = _error;

    public final MutableLiveData _result = new MutableLiveData();
    public final MutableLiveData result = _result;

    public final MutableLiveData _selection = new MutableLiveData();
    public final MutableLiveData selection = _selection;

    public final MutableLiveData _progress = new MutableLiveData();
    public final MutableLiveData progress = _progress;

    // Constructed but never stored.
    {
        new x8.g_2();
        new x8.g_2();
    }

    public final MutableLiveData _share = new MutableLiveData();
    public final MutableLiveData share = _share;
}
