/*
 * Feeds ColumnParser hand-built JSON answers and checks how it fills each ResourceBean. With true,
 * the given id lands in channelid and the first shownChannelCount rows are marked shown. With
 * false, the id lands in cateid and no row is shown. It also checks an answer that has a flag but
 * no resource, and an empty object.
 */
package com.eldero.android.product.column;

import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Which key (channel or category) a column answer is saved under, and which channel columns show. */
@RunWith(RobolectricTestRunner.class)
public class ColumnParserTest {

    @Test
    public void channelAndCategoryAnswers() {
        StringBuilder rows = new StringBuilder();
        // This builds shownChannelCount + 1 rows, with ids and orderids 1 through n+1 for a count
        // n, so exactly one row falls past the shown count. The first row gets no leading comma.
        for (int i = 0; i <= AppConfig.shownChannelCount; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"resourceid\":\"").append(i).append("\",\"orderid\":").append(i).append('}');
        }
        String answer = "{\"flag\":\"f1\",\"resource\":[" + rows + "]}";
        List<ResourceBean> channel = new ColumnParser().parseColumnEntity(answer, "3", true).getResource();
        assertEquals("3|", channel.get(0).getChannelid() + "|" + channel.get(0).getCateid());
        assertEquals("1", channel.get(AppConfig.shownChannelCount - 1).getIsShow()); // the first ones are tabs
        assertEquals("0", channel.get(AppConfig.shownChannelCount).getIsShow()); // the rest wait under 更多栏目
        // The same answer parsed with false puts the id in cateid, leaves channelid empty, and
        // marks even the first row as not shown.
        ResourceBean cate = new ColumnParser().parseColumnEntity(answer, "44", false).getResource().get(0);
        assertEquals("|44|0", cate.getChannelid() + "|" + cate.getCateid() + "|" + cate.getIsShow());
        // None of these fields is in the answer, so the values checked are the ones the parser
        // fills itself: iscomment 1, issearch 0, showtype 0.
        assertEquals("1 0 0", cate.getIscomment() + " " + cate.getIssearch() + " " + cate.getShowtype());
        // A flag without a resource array still gives an entity, with a null list; {} has no flag
        // and gives null itself.
        ColumnEntity flagOnly = new ColumnParser().parseColumnEntity("{\"flag\":\"f2\"}", "3", true);
        assertEquals("f2", flagOnly.getFlag());
        assertNull(flagOnly.getResource());
        assertNull(new ColumnParser().parseColumnEntity("{}", "3", true));
    }
}
