/*
 * A Room migration whose only step creates the saved-signature table if it is not there yet. The
 * versions it spans are whatever the caller passes to the constructor.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Version 4 adds the table of saved signatures. */
public final class DatabaseMigration extends Migration {
    /**
     * IF NOT EXISTS leaves an existing table untouched. AUTOINCREMENT on id means rows inserted
     * with a NULL id get a fresh, never-reused number.
     */
    static final String CREATE_SIGNATURE_TABLE = "CREATE TABLE IF NOT EXISTS `all_signature_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT, `color` INTEGER NOT NULL, `typeface` INTEGER NOT NULL, `size` INTEGER NOT NULL, `backgroundcolor` INTEGER NOT NULL, `fontStyle` INTEGER NOT NULL, `fontName` TEXT, `fontPath` TEXT, `path` TEXT)";

    public DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_SIGNATURE_TABLE);
    }
}
