/*
 * Abstract Room database base that exposes the word and signature DAOs. It also holds static slots
 * for one shared instance, a four-thread write pool and the migration from version 3 to 4.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class WordRoomDatabase extends RoomDatabase {
    public static volatile WordRoomDatabase INSTANCE;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);
    public static final DatabaseMigration MIGRATION_3_4 = new DatabaseMigration(3, 4);

    public WordRoomDatabase() {}

    public abstract WordDao getWordDao();

    public abstract SignatureDao getSignatureDao();
}
