package com.lorbevik.maker.creator.SignatureDataBase;

import F2.H_2;
import F2.s_2;

import H0.i_2;

import a1.o_2;

import android.content.Context;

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
    public volatile SignatureDatabaseConsent _signatureDatabaseConsent;
    public volatile AppInitializer _wordDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final i_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Names the two tables, "word_table" and "all_signature_table"; both maps start empty.
        return new i_2(this, hashMap, hashMap2, "word_table", "all_signature_table");
    }

    @Override
    public final L0.b_2 e(H0.b_2 configuration) {
        s_2 delegate = new s_2(configuration, new o_2(this), "9160af8ddabc8a4610cca73f1cea8768", "9e2c9f88bddc9331f4bf1a0f92884f18");
        Context context = configuration.a;
        I8.i_2.e(context, "context");
        H_2 helperConfiguration = new H_2(context, configuration.b, delegate, false, false);
        return configuration.c.d(helperConfiguration);
    }

    @Override
    public final List f(LinkedHashMap map) {
        // Returns a new empty list on every call; nothing is taken from the map.
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    @Override
    public final Map i() {
        HashMap typeConvertersMap = new HashMap();
        // Both DAO classes are registered with an empty list.
        typeConvertersMap.put(SignatureDatabaseConsent.class, Collections.emptyList());
        typeConvertersMap.put(AppInitializer.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final SignatureDatabaseConsent getSignatureDao() {
        SignatureDatabaseConsent result;
        // Double-checked locking: the unlocked volatile read is the fast path, and the re-check
        // under the lock ensures only one instance is created.
        if (this._signatureDatabaseConsent != null) {
            return this._signatureDatabaseConsent;
        }
        synchronized (this) {
            if (this._signatureDatabaseConsent == null) {
                this._signatureDatabaseConsent = new SignatureDatabaseConsent(this);
            }
            result = this._signatureDatabaseConsent;
        }
        return result;
    }

    @Override
    public final AppInitializer getWordDao() {
        AppInitializer result;
        if (this._wordDao != null) {
            return this._wordDao;
        }
        synchronized (this) {
            // Same double-checked pattern as getSignatureDao; the field is assigned only after the
            // object is built.
            if (this._wordDao == null) {
                AppInitializer appInitializer = new AppInitializer();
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
}
