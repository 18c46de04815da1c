/*
 * Opens the online survey page for survey "1", which the app renders into its WebView from the
 * test server's data. No script runs, so the test plays the page's part of the submit:
 * pageHandsAnswers calls the app's JavaScript bridge with the answer string that getinputvalues()
 * would pass. An answer the server refuses must leave the screen where it is. An accepted answer
 * must start the result screen, whose vote counts include the new answer.
 */
package com.eldero.android.base.researchOnLine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.eldero.android.base.researchOnLine.activity.ReSearchOnlineDetail;
import com.eldero.android.base.researchOnLine.activity.ReSearchOnlineResult;
import com.eldero.android.product.R;
import com.eldero.android.product.run.AppScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    /**
     * What the page's getinputvalues() does once it has collected the checked options: hand them to the
     * app's "method" object (Robolectric's WebView runs no script, so the test makes that one call).
     */
    static void pageHandsAnswers(WebView webView, String answers) throws Exception {
        // The object the app registered under the name "method" with addJavascriptInterface.
        Object bridge = shadowOf(webView).getJavascriptInterface("method");
        // Every public method carrying @JavascriptInterface gets the same answer string.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                // Needed when the bridge's class is not public, since a public method of such a
                // class cannot otherwise be invoked from this package.
                m.setAccessible(true);
                m.invoke(bridge, answers);
            }
        }
        AppScreen.idle();
    }

    @Test
    public void surveyPageSubmitsAnswersAndShowsCountedResults() throws Exception {
        AppScreen.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReSearchOnlineDetail.class)
                .putExtra("surveyid", "1");
        Activity detail = AppScreen.start(intent).get();
        WebView webView = detail.findViewById(R.id.ma_webview);
        assertNotNull(AppScreen.find(detail, "网上调查"));
        // Waits for loadDataWithBaseURL, which shows the page was built from the fetched survey.
        assertTrue(AppScreen.waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null));
        String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("市民公共交通出行满意度调查") && page.contains("function getinputvalues()"));

        AppScreen.click(detail, "提交");
        // Submit only asks the page to run its function; the answers come back through the bridge.
        assertEquals("javascript:getinputvalues()", shadowOf(webView).getLastLoadedUrl());
        // An answer the server turns down (the second question left out) stays on the page.
        pageHandsAnswers(webView, "1=2");
        assertTrue(AppScreen.waitFor(() -> "请回答第2题".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(AppScreen.nextStarted());

        pageHandsAnswers(webView, "1=2&2=1");
        // A one-slot array, so the lambda can keep the intent that nextStarted hands out inside
        // the wait.
        Intent[] next = new Intent[1];
        assertTrue(AppScreen.waitFor(() -> (next[0] = AppScreen.nextStarted()) != null));
        assertEquals(ReSearchOnlineResult.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("surveyid"));

        Activity result = AppScreen.start(next[0]).get();
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(result, "1. 您平时上班主要的出行方式是？") != null));
        String texts = AppScreen.texts(result);
        // 80 answers in the data plus this one: 地铁 18 + 1 of 81, 满意 22 + 1 of 81.
        assertTrue(texts, texts.contains("地铁  19票  23%"));
        // 19 of 81 is 23.5% and 23 of 81 is 28.4%; both are shown as whole percents.
        assertTrue(texts, texts.contains("满意  23票  28%"));
        // 36 of 81 is 44.4%; this option's count is the data's alone, because the new answer went
        // to another option.
        assertTrue(texts, texts.contains("公交车  36票  44%"));
    }
}
