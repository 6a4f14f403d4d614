/*
 * Full-screen pager over images passed in the intent, with zoomable pages, a top bar that can be
 * shown or hidden, and deletion through an action sheet. Each image is decoded once at start into
 * a view in imageViews, which shares its indices with images, so both lists are edited together.
 * Deletions only queue file base names; the files are removed when the user leaves by the left
 * button or Back, and the trimmed list is returned as the result.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageBean;
import com.valdatro.handneartech.constants.ImageSource;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.thirdpart.touchgallery.TouchView.TouchImageView;
import com.valdatro.handneartech.utils.FileUtils;
import com.valdatro.handneartech.utils.CachedImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends BaseFragmentActivity implements
        ActionSheet.ActionSheetListener {

    private ArrayList<ImageBean> images;

    public int imageCount;
    ArrayList<View> imageViews = null;
    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Starts from the intent's index extra; deleteCurrentImage uses it to pick which image and
     * view to remove.
     */
    int currentIndex;

    /**
     * Base names, without directory or extension, of deleted images; the matching .JPEG files are
     * deleted only when the screen is left.
     */
    public List<String> deletedFileNames = new ArrayList<String>();

    private RelativeLayout topLayout;
    boolean navBarVisible = true;
    TextView titleView;
    boolean modified = false;


    /**
     * Defaults to the first image when no index is given; the images extra must be present, since
     * its size is read right away.
     */
    private void readIntentData() {
        currentIndex = getIntent().getIntExtra("index", 0);
        images = getIntent().getParcelableArrayListExtra("images");
        imageCount = images.size();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ImageBrowsePageChangeListener(this);

    /**
     * setFillAfter keeps the bar where the animation ends, and navBarVisible records the state for
     * callers that toggle it.
     */
    final void showNavBar() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.show_navibar);
        animation.setFillAfter(true);
        topLayout.startAnimation(animation);
        navBarVisible = true;
    }

    private void initView() {
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        titleView = (TextView) findViewById(R.id.tv_title);
        ImageBean imageBean;
        // Titles are one-based, e.g. index 0 of 5 images reads 1/5.
        titleView.setText((currentIndex + 1) + "/" + imageCount);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        for (int i = 0; i < imageCount; i++) {
            imageBean = images.get(i);
            // Each image is decoded from its large-image path with 1000, 1000 as the size
            // arguments, and the result may be null.
            Bitmap bitmap = CachedImageLoader.revitionImageSize(imageBean.getMax_image_url(), 1000, 1000);
            if (imageBean.getImageSorce() == ImageSource.FROM_CAMERA.getValue()) {
                int degreen = CachedImageLoader.readPictureDegree(imageBean.getMax_image_url());
                // Only camera shots with a positive rotation are turned; the unrotated bitmap is
                // recycled once the rotated copy exists, to free its memory.
                if (degreen > 0 && bitmap != null) {
                    Bitmap temp = CachedImageLoader.rotaingImageView(bitmap, degreen);
                    bitmap.recycle();
                    bitmap = temp;
                }
            }

            // Undecodable images get an empty view. deleteCurrentImage indexes images and
            // imageViews with the same index, so every image needs a view.
            addImageView(bitmap);
        }



        pagerAdapter = new ImagePagerAdapter(imageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }


    /**
     * Deletion names lack an extension, so .JPEG is appended before each file is removed; the
     * remaining images go back as the result.
     */
    public void leftButtonClickAction(View v) {
        for (int i = 0; i < deletedFileNames.size(); i++) {
            FileUtils.delFile(deletedFileNames.get(i) + ".JPEG");
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", images);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        readIntentData();
        initView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same cleanup and result as the left button before the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (int i = 0; i < deletedFileNames.size(); i++) {
                FileUtils.delFile(deletedFileNames.get(i) + ".JPEG");
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("images", images);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:// 删除
                deleteCurrentImage();
                break;
            default:
                break;
        }
    }

    public void rightButtonClickAction(View view) {
        // Applies the action-sheet theme before building the sheet, whose only other button is
        // delete, index 0 in onOtherButtonClick.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("删除")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    private void deleteCurrentImage() {
        // With one view left, deleting empties the whole set, so the activity calls
        // FileUtils.deleteDir, returns an empty list and finishes instead of showing zero pages.
        if (imageViews.size() == 1) {
            images.clear();
            imageCount = 0;
            FileUtils.deleteDir();
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("images", images);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // remove current image
            String fileName = images.get(currentIndex).getMax_image_url();
            int start = fileName.lastIndexOf("/") + 1;
            int end = fileName.lastIndexOf(".");
            fileName = fileName.substring(start, end);
            images.remove(currentIndex);
            deletedFileNames.add(fileName);
            modified = false;
            imageCount--;
            // All pages are detached and the adapter reloaded with the shortened list; because
            // getItemPosition returns POSITION_NONE, the pager rebuilds every page from the new
            // indices.
            viewPager.removeAllViews();
            imageViews.remove(currentIndex);
            pagerAdapter.setListViews(imageViews);
            pagerAdapter.notifyDataSetChanged();
            titleView.setText((currentIndex+1) + "/" + imageCount);
        }
    }

    /**
     * 定义照片显示适配器
     */
    class ImagePagerAdapter extends PagerAdapter {
        final ImageBrowseActivity activity = ImageBrowseActivity.this;
        private ArrayList<View> listViews;
        private int count;

        public ImagePagerAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            // count is cached, so setListViews must be called whenever the list changes or the
            // pager would see a stale size.
            this.count = listViews == null ? 0 : listViews.size();
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(listViews.get(arg1 % count));
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // Every view is a TouchImageView, so the cast holds; zoom is reset on each attach, and
            // a failure is only logged while the view is still returned.
            TouchImageView tiv = (TouchImageView) listViews.get(arg1 % count);
            try {
                tiv.setOnClickListener(new PhotoPageClickListener(this));

                tiv.resetScale();
                ((ViewPager) arg0).addView(tiv, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tiv;
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone on each data change, forcing a full rebuild after
            // deletions.
            return POSITION_NONE;
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, since instantiateItem returns the view.
            return arg0 == (arg1);
        }

        public void setListViews(ArrayList<View> list) {
            this.listViews = list;
            this.count = listViews == null ? 0 : listViews.size();
        }
    }

    final void hideNavBar() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.hide_navibar);
        animation.setFillAfter(true);
        topLayout.startAnimation(animation);
        navBarVisible = false;
    }

    /**
     * Wraps one decoded bitmap, possibly null, in a black full-screen zoomable view appended to
     * imageViews.
     */
    private void addImageView(Bitmap bitmap) {
        if (imageViews == null) {
            // The list is created lazily, so it stays null if there are no images. The adapter treats
            // null as zero pages.
            imageViews = new ArrayList<View>();
        }
        TouchImageView imageView = new TouchImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        imageViews.add(imageView);
    }
}
