package com.fr.plugin.cool.cartnoon;

import com.lorbenex.api.design.DesignKit;
import com.fr.base.BaseUtils;
import com.fr.design.mainframe.JTemplate;
import com.fr.general.FArray;
import com.fr.general.GeneralUtils;
import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.fr.plugin.cool.cartnoon.utils.IGifData;
import com.fr.script.AbstractFunction;
import com.fr.stable.ColumnRow;
import com.fr.stable.fun.Authorize;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import sun.font.FontDesignMetrics;

@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class CartUtils {
    final static String PLUGIN_ID = "com.fr.plugin.cool.cartnoon";

    /**
     * 按单元格唯一id缓存生成的GIF数据，与IGifData共用同一个map
     * key由模板id、时间戳以及单元格位置组成
     */
    private static Map<String, byte[]> gifData = IGifData.gifData;

    /**
     * A repeated key replaces the earlier bytes. The entry stays until getGifData takes it.
     */
    public static void setGifData(String key, byte[] data) {
        gifData.put(key, data);
        FineLoggerFactory.getLogger().info("put data:{}", gifData.get(key));
        FineLoggerFactory.getLogger().info("set map size:{}", gifData.size());
    }

    /**
     * Takes the bytes out of the map, as each evaluation stores its GIF under a new key for the one
     * img that names it. Returns null for an unknown key and logs the key with its hashCode. A null
     * key makes ConcurrentHashMap throw NullPointerException.
     */
    public static byte[] getGifData(String key) {
        FineLoggerFactory.getLogger().info("get map size:{}", gifData.size());
        byte[] data = gifData.remove(key);
        if (Objects.isNull(data)) {
            FineLoggerFactory.getLogger().info("k:{}", key.hashCode() + ":" + key);
        }
        return data;
    }

    /**
     * 参数检查
     *
     * @param args  参数列表
     * @param count 期望参数数量
     * @return 参数数量是否满足要求
     */
    static boolean CheckArgs(Object args[], int count) {
        // This is an exact match, so both extra and missing arguments fail.
        return args.length == count;
    }

    /**
     * 六位十六进制文本转颜色，格式不对时返回黑色
     * @param hex 颜色文本，如 FF0000
     * @return 颜色
     */
    static Color TextToColor(String hex) {
        Color defaultColor = Color.BLACK;
        // Any other length falls back to black; for example, "#FF0000" has seven characters. A
        // null hex throws.
        if (hex.length() != 6) {
            return defaultColor;
        }

        // For example, "FF8000" gives 255, 128, 0. Non-hex characters throw NumberFormatException
        // instead of returning black.
        int red = Integer.parseInt(hex.substring(0, 2), 16);
        int green = Integer.parseInt(hex.substring(2, 4), 16);
        int blue = Integer.parseInt(hex.substring(4, 6), 16);

        // Two hex digits stay within 0..255, but a sign can slip through: "-1" parses to -1, and
        // this check then sends it to black.
        if (red <= 255 && red >= 0 && green <= 255 && green >= 0 && blue <= 255 && blue >= 0) {
            return new Color(red, green, blue);
        }
        return defaultColor;
    }

    /**
     *
     * 文字生成实体色块
     * @param text 要显示的文字
     * @param fontSize 文字大小
     * @param textColor 文字颜色
     * @param imgWidth 文字色块宽度
     * @return 文字图片
     */
    static final BufferedImage ImageFromText(String text, int fontSize, Color textColor, int imgWidth) {
        // If no font named 黑体 exists, Java substitutes a default font, which changes the measured
        // sizes.
        Font font = new Font("黑体", Font.BOLD, fontSize);
        FontMetrics fontMetrics = FontDesignMetrics.getMetrics(font);
        int ascent = fontMetrics.getAscent();
        int textHeight = fontMetrics.getHeight();
        // The height is one line. The width comes from the caller, not the text's measured width,
        // so wider text is cut off at the right edge.
        int imgHeight = textHeight;

        BufferedImage image = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_4BYTE_ABGR);

        Graphics2D g = image.createGraphics();
        g.setFont(font.deriveFont(new AffineTransform()));
        g.setColor(textColor);

        // Drawing the baseline at ascent puts the top of the line at y=0.
        g.drawString(text, 0, ascent);
        g.dispose();

        return image;
    }

    /**
     * 文字生成正方形图片，文字垂直居中
     * @param text 要显示的文字
     * @param fontSize 文字大小
     * @param textColor 文字颜色
     * @return 文字图片
     */
    static final BufferedImage ImageFromMultiText(String text, int fontSize, Color textColor) {
        Font font = new Font("黑体", Font.BOLD, fontSize);
        FontMetrics fontMetrics = FontDesignMetrics.getMetrics(font);
        int textWidth = fontMetrics.stringWidth(text);
        int textHeight = fontMetrics.getHeight();

        // The image is a square as wide as the text. Empty text gives width 0, and the
        // BufferedImage constructor then throws IllegalArgumentException.
        int imgWidth = textWidth;
        int imgHeight = textWidth;
        // This centres the line box vertically. For example, width 200, height 40 and ascent 32
        // give a baseline of 32 + 80 = 112.
        int centerY = fontMetrics.getAscent() + (imgWidth - textHeight) / 2;

        BufferedImage image = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_4BYTE_ABGR);

        Graphics2D g = image.createGraphics();
        g.setFont(font.deriveFont(new AffineTransform()));
        g.setColor(textColor);

        g.drawString(text, 0, centerY);
        g.dispose();

        return image;
    }

    /**
     * 创建数字递增动画
     * @param id 子图单元格id
     * @param number 数字增加最大值
     * @param fontSize 字体大小
     * @param delay 播放间隔
     * @param textColor 文字颜色
     * @param width 画板宽度
     */
    static final void CreateCountUpAnimate(String id, Integer number, int fontSize, int delay, Color textColor, int width) {
        int steps = 10;

        AnimatedGifEncoder e = new AnimatedGifEncoder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        e.start(bos);
        e.setDelay(delay);
        e.setRepeat(0);

        // Eleven frames, showing number × i / 10 in long arithmetic, so the last one shows the number
        // itself. A null number throws on unboxing.
        for (int i = 0; i <= steps; i++) {
            e.addFrame(ImageFromText(String.valueOf((long) number * i / steps), fontSize, textColor, width));
        }

        e.finish();

        // Stored under id; callers put the same id into the img URL.
        setGifData(id, bos.toByteArray());
    }

    /**
     * 根据当前单元格构造唯一id
     * 组成方式为 模板id+时间戳+坐标(类AXX的格式)
     * @return id
     */
    static String GetCellId(AbstractFunction function) {
        ColumnRow cr = function.getCalculator().getCurrentColumnRow();
        int row = cr.getRow();
        // Only column indexes 0..25 map to A..Z; index 26 yields '['.
        String col = String.valueOf((char) ('A' + cr.getColumn()));
        String cellId = col + row;

        // A template open in the designer must have a BaseBook target. On the server no template
        // is open, and the id then starts with an empty template id.
        JTemplate jt = DesignKit.getCurrentEditingTemplate();
        String templateId = jt == null ? "" : jt.getTarget().getTemplateID();
        // The millisecond timestamp makes every evaluation produce a new key, for example
        // "T-<millis>-B3".
        return templateId + "-" + System.currentTimeMillis() + "-" + cellId;
    }

    static BufferedImage readImage(Object o) {
        // o must be non-null. Its text is treated as either a URL or a file path.
        String source = o.toString();
        BufferedImage image = null;

        if (CartUtils.isHttpUrl(source)) {
            image = BaseUtils.readImage(source);
        } else {
            File file = new File(source);

            try {
                // This switches off ImageIO's disk cache for the whole JVM, not only for this
                // read.
                ImageIO.setUseCache(false);
                // ImageIO.read returns null when no reader recognises the file, so the result may
                // be null.
                image = ImageIO.read(file);
            } catch (IOException e) {
                // Rethrown as Error, which a catch (Exception) block does not catch.
                throw new Error("File:" + source +
                                InterProviderFactory.getProvider().getLocText("Plugin.Function.ImagProcess_ReadImageError"));
            }
        }
        return image;
    }

    static boolean isHttpUrl(String url) {
        String regex = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式

        // Compiled on every call. Both strings are trimmed, and matches() requires the whole input
        // to match.
        Pattern pa = Pattern.compile(regex.trim());
        return pa.matcher(url.trim()).matches();

    }

    /**
     * 从参数中获取图片链接
     * @param p 参数
     * @return 图片链接数组
     */
    static String[] GetSrcImgFromArgs(Object p) {
        // Returns null rather than an empty array when the input is not an FArray.
        if (!(p instanceof FArray)) {
            return null;
        }

        FArray imgs = (FArray) p;
        int countImgs = imgs.length();
        String[] rtn = new String[countImgs];

        for (int i = 0; i < countImgs; i++) {
            String img = GeneralUtils.objectToString(imgs.elementAt(i));

            // Empty entries stay null, so the result keeps the FArray's length and positions.
            if (img != null && img != "" && img.length() != 0) {
                rtn[i] = img;
            }
        }

        return rtn;
    }
}
