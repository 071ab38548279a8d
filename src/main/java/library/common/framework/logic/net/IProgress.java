package library.common.framework.logic.net;

/**
 * Progress of a transfer, called on the worker thread.
 */
public interface IProgress {
    void onProgress(long current, long total);
}
