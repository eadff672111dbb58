/*
 * Runs selfie segmentation through a graph loaded from segmentation_graph.binarypb. b builds and
 * starts the graph once and d closes and clears it. segment turns each image into a timestamped
 * packet, calls the graph's d with a seq_id packet, then runs the graph's c on the image and wraps
 * the result in T3.b_2. graph, sequenceId and isFirstFrame are shared by these calls, and segment
 * relies on b having built the graph. Each graph run, whether it succeeds or throws J3.a_2, ends
 * in logMetrics.
 */
package app.vision.selfie;

import C2.p_2;

import N3.f_2;
import N3.i_2;

import S2.F7;
import S2.L7;
import S2.N8;
import S2.R0_2;
import S2.T5;
import S2.U5;
import S2.Y8;
import S2.Z8;
import S2.a6;
import S2.b9;
import S2.c9;
import S2.m6;
import S2.n6;
import S2.p6;
import S2.q6;
import S2.w_2;

import U3.g_2;

import android.os.SystemClock;

import com.google.mlkit.vision.mediapipe.utils.ImageConvertNativeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The internal implementation of {@link SelfieSegmenter}.
 *
 */
public final class SegmenterImpl extends f_2 {

  private final V3.a_2 options;
  /**
   * Converted once from options and reused in every load, close, inference and aggregated event.
   */
  private final L7 metadata;
  final i_2 componentContainer;
  private final Z8 eventLogger;
  private final b9 latencyLogger;
  /**
   * Null until b runs and again after d; b checks it so that loading happens only once.
   */
  R3.b_2 graph;
  private static final Q3.b_2 logger = Q3.b_2.a();
  /**
   * True until a graph run succeeds, and reset by d, so the first frame after each load is
   * reported as first.
   */
  boolean isFirstFrame = true;
  // Used to assign sequence IDs for stream inference tasks.
  int sequenceId = 0;

  public SegmenterImpl(
      i_2 componentContainer,
      V3.a_2 options,
      Z8 eventLogger) {
    this.componentContainer = componentContainer;
    this.options = options;
    this.metadata = OptionsConverter.toModelOptions(options);
    this.eventLogger = eventLogger;
    this.latencyLogger = b9.a(componentContainer.b());
  }

  private final void logEvent(p6 event) {
    q6 builder = new q6();
    builder.e(m6.TYPE_THICK);
    F7 item = new F7();
    item.c(metadata);
    builder.g(item.f());
    N8 logEvent = c9.d(builder);
    eventLogger.d(logEvent, event);
  }

  @Override
  public final synchronized void b() throws J3.a_2 {
    // A loaded graph is kept, so repeated b calls do nothing until d clears it.
    if (graph != null) {
      return;
    }

    // Each load advances the ID, so frames after a reload carry a different seq_id than before.
    sequenceId++;
    logEvent(p6.ON_DEVICE_SEGMENTATION_LOAD);
    Map<String, Object> inputSidePackets = new HashMap<>();
    // Both side packets come from options with 0L as second argument: a() feeds
    // combine_with_previous_ratio and d() feeds use_optimal_output_mask_size.
    inputSidePackets.put("combine_with_previous_ratio", R3.e_2.a(options.a(), 0L));
    inputSidePackets.put("use_optimal_output_mask_size", R3.e_2.e(options.d(), 0L));

    graph =
        new R3.b_2(R3.c_2.a(
           this.componentContainer,
                "segmentation_graph.binarypb",
                w_2.k("input_frames"),
                w_2.k("output_frames"),
                null,
                inputSidePackets));
    ((R3.b_2) p_2.l(graph)).b();
  }

  @Override
  public final synchronized void d() {
    // The close event is logged only when a graph existed, while isFirstFrame is reset either way.
    if (graph != null) {
       graph.a();
       graph = null;
       logEvent(p6.ON_DEVICE_SEGMENTATION_CLOSE);
    }
    isFirstFrame = true;
  }

  @Override
  public final Object i(N3.h_2 image) throws J3.a_2 {
    return segment((P3.a_2) image);
  }

  public final T3.b_2 segment(P3.a_2 inputImage) throws J3.a_2 {
    final long startTimeMillis = SystemClock.elapsedRealtime();
    byte[] nv21Bytes = ImageConvertNativeUtils.a(inputImage);
    R3.d_2 imagePacket;
    int w = inputImage.h();
    int h = inputImage.e();
    // Swaps width and height when the image is rotated by 90 or 270 degrees.
    if (inputImage.g() / 90 % 2 == 1) {
      // For rotation 270, 270 / 90 = 3 is odd, so the swap runs; 180 gives 2, which keeps h() as
      // width and e() as height.
      w = inputImage.e();
      h = inputImage.h();
    }
    // Microsecond timestamp shared by this frame's image packet and seq_id packet.
    long timestampUs = SystemClock.elapsedRealtimeNanos() / 1000;
    if (nv21Bytes == null) {
      imagePacket = R3.e_2.c(Q3.a_2.c().d(inputImage), timestampUs);
    } else {
      // put leaves the position at the end, so rewind resets it and the packet reads from the
      // first byte.
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(nv21Bytes.length);
      byteBuffer.put(nv21Bytes);
      ((Buffer) byteBuffer).rewind();
      imagePacket = R3.e_2.d(byteBuffer, w, h, timestampUs);
    }

    // Otherwise the ID stays at the value set by the last load, so all frames of that load share
    // it.
    if (options.b() == 2) {
      // In stream mode each frame gets a new sequence ID.
      sequenceId++;
    }
    ((R3.b_2) p_2.l(graph)).d("seq_id", R3.e_2.b(sequenceId, timestampUs));

    try {
      S3.b_2 segmentationMask =
          (S3.b_2) ((R3.b_2) p_2.l(graph))
              .c(
                  w_2.k(imagePacket),
                  new S3.a_2());
      // Metrics are logged before isFirstFrame is cleared, so the first successful frame is
      // reported as first.
      logMetrics(n6.NO_ERROR, inputImage, startTimeMillis);
      isFirstFrame = false;
      return new T3.b_2(segmentationMask);
    } catch (J3.a_2 e) {
      // isFirstFrame stays true after a failure, so the next attempt still counts as first.
      logMetrics(n6.MEDIAPIPE_ERROR, inputImage, startTimeMillis);
      throw e;
    }
  }

  final void logMetrics(n6 errorCode, P3.a_2 inputImage, long startTimeMillis) {
    long costTime = SystemClock.elapsedRealtime() - startTimeMillis;
    // The inference event is built inside a Y8 supplier that is passed to eventLogger.f with
    // ON_DEVICE_SEGMENTATION_INFERENCE.
    Y8 inferenceEventSupplier =
        () -> {
          q6 eventBuilder = new q6();
          eventBuilder.e(m6.TYPE_THICK);
          F7 generatorBuilder = new F7();
          a6 metricsBuilder = new a6();
          metricsBuilder.c(costTime);
          metricsBuilder.d(errorCode);
          metricsBuilder.e(isFirstFrame);
          metricsBuilder.a(true);
          metricsBuilder.b(true);
          generatorBuilder.e(metricsBuilder.f());
          int imageFormat = logger.b(inputImage);
          int imageByteCount = logger.c(inputImage);
          T5 inputImageInfoBuilder =
              new T5();
          // Maps the format code to a U5 value; for example, 17 gives NV21 and -1 gives BITMAP,
          // and codes not listed become UNKNOWN_FORMAT.
          inputImageInfoBuilder.a(
              imageFormat == -1
                  ? U5.BITMAP
                  : imageFormat == 35
                      ? U5.YUV_420_888
                      : imageFormat == 842094169
                          ? U5.YV12
                          : imageFormat == 16
                              ? U5.NV16
                              : imageFormat == 17 ? U5.NV21 : U5.UNKNOWN_FORMAT);
          inputImageInfoBuilder.b(imageByteCount);
          generatorBuilder.d(inputImageInfoBuilder.d());
          generatorBuilder.c(metadata);
          eventBuilder.g(generatorBuilder.f());
          return c9.d(eventBuilder);
        };
    eventLogger.f(inferenceEventSupplier, p6.ON_DEVICE_SEGMENTATION_INFERENCE);

    // Built on the calling thread with the current isFirstFrame, then passed with costTime to
    // eventLogger.h through the execute call below.
    R0_2 aggregatedEventBuilder = new R0_2();
    aggregatedEventBuilder.a(metadata);
    aggregatedEventBuilder.b(errorCode);
    aggregatedEventBuilder.c(isFirstFrame);
    Object aggregatedEvent = aggregatedEventBuilder.d();
    g_2 aggregationHandler = new g_2();
    final p6 logEvent = p6.AGGREGATED_ON_DEVICE_SEGMENTATION;
    long startTime = costTime;
    final Z8 eventLogger = this.eventLogger;
    N3.g_2.d()
        .execute(
            () -> eventLogger.h(logEvent, aggregatedEvent, startTime, aggregationHandler));

    // Reports the latency of this inference.
    long endTimeMillis = System.currentTimeMillis();
    int errorValue =errorCode.zza();
    // The start time is the wall-clock end minus costTime; with end 1000 and costTime 40, the
    // reported range is 960 to 1000.
    latencyLogger.c(24314, errorValue, endTimeMillis - costTime, endTimeMillis);
  }
}
