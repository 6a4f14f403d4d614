/*
 * Singleton that watches the SMS content provider and, on each change notification, queries inbox
 * messages from the last five minutes. It takes the newest one's body, extracts the first
 * six-digit run and passes it to the registered listener. registSMSReceiver must be called first,
 * since it sets the context and listener that the query uses. unregistSMSReceiver removes the
 * observer, and observer callbacks are delivered through the handler.
 */
package com.valdatro.handneartech.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeReader {

    public Handler handler = new BoundHandler(this);
    private SmsListener smsListener;
    private Context context;
    private Uri smsUri = Uri.parse("content://sms/");
    private SmsContentObserver smsObserver;
    private static SmsCodeReader instance = new SmsCodeReader();


    private SmsCodeReader() {

    }

    /**
     * Returns the leftmost run of six consecutive digits, or null if there is none. For example,
     * "code 1234567" yields "123456".
     */
    private String extractCode(String str) {
        Pattern pattern = Pattern.compile("\\d{6}");
        String dynamicPassword = null;
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            dynamicPassword = matcher.group();
        }
        return dynamicPassword;
    }

    public static SmsCodeReader getInstance() {
        if (instance == null) {
            instance = new SmsCodeReader();
        }
        return instance;
    }

    public void getSmsFromPhone() {
        try {
            // context is null until registSMSReceiver has run; the resulting exception is caught
            // and printed below.
            ContentResolver cr = context.getContentResolver();
            String[] projection = new String[]{"address", "person",
                    "body"};

            // received messages from the last five minutes
            String where = "  date >  "
                    + (System.currentTimeMillis() - 1000 * 60 * 5)
                    + " AND type='1' ";

            // Sorted newest first, so moveToFirst lands on the latest message, and only that one
            // is examined.
            Cursor cur = cr.query(smsUri, projection, where, null, "date desc");
            if (null == cur)
                return;

            if (cur.moveToFirst()) {

                String body = cur.getString(cur.getColumnIndex("body"));
                if (!TextUtils.isEmpty(body)) {

                    String extractCode = extractCode(body);
                    if (!TextUtils.isEmpty(extractCode)) {
                        if (smsListener != null) {
                            smsListener.handleSMS(extractCode);
                        }
                    }
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registSMSReceiver(Context context, SmsListener smsListener) {

        try {
            this.context = context;
            this.smsListener = smsListener;
            smsObserver = new SmsContentObserver(context, handler);
            ContentResolver resolver = context.getContentResolver();
            resolver.registerContentObserver(smsUri, true, smsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregistSMSReceiver(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.unregisterContentObserver(smsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SmsListener {

        void handleSMS(String code);
    }

    class SmsContentObserver extends ContentObserver {

        public SmsContentObserver(Context context, Handler handler) {

            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {

            super.onChange(selfChange);

            // Every change notification triggers a fresh query, so a code still inside the
            // five-minute window can be delivered again.
            getSmsFromPhone();
        }

    }
}
