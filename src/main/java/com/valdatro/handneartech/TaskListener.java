/*
 * Three upload-task stages: before start, progress per bean, and completion with a result code.
 */
package com.valdatro.handneartech;

import com.valdatro.handneartech.bean.TechAlbumImageBean;

/**
 * 文件上传任务回调
 */
public interface TaskListener {
    void onPreExecute();

    void onProgressUpdate(TechAlbumImageBean bean);

    void onTaskCompleted(TechAlbumImageBean bean, int resultCode);
}
