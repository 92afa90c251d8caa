package com.iflytek.readassistant.document;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.iflytek.readassistant.Phone;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;
import com.iflytek.readassistant.ui.main.Home;
import com.iflytek.readassistant.ui.novel.AddLocalFileActivity;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;
import com.iflytek.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A txt file (GBK) and an epub file on the device storage are found by the scan and the
 * file explorer, added to the shelf, read (charset detected; the epub through its chapters) and
 * handed to the broadcast page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocalFilesTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Phone.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Phone.stopServer();
    }

    @Test
    public void scannedFilesAreAddedReadAndPlayed() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "小说");
        dir.mkdirs();
        Files.write(new File(dir, "小城故事.txt").toPath(),
                "第一章 小城\n小城的清晨总是很安静，街上只有卖豆浆的吆喝声。\n第二章 故人\n那天下午，一位多年未见的故人敲响了我的门。\n"
                        .getBytes(Charset.forName("GBK")));
        epub(new File(dir, "童话.epub"), "小红帽", "从前有一个可爱的小姑娘，谁见了都喜欢。", "大灰狼", "狼在路上遇见了小红帽。");

        Phone phone = new Phone().versionCheckedToday().launch().tap("btn_skip_userguide");
        // the import asks for the storage on the system's dialog; the user allows it
        phone.tap("tab_text#1").tap("file_doc_entry_view").answer(true);
        assertTrue(phone.top() instanceof AddLocalFileActivity);
        // the scan finds both books; the txt one is added and played, its GBK text read
        phone.tap("add_document_activity_scantxt_part");
        assertTrue(phone.until(() -> phone.texts().containsAll(Arrays.asList("小城故事", "童话"))));
        phone.tapText("小城故事").tap("add_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NewBroadcastActivity));
        // the page opens as the book's chapters are read on another thread; its text shows when its reading starts
        phone.waitFor("the book's text", () -> phone.texts().contains("小城故事")
                && phone.texts().stream().anyMatch(t -> t.startsWith("小城的清晨") || t.startsWith("那天下午")));
        phone.back();

        // the file explorer shows the txt one as added; nothing chosen is refused; the epub is added and played
        phone.tap("file_doc_entry_view").tapText("小说");
        assertTrue(phone.texts().containsAll(Arrays.asList("小城故事.txt", "已导入", "童话.epub")));
        phone.tap("explorer_fragment_add_btn");
        // the txt book's reading may end meanwhile, with a toast of its own
        assertTrue(phone.toasts().contains("请至少选择一个文件"));
        phone.tapText("童话.epub").tap("explorer_fragment_add_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NewBroadcastActivity));
        phone.waitFor("童话"); // its reading has started (the page opens before)
        // the page's button pauses the reading (else it may go on to the next chapter; a pause as it hands over is
        // lost: then the book is read to its end; one as the first chapter ends still moves on to the next, unread).
        // Its list chooses the last chapter (which drops that move), then the first, which is then not read on
        phone.tap("play_or_pause_btn");
        assertTrue(phone.until(() -> !DocumentBroadcastController.getInstance().isPlaying()));
        phone.tap("list_btn").tapText("大灰狼");
        phone.waitFor("the last chapter", () -> phone.texts().contains("狼在路上遇见了小红帽。"));
        phone.tap("list_btn").tapText("小红帽");
        phone.waitFor("the first chapter", () -> phone.texts().containsAll(Arrays.asList("童话", "小红帽", "从前有一个可爱的小姑娘，谁见了都喜欢。")));
        phone.back();
        assertTrue(phone.top() instanceof Home);
        assertTrue(phone.texts().containsAll(Arrays.asList("小城故事", "童话", "我的书架")));
        phone.close();
    }

    /** An EPUB 2 book: one chapter file per title and text pair, in the spine and the table of contents. */
    static void epub(File file, String... chapters) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                    + "full-path=\"content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int i = 0; i < chapters.length; i += 2) {
                String name = "c" + i + ".xhtml";
                put(zip, name, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\">"
                        + "<head><title>" + chapters[i] + "</title></head><body><h1>" + chapters[i] + "</h1><p>"
                        + chapters[i + 1] + "</p></body></html>");
                manifest.append("<item id=\"c").append(i).append("\" href=\"").append(name)
                        .append("\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i / 2 + 1)
                        .append("\"><navLabel><text>").append(chapters[i]).append("</text></navLabel><content src=\"")
                        .append(name).append("\"/></navPoint>");
            }
            put(zip, "content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>" + file.getName().replace(".epub", "") + "</dc:title><dc:identifier id=\"id\">test-book"
                    + "</dc:identifier></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" "
                    + "media-type=\"application/x-dtbncx+xml\"/>" + manifest + "</manifest><spine toc=\"ncx\">" + spine
                    + "</spine></package>");
            put(zip, "toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                    + "version=\"2005-1\"><head/><docTitle><text>book</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
