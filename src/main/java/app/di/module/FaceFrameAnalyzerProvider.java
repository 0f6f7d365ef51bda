/*
 * Each call to get returns a new FaceFrameAnalyzer, built with no arguments and no other provider.
 */
package app.di.module;

import app.vision.face.FaceFrameAnalyzer;

import javax.inject.Provider;

public final class FaceFrameAnalyzerProvider implements Provider {
  public final ContestModule module;

  public FaceFrameAnalyzerProvider(ContestModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new FaceFrameAnalyzer();
  }
}
