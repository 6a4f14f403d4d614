/*
 * Shows the repeat dialog for a failed print send, using the activity of the callback's task host.
 */
package com.valdatro.handneartech.adapter;

class PrintFailureTask implements Runnable {

    final PrintSendCallback host;
    PrintFailureTask(PrintSendCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.task.host.showRepeatDialog("打印发送失败", host.task.host.activity);
    }
}
