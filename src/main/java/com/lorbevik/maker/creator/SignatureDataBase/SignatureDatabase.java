package com.lorbevik.maker.creator.SignatureDataBase;

import android.app.Application;

import androidx.room.Room;

/** Opens the app's one WordRoomDatabase and hands out its signature DAO. */
public final class SignatureDatabase {
    public final SignatureDao dao;

    public SignatureDatabase(Application application) {
        if (WordRoomDatabase.INSTANCE == null) {
            synchronized (WordRoomDatabase.class) {
                if (WordRoomDatabase.INSTANCE == null) {
                    // Inserts run on the main thread (SignatureMakerActivity's done action).
                    WordRoomDatabase.INSTANCE = Room.databaseBuilder(application, WordRoomDatabase.class, "word_database")
                            .addMigrations(WordRoomDatabase.MIGRATION_3_4)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        this.dao = WordRoomDatabase.INSTANCE.getSignatureDao();
    }
}
