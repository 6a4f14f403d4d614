/*
 * Two independent bitmap helpers. createQRImage renders text as a black-on-white QR code with
 * ZXing. addLogo returns a copy of a bitmap with a second bitmap drawn, scaled, over its center.
 */
package com.valdatro.handneartech.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

   /**
    * Null src gives null and null logo gives src itself. A zero-width or zero-height src gives
    * null, while a zero-sized logo gives src. Any drawing exception gives null.
    */
   public static Bitmap addLogo(Bitmap src, Bitmap logo) {
      Bitmap result;
      if(src == null) {
          result = null;
      } else if(logo == null) {
          result = src;
      } else {
         int srcWidth = src.getWidth();
         int srcHeight = src.getHeight();
         int logoWidth = logo.getWidth();
         int logoHeight = logo.getHeight();
         if(srcWidth == 0) {
             result = null;
         } else if(srcHeight == 0) {
             result = null;
         } else if(logoWidth == 0) {
             result = src;
         } else {
            result = src;
            if(logoHeight == 0) {
                return result;
            }

            // logo is scaled to a fifth of the image width
            float scaledWidth = (float)srcWidth * 1.0F;
            float logoWidthF = (float)logo.getWidth();

            float scale = scaledWidth / 5.0F / logoWidthF;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            result = Bitmap.createBitmap(srcWidth, srcHeight, config);
            Canvas canvas;
            try {
               canvas = new Canvas(result);
               canvas.drawBitmap(src, 0.0F, 0.0F, (Paint)null);
               float pivotX = (float)(srcWidth / 2);
               float pivotY = (float)(srcHeight / 2);
               // Scaling about the center keeps the logo centered. Example: src 500x500 and logo
               // 200x200 give scale 500/5/200 = 0.5. The logo is drawn at 150..350, which the 0.5
               // scale about 250 maps to 200..300, a 100-pixel logo.
               canvas.scale(scale, scale, pivotX, pivotY);
               int left = (srcWidth - logoWidth) / 2;
               int top = (srcHeight - logoHeight) / 2;
               canvas.drawBitmap(logo, (float)left, (float)top, (Paint)null);
               canvas.save();
               canvas.restore();
            } catch (Exception e) {
               e.getStackTrace();
               result = null;
            }
         }
      }

      return result;
   }

   public static Bitmap createQRImage(String content, int width, int height) {
      try {
         // Null or empty content returns null before any encoding; any encoding failure or invalid
         // size is caught and also returns null.
         if(content == null || "".equals(content)) {
            return null;
         }

         Map hints = new HashMap();
         hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
         hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
         // Error correction H is ZXing's highest level; margin 1 leaves a one-module quiet zone
         // around the code.
         hints.put(EncodeHintType.MARGIN, Integer.valueOf(1));
         QRCodeWriter writer = new QRCodeWriter();
         BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

         int[] pixels = new int[width * height];

         for(int y = 0; y < height; ++y) {
            for(int x = 0; x < width; ++x) {
               if(matrix.get(x, y)) {
                  // Set modules become opaque black (0xFF000000) and others opaque white
                  // (0xFFFFFFFF). Pixels are stored row-major, so with width 200 the point (3,2)
                  // lands at index 403.
                  pixels[y * width + x] = -16777216;
               } else {
                  pixels[y * width + x] = -1;
               }
            }
         }

         Bitmap bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
         bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
         return bitmap;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

}
