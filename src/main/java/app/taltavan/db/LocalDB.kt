/*
 * Room database at version 1 holding the country table; countryDao is its accessor, and
 * exportSchema false means no schema file is written.
 */
package app.taltavan.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.taltavan.data.model.CountryModel

/** The app's Room database: the country list the settings bring. */
@Database(entities = [CountryModel::class], version = 1, exportSchema = false)
abstract class LocalDB : RoomDatabase() {
    abstract fun countryDao(): CountryDao
}
