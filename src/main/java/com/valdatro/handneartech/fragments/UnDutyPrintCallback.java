/*
 * Handles printer callbacks after a shift handover. It reads fields of UnDutyClassFragment:
 * upBusyId, decimalFormat, handOverInfo, handoverId and printHelper. Every dialog path builds the
 * same summary text: a submitted amount, the handover amount and, when HandNearUserInfo holds a
 * current printer name, a line naming that printer. It shows this text in an interaction dialog
 * with two fixed button labels. The paths differ only in the listener attached and in whether a
 * ticket is sent. onTicketSetting either asks printHelper for printer info when auto-print is on,
 * or shows the summary. onPrinterInfo shows the summary, and also sends the ticket when the
 * reported printer name is non-empty.
 */
package com.valdatro.handneartech.fragments;

import android.text.TextUtils;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class UnDutyPrintCallback implements PrintCallback {
    final UnDutyClassFragment fragment;

    UnDutyPrintCallback(UnDutyClassFragment undutyclassfragment)
    {
        fragment = undutyclassfragment;
    }

    @Override
    public void onPrinterInfo(CurrentPrintInfo currentprintinfo)
    {
        // An empty printer name shows the dialog with PrinterInfoListener and sends nothing.
        if (TextUtils.isEmpty(currentprintinfo.getResult().getPrinterName()))
        {
            String s;
            StringBuffer stringbuffer;
            // Empty text gives "0" without formatting. Otherwise the text goes through
            // Double.parseDouble, which throws NumberFormatException on non-numeric text, and then
            // through decimalFormat.
            if (TextUtils.isEmpty(fragment.upBusyId.getText().toString()))
                s = "0";
            else
                s = fragment.decimalFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString()));
            stringbuffer = new StringBuffer();
            stringbuffer.append("\u4EA4\u73ED\u6210\u529F\uFF01");
            stringbuffer.append((new StringBuilder("\n\u4E0A\u4EA4\u8425\u4E1A\u6B3E\uFF1A\uFFE5")).append(s).toString());
            stringbuffer.append((new StringBuilder("\n\u4EA4\u73ED\u91D1\u989D\uFF1A\uFFE5")).append(fragment.decimalFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney())).toString());
            // The printer line checks the print info stored in HandNearUserInfo, not the
            // currentprintinfo argument.
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))
                stringbuffer.append((new StringBuilder("\n\u3010\u4EA4\u73ED\u5C0F\u7968\u3011\u7531")).append(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()).append("\u6253\u5370").toString());
            // Skipped when the fragment is detached. The cast requires a BaseFragmentActivity
            // host.
            if (fragment.getActivity() != null)
                ((BaseFragmentActivity)fragment.getActivity()).showInteractionDialog(fragment.getActivity(), stringbuffer.toString(), "\u5173\u95ED", "\u6253\u5370\u5C0F\u7968", new PrinterInfoListener(this));
        } else
        {
            String s1;
            StringBuffer stringbuffer1;
            if (TextUtils.isEmpty(fragment.upBusyId.getText().toString()))
                s1 = "0";
            else
                s1 = fragment.decimalFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString()));
            stringbuffer1 = new StringBuffer();
            stringbuffer1.append("\u4EA4\u73ED\u6210\u529F\uFF01");
            stringbuffer1.append((new StringBuilder("\n\u4E0A\u4EA4\u8425\u4E1A\u6B3E\uFF1A\uFFE5")).append(s1).toString());
            stringbuffer1.append((new StringBuilder("\n\u4EA4\u73ED\u91D1\u989D\uFF1A\uFFE5")).append(fragment.decimalFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney())).toString());
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))
                stringbuffer1.append((new StringBuilder("\n\u3010\u4EA4\u73ED\u5C0F\u7968\u3011\u7531")).append(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()).append("\u6253\u5370").toString());
            if (fragment.getActivity() != null)
                ((BaseFragmentActivity)fragment.getActivity()).showInteractionDialog(fragment.getActivity(), stringbuffer1.toString(), "\u5173\u95ED", "\u6253\u5370\u5C0F\u7968", new PrinterInfoRetryListener(this));
            // Sent after the dialog call, even when the fragment is detached. handoverId becomes a
            // string by concatenation with "".
            fragment.printHelper.sendPrinter(1, 14, (new StringBuilder()).append(fragment.handoverId).append("").toString(), true);
        }
    }

    @Override
    public void onPrinterList(PrintListInfo printlistinfo)
    {
    }

    @Override
    public void onPrinterSet()
    {
    }

    @Override
    public void onTicketPrinted(PrintSucessInfo printsucessinfo)
    {
        // Called when a ticket finishes printing. Shows a toast.
        ToastUtils.showCustomMessage("\u6253\u5370\u6210\u529F");
    }

    @Override
    public void onTicketSetting(PrintTicketInfo printticketinfo)
    {
        // Null ticket info or null admin info counts as auto-print off.
        if (printticketinfo != null && printticketinfo.getAdminTicketInfo() != null && printticketinfo.getAdminTicketInfo().isIsAutoPrint())
        {
            // No dialog is shown here, and the summary waits for the printer info callback.
            fragment.printHelper.getPrinterInfo(true);
        } else
        {
            String s;
            StringBuffer stringbuffer;
            if (TextUtils.isEmpty(fragment.upBusyId.getText().toString()))
                s = "0";
            else
                s = fragment.decimalFormat.format(Double.parseDouble(fragment.upBusyId.getText().toString()));
            stringbuffer = new StringBuffer();
            stringbuffer.append("\u4EA4\u73ED\u6210\u529F\uFF01");
            stringbuffer.append((new StringBuilder("\n\u4E0A\u4EA4\u8425\u4E1A\u6B3E\uFF1A\uFFE5")).append(s).toString());
            stringbuffer.append((new StringBuilder("\n\u4EA4\u73ED\u91D1\u989D\uFF1A\uFFE5")).append(fragment.decimalFormat.format(fragment.handOverInfo.getHandoverinfo().getLeavemoney())).toString());
            if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo() != null && !TextUtils.isEmpty(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()))
                stringbuffer.append((new StringBuilder("\n\u3010\u4EA4\u73ED\u5C0F\u7968\u3011\u7531")).append(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCurrentPrintInfo().getResult().getPrinterName()).append("\u6253\u5370").toString());
            if (fragment.getActivity() != null)
                ((BaseFragmentActivity)fragment.getActivity()).showInteractionDialog(fragment.getActivity(), stringbuffer.toString(), "\u5173\u95ED", "\u6253\u5370\u5C0F\u7968", new PrinterInfoCancelListener(this));
        }
    }

    @Override
    public void onProductionPrinted(Object obj)
    {
    }
}
