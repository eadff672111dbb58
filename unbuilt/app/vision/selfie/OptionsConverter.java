package app.vision.selfie;

import S2.I7;
import S2.J7;
import S2.L7;

/** Converts segmenter options to the internal model options object. */
abstract class OptionsConverter {

  /** Returns an internal object for logging. */
  static L7 toModelOptions(V3.a_2 options) {
    I7 builder = new I7();
    // Only mode 1 is logged as STREAM; any other value, including 2, is logged as SINGLE_IMAGE.
    if (options.b() == 1) {
      builder.a(J7.STREAM);
    } else {
      builder.a(J7.SINGLE_IMAGE);
    }
    builder.c(options.a());
    builder.b(options.d());
    return builder.e();
  }
}
