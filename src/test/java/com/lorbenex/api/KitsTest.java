/*
 * Pins down the helper kits under com.lorbenex.api by calling each with small inputs and checking
 * the results. The tests cover comparison and hashing, text encodings, date parsing, value
 * conversion and joining, file, stream, image and resource reading, and the workspace set through
 * EnvKit. Files go in a folder made fresh for each test, and the workspace test checks out in
 * finally so no test inherits a current workspace.
 */
package com.lorbenex.api;

import com.fr.js.JavaScriptImpl;
import com.lorbenex.api.report.script.JavaScriptKit;
import com.lorbenex.api.runtime.EnvKit;
import com.lorbenex.api.util.AssistKit;
import com.lorbenex.api.util.CodeKit;
import com.lorbenex.api.util.DateKit;
import com.lorbenex.api.util.GeneralKit;
import com.lorbenex.api.util.IOKit;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

public class KitsTest {
    private static final String CLOCK = "com/fr/plugin/cool/cartnoon/web/resource/images/clock.png";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void assistKitComparesAndHashes() {
        // In doubles 0.1 + 0.2 is 0.30000000000000004, so the false result shows that equals
        // compares exactly, with no tolerance.
        assertFalse(AssistKit.equals(0.1 + 0.2, 0.3));
        assertTrue(AssistKit.equals(1.5f, 1.5f));
        assertTrue(AssistKit.equals("a", new String("a")));
        assertTrue(AssistKit.compare(1, 2) < 0);
        assertTrue(AssistKit.compare(2L, 1L) > 0);
        // The hash must equal Arrays.hashCode over the same arguments in the same order.
        assertEquals(Arrays.hashCode(new Object[]{"a", 1}), AssistKit.hashCode("a", 1));
        assertEquals("12", AssistKit.toString(12));
    }

    @Test
    public void codeKitEncodesAndDecodes() throws Exception {
        assertEquals("secret", CodeKit.passwordDecode("secret"));
        // The Java literals stand for a"b followed by a newline, which must come out as a\"b\n
        // with backslash escapes.
        assertEquals("a\\\"b\\n", CodeKit.javascriptEncode("a\"b\n"));
        // Each bracketed hex code point becomes its character, [4e2d] giving 中, while text outside
        // brackets is kept.
        assertEquals("中文x", CodeKit.cjkDecode("[4e2d][6587]x"));
        // Space and / become %20 and %2F, 中 becomes its three UTF-8 bytes E4 B8 AD, and ! is left
        // as it is, as in JavaScript's encodeURIComponent.
        assertEquals("a%20b%2F%E4%B8%AD!", CodeKit.encodeURIComponent("a b/中!"));
    }

    @Test
    public void dateKitParsesDatesAndAnswersNullForOtherText() {
        Calendar date = Calendar.getInstance();
        // Slash-separated dates and dash-separated dates with a time are both accepted.
        date.setTime(DateKit.string2Date("2024/02/29", false));
        assertEquals(29, date.get(Calendar.DAY_OF_MONTH));
        date.setTime(DateKit.string2Date("2024-02-29 13:05:00", false));
        assertEquals(13, date.get(Calendar.HOUR_OF_DAY));
        // true asks for null on failure, and February 30 counts as a failure rather than rolling
        // into March.
        assertNull(DateKit.string2Date("2024-02-30", true));
    }

    @Test(expected = IllegalArgumentException.class)
    public void dateKitThrowsForOtherTextUnlessAskedForNull() {
        // With false, text that is not a date throws IllegalArgumentException instead of giving
        // null.
        DateKit.string2Date("tomorrow", false);
    }

    @Test
    public void generalKitConvertsComparesAndJoins() {
        assertEquals("", GeneralKit.objectToString(null));
        // Leading spaces are trimmed; unparsable text gives 0, or null when the second argument is
        // true.
        assertEquals(12.5, GeneralKit.objectToNumber(" 12.5").doubleValue(), 0);
        assertEquals(0, GeneralKit.objectToNumber("x").intValue());
        assertNull(GeneralKit.objectToNumber("x", true));
        // null sorts before any value. 2 against 10.0 compares as numbers, whereas as text "2"
        // would come after "10.0".
        assertTrue(GeneralKit.compare(null, 1) < 0);
        assertTrue(GeneralKit.compare(2, 10.0) < 0);
        assertTrue(GeneralKit.compare("b", "a") > 0);
        assertEquals("1,a", GeneralKit.join(new Object[]{1, "a"}, ","));
        assertEquals("a/b/c", GeneralKit.pathJoin("a/", "/b", "c"));
        assertEquals(Locale.getDefault(), GeneralKit.getLocale());
        assertEquals("1.0", GeneralKit.readBuildNO());
        // When getMacAddress throws IOException, assumeNoException skips the test instead of
        // failing it.
        try {
            assertTrue(GeneralKit.getMacAddress().matches("[0-9A-F]{2}(-[0-9A-F]{2})+"));
        } catch (IOException noInterface) {
            assumeNoException(noInterface);
        }
    }

    @Test
    public void ioKitCopiesReadsAndCloses() throws Exception {
        File text = folder.newFile("a.txt");
        Files.write(text.toPath(), "你好".getBytes(StandardCharsets.UTF_8));
        File dir = folder.newFolder("copies");
        // copy keeps the source name in the target folder, while the stream copy takes the given
        // name b.txt; copyFilesInDirByPath then copies both files into other.
        IOKit.copy(text, dir);
        IOKit.copy(new ByteArrayInputStream("b".getBytes()), "b.txt", dir);
        File other = folder.newFolder("other");
        IOKit.copyFilesInDirByPath(dir.getPath(), other.getPath());
        // With no charset given, inputStream2String reads 你好 correctly, so it decodes as UTF-8.
        assertEquals("你好", IOKit.inputStream2String(new FileInputStream(new File(other, "a.txt"))));
        assertEquals("b", IOKit.inputStream2String(new FileInputStream(new File(other, "b.txt")), StandardCharsets.UTF_8));
        // cover overwrites a.txt with b.txt's content, which the renamed c.txt then shows.
        IOKit.cover(new File(other, "b.txt"), new File(other, "a.txt"));
        assertTrue(IOKit.renameTo(new File(other, "a.txt"), new File(other, "c.txt")));
        assertEquals("b", IOKit.inputStream2String(new FileInputStream(new File(other, "c.txt")), "UTF-8"));
        assertArrayEquals("你好".getBytes(StandardCharsets.UTF_8), IOKit.inputStream2Bytes(new FileInputStream(text)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        IOKit.copyBinaryTo(new ByteArrayInputStream(new byte[]{1, 2}), bytes);
        assertArrayEquals(new byte[]{1, 2}, bytes.toByteArray());
        StringWriter chars = new StringWriter();
        IOKit.copyCharTo(new StringReader("xy"), chars);
        assertEquals("xy", chars.toString());

        File png = folder.newFile("a.png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        assertEquals(3, IOKit.readImage(new FileInputStream(png)).getWidth());
        assertEquals(200, IOKit.readImage(CLOCK).getWidth());
        // The cached reader must return the very same image object on the second call.
        assertSame(IOKit.readImageWithCache(CLOCK), IOKit.readImageWithCache(CLOCK));
        assertEquals(200, IOKit.readIcon(CLOCK).getIconWidth());
        assertTrue(IOKit.readResource(CLOCK) != null);
        String css = "com/fr/plugin/cool/cartnoon/web/resource/roll.css";
        assertTrue(IOKit.readResourceAsString(css).contains("@keyframes"));
        assertEquals(IOKit.readResourceAsString(css), IOKit.readResourceAsString(css, StandardCharsets.UTF_8));

        FileOutputStream out = new FileOutputStream(folder.newFile("d.txt"));
        FileInputStream in = new FileInputStream(text);
        FileChannel channel = FileChannel.open(text.toPath());
        // close accepts streams and a channel alike; afterwards the streams' own channels report
        // closed as well.
        IOKit.close(out);
        IOKit.close(in);
        IOKit.close(channel);
        assertFalse(out.getChannel().isOpen() || in.getChannel().isOpen() || channel.isOpen());
    }

    @Test
    public void envKitChecksInAWorkspaceThatIOKitReads() throws Exception {
        // The folder is named WEB-INF because setCurrent accepts only a path ending in WEB-INF, as
        // envKitRefusesAPathNotEndingInWebInf checks.
        File webInf = folder.newFolder("WEB-INF");
        Files.write(new File(webInf, "x.txt").toPath(), "in workspace".getBytes(StandardCharsets.UTF_8));
        EnvKit.setCurrent(webInf.getPath());
        try {
            assertEquals(webInf.getPath(), EnvKit.getCurrent().getPath());
            assertTrue(EnvKit.getWorkResource() != null);
            // With a workspace set, IOKit.read resolves a relative name inside it and gives null
            // for a file that isn't there.
            assertEquals("in workspace", IOKit.inputStream2String(IOKit.read("x.txt")));
            assertNull(IOKit.read("absent.txt"));
        } finally {
            // checkout clears the workspace, which the assert after finally confirms by expecting
            // null.
            EnvKit.checkout();
        }
        assertNull(EnvKit.getCurrent());
    }

    @Test(expected = IllegalArgumentException.class)
    public void envKitRefusesAPathNotEndingInWebInf() throws Exception {
        EnvKit.setCurrent(folder.newFolder("reports").getPath());
    }

    @Test
    public void javaScriptKitKeepsTheScript() {
        assertEquals("alert(1)", ((JavaScriptImpl) JavaScriptKit.newSimpleJavaScript("alert(1)")).getContent());
    }
}
