package app.di.module

import app.crypto.keystore.CryptoUtil
import app.download.manager.ArDownloader
import com.dralatix.moing.ui.main.MainActivity
import dagger.Module
import dagger.Provides

/**
 * Activity-level bindings, one instance per MainActivity subcomponent. Has no state;
 * PresenterProvider carries the same body inline.
 */
@Module
class MainActivityModule {

    @Provides
    fun provideArDownloader(activity: MainActivity, cryptoUtil: CryptoUtil): ArDownloader =
        ArDownloader(activity, cryptoUtil)
}
