package com.valdatro.handneartech.callback;

/**
 * The two halves of a background request: the work done off the main thread and the handling of
 * its result back on it.
 */
public interface RequestTaskCallback {
    Object DoBackgroundDealWith(Object param);

    Object CompleteDealWith(Object result);
}
