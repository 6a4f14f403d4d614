package com.valdatro.handneartech;

import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;

/**
 * 打印结果回调（PrintResultHandler 按请求类型分发）
 */
public interface PrintCallback {
    void printcallback1(CurrentPrintInfo info);

    void printcallback2(PrintListInfo info);

    void printcallback3();

    void printcallback4(PrintSucessInfo info);

    void printcallback5(PrintTicketInfo info);

    void printcallback6(Object obj);
}
