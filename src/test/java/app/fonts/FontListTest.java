/*
 * Robolectric test of font search and typeface loading. It registers a Play services fonts
 * provider with the package manager, builds the font list adapter over the view model's font
 * names, filters for mono, clicks the single remaining row and waits for the view model's typeface
 * to leave the default.
 */
package app.fonts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.fonts.provider.FontsProvider;
import com.lorbevik.maker.creator.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontListTest {
    @Test
    public void searchFiltersAndARowRequestsItsTypeface() throws Exception {
        // The provider is installed inside a package that carries a signature, so font requests
        // sent to the fonts authority resolve to this provider.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.google.android.gms.fonts";
        info.packageName = "com.google.android.gms";
        info.name = FontsProvider.class.getName();
        PackageInfo gms = new PackageInfo();
        gms.packageName = info.packageName;
        gms.providers = new ProviderInfo[] {info};
        gms.signatures = new Signature[] {new Signature("stand-in fonts provider".getBytes())};
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        shadowOf(host.getPackageManager()).installPackage(gms);
        Robolectric.buildContentProvider(FontsProvider.class).create(info);

        FontViewModel vm = new ViewModelProvider(host).get(FontViewModel.class);
        FontListAdapter adapter = new FontListAdapter(host, Arrays.asList(vm.fontNames), vm);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Filtering delivers its results through posted work, so the main looper is idled before
        // the item count is read.
        adapter.filter.filter("mono");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out; this makes child
        // 0 exist for the click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // The typeface arrives asynchronously: the loop polls up to 50 times at 100 ms, about 5
        // seconds in all, idling the main looper each time so results posted there are delivered.
        for (int i = 0; i < 50 && vm.currentTypeface.getValue() == Typeface.DEFAULT; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The click also writes the row's font name into the query LiveData.
        assertEquals("DejaVu Sans Mono", vm.query.getValue());
        assertNotSame(Typeface.DEFAULT, vm.currentTypeface.getValue());
    }
}
