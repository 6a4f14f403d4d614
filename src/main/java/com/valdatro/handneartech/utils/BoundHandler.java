/*
 * Handler holding its SmsCodeReader owner; it overrides no method.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;

class BoundHandler extends Handler {
   final SmsCodeReader owner;

   BoundHandler(SmsCodeReader owner) {
      this.owner = owner;
   }
}
