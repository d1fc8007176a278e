/*
 * Tests the gallery and stamps screens against real files written into the app's folders. Tab 0
 * lists files/stamps, tab 1 lists files/stampsImages, tab 2 lists files/Signatures, and tab 3
 * lists the root of the external files folder. Helpers build the activity, switch the pager, and
 * force a 480×800 layout so rows exist. They also fire a row's popup menu items through the
 * shadow's listener. Each test reads its result from the started intents, the files on disk,
 * preferences, or bytes captured by the shadow content resolver.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

/** The gallery's four tabs and the stamps screen, driven through their own views. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Clears FileProvider's cached roots so shared files resolve against this test's folders.
     */
    @Before
    public void clearFileProviderFolders() throws Exception {
        FileProviderCache.clear();
    }

    /**
     * Every test writes its files under this application's internal and external files folders.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    // LiveData's main-thread handler, the view-model factory's application and FileProvider's roots
    // are kept in statics: renew them for each test's looper, application and files.
    @Before
    public void freshStatics() throws Exception {
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
        // The factory singleton is private and static, so reflection opens it, and set(null, null)
        // clears it without an instance.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Writes a 4×2 PNG, which is wider than tall; the scrolled-row test relies on that shape to
     * tell a PNG thumbnail from a PDF page. mkdirs creates missing folders, and its result is
     * ignored when the folder already exists.
     */
    private File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs everything queued on the main looper at this moment, including results posted back by
     * background loads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create through visible, and the idle lets the tabs' posted file loads finish
     * before any test reads them.
     */
    private static GalleryActivity gallery() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Switching the pager and idling makes it instantiate the tab's fragment. The fragment is then
     * found under the tag the pager adapter gives it: android:switcher:<pager id>:<position>.
     */
    private static Fragment tab(GalleryActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    private static RecyclerView list(GalleryActivity activity, int position) {
        RecyclerView list = tab(activity, position).requireView().findViewById(R.id.recyclerView);
        // The list has no children until it is measured and laid out, so getChildAt(0) and the
        // view-holder lookups below depend on this exact 480×800 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    // Opens the file menu of the first row and picks an item.
    private static void menu(RecyclerView list, int item) {
        // Row 0's menu button shows a popup. The latest popup is fetched, and its listener is
        // called with the chosen item instead of clicking a menu row.
        list.getChildAt(0).findViewById(R.id.item_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void tabsListTheirFoldersAndEmptyTabsOfferCreate() throws Exception {
        // Files go into two stamps files, one stampsImages file and one external PDF, and nothing
        // goes into Signatures. That gives counts of 2, 1 and 1 for tabs 0, 1 and 3, and an empty
        // tab 2.
        file(new File(context.getFilesDir(), "stamps"), "seal.png");
        file(new File(context.getFilesDir(), "stamps"), "badge.png");
        file(new File(context.getFilesDir(), "stampsImages"), "photo.png");
        file(context.getExternalFilesDir(""), "report.pdf");
        GalleryActivity activity = gallery();
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, list(activity, 0).getAdapter().getItemCount());
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
        assertEquals(1, list(activity, 3).getAdapter().getItemCount());
        View signatures = tab(activity, 2).requireView();
        assertEquals(View.VISIBLE, signatures.findViewById(R.id.emptyLayout).getVisibility());
        // The empty tab's button must start the signature maker.
        signatures.findViewById(R.id.button).performClick();
        assertEquals(SignatureMakerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFiltersAndToggleSwitchesEveryTab() throws Exception {
        file(new File(context.getFilesDir(), "stamps"), "seal.png");
        file(new File(context.getFilesDir(), "stamps"), "badge.png");
        file(context.getExternalFilesDir(""), "report.pdf");
        file(context.getExternalFilesDir(""), "notes.png");
        GalleryActivity activity = gallery();
        // Tab 3 is built before the search and the toggle, so the loop later checks a tab that
        // already existed when the layout switched.
        list(activity, 3);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("SEA", false);
        idle();
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("", false);
        idle();
        // The menu item is passed straight to onOptionsItemSelected rather than clicked in the
        // toolbar.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_view));
        idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isgrid", false));
        // After the toggle, tabs 0 and 3 must both use a grid and still list their two files each:
        // two stamps, and report.pdf with notes.png.
        for (int position : new int[] {0, 3}) {
            RecyclerView list = list(activity, position);
            assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void openFilesAndEditAStamp() throws Exception {
        File seal = file(new File(context.getFilesDir(), "stamps"), "seal.png");
        File pdf = file(context.getExternalFilesDir(""), "report.pdf");
        // PDFBox overwrites the PNG bytes that file() wrote to report.pdf with a one-page PDF, so
        // the row has a real document to preview.
        try (org.apache.pdfbox.pdmodel.PDDocument document = new org.apache.pdfbox.pdmodel.PDDocument()) {
            document.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            document.save(pdf);
        }
        GalleryActivity activity = gallery();
        // The folder tab's PDF row shows its first page.
        android.widget.ImageView thumbnail = list(activity, 3).getChildAt(0).findViewById(R.id.item_thumbnail);
        // The preview is made off the main thread and posted back. This polls up to 500 times at
        // 10 ms, about 5 s in all, and idles each time to deliver the result.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(thumbnail.getDrawable() != null);
        // Tab 0 holds only seal.png, so its row 0 is that file.
        list(activity, 0).getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(StampViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(seal.getAbsolutePath(), open.getStringExtra("stamp"));
        menu(list(activity, 0), R.id.edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(StampMakerActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the stamp's name without folder or extension: seal.png becomes seal.
        assertEquals("seal", edit.getStringExtra("filepath"));
        list(activity, 3).getChildAt(0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The PDF viewer must receive the file's Uri under this extra.
        assertEquals(Uri.fromFile(pdf), viewer.getParcelableExtra("external_document_request_uri"));
    }

    // Waits, without running the main thread, until a coroutine step is queued for it: the PDF row's rendered preview.
    private static void waitForQueuedPreview() throws InterruptedException {
        // Walks the queue's private message list while holding the queue's own lock, which it also
        // takes when adding messages. It returns once any message's callback class belongs to
        // kotlinx.coroutines. It tries 1000 times at 10 ms, about 10 s, and never runs the looper,
        // so the found step stays pending.
        android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
        for (int i = 0; i < 1000; i++) {
            synchronized (queue) {
                for (android.os.Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                    if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("kotlinx.coroutines")) return;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no preview queued");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPdfRowScrolledAwayBeforeItsPreviewLandsDoesNotShowItInItsNextFile() throws Exception {
        // One PDF and thirty PNGs make 31 rows in tab 3, enough that the PDF's holder can scroll
        // off and be reused for another file.
        File pdf = new File(context.getExternalFilesDir(""), "report.pdf");
        try (org.apache.pdfbox.pdmodel.PDDocument document = new org.apache.pdfbox.pdmodel.PDDocument()) {
            document.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            document.save(pdf);
        }
        for (int n = 0; n < 30; n++) {
            file(context.getExternalFilesDir(""), "notes" + n + ".png");
        }
        GalleryActivity activity = gallery();
        RecyclerView list = list(activity, 3);
        // The adapter's own file list gives the PDF's position, whatever order the folder listing
        // produced.
        int position = ((app.gallery.FileListAdapter) list.getAdapter()).files.indexOf(pdf);
        list.scrollToPosition(position);
        // Laying out again after scrollToPosition binds the row at that position, so a holder can
        // be found for it.
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Bound once more, so its preview is on its way now even if an earlier one already landed while the tab was set up.
        ((app.gallery.FileListAdapter) list.getAdapter()).onBindViewHolder(holder, position);
        waitForQueuedPreview();
        // Scroll on, without running the main thread, until the PDF's row holder is bound to a PNG.
        int direction = position < 15 ? 1 : -1;
        // Scrolls at most 30 times, 72 px each. It stops once the holder is bound to a different
        // position and attached to the list again, meaning the PDF's old holder now shows another
        // file while its queued preview is still unrun.
        for (int i = 0; i < 30 && (holder.getBindingAdapterPosition() == position || holder.itemView.getParent() == null); i++) {
            list.scrollBy(0, direction * 72);
        }
        assertTrue(holder.getBindingAdapterPosition() != position && holder.itemView.getParent() == list);
        android.widget.ImageView thumbnail = holder.itemView.findViewById(R.id.item_thumbnail);
        // Idling here runs the PDF preview that was queued earlier together with the PNG's own
        // load. The check below then shows which one the holder ended with.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // The PNG is wider than tall; the PDF's letter page is taller than wide.
        assertTrue(thumbnail.getDrawable().getIntrinsicWidth() > thumbnail.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void deleteAfterConfirmationShareAndExport() throws Exception {
        File seal = file(new File(context.getFilesDir(), "stamps"), "seal.png");
        file(new File(context.getFilesDir(), "stamps"), "badge.png");
        GalleryActivity activity = gallery();
        RecyclerView list = list(activity, 0);
        // The file deleted is whichever one the adapter shows first, not a file chosen by name.
        File first = (File) ((app.gallery.FileListAdapter) list.getAdapter()).files.get(0);
        menu(list, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        File kept = (File) ((app.gallery.FileListAdapter) list(activity, 0).getAdapter()).files.get(0);
        menu(list(activity, 0), R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and its wrapped target under EXTRA_INTENT must be
        // ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menu(list(activity, 0), R.id.exportToPublic);
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        Uri document = Uri.parse("content://documents/exported.png");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Bytes the activity writes to this content Uri are captured in memory, so the export can
        // be compared byte for byte with the file kept on disk.
        shadowOf(context.getContentResolver()).registerOutputStream(document, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        assertArrayEquals(Files.readAllBytes(kept.toPath()), written.toByteArray());
    }

    @Test
    public void exportStillWritesWhenTheScreenIsRecreatedDuringThePick() throws Exception {
        // Indexed by tab position; slot 1 stays null because tab 1 is not exercised. Each tab used
        // holds exactly one file, so its row 0 is that file.
        File[] files = {file(new File(context.getFilesDir(), "stamps"), "seal.png"), null,
                file(new File(context.getFilesDir(), "Signatures"), "sign.png"), file(context.getExternalFilesDir(""), "notes.png")};
        for (int position : new int[] {0, 2, 3}) {
            ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
            idle();
            menu(list(controller.get(), position), R.id.exportToPublic);
            // The request code is taken before recreation, because the result must be delivered to
            // the new instance under the same code.
            int requestCode = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
            // recreate replaces the activity as a configuration change would. The result is then
            // dispatched through the new instance's result registry, so the export must still know
            // which file to copy.
            GalleryActivity recreated = controller.recreate().get();
            idle();
            Uri document = Uri.parse("content://documents/exported" + position + ".png");
            ByteArrayOutputStream written = new ByteArrayOutputStream();
            shadowOf(context.getContentResolver()).registerOutputStream(document, written);
            recreated.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK, new Intent().setData(document));
            assertArrayEquals(Files.readAllBytes(files[position].toPath()), written.toByteArray());
        }
    }

    @Test
    public void stampsScreenListsCreatesSearchesOpens() throws Exception {
        file(new File(context.getFilesDir(), "stamps"), "seal.png");
        file(new File(context.getFilesDir(), "stamps"), "badge.png");
        // The stamps screen reads the same files/stamps folder as gallery tab 0.
        StampsActivity activity = Robolectric.buildActivity(StampsActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.stampsRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().findItem(R.id.action_search).getActionView()).setQuery("badge", false);
        idle();
        // Searching for badge must leave one of the two stamps.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(StampMakerActivity.class.getName(), open.getComponent().getClassName());
        // Opening a stamp passes its name without extension, as the gallery's edit item does.
        assertEquals("badge", open.getStringExtra("filepath"));
        new File(context.getFilesDir(), "stamps/seal.png").delete();
        new File(context.getFilesDir(), "stamps/badge.png").delete();
        // Deleting the files does not refresh the list by itself, so the view model is asked to
        // reload before the empty layout is checked.
        activity.getViewModel().loadStamps();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        activity.findViewById(R.id.btnCreate).performClick();
        // Each getNextStartedActivity call takes an intent off the shadow's record, so this check
        // sees the create button's start and not the earlier row click's.
        assertEquals(StampMakerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
