/*
 * Lets the user replace the moments cover with a camera shot (request 0) or with one album picture
 * from PhotoMultiSelctActivity (request 1). onActivityResult works out the image path for the
 * request and decodes it with compressImageFromFile(path, 720, 720) into croppedBitmap. It then
 * disables both choices and starts CoverUploadRunnable; uploadHandler, a ChangeCoverHandler, takes
 * the result.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * 更换微说封面：拍照或从相册选一张图，上传成功后以 RESULT_OK 返回
 */
public class ChangeMomentsCoverActivity extends BaseActivity {

    View cameraLayout;
    View picturesLayout;
    Bitmap croppedBitmap;
    Handler uploadHandler = new ChangeCoverHandler(this);
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_moments_cover);
        ((TextView) findViewById(R.id.tv_title)).setText("更换封面");
        ImageButton closeButton = (ImageButton) findViewById(R.id.btn_title_left);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new ChangeCoverCloseListener(this));
        cameraLayout = findViewById(R.id.layout_camera);
        cameraLayout.setOnClickListener(new CoverPhotoClickListener(this));
        picturesLayout = findViewById(R.id.layout_pictures);
        picturesLayout.setOnClickListener(new CoverAlbumClickListener());
    }

    /**
     * 拍照，照片存到 photoPath
     */
    final void photo() {
        File dir = new File(StoragePaths.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the current time in milliseconds plus .jpeg. photoPath keeps it because
        // the camera result intent is not read for request 0.
        File file = new File(StoragePaths.imageDir, System.currentTimeMillis() + ".jpeg");
        photoPath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, StoragePaths.shareUri(this, file));
        // EXTRA_OUTPUT points at a shared Uri for the file, and the write grant lets the camera
        // app store the picture there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 0);
    }

    private class CoverAlbumClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ChangeMomentsCoverActivity.this, PhotoMultiSelctActivity.class);
            // maxSelect 1 limits the picker to one image; the result comes back under request code
            // 1.
            intent.putExtra("maxSelect", 1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here, leaving the layouts enabled and croppedBitmap as
        // it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == 0) {
            path = photoPath;
        } else if (requestCode == 1 && data != null) {
            ArrayList<ImageItem> images = data.getParcelableArrayListExtra("images");
            if (images != null && images.size() > 0) {
                path = images.get(0).getImagePath();
            }
        }
        croppedBitmap = CachedImageLoader.compressImageFromFile(path, 720, 720);
        // When no bitmap results, nothing is uploaded and the layouts stay enabled.
        if (croppedBitmap != null) {
            // 上传期间不能再选图，ChangeCoverHandler 收到结果后恢复
            cameraLayout.setEnabled(false);
            picturesLayout.setEnabled(false);
            HttpTaskExecutor.executeHttpTask(new CoverUploadRunnable(this, croppedBitmap));
        }
    }
}
