/*
 * Suspend Room queries over the country table: read all rows, insert a list, or delete every row.
 */
package app.taltavan.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.taltavan.data.model.CountryModel

/** Countries table: read by the login screen and the country picker, replaced by the splash. */
@Dao
interface CountryDao {
    @Query("SELECT * FROM country")
    suspend fun allCountry(): List<CountryModel>

    /**
     * REPLACE overwrites a row whose primary key is already present instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<CountryModel>)

    @Query("DELETE FROM country")
    suspend fun clear()
}
