/*
 * Creates a SegmenterDelegateFactory from the i_2 component looked up in the given container.
 */
package app.vision.selfie;

import N3.i_2;

public final class SegmenterFactory implements C3.g_2 {

  @Override
  public final Object a(C3.d_2 componentContainer) {
    return new SegmenterDelegateFactory((i_2) componentContainer.a(i_2.class));
  }
}
