/*
 * Click listener that closes the bottom popup it was built with; the QR code popup's pay button
 * uses it, so pressing pay just dismisses the popup.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.widget.BottomPopup;

class PopupDismissClickListener implements View.OnClickListener{

    final PayQrCodeClickListener outerListener;
    final BottomPopup popupWindow;

    PopupDismissClickListener(PayQrCodeClickListener outer,BottomPopup popupWindow){
        this.outerListener = outer;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dissmiss();
    }

}
