/*
 * Shows the technician's profile from the HandNearUserInfo singleton and routes each row to its
 * edit screen. onResume refills the rows and the avatar every time the screen comes back, so
 * changes written by those screens appear. Choosing an avatar runs the photo picker, compresses
 * the first picked image into avatarBitmap and starts AvatarUploadTask, whose results go to
 * handler. Saving the introduction starts IntroUpdateTask, and IntroHandler writes the text into
 * the user info only after a success result.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 个人资料：头像、昵称、工号、性别、生日、籍贯、相册和个人简介；各行进入对应的修改页面，简介在此保存
 */
public class InformationActivity extends BaseActivity implements View.OnClickListener {
    ImageView avatarImage;
    /**
     * Holds the compressed picked image; it is assigned before AvatarUploadTask is started with
     * this activity.
     */
    Bitmap avatarBitmap;
    /**
     * Read once in onCreate and then used in onResume as the HeadBitmapManager key for the avatar
     * bitmap.
     */
    String headImageUrl;
    String maxImageUrl;
    String imageDirectory;

    private TextView nicknameText;
    private TextView numberText;
    private TextView sexText;
    private TextView birthdayText;
    private TextView areaText;
    private EditText introEdit;

    /**
     * Avatar results: 2 timeout, 5 uploaded, 6 failed.
     */
    Handler handler = new InformationMessageHandler(this);
    /**
     * IntroUpdateTask results: 0 saved, 1 refused, 2 failed.
     */
    Handler loadHandler = new IntroHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ImageButton back = (ImageButton) findViewById(R.id.btn_title_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("个人资料");

        // The app's files directory with "/" appended.
        imageDirectory = AppLoader.getInstance().getFilesDir() + "/";
        headImageUrl = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image();
        maxImageUrl = HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_max_image();
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        avatarImage.setOnClickListener(this);

        nicknameText = initRow(R.id.row_nickname, "昵称：");
        numberText = initRow(R.id.row_number, "工号：");
        sexText = initRow(R.id.row_sex, "性别：");
        birthdayText = initRow(R.id.row_birthday, "生日：");
        areaText = initRow(R.id.row_area, "籍贯：");
        initRow(R.id.row_album, "我的相册");
        // setOnClickListener in initRow made the number row clickable, so turning that off
        // afterwards keeps the job number row from opening anything.
        findViewById(R.id.row_number).setClickable(false);

        introEdit = (EditText) findViewById(R.id.et_intro);
        introEdit.setText(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_intro());
        Button saveIntroButton = (Button) findViewById(R.id.btn_save_intro);
        saveIntroButton.setOnClickListener(this);
    }

    /**
     * Sets the row's title label, makes this activity its click handler and returns the row's
     * value label for onResume to fill; the album row's value label is not kept.
     */
    private TextView initRow(int rowId, String title) {
        View row = findViewById(rowId);
        ((TextView) row.findViewById(R.id.information_list_item_title)).setText(title);
        row.setOnClickListener(this);
        return (TextView) row.findViewById(R.id.information_list_item_explain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The edit screens store their changes in the user info before they close.
        HandNearUserInfo userInfo = HandNearUserInfo.getInstance(AppLoader.getInstance());
        // Falls back to the default head icon when HeadBitmapManager has no bitmap for
        // headImageUrl.
        Bitmap head = HeadBitmapManager.getinstance(headImageUrl).getHeadbitmap();
        if (head != null) {
            avatarImage.setImageBitmap(head);
        } else {
            avatarImage.setImageResource(R.drawable.icon_head_default);
        }
        nicknameText.setText(userInfo.getTechnician_name());
        numberText.setText(userInfo.getTechnician_no());
        // Gender code 1 shows 男 and 2 shows 女; any other value leaves the field blank.
        sexText.setText(userInfo.getGender_code() == 1 ? "男" : userInfo.getGender_code() == 2 ? "女" : "");
        birthdayText.setText(userInfo.getBirthday());
        areaText.setText(userInfo.getBirthplace());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. A cancelled result, missing data or a missing "images"
        // extra gives null, and nothing happens.
        ArrayList<ImageItem> images = resultCode == RESULT_OK && data != null ? data.<ImageItem>getParcelableArrayListExtra("images") : null;
        if (images != null && images.size() > 0) {
            // Only the first picked image is used, decoded with 720 and 720 as the size arguments.
            // A null bitmap means no upload is started.
            avatarBitmap = CachedImageLoader.compressImageFromFile(images.get(0).getImagePath(), 720, 720);
            if (avatarBitmap != null) {
                HttpTaskExecutor.executeHttpTask(new AvatarUploadTask(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.iv_avatar:
                // maxSelect 1 limits the picker to one image, and the result returns through
                // onActivityResult with request code 1.
                startActivityForResult(new Intent(this, PhotoMultiSelctActivity.class).putExtra("maxSelect", 1), 1);
                break;
            case R.id.row_nickname:
                startActivity(new Intent(this, ChangeNicknameActivity.class));
                break;
            case R.id.row_sex:
                startActivity(new Intent(this, ChangeSexActivity.class));
                break;
            case R.id.row_birthday:
                startActivity(new Intent(this, ChangeAgeActivity.class));
                break;
            case R.id.row_area:
                startActivity(new Intent(this, ChangeAreaActivity.class));
                break;
            case R.id.row_album:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case R.id.btn_save_intro:
                if (!NetworkUtils.isNetworkerConnect()) {
                    ToastUtils.show(activity, "TOAST_MSG_NO_NET");
                } else {
                    // The trimmed introduction is sent, and the outcome arrives at loadHandler.
                    HttpTaskExecutor.executeHttpTask(new IntroUpdateTask(this, introEdit.getText().toString().trim()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so a result that arrives after the activity is gone is dropped.
     */
    static class IntroHandler extends Handler {
        private WeakReference<InformationActivity> activityRef;

        IntroHandler(InformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InformationActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The edit box is read again when the result arrives, and the trimmed text is
                    // stored in the user info. RESULT_OK is set for whoever started this screen.
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechnician_intro(activity.introEdit.getText().toString().trim());
                    activity.setResult(RESULT_OK);
                    ToastUtils.show(activity, "TOAST_MSG_CHANGE_SUCCESS");
                    break;
                case 1:
                    ToastUtils.show(activity, "TOAST_MSG_CHANGE_FAIL");
                    break;
                case 2:
                    ToastUtils.show(activity, "TOAST_MSG_SERVER_TIME_OUT");
                    break;
                default:
                    break;
            }
        }
    }
}
