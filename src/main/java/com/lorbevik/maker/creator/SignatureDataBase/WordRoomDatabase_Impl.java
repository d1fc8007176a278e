/*
 * Concrete Room database for word_table and all_signature_table at schema version 4.
 * createOpenHelper wires in an OpenHelperDelegate that creates, drops, opens and checks those
 * tables. The DAO getters build each DAO once and return that same object to every later caller.
 * clearAllTables empties both tables inside one transaction.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WordRoomDatabase_Impl extends WordRoomDatabase {
    public static final int DEFAULT_VALUE;
    public volatile SignatureDao _signatureDatabaseConsent;
    public volatile WordDao _wordDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The tracker watches the two tables by name so observers learn of changes; the empty maps
        // mean no shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "word_table", "all_signature_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string must equal the one written into room_master_table in createAllTables,
        // because Room compares the stored value with it on open.
        RoomOpenHelper delegate = new RoomOpenHelper(configuration, new OpenHelperDelegate(this), "9160af8ddabc8a4610cca73f1cea8768", "9e2c9f88bddc9331f4bf1a0f92884f18");
        Context context = configuration.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, delegate, false, false);
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(SignatureDao.class, Collections.emptyList());
        typeConvertersMap.put(WordDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final SignatureDao getSignatureDao() {
        SignatureDao result;
        // Double-checked locking: the volatile read skips the lock once a DAO exists, and the
        // second null test inside the lock stops two threads from each building one.
        if (this._signatureDatabaseConsent != null) {
            return this._signatureDatabaseConsent;
        }
        synchronized (this) {
            if (this._signatureDatabaseConsent == null) {
                this._signatureDatabaseConsent = new SignatureDao(this);
            }
            result = this._signatureDatabaseConsent;
        }
        return result;
    }

    @Override
    public final WordDao getWordDao() {
        WordDao result;
        // Same double-checked pattern as getSignatureDao; only the WordDao is stored and returned.
        if (this._wordDao != null) {
            return this._wordDao;
        }
        synchronized (this) {
            if (this._wordDao == null) {
                WordDao appInitializer = new WordDao();
                new EntityInsertAdapter(this, 0);
                new ViewHolderBinder(this, 0);
                new SqlStatementQuery(this, 0);
                new SqlStatementQuery(this, 1);
                this._wordDao = appInitializer;
            }
            result = this._wordDao;
        }
        return result;
    }

    @Override
    public final void clearAllTables() {
        // If either DELETE throws, endTransaction in finally runs without setTransactionSuccessful
        // having been called, so neither table ends up emptied.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `word_table`");
            db.execSQL("DELETE FROM `all_signature_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Creates, drops and opens the tables of schema version 4. */
    static final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        final WordRoomDatabase_Impl database;

        OpenHelperDelegate(WordRoomDatabase_Impl database) {
            // 4 is the schema version that Room compares with the file's version to decide whether
            // to create or migrate.
            super(4);
            this.database = database;
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT)");
            db.execSQL(DatabaseMigration.CREATE_SIGNATURE_TABLE);
            // The master table keeps the identity string, so the next open can tell whether the
            // schema changed.
            db.execSQL(RoomMasterTable.CREATE_QUERY);
            db.execSQL(RoomMasterTable.createInsertQuery("9160af8ddabc8a4610cca73f1cea8768"));
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `word_table`");
            db.execSQL("DROP TABLE IF EXISTS `all_signature_table`");
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // Hands the open database to the invalidation tracker so that change tracking on both
            // tables works from this point on.
            database.internalInitInvalidationTracker(db);
        }

        /** Checks that both tables are there with all their columns. */
        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            TableInfo words = TableInfo.read(db, "word_table");
            TableInfo signatures = TableInfo.read(db, "all_signature_table");
            // Only column counts are compared, not names or types: word_table needs 2 and
            // all_signature_table needs 10. A missing table reads as zero columns and fails, and
            // the message lists what was found.
            if (words.columns.size() != 2 || signatures.columns.size() != 10) {
                return new RoomOpenHelper.ValidationResult(false, "word_table / all_signature_table. Found: " + words + " " + signatures);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
