package app.di.module

import dagger.Module

/**
 * The module of the MainActivity subcomponent, one instance per subcomponent. Has no state; its
 * one binding, the ArDownloader, is ArDownloaderProvider.
 */
@Module
class MainActivityModule
