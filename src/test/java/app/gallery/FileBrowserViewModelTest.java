/*
 * Writes real files into the stamps, stampsImages and external-files folders, then checks the view
 * model's LiveData lists: the counts per folder, a case-insensitive search across lists, a copy
 * into the external folder and a delete.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The gallery's folder lists: what each list holds, search, delete and the save copy. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates the folder if it is missing and writes the file's own name as its content, so every
     * test file is non-empty.
     */
    private File file(File dir, String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), name.getBytes()).toFile();
    }

    /**
     * Idles the main looper first, so any posted update reaches the LiveData before its value is
     * read.
     */
    private static List<?> list(androidx.lifecycle.LiveData<?> data) {
        shadowOf(Looper.getMainLooper()).idle();
        return (List<?>) data.getValue();
    }

    @Test
    public void listsSearchDeleteAndSave() throws Exception {
        File seal = file(new File(app.getFilesDir(), "stamps"), "Seal.png");
        file(new File(app.getFilesDir(), "stamps"), "badge.png");
        file(new File(app.getFilesDir(), "stampsImages"), "photo.png");
        file(new File(app.getExternalFilesDir(""), "sub"), "inner.pdf");
        file(app.getExternalFilesDir(""), "report.pdf");
        FileBrowserViewModel model = new FileBrowserViewModel(app);
        assertEquals(2, list(model.stampsLiveData).size());
        // One entry, though the folder holds report.pdf and the sub folder with inner.pdf: the
        // expected count leaves out the subfolder and its contents.
        assertEquals(1, list(model.externalLiveData).size());
        assertTrue(list(model.signaturesLiveData).isEmpty());

        // sEa matches Seal.png but not badge.png, so search ignores case; it also empties the
        // image list, whose only file is photo.png.
        model.search("sEa");
        assertEquals(List.of(seal), list(model.stampsLiveData));
        assertTrue(list(model.stampImagesLiveData).isEmpty());

        model.saveFile(seal);
        assertTrue(new File(app.getExternalFilesDir(""), "Seal.png").exists());
        // The copy puts Seal.png beside report.pdf, raising the external count from 1 to 2.
        assertEquals(2, list(model.externalLiveData).size());

        model.deleteFile(seal);
        assertFalse(seal.exists());
        assertEquals(1, list(model.stampsLiveData).size());
    }
}
