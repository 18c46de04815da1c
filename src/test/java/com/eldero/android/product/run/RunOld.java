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

    static void fact() throws Exception {
    }

    static void survey() throws Exception {
    }

    static void shop() throws Exception {
    }

    /** Registers a phone through the old registration, signs in three ways, then the old settings. */
    static void user() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String target = "com.eldero.android.application.control.activity.setting.SettingActivity";
        android.app.Activity one = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPhoneRegisterOne.class).putExtra("tragetName", target)).get();
        ((android.widget.TextView) one.findViewById(com.eldero.android.product.R.id.my_phone_input)).setText("13900009001");
        AppScreen.print(one);
        AppScreen.click(one, "下一步");
        android.content.Intent[] next = new android.content.Intent[1];
        AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null);
        android.app.Activity two = AppScreen.start(next[0]).get();
        AppScreen.print(two);
        ((android.widget.TextView) two.findViewById(com.eldero.android.product.R.id.code_input))
                .setText(AppScreen.server().lastCode("13900009001")); // the code the SMS brings
        ((android.widget.TextView) two.findViewById(com.eldero.android.product.R.id.password_input)).setText("secret9");
        AppScreen.click(two, "完成");
        AppScreen.waitFor(two::isFinishing);
        System.out.println("SIGNED IN " + new com.eldero.android.base.user.data.UserManager2(app, null).getUserInfo().getLoginId()
                + ", then " + AppScreen.nextStarted().getComponent().getShortClassName());

        android.app.Activity login = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserLogin.class).putExtra("tragetName", target)).get();
        AppScreen.print(login);
        android.app.Activity phoneLogin = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPhoneLogin.class)).get();
        ((android.widget.TextView) phoneLogin.findViewById(com.eldero.android.product.R.id.my_account_input)).setText("13900009001");
        ((android.widget.TextView) phoneLogin.findViewById(com.eldero.android.product.R.id.my_password_input)).setText("wrong");
        AppScreen.forgetLastTap();
        phoneLogin.findViewById(com.eldero.android.product.R.id.my_login_button).performClick();
        AppScreen.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        AppScreen.print(phoneLogin);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Activity platform = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.base.user.activity.UserPlatformLogin.class)).get();
        AppScreen.print(platform);
        AppScreen.click(platform, "微博登录");
        AppScreen.waitFor(platform::isFinishing);
        StringBuilder users = new StringBuilder("STORED USERS (type:loginid)");
        for (com.eldero.android.product.component.user.UserInfoBean u
                : com.eldero.android.product.core.AppInitializer.getInstance().getUserInfoBeanDao().loadAll()) {
            users.append(' ').append(u.getType()).append(':').append(u.getLoginid());
        }
        System.out.println(users);

        android.app.Activity setting = AppScreen.start(new android.content.Intent(app,
                com.eldero.android.application.control.activity.setting.SettingActivity.class)).get();
        AppScreen.click(setting, "大");
        AppScreen.print(setting);
        System.out.println("font_pos " + com.eldero.android.complat.utils.SPUtils.getInstance().getInt("font_pos", 1));
        AppScreen.click(setting, "自媒体绑定");
        android.app.Activity bind = AppScreen.start(AppScreen.nextStarted()).get();
        AppScreen.print(bind);
        AppScreen.click(setting, "关于");
        AppScreen.print(AppScreen.start(AppScreen.nextStarted()).get());
    }
}
