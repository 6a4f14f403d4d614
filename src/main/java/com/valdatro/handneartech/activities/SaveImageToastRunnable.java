/*
 * Shows the save-confirmation toast on the QR code activity once QRCodeSaveThread has written the
 * file and posted this runnable to the main looper.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.ToastUtils;

class SaveImageToastRunnable implements Runnable {
    final QRCodeSaveThread owner;

    SaveImageToastRunnable(QRCodeSaveThread qrCodeSaveThread) {
        owner = qrCodeSaveThread;
    }

    public void run() {
        ToastUtils.showCustomMessage(owner.activity, "图片已保存到ztb_O2O_tech/image/user_save");
    }
}
