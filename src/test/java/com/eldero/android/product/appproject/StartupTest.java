package com.eldero.android.product.appproject;

import android.app.Activity;

import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void mainScreenShowsChannelTabs() throws Exception {
        ActivityController<? extends Activity> main = AppScreen.main();
        assertNotNull(AppScreen.texts(main.get()), AppScreen.find(main.get(), "办事服务"));
    }
}
