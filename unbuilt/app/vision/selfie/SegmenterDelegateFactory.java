/*
 * Builds one SegmenterImpl for each options object passed to a, sharing the container given at
 * construction and a k9 obtained for segmentation-selfie. SelfieSegmenter fetches this factory
 * from the container and calls its b.
 */
package app.vision.selfie;

import N3.i_2;

import S2.k9;

/**
 * Creates {@link SegmenterImpl} instances for the given segmenter options.
 */
public final class SegmenterDelegateFactory extends N3.e_2 {

  private final i_2 components;

  public SegmenterDelegateFactory(i_2 components) {
    this.components = components;
  }

  @Override
  protected final Object a(Object options) {
    V3.a_2 segmenterOptions = (V3.a_2) options;
    k9 eventLogger = k9.b("segmentation-selfie");
    return new SegmenterImpl(this.components, segmenterOptions, eventLogger);
  }
}
