package app.ar.migrations;

import app.vision.face.FaceFrameAnalyzer;

public final class ApiServiceProvider implements y.a.a {
  public final FaceAnalyzerModule module;

  public ApiServiceProvider(FaceAnalyzerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Builds a new FaceFrameAnalyzer per call and needs no other dependency.
    return new FaceFrameAnalyzer();
  }
}
