/*
 * Exercises the report screen Fact_Revelation. A signed-in user chooses a category, types text and
 * a contact, and adds attachments through result intents; the test then submits and reads the
 * outcome back as JSON from the server's list endpoint. The first test reaches the screen as the
 * product does, through FactFragment inside a bare FragmentActivity. The others start it directly
 * with the category bundle built by sorts(). Attachments are five-byte files that pick() hands
 * back as the answer to the screen's latest for-result start. Each test signs in its own login id
 * and queries the list with that id as the token.
 */
package com.eldero.android.base.fact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.base.fact.activity.FactFragment;
import com.eldero.android.base.fact.activity.Fact_Revelation;
import com.eldero.android.base.fact.data.SortItem;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FactTest {

    /** A signed-in user, as the product's login leaves it. */
    static void signIn(String loginId) {
        // Deleting all users first leaves the saved record as the only one.
        AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        UserInfoBean user = new UserInfoBean();
        user.setLoginid(loginId);
        // substring(7) keeps the id from its eighth character, e.g. 1111 for 13900001111; an id
        // shorter than seven characters throws.
        user.setName("市民" + loginId.substring(7));
        user.setType("1");
        new UserModel().saveUser(user);
    }

    /** A file of five bytes. */
    private static File file(File dir, String name) throws Exception {
        // Overwrites any earlier file of the same name; the five bytes are what the server later
        // reports as the attachment's size.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        return file;
    }

    /** A picked item coming back to the screen. */
    private static void pick(Activity screen, Uri picked) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Takes the most recent for-result start, so the matching chooser must have been opened
        // just before. Answering with that same intent lets Robolectric route the result with its
        // request code.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs the work posted by the result handling, so the preview is visible when checked.
        AppScreen.idle();
    }

    private static void pick(Activity screen, String name) throws Exception {
        // Wraps a cache-directory file as a file Uri; the content-Uri case is built in the gallery
        // test instead.
        pick(screen, Uri.fromFile(file(RuntimeEnvironment.getApplication().getCacheDir(), name)));
    }

    @Test
    public void reportWithCategoryContactAndPictureIsUploaded() throws Exception {
        AppScreen.server();
        signIn("13900001111");
        // the host's fragment loads the categories and opens the report with them
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its category load is under way before the
        // wait below.
        host.getSupportFragmentManager().beginTransaction().add(new FactFragment(), "fact").commitNow();
        // A one-element array lets the lambda keep the intent it found; the wait polls until the
        // fragment starts the report screen.
        Intent[] opened = new Intent[1];
        assertTrue(AppScreen.waitFor(() -> (opened[0] = Shadows.shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(Fact_Revelation.class.getName(), opened[0].getComponent().getClassName());
        // The intent carries the categories the fragment loaded; all four are expected as buttons,
        // along with 我要问.
        Activity screen = AppScreen.start(opened[0]).get();
        for (String sort : new String[]{"城市管理", "交通出行", "环境保护", "民生求助"}) {
            assertNotNull(sort, AppScreen.find(screen, sort));
        }
        assertNotNull(AppScreen.find(screen, "我要问"));

        AppScreen.click(screen, "交通出行");
        ((EditText) screen.findViewById(R.id.sh_content_edit)).setText("中山路红绿灯坏了");
        // The text is eight characters long, and a view showing 8 is expected once it is set.
        assertNotNull(AppScreen.find(screen, "8"));
        ((EditText) screen.findViewById(R.id.sh_content_mobile)).setText("13900001111");
        // 匿名 marks the report anonymous, which the server later lists as "1".
        AppScreen.click(screen, "匿名");
        // a picture from the album through the 图片 chooser, then a video dropped again by a long press on its preview
        AppScreen.click(screen, "图片");
        // The 图片 chooser is a dialog, so its option is looked up in the dialog's own view tree,
        // not the activity's.
        AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        pick(screen, "road.jpg");
        assertTrue(screen.findViewById(R.id.sh_imagepreview).isShown());
        // The video icon opens a second chooser, and 选择视频 starts the pick that the next pick()
        // answers.
        screen.findViewById(R.id.sh_videopic_icon).performClick();
        AppScreen.click(screen, "选择视频");
        pick(screen, "road.mp4");
        View video = screen.findViewById(R.id.sh_video_preview);
        assertTrue(video.isShown());
        // The long press drops the video, so the report carries only the picture: one file of five
        // bytes.
        video.performLongClick();
        assertFalse(video.isShown());

        screen.findViewById(R.id.bar_submit_btn).performClick();
        // Submission is asynchronous, and the screen finishes after the upload answers, so the
        // toast is read only after the wait.
        assertTrue(AppScreen.waitFor(screen::isFinishing));
        assertEquals("报料已提交，感谢您的参与", ShadowToast.getTextOfLatestToast());

        // The report's stored fields show what the screen sent: content, category name, anonymous
        // flag, contact and files.
        JSONArray reports = new JSONObject(get("/interfaces/fact_mylist.do?token=13900001111")).getJSONArray("reports");
        assertEquals(1, reports.length());
        JSONObject report = reports.getJSONObject(0);
        assertEquals("中山路红绿灯坏了", report.getString("content"));
        assertEquals("交通出行", report.getString("sortname"));
        assertEquals("1", report.getString("anonymous"));
        assertEquals("13900001111", report.getString("contact"));
        assertEquals(1, report.getJSONArray("files").length());
        assertEquals(5, report.getJSONArray("files").getJSONObject(0).getInt("size"));
    }

    @Test
    public void galleryPictureDroppedByALongPressIsNotSent() throws Exception {
        AppScreen.server();
        signIn("13900003333");
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), Fact_Revelation.class)
                .putExtra("tragetBundle", sorts())).get();
        AppScreen.click(screen, "城市管理");
        ((EditText) screen.findViewById(R.id.sh_content_edit)).setText("井盖缺失");
        AppScreen.click(screen, "图片");
        AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        // the gallery answers with a content Uri
        AppScreen.forgetFileProviderRoots();
        File picture = file(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "well.png");
        // The Uri comes from the FileProvider authority for a file in external files, so the
        // screen must handle a content Uri rather than a file path.
        pick(screen, FileProvider.getUriForFile(screen, "com.eldero.android.product.fileProvider", picture));
        View preview = screen.findViewById(R.id.sh_imagepreview);
        assertTrue(preview.isShown());
        // The long press drops the picture, yet the report is still sent with its text.
        preview.performLongClick();
        assertFalse(preview.isShown());

        screen.findViewById(R.id.bar_submit_btn).performClick();
        assertTrue(AppScreen.waitFor(screen::isFinishing));
        JSONArray reports = new JSONObject(get("/interfaces/fact_mylist.do?token=13900003333")).getJSONArray("reports");
        // Reads the files of the first listed report for this token.
        assertEquals(0, reports.getJSONObject(0).getJSONArray("files").length());
    }

    /** A picture, a video, then a recording (a file Uri) through the 录音 chooser: all three are sent. */
    @Test
    public void threeAttachmentsAreAllSent() throws Exception {
        AppScreen.server();
        signIn("13900004444");
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), Fact_Revelation.class)
                .putExtra("tragetBundle", sorts())).get();
        AppScreen.click(screen, "城市管理");
        ((EditText) screen.findViewById(R.id.sh_content_edit)).setText("路灯不亮");
        AppScreen.click(screen, "图片");
        AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        pick(screen, "lamp.jpg");
        screen.findViewById(R.id.sh_videopic_icon).performClick();
        AppScreen.click(screen, "选择视频");
        pick(screen, "lamp.mp4");
        // a chooser opens again once the first one has closed
        AppScreen.click(screen, "录音");
        AppScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择录音").performClick();
        // Each pick answers the newest for-result start, so each chooser is opened right before
        // its pick.
        pick(screen, "lamp.amr");

        screen.findViewById(R.id.bar_submit_btn).performClick();
        assertTrue(AppScreen.waitFor(screen::isFinishing));
        JSONArray reports = new JSONObject(get("/interfaces/fact_mylist.do?token=13900004444")).getJSONArray("reports");
        // All three five-byte files arrive with the report.
        assertEquals(3, reports.getJSONObject(0).getJSONArray("files").length());
    }

    @Test
    public void emptyReportIsNotSent() throws Exception {
        AppScreen.server();
        signIn("13900002222");
        Activity screen = AppScreen.start(new Intent(RuntimeEnvironment.getApplication(), Fact_Revelation.class)
                .putExtra("tragetBundle", sorts())).get();
        // Counts server requests after the screen has started, so any load on creation is
        // excluded; an unchanged count after submit shows no request went out.
        int asked = AppScreen.server().log.size();

        screen.findViewById(R.id.bar_submit_btn).performClick();
        // Runs the click's handling, so the toast and the unfinished screen reflect the check on
        // empty content.
        AppScreen.idle();
        assertEquals("没有任何报料内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(asked, AppScreen.server().log.size());
    }

    /** The host's bundle with one category. */
    private static Bundle sorts() {
        // One category with id 1, under the sortList key, inside the bundle the screen reads from
        // its tragetBundle extra.
        ArrayList<SortItem> sorts = new ArrayList<>();
        sorts.add(new SortItem("1", "城市管理"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("sortList", sorts);
        return bundle;
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppScreen.server().url() + path).openStream()) {
            // The \A delimiter makes Scanner return the whole body as one token; an empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }
}
