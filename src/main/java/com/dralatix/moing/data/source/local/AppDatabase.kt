/*
 * Declares the Room database's data-access objects, exposing two as abstract properties and three
 * as abstract functions, for a concrete subclass to supply.
 */
package com.dralatix.moing.data.source.local

import androidx.room.RoomDatabase
import app.dalvario.db.AccountDao
import app.dalvario.db.DalvaRioDao
import app.dalvario.db.ArPhotoDao
import app.dalvario.db.PatchDao
import app.dalvario.db.GarvaVelDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun dalvaRioDao(): DalvaRioDao
    abstract fun arPhotoDao(): ArPhotoDao
    abstract val patchDao: PatchDao
    abstract val garvaVelDao: GarvaVelDao
    abstract fun accountDao(): AccountDao
}
