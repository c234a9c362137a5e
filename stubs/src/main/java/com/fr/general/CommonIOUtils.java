/* Stand-in for FineReport, the host: file and stream copying, reading and closing. */
package com.fr.general;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

public class CommonIOUtils {
    public static boolean renameTo(File src, File dst) {
        return src.renameTo(dst);
    }

    public static void copyFilesInDirByPath(String fromDirPath, String toDirPath) throws IOException {
        File[] files = new File(fromDirPath).listFiles(File::isFile);
        if (files == null) {
            throw new IOException("Not a folder: " + fromDirPath);
        }
        for (File file : files) {
            copy(file, new File(toDirPath));
        }
    }

    public static void copy(File source, File dir) throws IOException {
        dir.mkdirs();
        Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copy(InputStream source, String backUpName, File dir) throws IOException {
        dir.mkdirs();
        Files.copy(source, new File(dir, backUpName).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void cover(File src, File des) {
        try {
            Files.copy(src.toPath(), des.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void copyBinaryTo(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
    }

    public static void copyCharTo(Reader input, Writer output) throws IOException {
        char[] buffer = new char[8192];
        for (int n; (n = input.read(buffer)) != -1; ) {
            output.write(buffer, 0, n);
        }
    }

    public static String inputStream2String(InputStream input) throws UnsupportedEncodingException {
        return inputStream2String(input, "UTF-8");
    }

    public static String inputStream2String(InputStream input, String charset) throws UnsupportedEncodingException {
        return new String(inputStream2Bytes(input), charset);
    }

    public static byte[] inputStream2Bytes(InputStream input) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            copyBinaryTo(input, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public static BufferedImage readImage(InputStream is) throws IOException {
        return ImageIO.read(is);
    }

    /**
     * Closes quietly: a failure to close is ignored.
     */
    public static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
