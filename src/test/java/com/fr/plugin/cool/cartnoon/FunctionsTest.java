/*
 * Most tests evaluate a formula on the shared host and parse the one img tag it returns. They then
 * fetch the GIF stored under the tag's id from CartUtils and decode it with ImageIO to check the
 * frame count, frame size or pixels. Others check FRRollText's HTML, the HTTP responses, the error
 * value, and the licence and disabled messages. Every test shares the host, its loaded plugin, the
 * licence flag and the current template, so a test that changes one restores it in finally.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.file.HistoryTemplateListCache;
import com.fr.general.CommonIOUtils;
import com.fr.host.HostLauncher;
import com.fr.plugin.TestLicence;
import com.fr.stable.Primitive;
import com.fr.stable.script.FunctionDef;
import com.lorbenex.api.design.DesignKit;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Evaluates the plugin's functions in a cell of a template that the host launcher opened, after it loaded plugin.xml.
 */
public class FunctionsTest {
    /**
     * Matches a whole img tag: group 1 is the GIF id, and groups 2 and 3 are the width and height
     * attributes. The tests call matches(), so any text around the tag fails them.
     */
    private static final Pattern IMG = Pattern.compile("<img src=\"/webroot/decision/url/img\\?id=([^\"]+)\" width=\"(\\d+)\" height=\"(\\d+)\" />");

    /**
     * One folder serves the whole class and is deleted after it. File names made in it must differ
     * across tests, because newFile throws for a name that already exists.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static HostLauncher host;

    /**
     * Runs once before all tests and switches the licence on for all of them.
     * unlicensedOrDisabledPluginAnswersItsMessage turns the licence off only inside its try.
     */
    @BeforeClass
    public static void openTemplate() throws Exception {
        host = new HostLauncher();
        host.load(new File("plugin.xml"));
        host.openTemplate();
        TestLicence.setAvailable(true);
    }

    /**
     * The licence flag lives in a singleton, so it is switched off again for test classes that
     * later run in the same JVM.
     */
    @AfterClass
    public static void dropLicence() {
        TestLicence.setAvailable(false);
    }

    /**
     * Checks the img tag's size, then decodes the GIF stored for its id.
     */
    private static ImageReader gif(String formula, int width, int height) throws Exception {
        String html = host.evaluate(formula).toString();
        Matcher tag = IMG.matcher(html);
        assertTrue(html, tag.matches());
        // Width and height are compared as one "WxH" string so that a failure shows both. These
        // are the tag's sizes, which need not match the frame sizes inside the GIF.
        assertEquals(width + "x" + height, tag.group(2) + "x" + tag.group(3));
        return decode(CartUtils.getGifData(tag.group(1)));
    }

    private static ImageReader decode(byte[] gif) throws IOException {
        // next() throws NoSuchElementException when no GIF reader is registered; the JDK ships
        // one.
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(gif)));
        return reader;
    }

    private static void assertFrames(ImageReader gif, int frames, int width, int height) throws IOException {
        // getNumImages(true) lets the reader scan the whole stream, since a GIF does not state its
        // frame count up front. Only frame 0's size is checked.
        assertEquals(frames, gif.getNumImages(true));
        assertEquals(width + "x" + height, gif.getWidth(0) + "x" + gif.getHeight(0));
    }

    private static int[] lastFrame(ImageReader gif) throws IOException {
        // Returns the last frame's pixels as packed ARGB ints, row by row, with the frame width as
        // scan size. Two such arrays are equal only when the frames hold the same pixels in the
        // same order.
        BufferedImage frame = gif.read(gif.getNumImages(true) - 1);
        return frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
    }

    private static int textSquare(String text, int fontSize) {
        // The multi-line text image's width is used for both sides, so the mosaic and blur tests
        // expect square frames.
        return CartUtils.ImageFromMultiText(text, fontSize, Color.RED).getWidth();
    }

    @Test
    public void printTextTypesOneMoreCharacterAFrame() throws Exception {
        int lineHeight = CartUtils.ImageFromText("abc", 20, Color.RED, 500).getHeight();
        // The frames are one text line high, not the tag's 100, and "abc" gives 4 frames for its 3
        // characters.
        assertFrames(gif("FRPrintText(\"abc\",500,100,20,100,\"ffff00\")", 500, 100), 4, 500, lineHeight);
    }

    @Test
    public void rollTextGivesAColumnOfThirteenCopiesACharacter() throws Exception {
        String html = host.evaluate("FRRollText(\"2<\",25,\"ff0000\")").toString();
        // Builds the 12 escaped copies that follow the first "&lt;" div, making 13 in all.
        String copies = "";
        for (int i = 0; i < 12; i++) {
            copies += "<div>&lt;</div>";
        }
        assertTrue(html, html.startsWith("<div class=\"text\" style=\"--fsize:25vmin;--fcolor:#ff0000\";><div>2<div>2</div>"));
        // The "<" of the text must appear HTML-escaped as &lt;, and its column closes the whole
        // markup.
        assertTrue(html, html.endsWith("<div>&lt;" + copies + "</div></div>"));
    }

    @Test
    public void dissolveTextHasTenFrames() throws Exception {
        // The frame height is that of "88" drawn at size 25 in a 180-wide image, checked the same
        // way as in printTextTypesOneMoreCharacterAFrame.
        assertFrames(gif("FRDissolveText(\"88\",180,50,25,300,\"ff0000\")", 180, 50), 10, 180, CartUtils.ImageFromText("88", 25, Color.RED, 180).getHeight());
    }

    @Test
    public void rotateTextHasTenFrames() throws Exception {
        assertEquals(10, gif("FRRotateText(\"hello\",180,180,25,300,\"ff0000\")", 180, 180).getNumImages(true));
    }

    @Test
    public void arrowGrowsInTenPixelSteps() throws Exception {
        // The frames keep the tag's full 300x200 size; the last argument, 10, is the step that the
        // test name counts in pixels.
        assertFrames(gif("FRAnimateArraow(300,200,\"ff0000\",10)", 300, 200), 24, 300, 200);
    }

    @Test
    public void countUpEndsOnTheNumber() throws Exception {
        ImageReader countUp = gif("FRCountUp(123456,500,100,20,100,\"ffff00\")", 500, 100);
        // FRCountUp takes the same size and colour arguments as the PrintText formula below, so
        // the two last frames can be compared pixel for pixel.
        assertEquals(11, countUp.getNumImages(true));
        // PrintText's last frame is the whole text drawn the same way.
        assertArrayEquals(lastFrame(gif("FRPrintText(\"123456\",500,100,20,100,\"ffff00\")", 500, 100)), lastFrame(countUp));
    }

    /**
     * The test resources give the clock a minute hand pointing up, from the dial's edge to its centre.
     */
    @Test
    public void clockHasFortySevenFramesAndNoTrailOfTheHand() throws Exception {
        ImageReader clock = gif("FRClockTime(\"0:30\",100,100,20)", 100, 100);
        assertFrames(clock, 47, 100, 100);
        // At 0:30 the hand turns from up to down, and the top shows the bare dial, as the bottom did at first.
        int dial = clock.read(0).getRGB(50, 90);
        BufferedImage last = clock.read(46);
        assertEquals(dial, last.getRGB(50, 10));
        assertNotEquals(dial, last.getRGB(50, 90));
    }

    @Test
    public void mosaicSharpensThenHolds() throws Exception {
        int side = textSquare("hello", 25);
        // 66 frames with a fifth argument of 100, against 130 for blur with 60 below. Both tests
        // expect text-sized frames rather than the tag's 180x180.
        assertFrames(gif("FRMasaicText(\"hello\",180,180,25,100,\"ff0000\")", 180, 180), 66, side, side);
    }

    @Test
    public void blurSharpensThenHolds() throws Exception {
        int side = textSquare("hi", 25);
        assertFrames(gif("FRBlurText(\"hi\",180,180,25,60,\"ff0000\")", 180, 180), 130, side, side);
    }

    @Test
    public void customAnimationMakesAFrameOfEachImageResized() throws Exception {
        File first = folder.newFile("first.png");
        File second = folder.newFile("second.png");
        // The two images have different shapes, 40x20 and 20x20, yet both end as 60x60 frames, so
        // each is scaled to the last two arguments whatever its own size.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", first);
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", second);
        String formula = "FRCustomAnimation([\"" + first.getPath() + "\", \"" + second.getPath() + "\"], 100, 60, 60)";
        assertFrames(gif(formula, 60, 60), 2, 60, 60);
    }

    @Test
    public void serverAnswersTheGifThePageAndItsStylesheet() throws Exception {
        String html = host.evaluate("FRCountUp(42,100,40,20,100,\"ffff00\")").toString();
        Matcher tag = IMG.matcher(html);
        assertTrue(tag.matches());
        // The id is the current template's id, the time and the cell.
        String templateId = DesignKit.getCurrentEditingTemplate().getTarget().getTemplateID();
        // The time part is any run of digits, so the exact id can't be predicted and is taken from
        // the tag.
        assertTrue(html, tag.group(1).matches(templateId + "-\\d+-A0"));
        Server server = host.serve(0, html);
        try {
            String root = server.getURI().toString();
            // The requests build on server.getURI, which ends in a slash, so root + "webroot/..."
            // forms a valid path.
            HttpURLConnection gif = (HttpURLConnection) new URL(root + "webroot/decision/url/img?id=" + tag.group(1)).openConnection();
            assertEquals("image/gif", gif.getContentType());
            // The served bytes decode to the same 11 frames as the FRCountUp GIF in
            // countUpEndsOnTheNumber.
            assertEquals(11, decode(read(gif.getInputStream())).getNumImages(true));

            // A served GIF leaves the map, so its id is then as unknown as any other.
            for (String id : new String[]{tag.group(1), "none"}) {
                HttpURLConnection unknown = (HttpURLConnection) new URL(root + "webroot/decision/url/img?id=" + id).openConnection();
                assertEquals(404, unknown.getResponseCode());
                // HttpURLConnection throws from getInputStream on a 404, so the body is read from
                // getErrorStream.
                assertEquals("not found", new String(read(unknown.getErrorStream()), StandardCharsets.UTF_8));
            }

            String page = new String(read(new URL(root).openStream()), StandardCharsets.UTF_8);
            // The page must link a stylesheet by a root-relative href and contain the function's
            // html. The stylesheet fetched from that href must contain ".text", the class used in
            // FRRollText's markup.
            Matcher css = Pattern.compile("<link rel=\"stylesheet\" href=\"/([^\"]+)\">").matcher(page);
            assertTrue(page, css.find() && page.contains(html));
            assertTrue(new String(read(new URL(root + css.group(1)).openStream()), StandardCharsets.UTF_8).contains(".text"));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running for
            // later tests.
            server.stop();
        }
    }

    @Test
    public void functionsRunWithNoTemplateOpenAsOnTheServer() throws Exception {
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(null);
        try {
            Matcher tag = IMG.matcher(host.evaluate("FRCountUp(42,100,40,20,100,\"ffff00\")").toString());
            // With no current template, the id starts with "-" because its template part is empty.
            assertTrue(tag.matches() && tag.group(1).matches("-\\d+-A0"));
        } finally {
            // Opens a template again so the following tests have one, whatever order JUnit runs
            // them in.
            host.openTemplate();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the stream once its bytes are read, including the error stream
        // of a 404.
        try (InputStream stream = in) {
            return CommonIOUtils.inputStream2Bytes(stream);
        }
    }

    @Test
    public void groupListsItsTenFunctionsAndResolvesAName() throws Exception {
        // assertSame on getClass requires exactly FRCountUp, not a subclass.
        assertSame(FRCountUp.class, host.resolve("FRCountUp").getClass());
        try {
            // For an unknown name, evaluate must throw IllegalArgumentException, and its message
            // must name the function group and each of the group's 10 functions. fail() catches a
            // formula that evaluates anyway.
            host.evaluate("FRNoSuch(1)");
            fail();
        } catch (IllegalArgumentException unknown) {
            FunctionDef[] defs = new FRCartnoonFunctions().getFunctionDefs();
            assertEquals(10, defs.length);
            assertTrue(unknown.getMessage().contains("字符动画函数"));
            for (FunctionDef def : defs) {
                assertTrue(def.getName(), unknown.getMessage().contains(def.getName()));
            }
        }
    }

    @Test
    public void unlicensedOrDisabledPluginAnswersItsMessage() throws Exception {
        // With the licence off, a function returns the unlicensed message string instead of its
        // result, and finally switches the licence on again.
        TestLicence.setAvailable(false);
        try {
            assertEquals("插件未授权，无法使用！", host.evaluate("FRCountUp(1,2,3,4,5,\"ffffff\")"));
        } finally {
            TestLicence.setAvailable(true);
        }
        File disabled = folder.newFile("plugin.xml");
        // Copies plugin.xml with <active>yes</active> changed to no, so the copy differs from the
        // real descriptor only in that flag.
        Files.write(disabled.toPath(), new String(Files.readAllBytes(new File("plugin.xml").toPath()), StandardCharsets.UTF_8)
                .replace("<active>yes</active>", "<active>no</active>").getBytes(StandardCharsets.UTF_8));
        // Loading through a new HostLauncher changes what the shared host evaluates, so the
        // disabled state reaches FRRollText here. In finally, the real plugin.xml is loaded the
        // same way to undo it.
        new HostLauncher().load(disabled);
        try {
            assertEquals("插件已被禁用！", host.evaluate("FRRollText(\"1\",2,\"ffffff\")"));
        } finally {
            new HostLauncher().load(new File("plugin.xml"));
        }
    }

    @Test
    public void wrongArgumentCountOrClockTimeGivesTheErrorValue() throws Exception {
        // A two-argument FRCountUp, a clock time with no colon and one with seconds each give the
        // ERROR_VALUE singleton, compared by identity.
        assertSame(Primitive.ERROR_VALUE, host.evaluate("FRCountUp(1,2)"));
        assertSame(Primitive.ERROR_VALUE, host.evaluate("FRClockTime(\"630\",100,100,20)"));
        assertSame(Primitive.ERROR_VALUE, host.evaluate("FRClockTime(\"6:30:00\",100,100,20)"));
    }

    @Test
    public void colourTextNeedsSixHexDigits() {
        // Six hex digits parse as RGB, so FF8000 gives 255, 128, 0. A leading # or a three-digit
        // short form gives black rather than an exception.
        assertEquals(new Color(255, 128, 0), CartUtils.TextToColor("FF8000"));
        assertEquals(Color.BLACK, CartUtils.TextToColor("#FF0000"));
        assertEquals(Color.BLACK, CartUtils.TextToColor("fff"));
    }
}
