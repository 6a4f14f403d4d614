/*
 * A single callback handed a request's result as an untyped Object.
 */
package com.valdatro.handneartech;

/**
 * 请求结果回调
 */
public interface ResultCallback {
    void SynDealwithFunc(Object obj);
}
