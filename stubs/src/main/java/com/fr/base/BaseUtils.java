/* Stand-in for FineReport, the host: reads an image from an http(s) address or a classpath path. */
package com.fr.base;

import com.fr.general.IOUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class BaseUtils {
    /**
     * An address is read through java.net.URL, so Java's http.proxyHost and http.proxyPort apply.
     */
    public static BufferedImage readImage(String path) {
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return IOUtils.readImage(path);
        }
        try {
            return ImageIO.read(new URL(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
