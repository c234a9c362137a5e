/* Stand-in for FineReport, the host: reads images, icons and texts from classpath resources. */
package com.fr.general;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IOUtils {
    private static final Map<String, BufferedImage> IMAGES = new ConcurrentHashMap<>();

    /**
     * @return the image, or null when no resource has that path
     */
    public static BufferedImage readImage(String path) {
        InputStream in = readResource(path);
        try {
            return in == null ? null : CommonIOUtils.readImage(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            CommonIOUtils.close(in);
        }
    }

    public static BufferedImage readImageWithCache(String path) {
        return IMAGES.computeIfAbsent(path, IOUtils::readImage);
    }

    public static Icon readIcon(String path) {
        return new ImageIcon(readImage(path));
    }

    public static InputStream readResource(String path) {
        return IOUtils.class.getClassLoader().getResourceAsStream(path.startsWith("/") ? path.substring(1) : path);
    }

    public static String readResourceAsString(String path) {
        return readResourceAsString(path, "UTF-8");
    }

    public static String readResourceAsString(String path, String charset) {
        InputStream in = readResource(path);
        try {
            return in == null ? null : CommonIOUtils.inputStream2String(in, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        } finally {
            CommonIOUtils.close(in);
        }
    }
}
