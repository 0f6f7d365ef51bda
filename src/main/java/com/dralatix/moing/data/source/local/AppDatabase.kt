package com.dralatix.moing.data.source.local

import androidx.room.RoomDatabase
import app.dalvario.db.AccountDao
import app.dalvario.db.ItemDao
import app.dalvario.db.PageDao
import app.dalvario.db.ShelfDao
import app.dalvario.db.TagDao

/**
 * Each getter returns the DAO type shown, whatever its name says.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun pageDao(): ItemDao
    abstract fun bookmarkDao(): PageDao
    abstract val historyDao: ShelfDao
    abstract val settingsDao: TagDao
    abstract fun getCacheDao(): AccountDao
}
