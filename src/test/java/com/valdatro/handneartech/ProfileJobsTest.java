/*
 * Robolectric tests that drive the logged-in technician's profile screens by clicking through the
 * real activities, then check toasts, dialogs and the records held by the server store. Each test
 * reaches its screen through the static helpers information, changePhone, bindingScreen or
 * passwordScreen. Requests are triggered inside afterRequest, which is given the request name each
 * action should send. Results are read back from me(), the server-side profile record, and from
 * user(), the app's stored user info. Since me() is shared between tests, those that change the
 * nickname, gender, telephone, password or phone-change marker reset that field before they end.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AlbumActivity;
import com.valdatro.handneartech.activities.ChangeAgeActivity;
import com.valdatro.handneartech.activities.ChangeAreaActivity;
import com.valdatro.handneartech.activities.ChangeBindingActivity;
import com.valdatro.handneartech.activities.ChangeNicknameActivity;
import com.valdatro.handneartech.activities.ChangePasswordActivity;
import com.valdatro.handneartech.activities.ChangePhoneBindingActivity;
import com.valdatro.handneartech.activities.ChangeSexActivity;
import com.valdatro.handneartech.activities.CommentListActivity;
import com.valdatro.handneartech.activities.EngineerDetailActivity;
import com.valdatro.handneartech.activities.InformationActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.PhotoMultiSelctActivity;
import com.valdatro.handneartech.activities.SettingActivity;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.contentprovider.ProviderTool;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J83-J89, J96, J97: personal info and its edit screens, album, phone binding, cached comments, password. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Runs before every test; tests that need the next login to reload the profile call the same
     * dropSession again mid-test.
     */
    @Before
    public void freshInstall() throws Exception {
        StartJobsTest.dropSession();
    }

    /**
     * The technician record kept by MineJobsTest; assertions read it after each save, and some
     * tests write fields back to undo their changes.
     */
    static JSONObject me() {
        return MineJobsTest.me();
    }

    /**
     * The app's singleton user info, checked alongside me() to show that a save reached both the
     * server record and the local copy.
     */
    static HandNearUserInfo user() {
        return HandNearUserInfo.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in and opens personal info from the Mine tab. */
    static InformationActivity information() throws Exception {
        MainActivity main = MineJobsTest.mainOnMineTab();
        MineJobsTest.mineView(main).findViewById(R.id.rl_my_information).performClick();
        // next takes the activity that the click on main started and returns it as an
        // InformationActivity.
        return MineJobsTest.next(main, InformationActivity.class);
    }

    static String row(Activity screen, int row) {
        // Every info row reuses the same item layout, so the explain TextView is looked up inside
        // the given row; an activity-wide lookup by information_list_item_explain would return
        // only the first row's text.
        return ((TextView) screen.findViewById(row).findViewById(R.id.information_list_item_explain)).getText().toString();
    }

    /**
     * Casting to TextView also covers EditText fields, which extend it, so one helper fills both
     * labels and inputs.
     */
    static void set(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view under root whose text is text. */
    static boolean clickText(View root, String text) {
        // Depth-first search. A matching TextView is clicked and the result of performClick is
        // returned; that result is false when the view has no click listener, and the parent's
        // loop then goes on to later siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // The instanceof check sits in the loop condition, so for a plain View the loop runs zero
        // times and the method falls through to false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        // None of the callers in this file asserts this result.
        return false;
    }

    // J83
    @Test
    public void informationShowsTheProfileAndSavesTheIntro() throws Exception {
        final InformationActivity info = information();
        assertEquals(me().getString("technician_name"), row(info, R.id.row_nickname));
        // The number row is expected to read the fixed value A01.
        assertEquals("A01", row(info, R.id.row_number));
        // The sex row shows 男 for code 1 and 女 for any other code, so with the stored code 2 it
        // must read 女.
        assertEquals(me().getIntValue("gender_code") == 1 ? "男" : "女", row(info, R.id.row_sex));
        assertEquals(me().getString("birthday"), row(info, R.id.row_birthday));
        assertEquals(me().getString("birthplace"), row(info, R.id.row_area));
        set(info, R.id.et_intro, "擅长肩颈舒缓与精油推拿");
        // Saving the intro sends modify_tech_info; the toast and the stored technician_intro both
        // confirm it.
        afterRequest("modify_tech_info", () -> info.findViewById(R.id.btn_save_intro).performClick());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("擅长肩颈舒缓与精油推拿", me().getString("technician_intro"));
    }

    // J83
    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndShownOnTheMineTabAfterTheNextLogin() throws Exception {
        final InformationActivity info = information();
        info.findViewById(R.id.iv_avatar).performClick();
        final android.content.Intent pick = MomentJobsTest.next(info, PhotoMultiSelctActivity.class);
        final android.content.Intent picked = MomentJobsTest.picked();
        // Returning the picker's result to info, as if the photo screen had finished, is what
        // sends modify_tech_info with the new avatar.
        afterRequest("modify_tech_info", () -> shadowOf(info).receiveResult(pick, Activity.RESULT_OK, picked));
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        // The small image path must now be an uploaded one starting with /img/up.
        assertTrue(me().getString("tech_min_image").startsWith("/img/up"));
        // Logging in again makes the Mine tab load the new avatar, whose bitmap the test expects
        // to be 40 pixels wide.
        StartJobsTest.dropSession();
        View mine = MineJobsTest.mineView(MineJobsTest.mainOnMineTab());
        android.widget.ImageView avatar = (android.widget.ImageView) mine.findViewById(R.id.my_avatar_icon);
        assertEquals(40, ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    // J84
    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        InformationActivity info = information();
        info.findViewById(R.id.row_nickname).performClick();
        final ChangeNicknameActivity nick = MineJobsTest.next(info, ChangeNicknameActivity.class);
        set(nick, R.id.et_nickname, " ");
        nick.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入你要修改的昵称！", ShadowToast.getTextOfLatestToast());
        set(nick, R.id.et_nickname, "小芳");
        afterRequest("modify_tech_info", () -> nick.findViewById(R.id.tv_title_right).performClick());
        assertEquals("昵称保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(nick.isFinishing());
        assertEquals("小芳", user().getTechnician_name());
        // Saving the nickname must leave other fields alone: gender stays at 2.
        assertEquals(2, me().getIntValue("gender_code"));
        // the next login shows it on the Mine tab
        StartJobsTest.dropSession();
        assertEquals("小芳", MineJobsTest.text(MineJobsTest.mineView(MineJobsTest.mainOnMineTab()), R.id.user_name));
        // Restores the original nickname on the shared record so later tests see it again.
        me().put("technician_name", "王芳");
    }

    // J85
    @Test
    public void genderIsSaved() throws Exception {
        InformationActivity info = information();
        info.findViewById(R.id.row_sex).performClick();
        final ChangeSexActivity sex = MineJobsTest.next(info, ChangeSexActivity.class);
        // The save button starts hidden; the test chooses the male layout before clicking it.
        assertEquals(View.GONE, sex.findViewById(R.id.btn_title_right_select).getVisibility());
        sex.findViewById(R.id.sex_man_layout).performClick();
        afterRequest("modify_tech_info", () -> sex.findViewById(R.id.btn_title_right_select).performClick());
        assertEquals("性别保存成功", ShadowToast.getTextOfLatestToast());
        // Choosing male stores gender code 1 both on the server and locally.
        assertEquals(1, me().getIntValue("gender_code"));
        assertEquals(1, user().getGender_code());
        // Resets gender to 2, the value the info and nickname tests expect.
        me().put("gender_code", 2);
    }

    // J86
    @Test
    public void birthdayIsSavedOnlyAfterTheDateChanges() throws Exception {
        InformationActivity info = information();
        info.findViewById(R.id.row_birthday).performClick();
        final ChangeAgeActivity age = MineJobsTest.next(info, ChangeAgeActivity.class);
        // Saving before the picker has been moved gives the prompt to change the date first.
        age.findViewById(R.id.btn_title_right_select).performClick();
        assertEquals("请修改日期再保存", ShadowToast.getTextOfLatestToast());
        ((DatePicker) age.findViewById(R.id.datepicker)).updateDate(1996, 4, 20);
        afterRequest("modify_tech_info", () -> age.findViewById(R.id.btn_title_right_select).performClick());
        assertEquals("年龄保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1996-05-20", me().getString("birthday"));
        assertEquals("1996-05-20", user().getBirthday());
    }

    // J87
    @Test
    public void birthplaceIsPickedFromTheCityList() throws Exception {
        InformationActivity info = information();
        info.findViewById(R.id.row_area).performClick();
        final ChangeAreaActivity area = MineJobsTest.next(info, ChangeAreaActivity.class);
        final ListView list = (ListView) area.findViewById(R.id.area_listview);
        // The test waits until the city list holds more than one entry before picking.
        waitFor(() -> list.getAdapter().getCount() > 1);
        // The last row is picked, and the expected city is read from the store's cities list at
        // that same index, which assumes the adapter lists cities in store order.
        int pick = list.getAdapter().getCount() - 1;
        String city = server.getStore().list("cities").get(pick).getString("city");
        // The click passes the row's own view, with position and id both set to pick.
        list.performItemClick(list.getAdapter().getView(pick, null, list), pick, pick);
        afterRequest("modify_tech_info", () -> area.findViewById(R.id.btn_title_right_select).performClick());
        assertEquals("籍贯保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(city, me().getString("birthplace"));
        assertEquals(city, user().getBirthplace());
    }

    // J88
    @Test
    public void albumListsThePhotosDeletesOneAndPreviewsThePublicPage() throws Exception {
        InformationActivity info = information();
        info.findViewById(R.id.row_album).performClick();
        // The album's upload queue holds the app's one background queue until the screen is destroyed.
        org.robolectric.android.controller.ActivityController<AlbumActivity> albumScreen =
                org.robolectric.Robolectric.buildActivity(AlbumActivity.class, shadowOf(info).getNextStartedActivity()).setup();
        // The try block makes sure the album screen is destroyed even when an assertion fails.
        final AlbumActivity album = albumScreen.get();
        try {
        final android.widget.GridView grid = (android.widget.GridView) album.findViewById(R.id.gridview);
        // The grid must show three items before the test goes on.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // The long press is delivered by calling the listener directly; the idle gives the menu
        // time to appear before its entry reading 删除 is clicked by text.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
        StartJobsTest.idle(100);
        afterRequest("delete_technician_image", () -> clickText(album.getWindow().getDecorView(), "删除"));
        assertEquals("删除照片成功", ShadowToast.getTextOfLatestToast());
        // After the delete, the server album holds one photo.
        assertEquals(1, me().getJSONArray("album").size());

        // Clicking grid position 1 with no view opens a choice whose entry reading 相册 is clicked
        // next.
        grid.performItemClick(null, 1, 0);
        StartJobsTest.idle(100);
        clickText(album.getWindow().getDecorView(), "相册");
        // The intent that choice started is kept so a result can be returned against it.
        android.content.Intent pick = shadowOf(album).getNextStartedActivity();
        // An 8x8 JPEG at quality 90 is written to the cache dir so the picked path names a real
        // image file.
        java.io.File photo = new java.io.File(album.getCacheDir(), "pick.jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Image and thumbnail share one path; the item travels as a one-element ArrayList under
        // the images key.
        ImageItem item = new ImageItem();
        item.imagePath = item.thumbnailPath = photo.getPath();
        final android.content.Intent picked = new android.content.Intent().putParcelableArrayListExtra("images",
                new java.util.ArrayList<ImageItem>(java.util.Collections.singletonList(item)));
        // Returning the pick sends modify_technician_image, taking the album from 1 photo to 2.
        afterRequest("modify_technician_image", () -> shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked));
        assertEquals(2, me().getJSONArray("album").size());

        album.findViewById(R.id.layout_preview).performClick();
        // The preview page's WebView must load the server base from the handneartech.server system
        // property plus /mobile_tech/preview/1.
        EngineerDetailActivity page = MineJobsTest.next(album, EngineerDetailActivity.class);
        assertEquals(System.getProperty("handneartech.server") + "/mobile_tech/preview/1",
                shadowOf(StartJobsTest.systemWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
        } finally {
            // Pause, stop and destroy run in lifecycle order, as the existing comment above
            // requires.
            albumScreen.pause().stop().destroy();
        }
    }

    /** Opens the phone binding from the Mine tab's binding row and taps "更换手机号". */
    static ChangePhoneBindingActivity changePhone() throws Exception {
        MainActivity main = MineJobsTest.mainOnMineTab();
        MineJobsTest.mineView(main).findViewById(R.id.my_change_binding_layout).performClick();
        final ChangePhoneBindingActivity binding = MineJobsTest.next(main, ChangePhoneBindingActivity.class);
        // The binding screen must show the login number PHONE as the current binding.
        assertEquals("当前绑定手机号：" + PHONE, ((TextView) binding.findViewById(R.id.tv_bind_phone)).getText().toString());
        // Tapping change sends techlogin/techinfo; the cooldown test relies on this same call to
        // refuse a second change.
        afterRequest("techlogin/techinfo", () -> binding.findViewById(R.id.btn_change_phone).performClick());
        return binding;
    }

    /** Opens binding a new phone. */
    static ChangeBindingActivity bindingScreen() throws Exception {
        // Takes the screen that the allowed change started from the binding screen returned by
        // changePhone.
        return MineJobsTest.next(changePhone(), ChangeBindingActivity.class);
    }

    // J89
    @Test
    public void newPhoneIsBoundWithTheSmsCodeAndNotChangedAgainWithinTheCooldown() throws Exception {
        final ChangeBindingActivity bind = bindingScreen();
        set(bind, R.id.phopne_edit_box, "13800000009");
        // Requesting a code turns its button into a countdown whose label starts with 获取验证码(.
        afterRequest("tech_auth_code", () -> bind.findViewById(R.id.security_code_button).performClick());
        assertTrue(((TextView) bind.findViewById(R.id.security_code_button)).getText().toString().startsWith("获取验证码("));
        set(bind, R.id.security_code_edit_box, server.getStore().find("auth_codes", "phone", "13800000009").getString("code"));
        afterRequest("change_mobile", () -> bind.findViewById(R.id.common_button).performClick());
        assertNotNull(StartJobsTest.shownDialogTitled("新手机号更改成功！\n可通过手机号+密码的方式\n登录摩术师"));
        assertEquals("13800000009", me().getString("telephone"));
        assertEquals("13800000009", user().getTelephone());
        // Resets the telephone to PHONE so the next login and the assertion inside changePhone
        // both hold.
        me().put("telephone", PHONE);
        StartJobsTest.dropSession();
        // The second attempt is refused because the phone was changed moments before.
        ChangePhoneBindingActivity again = changePhone();
        // The change marker is removed right away so other tests can change the phone; the refusal
        // toast was already raised by the call above.
        me().remove("mobile_changed_at");
        assertEquals("请在24小时后再次更改", ShadowToast.getTextOfLatestToast());
        // String.valueOf turns a null from peekNextStartedActivity into "null", so the check
        // passes both when nothing started and when something else did.
        assertFalse(String.valueOf(shadowOf(again).peekNextStartedActivity()).contains("ChangeBindingActivity"));
    }

    // J89
    @Test
    public void bindingRefusesATakenNumberAndAWrongCode() throws Exception {
        final ChangeBindingActivity bind = bindingScreen();
        set(bind, R.id.phopne_edit_box, "13800000002");
        afterRequest("tech_auth_code", () -> bind.findViewById(R.id.security_code_button).performClick());
        // A number already registered is refused as soon as a code is requested.
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
        set(bind, R.id.phopne_edit_box, "13800000008");
        set(bind, R.id.security_code_edit_box, "000000x");
        afterRequest("change_mobile", () -> bind.findViewById(R.id.common_button).performClick());
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // After both refusals, the stored telephone is still PHONE.
        assertEquals(PHONE, me().getString("telephone"));
    }

    // J96
    @Test
    public void clearingCachedCommentsEmptiesTheLocalStore() throws Exception {
        MineJobsTest.mainOnMineTab();
        // The comment list is opened directly with an empty intent once the Mine tab has been
        // reached.
        final CommentListActivity comments = open(CommentListActivity.class, new android.content.Intent());
        // The test waits until the title's right button is visible before using it.
        waitFor(() -> comments.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE);
        ProviderTool local = new ProviderTool(comments);
        // A ProviderTool on the same context reads the local store, which must hold comments for 1
        // before the clear.
        assertFalse(local.getTechComments(1).isEmpty());
        comments.findViewById(R.id.tv_title_right).performClick();
        Dialog ask = StartJobsTest.shownDialog("确定清空所有评论吗？");
        // Confirming the dialog clears the store and makes the empty view visible.
        ask.findViewById(R.id.positiveButton).performClick();
        assertTrue(local.getTechComments(1).isEmpty());
        assertEquals(View.VISIBLE, comments.findViewById(R.id.tv_empty).getVisibility());
    }

    /** Opens changing the password from Settings. */
    static ChangePasswordActivity passwordScreen() throws Exception {
        MainActivity main = MineJobsTest.mainOnMineTab();
        // The Mine tab's title button opens Settings, where second_layout leads to the password
        // screen.
        MineJobsTest.mineView(main).findViewById(R.id.btn_title_right).performClick();
        SettingActivity settings = MineJobsTest.next(main, SettingActivity.class);
        settings.findViewById(R.id.second_layout).performClick();
        return MineJobsTest.next(settings, ChangePasswordActivity.class);
    }

    // J97
    @Test
    public void passwordChangeEndsTheSession() throws Exception {
        final ChangePasswordActivity pwd = passwordScreen();
        set(pwd, R.id.et_old_password, PASSWORD);
        set(pwd, R.id.et_new_password, "new_pass9");
        afterRequest("change_pwd", () -> pwd.findViewById(R.id.btn_submit).performClick());
        assertNotNull(StartJobsTest.shownDialog("密码修改成功，请重新登录"));
        assertEquals("new_pass9", me().getString("password"));
        // After the success dialog, the app no longer counts the user as logged on.
        assertFalse(user().isLogon());
        // Resets the password so later logins with PASSWORD still work.
        me().put("password", PASSWORD);
    }

    // J97
    @Test
    public void passwordChangeRefusesBadInputAndAWrongOldPassword() throws Exception {
        final ChangePasswordActivity pwd = passwordScreen();
        View submit = pwd.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("旧密码不能为空！", ShadowToast.getTextOfLatestToast());
        set(pwd, R.id.et_old_password, PASSWORD);
        set(pwd, R.id.et_new_password, PASSWORD);
        submit.performClick();
        assertEquals("新旧密码不能一样！", ShadowToast.getTextOfLatestToast());
        set(pwd, R.id.et_new_password, "ab-12345");
        submit.performClick();
        assertEquals("新密码格式不正确，由6-20位数字字母下划线组成", ShadowToast.getTextOfLatestToast());
        set(pwd, R.id.et_old_password, "wrong99");
        set(pwd, R.id.et_new_password, "new_pass9");
        // Only the server can tell that the old password is wrong, so this step sends change_pwd.
        afterRequest("change_pwd", submit::performClick);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the submit button is enabled again, so the user can retry.
        assertTrue(submit.isEnabled());
        assertEquals(PASSWORD, me().getString("password"));
    }
}
