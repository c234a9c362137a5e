/*
 * Static pass-throughs that put one import point in front of the platform's file, stream, image
 * and resource helpers in ResourceIOUtils, CommonIOUtils and IOUtils. No method adds logic of its
 * own except the two Charset overloads, which hand the charset on as its name string.
 */
package com.lorbenex.api.util;

import com.fr.general.CommonIOUtils;
import com.fr.general.IOUtils;
import com.fr.io.utils.ResourceIOUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.channels.Channel;
import java.nio.charset.Charset;

import javax.swing.Icon;

public class IOKit {
    /**
     * 通过路径读取文件
     *
     * @param path 文件路径
     * @return 输入流
     */
    public static InputStream read(String path) {
        // Reads through ResourceIOUtils, unlike readResource below, which goes through
        // IOUtils.readResource.
        return ResourceIOUtils.read(path);
    }

    /**
     * Returns the boolean from CommonIOUtils.renameTo unchanged, so the caller must check for
     * false.
     */
    public static boolean renameTo(File src, File dst) {
        return CommonIOUtils.renameTo(src, dst);
    }

    public static void copyFilesInDirByPath(String fromDirPath, String toDirPath) throws IOException {
        CommonIOUtils.copyFilesInDirByPath(fromDirPath, toDirPath);
    }

    /**
     * The copy methods declare IOException, so failures that CommonIOUtils raises reach the
     * caller.
     */
    public static void copy(File source, File dir) throws IOException {
        CommonIOUtils.copy(source, dir);
    }

    public static void copy(InputStream source, String backUpName, File dir) throws IOException {
        CommonIOUtils.copy(source, backUpName, dir);
    }

    public static void cover(File src, File des) {
        CommonIOUtils.cover(src, des);
    }

    /**
     * 字节流到字节流的复制。
     *
     * @param input  输入流
     * @param output 输出流
     * @throws IOException
     */
    public static void copyBinaryTo(InputStream input, OutputStream output) throws IOException {
        CommonIOUtils.copyBinaryTo(input, output);
    }

    public static String inputStream2String(InputStream input) throws UnsupportedEncodingException {
        // Takes no charset argument; the encoding is whatever CommonIOUtils.inputStream2String
        // uses by default.
        return CommonIOUtils.inputStream2String(input);
    }

    /**
     * 以指定编码方式将输入流转为字符串
     *
     * @param input   输入流
     * @param charset 编码方式
     * @return 字符串
     * @throws UnsupportedEncodingException
     */
    public static String inputStream2String(InputStream input, Charset charset) throws UnsupportedEncodingException {
        // toString of a standard Charset gives its name, for example UTF-8, and the String
        // overload below takes that name. A null charset throws NullPointerException here, before
        // any read.
        return CommonIOUtils.inputStream2String(input, charset.toString());
    }

    public static String inputStream2String(InputStream input, String charset) throws UnsupportedEncodingException {
        return CommonIOUtils.inputStream2String(input, charset);
    }

    public static byte[] inputStream2Bytes(InputStream input) {
        return CommonIOUtils.inputStream2Bytes(input);
    }

    /**
     * 字符流到字符流的复制。
     *
     * @param input  输入
     * @param output 输出
     * @throws IOException
     */
    public static void copyCharTo(Reader input, Writer output) throws IOException {
        CommonIOUtils.copyCharTo(input, output);
    }

    public static BufferedImage readImage(String relativePath) {
        return IOUtils.readImage(relativePath);
    }

    public static BufferedImage readImageWithCache(String relativePath) {
        return IOUtils.readImageWithCache(relativePath);
    }

    public static Icon readIcon(String relativePath) {
        return IOUtils.readIcon(relativePath);
    }

    /**
     * 根据输入流读取图片。
     *
     * @param is 输入流
     * @return 图片
     */
    public static BufferedImage readImage(InputStream is) throws IOException {
        return CommonIOUtils.readImage(is);
    }

    /**
     * 读取resource文件夹下的资源
     *
     * @param path resource下的相对路径
     * @return InputStream输入流，需要手动关闭
     */
    public static InputStream readResource(String path) {
        return IOUtils.readResource(path);
    }

    /**
     * 读取resource文件夹下的资源
     *
     * @param path resource下的相对路径
     * @return 字符串
     */
    public static String readResourceAsString(String path) {
        return IOUtils.readResourceAsString(path);
    }

    public static String readResourceAsString(String path, Charset charset) {
        // Uses the same charset-to-name step as inputStream2String, so a null charset throws
        // NullPointerException before the read.
        return IOUtils.readResourceAsString(path, charset.toString());
    }

    /**
     * 关闭通道
     *
     * @param channel 通道
     */
    public static void close(Channel channel) {
        // Each close overload forwards to the CommonIOUtils method with the same parameter type,
        // chosen at compile time by the argument's declared type.
        CommonIOUtils.close(channel);
    }

    public static void close(OutputStream os) {
        CommonIOUtils.close(os);
    }

    public static void close(InputStream is) {
        CommonIOUtils.close(is);
    }
}
