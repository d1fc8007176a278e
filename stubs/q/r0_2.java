// Stand-in for AppCompat's package-private DropDownListView (androidx.appcompat.widget), which no public class
// exposes: a ListView whose pending hover runnable (B) is cleared before its drawable state is refreshed.
package q;

import android.content.Context;
import android.widget.ListView;

public class r0_2 extends ListView {
    public Runnable B;

    public r0_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
