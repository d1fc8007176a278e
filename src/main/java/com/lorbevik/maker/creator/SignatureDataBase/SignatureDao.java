package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.RoomDatabase;

/** The DAO of all_signature_table: the database it runs on and its insertion adapter. */
public final class SignatureDao {
    public final RoomDatabase database;
    public final SignatureInsertAdapter insertionAdapter;

    public SignatureDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SignatureInsertAdapter(database);
    }
}
