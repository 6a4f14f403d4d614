/*
 * Downloads a file from the given URL into the APK cache directory as handneartech.apk on whatever
 * thread runs it, and reports stages to the caller's Handler. The owning activity's isUpdating
 * flag is set to true when copying starts and is re-read after every chunk, so the activity can
 * stop the loop by clearing it. Message 3 marks the start of the copy and 4 marks reaching end of
 * stream. Message 5 is sent whenever the run ends without reaching that end, including unmounted
 * storage, a stop through the flag, or any exception.
 */
package com.valdatro.handneartech.activities;

import android.os.Environment;
import android.os.Handler;

import com.valdatro.handneartech.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask implements Runnable {

    final BaseActivity activity;
    /**
     * Held as Object and cast to String at run time; a value of another type makes the cast throw,
     * and the generic catch turns that into message 5.
     */
    final Object url;
    final Handler handler;
    ApkDownloadTask(final BaseActivity baseActivity, Object url, Handler handler) {
        super();
        this.activity = baseActivity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean setSuccess = false;
        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; with storage unavailable
            // nothing is fetched and only message 5 is sent.
            if (Environment.getExternalStorageState().equals("mounted")) {
                final String CACHE_DIR_apk = StoragePaths.apkDir;
                final URL url = new URL((String) this.url);
                final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.connect();
                final int contentLength = httpURLConnection.getContentLength();
                final InputStream inputStream = httpURLConnection.getInputStream();
                try {
                final File file = new File(CACHE_DIR_apk);
                if (!file.exists()) {
                    // mkdir creates only the last directory level and its result is ignored; if
                    // the parent is missing, opening the output stream below throws and the run
                    // ends in message 5.
                    file.mkdir();
                }
                final File file2 = new File(CACHE_DIR_apk, "handneartech.apk");
                // Opening the stream truncates any earlier download with the same name.
                final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                final byte[] buffer = new byte[1024];
                this.handler.sendEmptyMessage(3);
                // The do-while checks this flag only after the first chunk is written, so at least
                // one chunk is always copied once the loop starts.
                this.activity.isUpdating = true;
                // Copies until the stream ends or the activity clears isUpdating
                do {
                    final int read = inputStream.read(buffer);
                    // A 2500-byte body reads 1024, 1024 and 452 bytes, then -1, which sets success
                    // and sends message 4.
                    if (read <= 0) {
                        setSuccess = true;
                        this.handler.sendEmptyMessage(4);
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                } while (this.activity.isUpdating);
                } finally {
                    // The nested finally blocks release the file, stream and connection even when
                    // a read or write throws.
                    fileOutputStream.close();
                }
                } finally {
                    inputStream.close();
                    httpURLConnection.disconnect();
                }
            }
        }
        catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        catch (IOException ex2) {
            ex2.printStackTrace();
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
        if (!setSuccess) {
            this.handler.sendEmptyMessage(5);
        }
    }
}
