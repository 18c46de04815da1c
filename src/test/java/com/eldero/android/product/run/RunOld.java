package com.eldero.android.product.run;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the old version's entry screens (not a test run): mvn -q test-compile exec:exec@run-old.
 * Each area starts its entry screens by an explicit intent with sample extras, as the host would,
 * against the server stand-in, and prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunOld {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunOld.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("FAILED " + failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("SERVER " + AppScreen.server().url());
        AppScreen.grantPermissions();
        shell();
        transport();
        subscribe();
        carbreak();
        stock();
        flight();
        fact();
        survey();
        shop();
        user();
    }

    static void shell() throws Exception {
    }

    static void transport() throws Exception {
    }

    static void subscribe() throws Exception {
    }

    static void carbreak() throws Exception {
    }

    static void stock() throws Exception {
    }

    static void flight() throws Exception {
    }

    /** Fact report (through its starter FactFragment), leader mailbox step two, micro-blog post. */
    static void fact() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.eldero.android.product.component.user.UserModel users = new com.eldero.android.product.component.user.UserModel();
        boolean signedIn = users.loadCurrentUser() != null;
        if (!signedIn) { // the report is sent for the signed-in user
            com.eldero.android.product.component.user.UserInfoBean user = new com.eldero.android.product.component.user.UserInfoBean();
            user.setLoginid("13900001111");
            user.setName("市民1111");
            user.setType("1");
            users.saveUser(user);
        }
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric
                .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(new com.eldero.android.base.fact.activity.FactFragment(), "fact").commitNow();
        android.content.Intent[] opened = new android.content.Intent[1];
        AppScreen.waitFor(() -> (opened[0] = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()) != null);
        android.app.Activity report = AppScreen.start(opened[0]).get();
        AppScreen.print(report);
        report.findViewById(com.eldero.android.product.R.id.bar_submit_btn).performClick();
        AppScreen.idle();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppScreen.click(report, "环境保护");
        ((android.widget.EditText) report.findViewById(com.eldero.android.product.R.id.sh_content_edit)).setText("河道漂浮垃圾较多，请尽快清理");
        AppScreen.print(report);
        report.findViewById(com.eldero.android.product.R.id.bar_submit_btn).performClick();
        AppScreen.waitFor(report::isFinishing);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        if (!signedIn) {
            com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().deleteAll();
        }

        android.app.Activity mailbox = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.leaderBox.activity.Leadermailboxyanzhengtwo.class)
                .putExtra("bundle", new android.os.Bundle()).putExtra("phone", "13812345678")).get();
        stubserver.StubServer server = AppScreen.server();
        AppScreen.waitFor(() -> server.lastCode("13812345678") != null);
        AppScreen.idle();
        AppScreen.print(mailbox);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) mailbox.findViewById(com.eldero.android.product.R.id.leadermailboxyanzhengtwo_edit))
                .setText(server.lastCode("13812345678"));
        AppScreen.click(mailbox, "下一步");
        AppScreen.waitFor(mailbox::isFinishing);
        System.out.println("RESULT " + org.robolectric.Shadows.shadowOf(mailbox).getResultIntent().getExtras());

        String picture = "http://demo.portal.example/files/weibo1.png";
        android.app.Activity blog = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.microBlog.activity.MicroBlogContent.class)
                .putExtra("microBlogEntity", new com.eldero.android.base.microBlog.model.MicroBlogEntity(
                        "市政务服务中心", "2026-12-15 09:30", "冬季供暖服务热线开通，详情见 http://demo.portal.example/files/about.html",
                        new java.util.ArrayList<>(java.util.Arrays.asList(picture))))).get();
        AppScreen.print(blog);
        System.out.println("PAGE " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) blog.findViewById(
                com.eldero.android.product.R.id.blog_content)).getLastLoadDataWithBaseURL().data
                .replaceAll("<script.*?</script>|<style.*?</style>|<[^>]+>", " ").replaceAll(" +", " "));
        blog.findViewById(com.eldero.android.product.R.id.share_icon).performClick();
        java.io.File kept = new java.io.File(com.eldero.util.AppConfig.SDCARD_ROOT + "weibo/",
                com.eldero.util.FileUtils.toFileName(picture) + ".png");
        AppScreen.waitFor(kept::exists);
        System.out.println("SHARE picture kept: " + kept.exists());
    }

    static void survey() throws Exception {
    }

    static void shop() throws Exception {
    }

    static void user() throws Exception {
    }
}
