package app.gallery;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds one list per folder, and each list is loaded once in the constructor. The internal folders
 * sit under the app's private files directory.
 */
public final class FileBrowserViewModel extends androidx.lifecycle.a_2 {
    public final File stampsDir;
    public final File signaturesDir;
    public final File stampImagesDir;
    public final androidx.lifecycle.C_2 stampsLiveData     = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 signaturesLiveData = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 stampImagesLiveData = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 externalLiveData = new androidx.lifecycle.C_2();
    public final File externalDir;

    public FileBrowserViewModel(Application application) {
        super(application);
        I8.i_2.e(application, "application");
        this.stampsDir = new File(application.getFilesDir(), "stamps");
        this.signaturesDir = new File(application.getFilesDir(), "Signatures");
        this.stampImagesDir = new File(application.getFilesDir(), "stampsImages");
        // getExternalFilesDir can return null when shared storage is unavailable. Any resulting
        // failure in loadExternalFiles is absorbed by its catch.
        this.externalDir = application.getExternalFilesDir("");
        loadStamps();
        loadStampImages();
        loadExternalFiles();
        loadSignatures();
    }

    public final void deleteFile(File file) {
        I8.i_2.e(file, "file");
        // The lists are reloaded only if the delete succeeded, so a failed delete changes nothing.
        if (file.delete()) {
            loadStamps();
            loadStampImages();
            loadExternalFiles();
            loadSignatures();
        }
    }

    public final void loadSignatures() {
        File file = this.signaturesDir;
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error, and its order is not guaranteed, so list
            // order may differ between loads.
            File[] files = file.listFiles();
            this.signaturesLiveData.i(files != null ? x8.h_2.h(files) : x8.q_2.q);
            return;
        }
        this.signaturesLiveData.i(x8.q_2.q);
    }

    public final void loadExternalFiles() {
        // Any exception leaves externalLiveData at its last value.
        try {
            File target = this.externalDir;
            I8.i_2.b(target);
            if (target.exists() && target.isDirectory()) {
                File[] files = target.listFiles();
                if(files!=null){
                    // only plain files, no sub-directories
                    Collection<File> collection = new ArrayList<>();
                    for (File file : files) {
                        // Only the external list is narrowed to plain files; the other folders
                        // publish sub-directories too.
                        if (file.isFile()) {
                            collection.add(file);
                        }
                    }
                     this.externalLiveData.i(  x8.i_2.y(collection));
                }else {
                    this.externalLiveData.i(x8.q_2.q);
                }
            } else {
                this.externalLiveData.i(x8.q_2.q);
            }
        }catch (Exception ignore){}

    }
    public final void loadStampImages() {
        File stampImagesLD = this.stampImagesDir;
        if (stampImagesLD.exists() && stampImagesLD.isDirectory()) {
            File[] files = stampImagesLD.listFiles();
            this.stampImagesLiveData.i(files != null ? x8.h_2.h(files) : x8.q_2.q);
            return;
        }
        this.stampImagesLiveData.i(x8.q_2.q);
    }

    public final void loadStamps() {
        File stampLD = this.stampsDir;
        if (stampLD.exists() && stampLD.isDirectory()) {
            File[] files = stampLD.listFiles();
            this.stampsLiveData.i(files != null ? x8.h_2.h(files) : x8.q_2.q);
            return;
        }
        this.stampsLiveData.i(x8.q_2.q);
    }

    public final void  search(String query) {
        I8.i_2.e(query, "query");
        // Only stamps and stamp images are filtered, so the signature and external lists keep
        // their contents. Loads publish through i, and search publishes through k.
        File sLD = this.stampsDir;
        if (sLD.exists() && sLD.isDirectory()) {
            File[] files = sLD.listFiles(new NameFilter(query, 1));
            this.stampsLiveData.k(files != null ? x8.h_2.h(files) : x8.q_2.q);
        } else {
            this.stampsLiveData.k(x8.q_2.q);
        }
        File stLD = this.stampImagesDir;
        if (stLD.exists() && stLD.isDirectory()) {
            File[] files2 = stLD.listFiles(new NameFilter(query, 2));
            this.stampImagesLiveData.k(files2 != null ? x8.h_2.h(files2) : x8.q_2.q);
            return;
        }
        this.stampImagesLiveData.k(x8.q_2.q);
    }
}
