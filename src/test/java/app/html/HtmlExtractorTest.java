/*
 * Checks that HtmlExtractor.extractBodyText keeps only body paragraph text, with entities decoded
 * and each paragraph or br break turned into a newline.
 */
package app.html;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtmlExtractorTest {

    @Test
    public void extractsArticleTextAndDropsPageFurniture() {
        String html = "<html><head><title>Page</title><script>var x = 1;</script></head><body>"
                + "<div id=\"nav-left\"><a href=\"/a\">Home</a> <a href=\"/b\">News</a></div>"
                + "<h1 class=\"article-title\">Headline</h1>"
                + "<div class=\"content\"><p>First paragraph &amp; more.</p><!-- note --><p>Second<br/>line</p>"
                + "<img src=\"x.png\"/><span style=\"display:none\">hidden</span></div>"
                + "<div class=\"comment-list\">Nice post</div>"
                + "<p>See <a href=\"/c\">this</a> and <a href=\"/d\"><img src=\"d.png\"/>that</a>.</p>"
                + "</body></html>";

        // Title, script, nav links, headline, HTML comment, hidden span, comment list, images and
        // link text must all vanish; removed link text leaves the double space in "See  and .".
        assertEquals("First paragraph & more.\nSecond\nline\nSee  and .", HtmlExtractor.extractBodyText(html));
    }
}
