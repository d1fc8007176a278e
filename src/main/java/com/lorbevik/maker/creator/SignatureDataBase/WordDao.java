package com.lorbevik.maker.creator.SignatureDataBase;

/** The DAO of word_table; the app calls none of its queries. */
public final class WordDao {
}
