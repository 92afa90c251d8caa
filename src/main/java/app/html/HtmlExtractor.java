package app.html;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.b.a.c;
import org.b.b.k;
import org.b.d.at;
import org.b.d.au;
import org.b.d.f;
import org.b.d.g;

/**
 * 网页内容提取
 */
public final class HtmlExtractor {

    private static HtmlExtractor instance = new HtmlExtractor();
    private Pattern titlePattern = Pattern.compile("<title>([\\s\\S]*?)</title>", Pattern.CASE_INSENSITIVE);
    /**
     * Needs at least one character after "<a " and a non-empty body, so "<a></a>" never matches.
     */
    private static Pattern linkPattern = Pattern.compile("<a ..*?>[\\s\\S]+?</a>", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only self-closed "<img .../>" tags; "<img src=x>" without the slash is not seen by
     * this pattern.
     */
    private static Pattern imgPattern = Pattern.compile("<img[\\s\\S]*?/>", Pattern.CASE_INSENSITIVE);
    private static Pattern tagPattern = Pattern.compile("<[\\s\\S]*?>");
    private static Pattern imgBlockPattern = Pattern.compile("<(!:img)[\\s\\S]*?>[\\s\\S]+?</(!:img)[\\s\\S]*?>", Pattern.CASE_INSENSITIVE);
    private static int counter = 0;
    /**
     * Each value is matched against the id and name attributes in extractBodyText.
     */
    public static String[] alignments = {"right", "left"};
    /**
     * Each value is matched against the id, name, class and style attributes in extractBodyText.
     */
    public static String[] junkClasses = new String[]{"law", "comment", "relate", "title", "time",
            "back-to-top", "jctj", "yytj"};
    /**
     * Each value is matched against the style attribute in extractBodyText.
     */
    public static String[] hiddenStyles = new String[]{"display:none"};

    /**
     * 非HTML标签内容转换成字符串
     */
    private static String htmlToText(String content) {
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
        // Without DOTALL, ".*?" stops at a line break, so the opening script tag must sit on one
        // line to be matched.
        content = content.replaceAll("<script.*?>[\\s\\S]*?</script>", "");
        //删除<style ...>内容</style>
        content = content.replaceAll("<style.*?>[\\s\\S]*?</style>", "");
        //删除&.{2,6}; &#.{2,6};
        content = content.replaceAll("&.{2,6};|&#.{2,6};", " ");
        //将文本中的a标签中包含的img标签拿出来
        Map<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
        // Each matched link is later replaced by just its img tags with whitespace collapsed, and
        // a link holding no img becomes an empty string.
        Matcher m = linkPattern.matcher(content);
        String matchString;
        while (m.find()) {
            matchString = m.group();
            Matcher m1 = imgPattern.matcher(matchString);
            ArrayList<String> list = new ArrayList<String>();
            while (m1.find()) {

                list.add(m1.group());
            }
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

            // Literal replace hits every occurrence, so identical links share one map key and are
            // all rewritten together.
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

    public static String extractBodyText(String html) {
        //移除html中的注释
        html = html.replaceAll("<!--[\\s\\S]*?-->", "");
        //形成dom树，取body节点
        f bodyr = org.b.a_2.a(html).a("body");
        // Returns null when the document has no body element.
        if (bodyr == null || bodyr.size() == 0) {
            return null;
        }
        //取body根节点
        k root = bodyr.isEmpty() ? null : bodyr.get(0);
        if (root == null) {
            return null;
        }

        for (String align : alignments) {
            String attr[] = {"id", "name"};
            for (String a : attr) {//"id", "name"
                //移除某些id或name属性值为align的元素
                f list = root.b(a, align);

                // The list is left untouched when list.a() returns 255 or more characters.
                if (list.size() > 0 && list.a().length() < 255) {
                    list.b();
                }
            }
        }
        for (String junkClassName : junkClasses) {
            String attr[] = {"id", "name", "class", "style"};
            for (String a : attr) {
                f list = root.b(a, junkClassName);
                if (list.size() > 0) {
                    list.b();
                }
            }
        }
        for (String hiddenStyle : hiddenStyles) {
            f list = root.b("style", hiddenStyle);
            if (list.size() > 0) {
                list.b();
            }
        }
        //遍历每一个a标签
        for (k link : root.a("a")) {

            // Links without a parent element are skipped.
            k parent = link.k();      //对于每个Element，得到其父Element
            if (parent == null) {
                continue;
            }
            //父节点下的所有a标签
            f links = parent.a("a");

            int textLength = links.size();

            c.a("img");
            c.a(links);

            //取出这些a标签下的所有img标签
            g evaluator = at.a("img");
            ArrayList<k> _outImgs = new ArrayList<k>();
            // Keyed by reference, so an img reached through several links is collected once, in
            // first-seen order, while distinct elements with equal content are all kept.
            IdentityHashMap<k, Boolean> _outImgsMap = new IdentityHashMap<k, Boolean>();
            for (k _parent : links) {

                f _imgs = au.a(evaluator, _parent);
                for (k _img : _imgs) {                //得到具体的某个Element
                    if (!_outImgsMap.containsKey(_img)) {
                        _outImgs.add(_img);
                        _outImgsMap.put(_img, true);
                    }
                }
            }
            f outImgs = new f(_outImgs);

            int numberOfOutImgs = outImgs.size();
            if (numberOfOutImgs == 0) {
                //移除
                links.b();
            } else {
                // Only the first link under the parent keeps its img children; other children are
                // passed to A().
                k _link = links.get(0);
                for (k nochildlink : _link.m()) {
                    // 只保留图片子节点
                    if (!nochildlink.g().equals("img")) {
                        nochildlink.A();// remove();
                    }
                }
            }

            int length = parent.q().length();
        }

        for (k select : root.a("select")) {
            select.A();
        }
        for (k img : root.a("img")) {
            img.A();
        }

        // Runs of lines that hold only whitespace collapse into one newline, so "a \n \n b"
        // becomes "a\nb".
        return HtmlExtractor.htmlToText(root.t()).replaceAll("(\\s*\n\\s*)+", "\n").trim();
    }
}
