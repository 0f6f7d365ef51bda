package app.di.module

import android.content.Context
import app.sound.SoundPlayer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Has no state; SoundPlayerProvider carries the same body inline.
 */
@Module
class SoundModule {

    @Provides
    @Singleton
    fun provideSoundPlayer(context: Context): SoundPlayer = SoundPlayer(context)
}
