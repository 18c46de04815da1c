/*
 * Robolectric tests of the search feature, driven through the real screens. openSearch reaches the
 * search page from the main screen's icon, search types a keyword and fires the keyboard search
 * action, and results are read back from AppScreen's text dump of the screen. The helpers share
 * state through AppScreen (the intent started last, the server's request log) and through the
 * app's search-history DAO, which openSearch empties so each test can assert an exact history.
 * Taps go through tap, which clears the fast-click guard first. The last test skips the screens
 * and feeds JSON straight to SearchResultParser and SearchResultAdapter.
 */
package com.eldero.android.product.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MoreActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.search.SearchResultAdapter;
import com.eldero.android.product.component.search.SearchResultParser;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.run.AppScreen;
import com.eldero.android.product.widget.SingleLayoutListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Main screen, its search icon, then the search page the icon starts (history emptied first). */
    private static Activity openSearch() throws Exception {
        Activity main = AppScreen.main().get();
        // Emptied before the page opens, so its first render shows the empty-history text and
        // history() lists only this test's keywords.
        AppInitializer.getInstance().getSearchHistoryBeanDao().deleteAll();
        main.findViewById(R.id.home_search_iv).performClick();
        Intent intent = AppScreen.nextStarted();
        // Checks that the icon's intent targets SearchActivity before starting it, so a wrong
        // target fails here rather than later as a missing view.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return AppScreen.start(intent).get();
    }

    private static void search(Activity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_et);
        edit.setText(keyword);
        // onEditorAction calls the field's editor-action listener the way the keyboard's search
        // key does, so the page runs its search for the text just set.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A tap the app's fast-click guard lets through (its last click may be from an earlier test's clock). */
    private static void tap(Activity activity, String text) throws Exception {
        // Runs even when text is null: tap(activity, null) only clears the guard, for clicks not
        // made through AppScreen.click, such as performItemClick.
        AppScreen.forgetLastTap();
        if (text != null) {
            AppScreen.click(activity, text);
        }
    }

    /** How often a piece (a shown text in quotes, or a view id) occurs on the screen. */
    private static int count(Activity activity, String piece) {
        // Splits the text dump on the piece and counts the gaps: "x#ay#a" split on "#a" gives
        // ["x", "y", ""], so 2. The limit -1 keeps that trailing empty part; without it a piece at
        // the very end would go uncounted. The piece is read as a regular expression, so it must
        // not contain regex metacharacters.
        return AppScreen.texts(activity).split(piece, -1).length - 1;
    }

    private static List<String> history() {
        List<String> out = new ArrayList<>();
        // Keeps loadAll's order, which in these tests is oldest first (城乡, 不存在的词, 市 in search
        // order), while the page lists the newest first.
        for (SearchHistoryBean b : AppInitializer.getInstance().getSearchHistoryBeanDao().loadAll()) {
            out.add(b.getKeyword());
        }
        return out;
    }

    /** The article the last tap started, as "titleid from". */
    private static String opened() {
        Intent intent = AppScreen.nextStarted();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // A FROM extra of "" gives a trailing space, as in "8001 "; a missing extra would give
        // "8001 null".
        return ((InfoBean) intent.getParcelableExtra("INFO_ENTITY")).getInfoId() + " " + intent.getStringExtra("FROM");
    }

    /** Search requests the server stand-in has had. */
    private static int requests() {
        try {
            // Counts every logged request containing searchinfolist.do, so callers compare against
            // a count taken earlier. The checked exception from server() is rethrown unchecked so
            // this can run inside waitFor's lambdas.
            return (int) AppScreen.server().log.stream().filter(r -> r.contains("searchinfolist.do")).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The pull-to-refresh header is open (refreshing) while it has a height. */
    private static boolean refreshing(ListView list) {
        return list.getAdapter().getView(0, null, list).getLayoutParams().height > 0;
    }

    @Test
    public void searchShowsThreeSectionsWithMoreAndOpensResult() throws Exception {
        Activity search = openSearch();
        // Holds only because openSearch emptied the history.
        assertNotNull(AppScreen.find(search, "暂无历史记录"));
        search(search, "市");
        // Four answers per section (num 4): three rows each and the "more" link.
        assertTrue(AppScreen.waitFor(() -> count(search, "\"查看更多\"") == 3));
        // Three sections of three rows give 9 titles; each section's fourth answer shows only as
        // its more link.
        assertEquals(9, count(search, "#tv_info_title"));
        tap(search, "市政府召开常务会议 研究部署稳就业惠民生工作");
        // A result row opens ArticleActivity with the row's titleid, here 8001, and an empty FROM.
        assertEquals("8001 ", opened());
        tap(search, "取消");
        // Cancel returns to the history page, where the keyword just searched is now a row, saved
        // once.
        assertNotNull(AppScreen.find(search.findViewById(R.id.search_history_rv), "市"));
        assertEquals("[市]", history().toString());
    }

    @Test
    public void searchBranches() throws Exception {
        Activity search = openSearch();
        // The request log only grows during a run, so later counts are taken relative to this one.
        int before = requests();
        // A keyword of only spaces is rejected with a toast; the count at the end of the test
        // shows it sent no request.
        search(search, "   ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(search, "城乡");
        assertTrue(AppScreen.waitFor(() -> count(search, "#tv_info_title") == 3));
        // With no more than three titles overall, no section shows a more link.
        assertEquals(0, count(search, "\"查看更多\""));
        search(search, "不存在的词");
        // Each section shows its own empty message when it has no answers.
        assertTrue(AppScreen.waitFor(() -> AppScreen.find(search, "暂无相关交通要闻") != null
                && AppScreen.find(search, "暂无相关通知公告") != null && AppScreen.find(search, "暂无相关政策解读") != null));
        assertEquals(0, count(search, "#tv_info_title"));
        // Answers arriving after cancel leave the history page as it is.
        search(search, "市");
        // Cancel comes right after the search, before its answers arrive.
        tap(search, "取消");
        // Three searches sent (城乡, 不存在的词, 市) times three section requests each gives before + 9;
        // the blank search added none.
        assertTrue(AppScreen.waitFor(() -> requests() == before + 9));
        Thread.sleep(300);
        // The sleep and idle give the late answers time to arrive and their main-thread work time
        // to run before the screen is checked.
        AppScreen.idle();
        // No section heading came back and the progress layout stays hidden, so the late answers
        // did not redraw the results.
        assertNull(AppScreen.find(search, "交通要闻"));
        assertEquals(View.GONE, search.findViewById(R.id.proRelLayout).getVisibility());
        // Every real keyword is saved, including one with no results; the blank one is not.
        assertEquals("[城乡, 不存在的词, 市]", history().toString());
    }

    @Test
    public void historyAddDeleteAndClear() throws Exception {
        Activity search = openSearch();
        for (String keyword : new String[] {"城乡", "民", "关于"}) {
            search(search, keyword);
            // Cancel after each search returns to the history page, so the next search starts from
            // there.
            tap(search, "取消");
        }
        // Newest first; tapping an entry searches again without saving it twice.
        assertTrue(AppScreen.texts(search).matches("(?s).*\"关于\".*\"民\".*\"城乡\".*"));
        tap(search, "民");
        assertTrue(AppScreen.waitFor(() -> count(search, "#tv_info_title") > 0));
        tap(search, "取消");
        // Still three entries after searching 民 again from its row.
        assertEquals(3, history().size());
        View rows = search.findViewById(R.id.search_history_rv);
        // The delete icon is looked up inside the row holding the 民 text, so the other rows' icons
        // are left alone.
        View delete = ((View) AppScreen.find(rows, "民").getParent()).findViewById(R.id.item_delete_iv);
        delete.performClick();
        delete.performClick(); // a quick second tap on the row going away deletes nothing more
        // Lets the removal finish before the history and the row list are checked.
        AppScreen.idle();
        assertEquals("[城乡, 关于]", history().toString());
        assertNull(AppScreen.find(rows, "民"));
        // Clearing empties the store and brings back the empty-history text.
        tap(search, "清空");
        assertEquals(0, history().size());
        assertNotNull(AppScreen.find(search, "暂无历史记录"));
    }

    @Test
    public void moreListsOneSectionRefreshesAndOpensResult() throws Exception {
        Activity search = openSearch();
        search(search, "市");
        assertTrue(AppScreen.waitFor(() -> count(search, "\"查看更多\"") == 3));
        String links = "";
        // The links are clicked in reverse section order, and each intent is read at once so its
        // extras belong to the link just clicked.
        for (int id : new int[] {R.id.ll_more3, R.id.ll_more2, R.id.ll_more1}) {
            search.findViewById(id).performClick();
            Intent link = AppScreen.nextStarted();
            links += link.getStringExtra("keyword") + link.getStringExtra("keyword2") + link.getStringExtra("type") + " ";
        }
        // Each entry joins keyword, keyword2 and type: "市36" is keyword 市, keyword2 3 from
        // ll_more3 and type 6; ll_more2 and ll_more1 give 2 and 1.
        assertEquals("市36 市26 市16 ", links);
        tap(search, "查看更多");
        Intent intent = AppScreen.nextStarted();
        // The more link opens MoreActivity, which is then started from this same intent.
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = AppScreen.start(intent).get();
        ListView list = more.findViewById(R.id.morelist);
        // All ten of the section's titles with the keyword, below the list's header.
        assertTrue(AppScreen.waitFor(() -> list.getAdapter().getCount() == 10 + 2));
        // The spinner hides once the list is filled.
        assertEquals(View.GONE, more.findViewById(R.id.progressbar).getVisibility());
        int before = requests();
        ((SingleLayoutListView) list).refresh();
        // refresh() opens the header at once, before its request is answered.
        assertTrue(refreshing(list));
        assertTrue(AppScreen.waitFor(() -> !refreshing(list)));
        // A refresh sends exactly one search request and closes the header once the answer is in.
        assertEquals(before + 1, requests());
        tap(more, "全市一季度经济运行稳中向好");
        // A row in the more list opens the article for its titleid, here 8002, with an empty FROM.
        assertEquals("8002 ", opened());
        // A list click (keyboard, accessibility) at position 1 is the first item, after the header.
        tap(more, null);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("8001 ", opened());
    }

    @Test
    public void moreStopsSpinnerWhenRequestFails() throws Exception {
        // Called only for its side effect, before MoreActivity starts and sends its request.
        AppScreen.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("keyword", " ").putExtra("keyword2", "2").putExtra("type", "6");
        Activity more = AppScreen.start(intent).get();
        ListView list = more.findViewById(R.id.morelist);
        assertTrue(AppScreen.waitFor(() -> more.findViewById(R.id.progressbar).getVisibility() == View.GONE));
        // The error answer's message is shown as a toast, as the parser test below also checks.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((SingleLayoutListView) list).refresh();
        // A refresh after the failure still closes its header rather than leaving it open.
        assertTrue(AppScreen.waitFor(() -> !refreshing(list)));
    }

    @Test
    public void parserFlattensGroupsAndTakesErrorAnswer() {
        // Two groups with one title each are flattened into two beans, each carrying its group's
        // resourceid.
        List<InfoBean> beans = new SearchResultParser().parseResult("{\"resource\":["
                + "{\"resourceid\":\"8\",\"resname\":\"A\",\"resourcetitle\":[{\"titleid\":\"1\",\"titlesubtext\":\"a b\","
                + "\"imageurl\":\"x_source.jpg\"}]},{\"resourceid\":\"9\",\"resourcetitle\":[{\"titleid\":\"2\",\"iscomment\":0}]}]}");
        assertEquals(2, beans.size());
        InfoBean a = beans.get(0), b = beans.get(1);
        // Worked values: "a b" becomes "ab", x_source.jpg becomes x_middle.jpg, a title with no
        // iscomment gets 1, and the mark is "c".
        assertEquals("c 8 A 1 ab x_middle.jpg 1", a.getMark() + " " + a.getResourceId() + " " + a.getResName() + " "
                + a.getInfoId() + " " + a.getTitleSubtext() + " " + a.getImageurl() + " " + a.getIscomment());
        // The second title's explicit iscomment of 0 is kept.
        assertEquals("9 2 0", b.getResourceId() + " " + b.getInfoId() + " " + b.getIscomment());
        // A result without a time shows its row with the time left blank.
        View row = new SearchResultAdapter(Robolectric.setupActivity(Activity.class), beans).getView(0, null, null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // An answer with result "false" parses to an empty list and toasts its message.
        assertTrue(new SearchResultParser().parseResult("{\"result\":\"false\",\"message\":\"请输入搜索关键字\",\"modecode\":\"1\"}").isEmpty());
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }
}
