/*
 * Keeps four observable file lists: the app-private stamps, Signatures and stampsImages folders,
 * and the app's external files folder. Each load method lists one folder and publishes the result
 * with postValue, so it can run on any thread. The constructor runs all four loads once.
 * deleteFile and saveFile change the disk and then reload. search replaces the stamp and
 * stamp-image lists with listings filtered through NameFilter. Observers receive List<File>
 * values, which are empty when a folder is missing or cannot be listed.
 */
package app.gallery;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileBrowserViewModel extends AndroidViewModel {
    public final File stampsDir;
    public final File signaturesDir;
    public final File stampImagesDir;
    /**
     * Each of the four LiveData fields holds a List<File>. They are raw types, so observers must
     * cast what they receive.
     */
    public final MutableLiveData stampsLiveData     = new MutableLiveData<>();
    public final MutableLiveData signaturesLiveData = new MutableLiveData<>();
    public final MutableLiveData stampImagesLiveData = new MutableLiveData<>();
    public final MutableLiveData externalLiveData = new MutableLiveData<>();
    public final File externalDir;

    public FileBrowserViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.stampsDir = new File(application.getFilesDir(), "stamps");
        this.signaturesDir = new File(application.getFilesDir(), "Signatures");
        this.stampImagesDir = new File(application.getFilesDir(), "stampsImages");
        // getExternalFilesDir can return null when shared storage is unavailable. In that case
        // loadExternalFiles fails inside its try block and posts nothing.
        this.externalDir = application.getExternalFilesDir("");
        loadStamps();
        loadStampImages();
        loadExternalFiles();
        loadSignatures();
    }

    /**
     * File.delete returns false for a missing file or a non-empty folder, and then no list is
     * reloaded. On success all four lists are reloaded, because only the File is passed in and it
     * is not checked against any folder.
     */
    public final void deleteFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (file.delete()) {
            loadStamps();
            loadStampImages();
            loadExternalFiles();
            loadSignatures();
        }
    }

    // Keeps a copy of the file in the external files folder, the folder of the last tab.
    public final void saveFile(File file) {
        // The true argument overwrites a file of the same name in externalDir, and 8192 is the
        // copy buffer size in bytes. Exceptions from the copy are not caught here, so a failed
        // copy propagates to the caller before the reload runs.
        FilesKt.copyTo(file, new File(externalDir, file.getName()), true, 8192);
        loadExternalFiles();
    }

    /**
     * Reloads only the signatures list. The stamp, stamp-image and external lists keep their
     * current values.
     */
    public final void refresh() {
        loadSignatures();
    }

    public final void loadSignatures() {
        File file = this.signaturesDir;
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error, and that case becomes an empty list. Unlike
            // the external list, subfolders are kept here.
            this.signaturesLiveData.postValue(files != null ? ArraysKt.toList(files) : CollectionsKt.emptyList());
            return;
        }
        this.signaturesLiveData.postValue(CollectionsKt.emptyList());
    }

    public final void loadExternalFiles() {
        try {
            File target = this.externalDir;
            // Throws when externalDir is null. The catch below swallows it, so externalLiveData
            // keeps its previous value, or has none if this is the first load.
            Intrinsics.checkNotNull(target);
            if (target.exists() && target.isDirectory()) {
                File[] files = target.listFiles();
                if(files!=null){
                    // only plain files, no sub-directories
                    Collection<File> collection = new ArrayList<>();
                    for (File file : files) {
                        if (file.isFile()) {
                            collection.add(file);
                        }
                    }
                     this.externalLiveData.postValue(  CollectionsKt.toList(collection));
                }else {
                    this.externalLiveData.postValue(CollectionsKt.emptyList());
                }
            } else {
                this.externalLiveData.postValue(CollectionsKt.emptyList());
            }
        }catch (Exception ignore){}

    }
    public final void loadStampImages() {
        File stampImagesLD = this.stampImagesDir;
        if (stampImagesLD.exists() && stampImagesLD.isDirectory()) {
            File[] files = stampImagesLD.listFiles();
            this.stampImagesLiveData.postValue(files != null ? ArraysKt.toList(files) : CollectionsKt.emptyList());
            return;
        }
        this.stampImagesLiveData.postValue(CollectionsKt.emptyList());
    }

    public final void loadStamps() {
        File stampLD = this.stampsDir;
        if (stampLD.exists() && stampLD.isDirectory()) {
            File[] files = stampLD.listFiles();
            this.stampsLiveData.postValue(files != null ? ArraysKt.toList(files) : CollectionsKt.emptyList());
            return;
        }
        this.stampsLiveData.postValue(CollectionsKt.emptyList());
    }

    /**
     * setValue must run on the main thread, so search must be called from it. Modes 1 and 2 of
     * NameFilter both match case-insensitive substrings: the query "round" keeps "Round_Stamp.png"
     * and drops "square.png".
     */
    public final void  search(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Only stamps and stamp images are filtered, so the signature and external lists keep
        // their contents. Loads publish through postValue, and search through setValue.
        File sLD = this.stampsDir;
        if (sLD.exists() && sLD.isDirectory()) {
            File[] files = sLD.listFiles(new NameFilter(query, 1));
            this.stampsLiveData.setValue(files != null ? ArraysKt.toList(files) : CollectionsKt.emptyList());
        } else {
            this.stampsLiveData.setValue(CollectionsKt.emptyList());
        }
        File stLD = this.stampImagesDir;
        if (stLD.exists() && stLD.isDirectory()) {
            File[] files2 = stLD.listFiles(new NameFilter(query, 2));
            this.stampImagesLiveData.setValue(files2 != null ? ArraysKt.toList(files2) : CollectionsKt.emptyList());
            return;
        }
        this.stampImagesLiveData.setValue(CollectionsKt.emptyList());
    }
}
