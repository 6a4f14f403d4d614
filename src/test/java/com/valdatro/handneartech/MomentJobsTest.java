/*
 * Exercises the moments screens: my moments, publishing with album, camera or shared-link content,
 * a moment's detail with praise, comments and replies, the comment list, cover change, visitors
 * and the shop-wide list. Screens are reached by tapping a home grid tile by name, and each
 * started intent is opened with openAfter, which returns once that screen's first request is
 * answered. Rows are located by their content text through position, and each row is bound afresh
 * through the adapter's getView, so assertions read what the adapter binds now. Server effects are
 * read back from the store's moments by content; client effects from toasts, finishing state and
 * adapter counts.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AllMomentActivity;
import com.valdatro.handneartech.activities.ChangeMomentsCoverActivity;
import com.valdatro.handneartech.activities.CommentListActivity;
import com.valdatro.handneartech.activities.ImageBrowseActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.MomentInfoActivity;
import com.valdatro.handneartech.activities.MomentsActivity;
import com.valdatro.handneartech.activities.MomentsEditActivity;
import com.valdatro.handneartech.activities.MomentsGuestsActivity;
import com.valdatro.handneartech.activities.MomentsShareActivity;
import com.valdatro.handneartech.activities.PhotoMultiSelctActivity;
import com.valdatro.handneartech.activities.PictureBrowserActivity;
import com.valdatro.handneartech.activities.ShareDetailActivity;
import com.valdatro.handneartech.bean.ImageItem;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J100, J101, J103-J108: my moments, publishing, a moment's detail, comments, cover, visitors, all moments, links and pictures. */
public class MomentJobsTest extends AppTestBase {

    @Before
    public void freshInstall() throws Exception {
        // Each test starts logged out; mainScreen logs in again before anything else.
        StartJobsTest.dropSession();
    }

    /** Logs in and opens the main screen, which loads the technician's profile. */
    static void mainScreen() throws Exception {
        // The session must exist before the main screen opens; the one-second idle gives the
        // screen time to load the technician's profile.
        StartJobsTest.loggedIn();
        open(MainActivity.class, new Intent());
        StartJobsTest.idle(1000);
    }

    /** Opens a screen and lets it run until the server answered its request of path. */
    static <T extends Activity> T openAfter(String path, final Class<T> screen, final Intent intent) throws Exception {
        // The list carries the opened activity out of the anonymous Runnable, because a local
        // variable can't be assigned from inside it; get(0) is the single activity opened there.
        final ArrayList<T> opened = new ArrayList<T>();
        afterRequest(path, new Runnable() {
            public void run() {
                opened.add(open(screen, intent));
            }
        });
        return opened.get(0);
    }

    /** Opens the main screen and taps the home grid's tile named name; returns what it starts, which must be screen. */
    static Intent homeTile(String name, Class<?> screen) throws Exception {
        // A new main screen is opened on every call, so one call doesn't depend on a screen left
        // by another.
        MainActivity main = open(MainActivity.class, new Intent());
        final GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        // The grid is filled later; tapping before it has items would find no tile to match.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getCount() > 0;
            }
        });
        // Clears starts queued while the main screen opened, so next below reads the tile's start
        // and not an earlier one.
        shadowOf(main).clearNextStartedActivities();
        // Every tile whose name matches is clicked; with a single match, exactly one start is
        // queued.
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(HomeJobsTest.tileName(grid, i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // Runs posted main-looper work, so a start posted by the click handler is queued before
        // next reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return next(main, screen);
    }

    static MomentsActivity myMoments() throws Exception {
        // Opens the tile's intent and returns only after the blog_list request of the list has
        // been answered.
        return openAfter("blog_list", MomentsActivity.class, homeTile("我的微说", MomentsActivity.class));
    }

    static ListView list(Activity a, int id) {
        // The id names the pull-to-refresh wrapper; the ListView that holds the rows is its
        // refreshable view.
        return (ListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    /** The list position of the moment with this content, or -1. */
    static int position(ListView list, String content) {
        // Items may be either bean type, so both are checked; -1 means no item matches, which
        // tests use to show that a moment is absent.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof MomentBean && content.equals(((MomentBean) item).getContent())
                    || item instanceof NewMomentBean && content.equals(((NewMomentBean) item).getContent())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the moment with this content, as the list's adapter binds it. */
    static View row(ListView list, String content) {
        int at = position(list, content);
        // Fails with the content as its message when the moment isn't listed.
        assertTrue(content, at >= 0);
        // A null convertView makes the adapter build a new row, so the row shows what is bound for
        // that position now.
        return list.getAdapter().getView(at, null, list);
    }

    /** Taps the button on screen whose text is text. */
    static void tap(Activity a, String text) {
        // Idles before the search so a just-opened action sheet is in the view tree, and after the
        // click so the work it posted has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The last view with this text (an action sheet lies over the screen, so it comes last). */
    static View find(View v, String text) {
        // Depth-first search in which later matches overwrite earlier ones, so the last match in
        // child order wins; if the screen and an action sheet both show the same text, the sheet's
        // view is returned.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View inner = find(((ViewGroup) v).getChildAt(i), text);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /**
     * Unlike MineJobsTest.next, this returns the intent without opening it, so callers can pass it
     * to open, openAfter or receiveResult.
     */
    static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What the album picker hands back: one picture of the phone's storage. */
    static Intent picked() throws Exception {
        // nanoTime in the file name keeps two calls from writing the same file, so a two-picture
        // result holds two distinct paths.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".png");
        FileOutputStream out = new FileOutputStream(f);
        // A real 40x30 PNG is written, so code that decodes the path finds an actual image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageItem item = new ImageItem();
        // Both paths point at the full file; no separate thumbnail is made.
        item.imagePath = f.getPath();
        item.thumbnailPath = f.getPath();
        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
        images.add(item);
        // The result carries the picked list under the images extra.
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    static JSONObject moment(String content) {
        // Looks the moment up by content, so tests give each moment a unique text; returns null
        // once the moment is deleted.
        return server.getStore().find("moments", "content", content);
    }

    static Runnable clicking(final View v) {
        // Wraps a click so it can be handed to afterRequest as the action that sends the request.
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    /** Taps the first clickable span of a comment row's text, as a finger on it would. */
    static void tapSpan(TextView text) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        // The line above calls the first ClickableSpan's onClick directly and throws if the text
        // has no span; the idle then runs what that click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the detail of my moment blog 1 from my moments, with its comments. */
    static MomentInfoActivity momentOne() throws Exception {
        MomentsActivity moments = myMoments();
        ListView list = list(moments, R.id.lv_moments_list);
        int at = position(list, "今天学习了新的足疗手法。");
        // A click on the moment's list position starts the detail screen; next picks up that
        // intent, and openAfter returns after blog_info is answered.
        list.performItemClick(null, at, 0);
        return openAfter("blog_info", MomentInfoActivity.class, next(moments, MomentInfoActivity.class));
    }

    /** The comment row of the detail whose text is content. */
    static TextView comment(MomentInfoActivity info, String content) {
        ListView list = list(info, R.id.lv_comments_momentinfo);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row is bound afresh, and rows without the comment text view are skipped; null
            // when no row matches, which tests use to show a comment is gone.
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(R.id.tv_comment_momentsinfo_item);
            if (text != null && content.equals(text.getText().toString())) {
                return text;
            }
        }
        return null;
    }

    // J100
    @Test
    public void myMomentsShowMyCoverFansAndOnlyMyMomentsWithWhoPraisedThem() throws Exception {
        mainScreen();
        MomentsActivity moments = myMoments();
        assertEquals("我的微说", ((TextView) moments.findViewById(R.id.tv_title)).getText().toString());
        ListView list = list(moments, R.id.lv_moments_list);
        View header = moments.getWindow().getDecorView();
        assertEquals("芳芳", MineJobsTest.text(header, R.id.tv_nickname_moments_header));
        // The header shows the cover owner's nickname and a fan count of one.
        assertEquals("1 粉丝", MineJobsTest.text(header, R.id.tv_fans_number));
        View row = row(list, "今天学习了新的足疗手法。");
        assertEquals("阿强", MineJobsTest.text(row, R.id.tv_praiselist_moments_item));
        // The expected label is built from the store's comment count, so it matches whatever the
        // fixture holds.
        int comments = moment("今天学习了新的足疗手法。").getJSONArray("comments").size();
        assertEquals("评论(" + comments + ")", MineJobsTest.text(row, R.id.tv_comments_moments_item));
        // A moment missing from this list shows that only the technician's own moments are listed.
        assertEquals(-1, position(list, "冬季养生，多喝热水。"));
    }

    // J101, J100
    @Test
    public void momentWithTwoPhotosIsPublishedAndCanBeDeletedFromMyMoments() throws Exception {
        mainScreen();
        MomentsActivity moments = myMoments();
        // The title's right button opens an action sheet, whose publish item tap then finds and
        // clicks.
        moments.findViewById(R.id.btn_title_right_select).performClick();
        tap(moments, "发微说");
        MomentsEditActivity edit = open(MomentsEditActivity.class, next(moments, MomentsEditActivity.class));
        TextView send = (TextView) edit.findViewById(R.id.tv_title_right);
        // Send stays disabled until the content has text.
        assertFalse(send.isEnabled());
        ((EditText) edit.findViewById(R.id.edit_content)).setText("晚班结束，分享一张照片");
        assertTrue(send.isEnabled());
        ((AdapterView<?>) edit.findViewById(R.id.grid_photo)).performItemClick(null, 0, 0);
        tap(edit, "相册");
        Intent pick = next(edit, PhotoMultiSelctActivity.class);
        // The album picker is started with a limit of 9 photos for a moment.
        assertEquals(9, pick.getIntExtra("maxSelect", 0));
        Intent two = picked();
        // A second picture is merged into the first result, so one result returns two distinct
        // images.
        two.getParcelableArrayListExtra("images").addAll(picked().getParcelableArrayListExtra("images"));
        // receiveResult hands the intent to the screen's result handling, as the picker would on
        // returning.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, two);
        afterRequest("add_blog", clicking(send));
        assertEquals("信息发布成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JSONObject published = moment("晚班结束，分享一张照片");
        assertEquals(1, published.getIntValue("technician_id"));
        // Both picked pictures are stored with the published moment.
        assertEquals(2, published.getJSONArray("images").size());

        // My moments is reopened so the list is loaded again with the new moment; its delete
        // button then asks for confirmation.
        moments = myMoments();
        row(list(moments, R.id.lv_moments_list), "晚班结束，分享一张照片").findViewById(R.id.tv_delete_moments_item).performClick();
        Dialog sure = StartJobsTest.shownDialogTitled("确定删除吗？");
        afterRequest("delete_blog", clicking(sure.findViewById(R.id.positiveButton)));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // A null from the store shows the moment was deleted on the server, not just hidden.
        assertNull(moment("晚班结束，分享一张照片"));
    }

    // J101
    @Test
    public void pickedPhotoCanBeViewedAndRemovedBeforeSending() throws Exception {
        mainScreen();
        MomentsEditActivity edit = open(MomentsEditActivity.class, new Intent());
        AdapterView<?> grid = (AdapterView<?>) edit.findViewById(R.id.grid_photo);
        // While no picture is picked, position 0 is the add tile; once one is picked, position 0
        // is that picture and tapping it opens the browser.
        grid.performItemClick(null, 0, 0);
        tap(edit, "相册");
        shadowOf(edit).receiveResult(next(edit, PhotoMultiSelctActivity.class), Activity.RESULT_OK, picked());
        grid.performItemClick(null, 0, 0);
        Intent view = next(edit, ImageBrowseActivity.class);
        ImageBrowseActivity browse = open(ImageBrowseActivity.class, view);
        // The title reads as the index of the picture shown over the total: the first of one.
        assertEquals("1/1", MineJobsTest.text(browse.getWindow().getDecorView(), R.id.tv_title));
        browse.findViewById(R.id.tv_title_right).performClick();
        tap(browse, "删除");
        assertTrue(browse.isFinishing());
        // Feeds the browser's result back to the edit screen, as the system would when the browser
        // finishes.
        shadowOf(edit).receiveResult(view, Activity.RESULT_OK, shadowOf(browse).getResultIntent());
        // Only the add tile remains after the single picture is removed.
        assertEquals(1, grid.getAdapter().getCount());
    }

    // J101: the camera gets an address it may write to (a file:// one may not leave the app from Android 7)
    @Test
    public void photoTakenWithTheCameraIsAddedToTheMoment() throws Exception {
        mainScreen();
        MomentsEditActivity edit = open(MomentsEditActivity.class, new Intent());
        AdapterView<?> grid = (AdapterView<?>) edit.findViewById(R.id.grid_photo);
        grid.performItemClick(null, 0, 0);
        tap(edit, "拍照");
        Intent camera = shadowOf(edit).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera must receive a content address and write permission on it.
        assertEquals("content", output.getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the camera's part: the picture goes to the file behind the address (file_paths.xml: root-path "root")
        FileOutputStream out = new FileOutputStream(output.getPath().substring("/root".length()));
        // The bitmap is compressed into the file the stream above opened, as a camera would write
        // its photo there.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The data intent is null, as from a camera that wrote to EXTRA_OUTPUT; the added photo
        // must come from the file itself.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        // The taken photo plus the add tile.
        assertEquals(2, grid.getAdapter().getCount());
    }

    // J101
    @Test
    public void momentOverTheLimitIsRefusedWithoutSending() throws Exception {
        mainScreen();
        MomentsEditActivity edit = open(MomentsEditActivity.class, new Intent());
        StringBuilder text = new StringBuilder();
        // 141 characters, one over the limit of 140 shown in the counter.
        for (int i = 0; i < 141; i++) {
            text.append('字');
        }
        ((EditText) edit.findViewById(R.id.edit_content)).setText(text);
        assertEquals("141/140字符", MineJobsTest.text(edit.getWindow().getDecorView(), R.id.tv_prompt));
        // Counts add_blog requests before the tap; the same count afterwards shows none was sent.
        int sent = requests("add_blog");
        edit.findViewById(R.id.tv_title_right).performClick();
        // A fixed idle instead of afterRequest, since no request is expected to wait for.
        StartJobsTest.idle(300);
        assertEquals("超出字数限制...", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(sent, requests("add_blog"));
    }

    // J101, J108
    @Test
    public void sharedLinkBecomesALinkMomentThatOpensThePage() throws Exception {
        mainScreen();
        // The link points at a page of the test server, whose address comes from a system
        // property.
        String page = System.getProperty("handneartech.server") + "/Page_Shop/Dict/PrivacyAgreement.html";
        // An empty link_image means the share carries no picture.
        Intent share = new Intent().putExtra("link_title", "冬季养生讲座").putExtra("link_addr", page).putExtra("link_image", "");
        MomentsShareActivity sharing = open(MomentsShareActivity.class, share);
        ((EditText) sharing.findViewById(R.id.edit_content)).setText("推荐给大家");
        afterRequest("add_blog", clicking(sharing.findViewById(R.id.tv_title_right)));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        // After sharing, the screen starts my moments.
        next(sharing, MomentsActivity.class);
        JSONObject m = moment("推荐给大家");
        // The stored moment has blog_type 1 and keeps the shared address.
        assertEquals(1, m.getIntValue("blog_type"));
        assertEquals(page, m.getString("link_addr"));

        MomentsActivity moments = myMoments();
        View row = row(list(moments, R.id.lv_moments_list), "推荐给大家");
        assertEquals("冬季养生讲座", MineJobsTest.text(row, R.id.tv_share));
        // The share block of the row opens ShareDetailActivity, whose WebView must have loaded the
        // shared address.
        row.findViewById(R.id.layout_share).performClick();
        ShareDetailActivity detail = open(ShareDetailActivity.class, next(moments, ShareDetailActivity.class));
        assertEquals(page, shadowOf(StartJobsTest.systemWebView(detail.getWindow().getDecorView())).getLastLoadedUrl());
    }

    // J103, J108
    @Test
    public void momentDetailLikesCommentsDeletesOwnCommentAndOpensPictures() throws Exception {
        mainScreen();
        MomentInfoActivity info = momentOne();
        TextView praise = (TextView) info.findViewById(R.id.tv_praise_momentsinfo_item);
        int comments = moment("今天学习了新的足疗手法。").getJSONArray("comments").size();
        // The fixture has one praise; the technician's own tap raises it to 2 and adds technician
        // 1 to the praisers.
        assertEquals("1", praise.getText().toString());
        afterRequest("blog/comment -> ", clicking(praise));
        assertEquals("2", praise.getText().toString());
        assertTrue(moment("今天学习了新的足疗手法。").getJSONArray("praisers").contains(1));
        // A second tap on the same view removes that praise on the server.
        afterRequest("remove_praise", clicking(praise));
        assertFalse(moment("今天学习了新的足疗手法。").getJSONArray("praisers").contains(1));

        ((EditText) info.findViewById(R.id.et_comment_momentinfo)).setText("谢谢支持");
        afterRequest("blog/comment -> ", clicking(info.findViewById(R.id.tv_sendcomment_momentinfo)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The comment label shows the new count without reloading the screen.
        assertEquals("评论(" + (comments + 1) + ")", ((TextView) info.findViewById(R.id.tv_comments_momentsinfo_item)).getText().toString());
        // The new comment is appended, so it sits at index comments, the count taken before
        // sending.
        assertEquals("谢谢支持", moment("今天学习了新的足疗手法。").getJSONArray("comments").getJSONObject(comments).getString("content"));

        // The detail is reopened, so its list holds the new comment as the server returns it.
        info = momentOne();
        // Tapping the technician's own comment offers to delete it.
        tapSpan(comment(info, "谢谢支持"));
        Dialog sure = StartJobsTest.shownDialogTitled("确定删除吗？");
        afterRequest("delete_comment", clicking(sure.findViewById(R.id.positiveButton)));
        assertNull(comment(info, "谢谢支持"));
        // After deletion the stored count is back to what it was before the test commented.
        assertEquals(comments, moment("今天学习了新的足疗手法。").getJSONArray("comments").size());

        ((AdapterView<?>) info.findViewById(R.id.grid_photos)).performItemClick(null, 0, 0);
        // Tapping the first photo opens the picture browser with the moment's single picture under
        // datas.
        Intent pictures = next(info, PictureBrowserActivity.class);
        assertEquals(1, pictures.getExtras().getParcelableArrayList("datas").size());
        assertFalse(open(PictureBrowserActivity.class, pictures).isFinishing());
    }

    // J103
    @Test
    public void tappingACustomersCommentRepliesToIt() throws Exception {
        mainScreen();
        MomentInfoActivity info = momentOne();
        // Tapping another person's comment turns the input into a reply, named in the hint.
        tapSpan(comment(info, "手法很舒服"));
        EditText input = (EditText) info.findViewById(R.id.et_comment_momentinfo);
        assertEquals("回复 张先生", input.getHint().toString());
        input.setText("欢迎再来");
        afterRequest("reply_comment", clicking(info.findViewById(R.id.tv_sendcomment_momentinfo)));
        com.alibaba.fastjson.JSONArray comments = moment("今天学习了新的足疗手法。").getJSONArray("comments");
        // The reply is appended last, so it is read at size() - 1.
        JSONObject reply = comments.getJSONObject(comments.size() - 1);
        assertEquals("欢迎再来", reply.getString("content"));
        assertEquals(2, reply.getIntValue("reply_to"));
        assertEquals(1, reply.getIntValue("technician_id"));
    }

    // J103
    @Test
    public void deletedMomentSaysSoWithoutARetry() throws Exception {
        mainScreen();
        // A bean for blog 99, which the store holds no moment for, so blog_info answers that it is
        // gone.
        MomentBean gone = new MomentBean();
        gone.setBlog_id(99);
        Intent intent = new Intent().putExtra("blog_id", 99).putExtra("tech_id", 1).putExtra("data", gone);
        MomentInfoActivity info = openAfter("blog_info", MomentInfoActivity.class, intent);
        assertEquals("该条信息已删除", ((TextView) info.findViewById(R.id.tv_error_title)).getText().toString());
        // The error panel shows the deleted message with its reload button hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_reload).getVisibility());
    }

    // J104
    @Test
    public void commentListShowsWhoCommentedOrPraisedMyMomentsAndSwipeDeletesLocally() throws Exception {
        mainScreen();
        MomentsActivity moments = myMoments();
        moments.findViewById(R.id.btn_title_right_select).performClick();
        tap(moments, "评论列表");
        CommentListActivity comments = openAfter("comment_list", CommentListActivity.class, next(moments, CommentListActivity.class));
        final ListView list = list(comments, R.id.lv_comment_list);
        // Waits until the list holds items beyond its header and footer views.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
            }
        });
        JSONObject mine = moment("今天学习了新的足疗手法。");
        // Total of comments and praises on the moment in the store, taken before the swipe.
        int count = mine.getJSONArray("comments").size() + mine.getJSONArray("praisers").size();
        int shown = list.getAdapter().getCount();
        String rows = "";
        // Walks only the adapter positions between the header and footer views.
        for (int i = list.getHeaderViewsCount(); i < shown - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A visible praise icon marks a praise row, written as the name followed by the praise
            // mark; other rows are written as name:comment.
            rows += MineJobsTest.text(row, R.id.tv_username) + (row.findViewById(R.id.img_praise).getVisibility() == View.VISIBLE
                    ? "赞" : ":" + MineJobsTest.text(row, R.id.tv_comment)) + ",";
        }
        assertTrue(rows, rows.contains("张先生:手法很舒服,") && rows.contains("阿强:厉害！,") && rows.contains("阿强赞,"));
        // Swipe-deletes the first data row.
        AppointmentJobsTest.swipeDelete(list, list.getHeaderViewsCount());
        assertEquals(shown - 1, list.getAdapter().getCount());
        // One row fewer on screen while the store's total is unchanged: the swipe removes the row
        // locally only.
        assertEquals(count, mine.getJSONArray("comments").size() + mine.getJSONArray("praisers").size());
    }

    // J105
    @Test
    public void coverPickedFromTheAlbumIsUploadedAndKept() throws Exception {
        mainScreen();
        MomentsActivity moments = myMoments();
        // Tapping the cover opens a sheet whose change-cover item starts
        // ChangeMomentsCoverActivity.
        moments.findViewById(R.id.img_cover_moments_header).performClick();
        tap(moments, "更换相册封面");
        ChangeMomentsCoverActivity cover = open(ChangeMomentsCoverActivity.class, next(moments, ChangeMomentsCoverActivity.class));
        cover.findViewById(R.id.layout_pictures).performClick();
        final Intent pick = next(cover, PhotoMultiSelctActivity.class);
        // The cover picker allows a single picture.
        assertEquals(1, pick.getIntExtra("maxSelect", 0));
        final ChangeMomentsCoverActivity screen = cover;
        final Intent picked = picked();
        // Delivering the result is what starts the upload, so the delivery runs inside
        // afterRequest.
        afterRequest("modify_background", new Runnable() {
            public void run() {
                shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cover.isFinishing());
        String background = server.getStore().find("technicians", "technician_id", 1).getString("blog_background");
        // The stored background is a server image path under /img/.
        assertTrue(background, background.startsWith("/img/"));
    }

    // J106
    @Test
    public void visitorsOfMyMomentsAreListed() throws Exception {
        mainScreen();
        MomentsActivity moments = myMoments();
        moments.findViewById(R.id.btn_title_right_select).performClick();
        tap(moments, "微说访客");
        MomentsGuestsActivity guests = openAfter("visitor_list", MomentsGuestsActivity.class, next(moments, MomentsGuestsActivity.class));
        // The fixture has one visitor, shown both in the count and as one grid item.
        assertEquals("1人", MineJobsTest.text(guests.getWindow().getDecorView(), R.id.tv_guests_count));
        assertEquals(1, ((AdapterView<?>) guests.findViewById(R.id.gv_guests_moments)).getCount());
    }

    // J107
    @Test
    public void allMomentsListTheShopsMomentsAndKeepAnothersOnDelete() throws Exception {
        mainScreen();
        // The shop-wide list is opened from its own home tile and also waits for blog_list.
        AllMomentActivity all = openAfter("blog_list", AllMomentActivity.class, homeTile("微说空间", AllMomentActivity.class));
        ListView list = list(all, R.id.lv_moments_list);
        assertTrue(position(list, "今天学习了新的足疗手法。") > 0);
        // its praise bar names the one who praised it
        assertEquals(server.getStore().find("technicians", "technician_id", 2).getString("nick_name"),
                ((TextView) row(list, "今天学习了新的足疗手法。").findViewById(R.id.tv_praiselist_moments_item)).getText().toString());
        // Deleting another technician's moment: after confirming, the store keeps it and its row
        // stays in the list.
        row(list, "冬季养生，多喝热水。").findViewById(R.id.tv_delete_moments_item).performClick();
        Dialog sure = StartJobsTest.shownDialogTitled("确定删除吗？");
        afterRequest("delete_blog", clicking(sure.findViewById(R.id.positiveButton)));
        assertNotNull(moment("冬季养生，多喝热水。"));
        assertTrue(position(list, "冬季养生，多喝热水。") > 0);
        // The loading view must not be left showing after the refused delete.
        assertFalse(((com.valdatro.handneartech.widget.CustomLoadingView) all.findViewById(R.id.loadingview)).isShowing());
    }
}
