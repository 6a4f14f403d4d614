/*
 * Six callbacks, one per print request kind: printer info, printer list, a bare setting notice, a
 * printed ticket, ticket settings and an untyped production result.
 */
package com.valdatro.handneartech;

import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;

/**
 * 打印结果回调（PrintResultHandler 按请求类型分发）
 */
public interface PrintCallback {
    void onPrinterInfo(CurrentPrintInfo info);

    void onPrinterList(PrintListInfo info);

    void onPrinterSet();

    void onTicketPrinted(PrintSucessInfo info);

    void onTicketSetting(PrintTicketInfo info);

    void onProductionPrinted(Object obj);
}
