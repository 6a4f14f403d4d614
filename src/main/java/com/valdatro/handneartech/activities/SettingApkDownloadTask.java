/*
 * Downloads the file at url into the apk directory on external storage as handneartech.apk and
 * reports to the handler: 3 when copying starts, 4 when it ends, 5 on any failure. It blocks on
 * network and file I/O, so it has to run on a worker thread, with the handler carrying results
 * back. When external storage is not mounted, nothing is downloaded and the run also ends in
 * message 5.
 */
package com.valdatro.handneartech.activities;

import android.os.Environment;
import android.os.Handler;

import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class SettingApkDownloadTask implements Runnable{
    /**
     * Held as Object and cast to String when used; anything else throws ClassCastException, which
     * the catch below turns into message 5.
     */
    final Object url;
    final Handler handler;
    final SettingActivity activity;

    SettingApkDownloadTask(SettingActivity activity, Object url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    public void run() {
        boolean finished = false;

        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equals("mounted")) {
                String dirPath = StoragePaths.apkDir;
                URL downloadUrl = new URL((String)this.url);
                HttpURLConnection connection = (HttpURLConnection)downloadUrl.openConnection();
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                connection.connect();
                connection.getContentLength();
                inputStream = connection.getInputStream();
                File dir = new File(dirPath);
                // mkdir creates only the last level; if it fails, opening the file below throws
                // and the run ends in message 5.
                if(!dir.exists()) {
                    dir.mkdir();
                }

                // A file of that name from an earlier download is overwritten.
                File apkFile = new File(dirPath, "handneartech.apk");
                outputStream = new FileOutputStream(apkFile);
                byte[] buffer = new byte[1024];
                int read = 0;
                // 3: download started, 4: download finished, 5: download failed
                this.handler.sendEmptyMessage(3);

                // read returns -1 at end of stream, so the loop stops there; a read of 0 also
                // stops it.
                while((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                }

                this.handler.sendEmptyMessage(4);
                // finished is set only after message 4, so every path that skips this line, the
                // unmounted case included, sends 5.
                finished = true;
                } finally {
                    // Runs even when the copy throws, closing the output first and then the input,
                    // then dropping the connection.
                    FileUtils.close(outputStream);
                    FileUtils.close(inputStream);
                    connection.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!finished) {
            this.handler.sendEmptyMessage(5);
        }

    }
}
