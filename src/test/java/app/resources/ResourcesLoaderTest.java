/*
 * Writes a small EPUB-like zip into the app's files directory. It then checks that
 * ResourcesLoader.loadResources2 turns the entries into epublib Resources: text can be decoded
 * with its input encoding, and the media types passed in are deferred.
 */
package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import nl.siegmann.epublib.domain.LazyResource;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Resources;
import nl.siegmann.epublib.service.MediatypeService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesLoaderTest {

    @Test
    public void readsTextWithItsCharsetAndDefersTheAskedTypes() throws Exception {
        String chapter = "<html><body><p>第一章 春天来了，河水解冻。</p></body></html>";
        byte[] audio = {1, 2, 3, 4, 5};
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.epub");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        // A directory entry; the expected count of 3 shows it does not become a resource.
        out.putNextEntry(new ZipEntry("OEBPS/"));
        out.putNextEntry(new ZipEntry("OEBPS/ch1.html"));
        out.write(chapter.getBytes("UTF-8"));
        out.putNextEntry(new ZipEntry("OEBPS/audio.mp3"));
        out.write(audio);
        out.putNextEntry(new ZipEntry("OEBPS/style.css"));
        out.write("p{}".getBytes("UTF-8"));
        out.close();

        ZipFile zip = new ZipFile(file);
        // Only MP3 is listed, so only the audio entry is expected to be lazy.
        Resources resources = ResourcesLoader.loadResources2(zip, Arrays.asList(MediatypeService.MP3));
        zip.close();

        assertEquals(3, resources.getAll().size());
        Resource html = resources.getByHref("OEBPS/ch1.html");
        // The chapter gets the XHTML media type, and decoding its bytes with getInputEncoding must
        // give back the Chinese text exactly.
        assertEquals(MediatypeService.XHTML, html.getMediaType());
        assertEquals(chapter, new String(html.getData(), html.getInputEncoding()));

        // The asked type is read from the zip only when its data is wanted.
        Resource mp3 = resources.getByHref("OEBPS/audio.mp3");
        assertTrue(mp3 instanceof LazyResource);
        // getData runs after zip.close(), so the deferred read must not depend on that closed
        // handle.
        assertArrayEquals(audio, mp3.getData());
    }
}
