/*
 * Hilt provides the Room database as one singleton for the app and asks RetrofitInstance for
 * ApiService on every injection.
 */
package app.taltavan.di

import android.content.Context
import androidx.room.Room
import app.taltavan.db.LocalDB
import app.taltavan.service.ApiService
import app.taltavan.service.RetrofitInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** App-wide bindings: the Room database and the backend service (RetrofitInstance keeps one per address). */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun localDB(@ApplicationContext ctx: Context): LocalDB =
        Room.databaseBuilder(ctx, LocalDB::class.java, "local_db").build()

    @Provides
    fun apiService(@ApplicationContext ctx: Context): ApiService = RetrofitInstance.getLoginService(ctx)
}
