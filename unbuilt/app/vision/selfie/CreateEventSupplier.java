/*
 * Supplies the event that SelfieSegmenter logs with ON_DEVICE_SEGMENTATION_CREATE.
 * OptionsConverter converts the options, which pass through an F7 item into a q6 event marked
 * TYPE_THICK, and c9.e builds the result.
 */
package app.vision.selfie;

import S2.F7;
import S2.N8;
import S2.Y8;
import S2.c9;
import S2.m6;
import S2.q6;

/**
 * The event supplier for creating segmenter.
 */
public final class CreateEventSupplier implements Y8 {

  public final V3.a_2 options;

  public CreateEventSupplier(V3.a_2 options) {
    this.options = options;
  }

  @Override
  public final N8 zza() {
    q6 event = new q6();
    F7 item = new F7();
    item.c(OptionsConverter.toModelOptions(this.options));
    event.g(item.f());
    event.e(m6.TYPE_THICK);
    return c9.e(event, 1);
  }
}
