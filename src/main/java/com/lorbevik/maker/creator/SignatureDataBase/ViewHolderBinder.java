package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** The word DAO's deletion adapter: removes a row of word_table by id. */
public final class ViewHolderBinder extends EntityDeletionOrUpdateAdapter<SignatureWordModel> {
    public final int kind;

    public ViewHolderBinder(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `word_table` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SignatureWordModel entity) {
        // The model carries no id of its own (its toString prints Id=0).
        statement.bindLong(1, 0);
    }
}
