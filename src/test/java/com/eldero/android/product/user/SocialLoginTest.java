package com.eldero.android.product.user;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.run.AppScreen;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.eldero.android.product.user.PhoneAccountTest.account;
import static com.eldero.android.product.user.PhoneAccountTest.mine;
import static com.eldero.android.product.user.PhoneAccountTest.next;
import static com.eldero.android.product.user.PhoneAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in through the platforms' stand-in (login_type "3") and the group login (login_type "4"). */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @After
    public void tearDown() {
        // RxJavaPlugins handlers are static, so without this reset every later io task in the JVM
        // would keep the 300 ms delay.
        RxJavaPlugins.reset();
        SPUtils.getInstance().remove("login_type");
    }

    @Test
    public void platformSignInRegistersSavesAndActivates() throws Exception {
        // a late io thread: the user must be saved before "login" is posted
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(r -> new Thread(() -> {
            // Each io task gets a thread of its own and runs only after the pause, so anything
            // posted to the main thread meanwhile overtakes it.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interrupted wait drops the task instead of running it.
                return;
            }
            r.run();
        }).start()));
        Activity mine = mine("3");
        Activity social = next(mine, "立即登录");
        AppScreen.click(social, "微信登录");
        // While no WeChat package is known to the package manager, the tap only shows this toast.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing com.tencent.mm in Robolectric's shadow package manager makes the second tap
        // go on to authorize.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        AppScreen.click(social, "微信登录");
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "Wechat用户") != null));
        assertTrue(social.isFinishing());
        assertEquals("5", new UserModel().loadCurrentUser().getType());
        List<String> log = AppScreen.server().log;
        assertTrue(log.stream().anyMatch(r -> r.contains("regist.do") && r.contains("loginid=wechat_user")));
        // Polled as well, since activation may be sent after the screen has updated; its userid
        // must be JmportalApplication.pushToken.
        assertTrue(AppScreen.waitFor(() -> log.stream().anyMatch(r -> r.contains("user_activate.do")
                && r.contains("uname=Wechat用户") && r.contains("userid=" + JmportalApplication.pushToken))));
    }

    @Test
    public void groupLoginByPhone() throws Exception {
        account("1", "13900001005", "secret9");
        Activity mine = mine("4");
        Activity group = next(mine, "立即登录");
        type(group, R.id.user_login_account, "13900001005");
        type(group, R.id.user_login_password, "secret9");
        AppScreen.click(group, "登录");
        // Success shows the phone number on the mine screen and finishes the login screen.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(mine, "13900001005") != null));
        assertTrue(group.isFinishing());
    }
}
