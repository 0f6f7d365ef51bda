package app.di.module

import app.vision.face.FaceFrameAnalyzer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The face analyzer for the staring contest. Has no state; FaceFrameAnalyzerProvider carries the
 * same body inline.
 */
@Module
class ContestModule {

    @Provides
    @Singleton
    fun provideFaceFrameAnalyzer(): FaceFrameAnalyzer = FaceFrameAnalyzer()
}
