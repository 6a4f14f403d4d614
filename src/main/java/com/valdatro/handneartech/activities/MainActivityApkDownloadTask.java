/*
 * Downloads the update APK from the URL it was given into StoragePaths.apkDir as handneartech.apk,
 * on whatever thread runs it. It reports to the activity's Handler with empty messages: 3 when
 * copying starts, 4 when the stream ends, and 5 whenever the download did not finish. It shares
 * MainActivity.updating with the activity. run sets the flag to true and keeps copying 1024-byte
 * chunks only while it stays true.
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

/**
 * apk文件下载任务
 */
class MainActivityApkDownloadTask implements Runnable
{
    MainActivityApkDownloadTask(MainActivity activity, Object url, Handler handler)
    {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        boolean is_complete = false;
        try
        {
            //判断SD卡是否存在
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                // Nothing is downloaded when external storage is not mounted, and the run then
                // ends with message 5.
                String apkFilePath = StoragePaths.apkDir;
                // url is stored as an Object, so a non-String value throws a ClassCastException
                // here. The general catch handles it and the run ends with message 5.
                URL downUrl = new URL((String) url);
                HttpURLConnection conn = (HttpURLConnection) downUrl.openConnection();
                conn.connect();
                long length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                try
                {
                File file = new File(apkFilePath);
                if (!file.exists())
                {
                    file.mkdir();
                }
                String apkFileName = "handneartech.apk";
                File apkFile = new File(apkFilePath, apkFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                try
                {
                byte buf[] = new byte[1024];
                handler.sendEmptyMessage(3);
                // Set only after message 3. If another thread clears the flag, the loop stops
                // after the chunk it is writing, is_complete stays false, and message 5 follows.
                activity.updating = true;
                do
                {
                    // read returns -1 at end of stream, which counts as a finished download. A
                    // return of 0 is treated the same way.
                    int numread = ins.read(buf);
                    if (numread <= 0)
                    {
                        handler.sendEmptyMessage(4);
                        is_complete = true;
                        break;
                    }
                    fos.write(buf, 0, numread);
                }
                while (activity.updating);
                }
                finally
                {
                    // The file stream is closed before the input stream. Both are closed even when
                    // read or write throws.
                    fos.close();
                }
                }
                finally
                {
                    ins.close();
                }
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Covers every path that did not set is_complete: unmounted storage, any exception, and
        // cancellation through updating.
        if (!is_complete)
        {
            handler.sendEmptyMessage(5);
        }
    }

    final MainActivity activity;
    final Object url;
    final Handler handler;
}
