package app.json.types

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converter for GarvaVelEntity.arPhotoIds: a list of ints stored as a JSON array text.
 */
object IntegerListJson {
    private class IntegerListType : TypeToken<List<Int>>()

    @TypeConverter
    @JvmStatic
    fun toJson(list: List<Int>): String = Gson().toJson(list)

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String): List<Int> = Gson().fromJson(json, IntegerListType().type)
}
