/*
 * Checks that opening the signature database over an existing version-3 file keeps the old
 * word_table rows and creates all_signature_table for new rows. The test first writes a raw SQLite
 * file at version 3 under the name "word_database", then constructs SignatureDatabase over it. It
 * inserts two rows through the DAO's insertion adapter and reads both tables back through the
 * DAO's database handle.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureDatabaseTest {
    @Before
    public void forgetTheDatabaseOfEarlierTests() {
        // INSTANCE is static, so it lives across tests in the same JVM; nulling it means no held
        // instance is carried into this test.
        WordRoomDatabase.INSTANCE = null;
    }

    @Test
    public void version3IsMigratedKeepingItsWordsAndInsertsNumberTheRows() {
        Application app = RuntimeEnvironment.getApplication();
        File file = app.getDatabasePath("word_database");
        // openOrCreateDatabase on a File needs the parent folder to exist, and in a fresh
        // Robolectric app the databases folder may not yet exist.
        file.getParentFile().mkdirs();
        // The try-with-resources closes this handle before SignatureDatabase opens the same file,
        // so the table, the row and the version are on disk by then.
        try (SQLiteDatabase v3 = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            v3.execSQL("CREATE TABLE word_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word TEXT)");
            v3.execSQL("INSERT INTO word_table (word) VALUES ('kept')");
            // This stores the file's user_version as 3, so the database opened below finds an
            // older schema on disk.
            v3.setVersion(3);
        }

        SignatureDao dao = new SignatureDatabase(app).dao;
        for (String text : new String[] {"Ann", "Bo"}) {
            SignatureWordModel model = new SignatureWordModel();
            model.text = text;
            model.color = 0xFF0000FF;
            // The statement is acquired, bound, executed and then released in finally, so it goes
            // back to the adapter even if the insert throws.
            SupportSQLiteStatement statement = dao.insertionAdapter.acquire();
            try {
                dao.insertionAdapter.bind(statement, model);
                statement.executeInsert();
            } finally {
                dao.insertionAdapter.release(statement);
            }
        }

        try (Cursor words = dao.database.query("SELECT word FROM word_table", null);
             Cursor rows = dao.database.query("SELECT id, text, color, fontName FROM all_signature_table ORDER BY id", null)) {
            words.moveToFirst();
            assertEquals("kept", words.getString(0));
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            // The new table starts empty, so the generated ids follow insert order: "Ann" gets 1
            // and "Bo" gets 2.
            assertEquals(1, rows.getInt(0));
            assertEquals(0xFF0000FF, rows.getInt(2));
            // The model's fontName is never set, so the column holds NULL.
            assertEquals(true, rows.isNull(3));
            rows.moveToNext();
            assertEquals(2, rows.getInt(0));
            assertEquals("Bo", rows.getString(1));
        }
    }
}
