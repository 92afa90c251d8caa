/*
 * Turns an HTML page into plain body text. extractBodyText parses the page with jsoup, takes the
 * first body element and prunes it in place: it drops elements whose id, name, class or style
 * contain listed fragments, link groups that hold no images, and every select and img element. The
 * pruned body HTML then goes to htmlToText, which decodes a few entities, turns br tags into
 * newlines and strips doctype, comments, scripts, styles and every tag except img. The public
 * static arrays alignments, junkClasses and hiddenStyles drive the pruning and are read on each
 * call.
 */
package app.html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

/**
 * 网页内容提取
 */
public final class HtmlExtractor {

    private static HtmlExtractor instance = new HtmlExtractor();
    private Pattern titlePattern = Pattern.compile("<title>([\\s\\S]*?)</title>", Pattern.CASE_INSENSITIVE);
    private static Pattern linkPattern = Pattern.compile("<a ..*?>[\\s\\S]+?</a>", Pattern.CASE_INSENSITIVE);
    private static Pattern imgPattern = Pattern.compile("<img[\\s\\S]*?/>", Pattern.CASE_INSENSITIVE);
    private static Pattern tagPattern = Pattern.compile("<[\\s\\S]*?>");
    private static Pattern imgBlockPattern = Pattern.compile("<(!:img)[\\s\\S]*?>[\\s\\S]+?</(!:img)[\\s\\S]*?>", Pattern.CASE_INSENSITIVE);
    private static int counter = 0;
    /**
     * Fragments matched as substrings of id and name values, so an id of "sidebar-right" matches
     * "right".
     */
    public static String[] alignments = {"right", "left"};
    /**
     * Matched as substrings of id, name, class and style, so "title" also hits a class of
     * "subtitle" and "time" hits "runtime".
     */
    public static String[] junkClasses = new String[]{"law", "comment", "relate", "title", "time",
            "back-to-top", "jctj", "yytj"};
    /**
     * Matched as a plain substring of the style value, so "display: none" with a space does not
     * match.
     */
    public static String[] hiddenStyles = new String[]{"display:none"};

    /**
     * 非HTML标签内容转换成字符串
     */
    private static String htmlToText(String content) {
        // Entities are decoded before tags are stripped, so an escaped &lt;b&gt; becomes a real
        // tag that the final tag regex removes; because &amp; is decoded first, "&amp;lt;" ends up
        // as "<".
        content = content.replaceAll("&amp;", "&");
        content = content.replaceAll("&lt;", "<");
        content = content.replaceAll("&gt;", ">");
        content = content.replaceAll("&quot;", "\"");
        content = content.replaceAll("&nbsp;", " ");
        //将<br/>替换为换行
        content = content.replaceAll("<br\\s*/*>", "\n");
        //删除<!DOCTYPE  doctype/>
        content = content.replaceAll("<!DOCTYPE[\\s\\S]*?>", "");
        //删除<!-- ... -->的注释和js代码
        content = content.replaceAll("<!--[\\s\\S]*?-->", "");
        // Lazy matching makes each script block end at its own first closing tag.
        content = content.replaceAll("<script.*?>[\\s\\S]*?</script>", "");
        //删除<style ...>内容</style>
        content = content.replaceAll("<style.*?>[\\s\\S]*?</style>", "");
        //删除&.{2,6}; &#.{2,6};
        content = content.replaceAll("&.{2,6};|&#.{2,6};", " ");
        //将文本中的a标签中包含的img标签拿出来
        Map<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        // Each anchor block is mapped to the self-closing img tags inside it, and the anchor is
        // then replaced by just those images, so link text is dropped and a link without images
        // vanishes entirely.
        Matcher m = linkPattern.matcher(content);
        String matchString;
        while (m.find()) {
            matchString = m.group();
            Matcher m1 = imgPattern.matcher(matchString);
            ArrayList<String> list = new ArrayList<String>();
            while (m1.find()) {

                list.add(m1.group());
            }
            // Identical anchor strings share one key, and String.replace then rewrites every
            // occurrence of that string at once.
            map.put(matchString, list);
        }
        Iterator iCt = map.keySet().iterator();
        while (iCt.hasNext()) {
            String key = (String) iCt.next();
            ArrayList<String> list = map.get(key);
            String string = "";
            for (String s : list) {
                string = string + s.replaceAll("\\s+", " ");
            }

            content = content.replace(key, string);
        }

        //将img标签中的多余空格除去
        Matcher matcher = imgPattern.matcher(content);
        HashMap<String, String> stringMap = new HashMap<String, String>();
        while (matcher.find()) {
            String src = matcher.group();
            stringMap.put(src, src.replaceAll("\\s+", " "));
        }
        Iterator iterator = stringMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String string = stringMap.get(key);
            content = content.replace(key, string);
        }
        //除img标签以外的标签，替换成""
        content = content.replaceAll("<(?!img)[\\s\\S]*?>", "");
        return content;
    }

    /**
     * Returns null when the parse yields no body element, otherwise the cleaned text. Every
     * removal mutates the parsed tree, so the order matters: attribute pruning runs first, and
     * link handling sees only the anchors that remain.
     */
    public static String extractBodyText(String html) {
        //移除html中的注释
        html = html.replaceAll("<!--[\\s\\S]*?-->", "");
        //形成dom树，取body节点
        Elements bodyr = Jsoup.parse(html).select("body");
        if (bodyr == null || bodyr.size() == 0) {
            return null;
        }
        //取body根节点
        Element root = bodyr.isEmpty() ? null : bodyr.get(0);
        if (root == null) {
            return null;
        }

        // For each fragment and attribute, all matching elements are removed together, and only
        // when their combined text is short.
        for (String align : alignments) {
            String attr[] = {"id", "name"};
            for (String a : attr) {//"id", "name"
                //移除某些id或name属性值为align的元素
                Elements list = root.getElementsByAttributeValueContaining(a, align);

                // The list is left untouched when list.text() returns 255 or more characters.
                if (list.size() > 0 && list.text().length() < 255) {
                    list.remove();
                }
            }
        }
        // Unlike the alignment pass, this pass has no text-length limit, so a container whose
        // class contains "comment" goes with all of its content.
        for (String junkClassName : junkClasses) {
            String attr[] = {"id", "name", "class", "style"};
            for (String a : attr) {
                Elements list = root.getElementsByAttributeValueContaining(a, junkClassName);
                if (list.size() > 0) {
                    list.remove();
                }
            }
        }
        for (String hiddenStyle : hiddenStyles) {
            Elements list = root.getElementsByAttributeValueContaining("style", hiddenStyle);
            if (list.size() > 0) {
                list.remove();
            }
        }
        //遍历每一个a标签
        for (Element link : root.select("a")) {

            Element parent = link.parent();      //对于每个Element，得到其父Element
            if (parent == null) {
                continue;
            }
            //父节点下的所有a标签
            Elements links = parent.select("a");

            int textLength = links.size();

            Validate.notEmpty("img");
            Validate.notNull(links);

            //取出这些a标签下的所有img标签
            Evaluator evaluator = QueryParser.parse("img");
            ArrayList<Element> _outImgs = new ArrayList<Element>();
            IdentityHashMap<Element, Boolean> _outImgsMap = new IdentityHashMap<Element, Boolean>();
            for (Element _parent : links) {

                Elements _imgs = Collector.collect(evaluator, _parent);
                for (Element _img : _imgs) {                //得到具体的某个Element
                    if (!_outImgsMap.containsKey(_img)) {
                        _outImgs.add(_img);
                        _outImgsMap.put(_img, true);
                    }
                }
            }
            Elements outImgs = new Elements(_outImgs);

            int numberOfOutImgs = outImgs.size();
            // When the group holds no image, every anchor in it is removed, e.g. a div of
            // text-only navigation links.
            if (numberOfOutImgs == 0) {
                //移除
                links.remove();
            } else {
                // Only the first link under the parent keeps its img children; other children are
                // removed.
                Element _link = links.get(0);
                for (Element nochildlink : _link.children()) {
                    // 只保留图片子节点
                    if (!nochildlink.tagName().equals("img")) {
                        nochildlink.remove();
                    }
                }
            }

            int length = parent.text().length();
        }

        // Drop-down menus are removed, and then every remaining img, including images kept by the
        // link pass, so no image reaches the text conversion.
        for (Element select : root.select("select")) {
            select.remove();
        }
        for (Element img : root.select("img")) {
            img.remove();
        }

        // Collapses any whitespace run that contains a newline into one newline, e.g. "a \n\n  b"
        // becomes "a\nb", then trims both ends.
        return HtmlExtractor.htmlToText(root.html()).replaceAll("(\\s*\n\\s*)+", "\n").trim();
    }
}
