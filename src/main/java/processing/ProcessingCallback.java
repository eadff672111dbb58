package processing;

/** Told on the main thread when ImageProcessor has finished a process() call. */
public interface ProcessingCallback {
    void onProcessingComplete();
}
