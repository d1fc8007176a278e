// Stand-in for the downloadable-fonts provider of Google Play services (authority
// "com.google.android.gms.fonts"), which is not on this machine. It answers the provider queries of
// androidx FontsContractCompat and serves, under the requested family name, a copy of a font this
// machine has (/usr/share/fonts/truetype/dejavu: "DejaVu Sans" -> DejaVuSans.ttf).
package com.google.android.gms.fonts.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FontsProvider extends ContentProvider {
    static final File MACHINE_FONTS = new File("/usr/share/fonts/truetype/dejavu");

    /** Families served so far; a file id is an index into this list. */
    private final List<String> served = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String family = null;
        // Only the name= part of the query is read; other parameters such as weight or italics are
        // ignored, unlike the Play services provider, which honors them.
        for (String part : selectionArgs[0].split("&")) {
            if (part.startsWith("name=")) {
                family = part.substring(5);
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean found = family != null && machineFont(family).isFile();
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case "_id": row[i] = 1L; break;
                case "file_id": row[i] = found ? (long) index(family) : 0L; break;
                case "font_weight": row[i] = 400; break;
                // 0 and 1 are FontsContract's result codes for found and font not found; every
                // answer reports weight 400, whatever weight was asked for.
                case "result_code": row[i] = found ? 0 : 1; break;
                case "font_variation_settings": row[i] = null; break;
                default: row[i] = 0; break;
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String family = served.get(Integer.parseInt(uri.getLastPathSegment()));
        File copy = new File(getContext().getCacheDir(), "fonts/" + family + ".ttf");
        if (!copy.isFile()) {
            copy.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(machineFont(family)); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private synchronized int index(String family) {
        if (!served.contains(family)) {
            served.add(family);
        }
        return served.indexOf(family);
    }

    static File machineFont(String family) {
        return new File(MACHINE_FONTS, family.replace(" ", "") + ".ttf");
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
