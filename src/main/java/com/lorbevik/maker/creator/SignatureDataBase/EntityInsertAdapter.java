/*
 * A Room insertion adapter that writes one word_table row per entity. It binds only the entity's
 * text, and the id is always left for SQLite to assign.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The word DAO's insertion adapter: a word's text as a new row of word_table. */
public final class EntityInsertAdapter extends EntityInsertionAdapter<SignatureWordModel> {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `word_table` (`id`,`word`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SignatureWordModel entity) {
        // Binding 0 makes nullif(?, 0) yield NULL, so SQLite numbers the row itself instead of
        // storing id 0.
        statement.bindLong(1, 0);
        // Uses SignatureInsertAdapter's null-aware binder, so a null text is stored as SQL NULL.
        SignatureInsertAdapter.bindText(statement, 2, entity.text);
    }
}
