/*
 * Shows a payment method's QR code in a bottom popup over the pay method screen. On a click it
 * dims the activity window to half alpha, inflates the popup layout, loads the code image from the
 * method's URL and shows the popup at the main view. The close control and the pay button each get
 * a listener holding the built popup so they can dismiss it, and the popup's dismiss listener is
 * given this object.
 */
package com.valdatro.handneartech.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NewPayMethodInfo;
import com.valdatro.handneartech.utils.ClickUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.widget.BottomPopup;
import com.valdatro.handneartech.widget.WindowUtils;

class PayQrCodeClickListener implements View.OnClickListener {
    final PayMethodAdapter outer;
    final NewPayMethodInfo info;

    PayQrCodeClickListener(PayMethodAdapter outer,NewPayMethodInfo info){
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(final View view) {
        // A click that follows another too quickly is dropped, so a double tap opens only one
        // popup.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // The parent is passed only for layout parameters; false keeps the view detached until the
        // popup takes it.
        final View inflate = LayoutInflater.from(outer.activity).inflate(R.layout.qrcode_show_pop, (RelativeLayout)outer.activity.findViewById(R.id.main), false);
        WindowUtils.setWindowAlpha(outer.activity, 0.5f);
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.qr_image_id);
        final Button button = (Button)inflate.findViewById(R.id.pay_button_id);
        CachedImageLoader.loadImageBitmap(outer.activity, info.getCode_url(), imageView, R.drawable.icon_gray, ImageOptions.getInstance());
        Glide.with(outer.activity).load(info.getCode_url()).centerCrop().placeholder(R.drawable.icon_gray).crossFade().into(imageView);
        // The built popup instance is kept so the two button listeners below can dismiss it.
        final BottomPopup build = new BottomPopup.BottomPopupBuilder(outer.activity).setView(inflate).setOnDissmissListener(new PayQrCodePopupDismissListener(this)).setTouchable(true).setOutsideTouchable(false)
                .setFocusable(true).setAnimationStyle(R.style.mypopwindow_anim_style).create().showAtLocation(outer.activity.findViewById(R.id.main), 81, 0, 0);
        inflate.findViewById(R.id.close_but_id).setOnClickListener(new DismissPopupClickListener(this, build));
        button.setOnClickListener(new PopupDismissClickListener(this, build));
    }
}
