/*
 * create rejects null options and builds the segmenter on the container from i_2.c(). The
 * constructor passes its superclass a SegmenterImpl made by SegmenterDelegateFactory.b and a value
 * from N3.d_2 for options.c(), then logs a creation event. Q forwards frames to the inherited j.
 */
package app.vision.selfie;

import N3.i_2;

import S2.k9;
import S2.p6;

import Y2.k_2;

public class SelfieSegmenter extends Q3.c_2 implements T3.c_2 {

  private SelfieSegmenter(i_2 componentContainer, V3.a_2 options) {
    super((SegmenterImpl) ((SegmenterDelegateFactory) componentContainer.a(SegmenterDelegateFactory.class))
      .b(options), ((N3.d_2) componentContainer.a(N3.d_2.class)).a(options.c()));
    k9 eventLogger = k9.b("segmentation-selfie");
    eventLogger.f(new CreateEventSupplier(options), p6.ON_DEVICE_SEGMENTATION_CREATE);
  }

  public static SelfieSegmenter create(V3.a_2 options) {
    if (options == null) {
      throw new NullPointerException("SegmenterOptions can not be null.");
    }
    return new SelfieSegmenter(i_2.c(), options);
  }

  @Override
  public k_2 Q(P3.a_2 frame) {
    return super.j(frame);
  }
}
