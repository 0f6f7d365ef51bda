package com.dralatix.moing.data.source.local

import app.dalvario.db.AccountDao
import app.dalvario.db.ItemDao
import app.dalvario.db.PageDao
import app.dalvario.db.ShelfDao
import app.dalvario.db.TagDao
import v.v.i

/**
 * Each getter returns the DAO type shown, whatever its name says.
 */
abstract class AppDatabase : i() {
    abstract fun getPageDao(): ItemDao
    abstract fun getBookmarkDao(): PageDao
    abstract fun getHistoryDao(): ShelfDao
    abstract fun getSettingsDao(): TagDao
    abstract fun getCacheDao(): AccountDao
}
