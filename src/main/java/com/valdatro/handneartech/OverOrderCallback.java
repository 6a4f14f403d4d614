/*
 * Four callbacks, each taking an Object and returning an int to the caller.
 */
package com.valdatro.handneartech;

/**
 * 结账结果回调
 */
public interface OverOrderCallback {
    int OverOrderSucess(Object obj);

    int OverOrderFail(Object obj);

    int OverOrderPosive(Object obj);

    int OverOrderPrint(Object obj);
}
