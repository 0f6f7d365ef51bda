/*
 * Maps each repository interface to a concrete class. Five are backed by the database alone, and
 * four by the application, the database and the ApiService. Nothing here holds state, so each
 * method only constructs its result from its arguments.
 */
package app.di.module

import android.app.Application
import app.data.local.AccountLocalDataSource
import app.data.local.ArPhotoLocalDataSource
import app.data.local.ContentRepository
import app.data.local.CouponRepository
import app.data.local.DalvaRioLocalDataSource
import app.data.local.GarvaVelRepository
import app.data.local.UserRepository
import app.data.local.VideoPatchRepository
import app.data.repo.ApiService
import ar.repository.AccountRepository
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import ar.repository.CollectionRepository
import ar.repository.DalvaRioRepository
import ar.repository.LoginRepository
import ar.repository.PatchRepository
import ar.repository.UrlRepository
import ar.repository.VerificationRepository
import com.dralatix.moing.data.source.local.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * One binding per repository interface. Has no state; VideoPatchRepositoryProvider,
 * GarvaVelRepositoryProvider and CouponRepositoryProvider carry their bodies inline, the other
 * factories in this package call these methods.
 */
@Module
class RepositoryModule {

    /**
     * AccountRepository needs only the database. That lets NetworkModule.provideOkHttpClient
     * depend on it without a cycle, even though the ApiService used by the repositories below
     * depends on that client.
     */
    @Provides
    @Singleton
    fun provideAccountRepository(database: AppDatabase): AccountRepository =
        AccountLocalDataSource(database)

    @Provides
    @Singleton
    fun provideArPhotoRepository(database: AppDatabase): ArPhotoRepository =
        ArPhotoLocalDataSource(database)

    @Provides
    @Singleton
    fun providePatchRepository(database: AppDatabase): PatchRepository = VideoPatchRepository(database)

    /**
     * ContestRepository is bound to GarvaVelRepository, the same class GarvaVelRepositoryProvider
     * constructs directly.
     */
    @Provides
    @Singleton
    fun provideContestRepository(database: AppDatabase): ContestRepository = GarvaVelRepository(database)

    @Provides
    @Singleton
    fun provideDalvaRioRepository(database: AppDatabase): DalvaRioRepository =
        DalvaRioLocalDataSource(database)

    /**
     * From here on, each method takes the same three arguments, so each pulls ApiService, and
     * through it Retrofit and OkHttpClient, into its graph.
     */
    @Provides
    @Singleton
    fun provideUrlRepository(
        application: Application, database: AppDatabase, apiService: ApiService
    ): UrlRepository = ContentRepository(application, database, apiService)

    @Provides
    @Singleton
    fun provideVerificationRepository(
        application: Application, database: AppDatabase, apiService: ApiService
    ): VerificationRepository = CouponRepository(application, database, apiService)

    @Provides
    @Singleton
    fun provideLoginRepository(
        application: Application, database: AppDatabase, apiService: ApiService
    ): LoginRepository = UserRepository(application, database, apiService)

    /**
     * The fully qualified name is needed because ar.repository.CollectionRepository is imported
     * under the same simple name as the return type.
     */
    @Provides
    @Singleton
    fun provideCollectionRepository(
        application: Application, database: AppDatabase, apiService: ApiService
    ): CollectionRepository = app.data.local.CollectionRepository(application, database, apiService)
}
