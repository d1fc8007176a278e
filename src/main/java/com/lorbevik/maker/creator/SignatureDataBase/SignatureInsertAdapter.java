/*
 * A Room insertion adapter for all_signature_table. createQuery supplies the ten-column INSERT,
 * and bind fills its placeholders from one SignatureWordModel in column order. Null string fields
 * go through bindText, which EntityInsertAdapter also uses.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts a SignatureWordModel as a new row of all_signature_table (id 0 lets SQLite number it). */
public final class SignatureInsertAdapter extends EntityInsertionAdapter<SignatureWordModel> {
    public SignatureInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement with an error and keeps rows
        // already written.
        return "INSERT OR ABORT INTO `all_signature_table` (`id`,`text`,`color`,`typeface`,`size`,`backgroundcolor`,`fontStyle`,`fontName`,`fontPath`,`path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SignatureWordModel entity) {
        statement.bindLong(1, 0);
        bindText(statement, 2, entity.text);
        // Indexes 3 to 10 must follow the column list in createQuery one for one. Shifting an
        // index stores a value in the wrong column.
        statement.bindLong(3, entity.color);
        statement.bindLong(4, entity.typeface);
        statement.bindLong(5, entity.Size);
        statement.bindLong(6, entity.backgroundcolor);
        statement.bindLong(7, entity.fontStyle);
        bindText(statement, 8, entity.fontName);
        bindText(statement, 9, entity.fontPath);
        bindText(statement, 10, entity.path);
    }

    /**
     * A null value is bound with bindNull instead of bindString, so nullable TEXT columns hold SQL
     * NULL.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
