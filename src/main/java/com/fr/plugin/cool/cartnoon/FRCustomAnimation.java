/*
 * Builds a GIF from a list of image files or URLs given by the report, one frame per image in list
 * order, stores it for the calling cell and returns an img tag pointing at it. run performs the
 * plugin license and activation checks, then reads the list along with the delay, width and
 * height. CreateCustomAnimation reads each image through CartUtils.readImage, stretches it and
 * feeds it to the encoder. It then hands the finished bytes to CartUtils.setGifData under the
 * cell's id.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.locale.InterProviderFactory;
import com.fr.plugin.PluginLicenseManager;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.fr.plugin.manage.PluginManager;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.script.AbstractFunction;
import com.fr.stable.Primitive;
import com.fr.stable.fun.Authorize;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.coobird.thumbnailator.Thumbnails;

/**
 * 自定义动画
 */
@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRCustomAnimation extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRCustomAnimation", source = Original.PLUGIN)
    public Object run(Object[] args) {
        if (!PluginLicenseManager.getInstance().getPluginLicenseByID("com.fr.plugin.cool.cartnoon").isAvailable()) {
            return InterProviderFactory.getProvider().getLocText("Plugin.Function.CartNoon_AUTHOR_ERROR");
        }
        if (!PluginManager.getContext("com.fr.plugin.cool.cartnoon").isActive()) {
            return "插件已被禁用！";
        }
        if (!CartUtils.CheckArgs(args, 4)) {
            return Primitive.ERROR_VALUE;
        }

        // CartUtils turns the first argument into an array of sources, so a formula array such as
        // ["a.jpg","b.jpg"] becomes two frames.
        String[] srcImgs = CartUtils.GetSrcImgFromArgs(args[0]);
        int delay = Integer.parseInt(args[1].toString());
        int width = Integer.parseInt(args[2].toString());
        int height = Integer.parseInt(args[3].toString());

        String cellName = CartUtils.GetCellId(this);
        String cellURL = "/webroot/decision/url/img?id=" + cellName;

        // An IO failure is logged and gives the error value, as no GIF is stored for the img tag.
        try {
            CreateCustomAnimation(cellName, srcImgs, delay, width, height);
        } catch (IOException e) {
            e.printStackTrace();
            return Primitive.ERROR_VALUE;
        }

        return "<img src=\"" + cellURL + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateCustomAnimation(String cellName, String[] srcImgs, int delay, int width, int height) throws IOException {
        //数据区
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        encoder.start(outputStream);
        // All frames share one delay in milliseconds, and repeat 0 makes the GIF loop without end.
        encoder.setDelay(delay);
        encoder.setRepeat(0);

        for (String srcImg : srcImgs) {
            BufferedImage image = CartUtils.readImage(srcImg);
            // Every frame is stretched to the same width and height, whatever the image's aspect ratio.
            image = setSize(image, width, height);

            encoder.addFrame(image);
        }

        // finish completes the GIF data and must run before the stream's bytes are taken.
        encoder.finish();

        // 结束gif动画
        CartUtils.setGifData(cellName, outputStream.toByteArray());
    }

    private BufferedImage setSize(BufferedImage img, int xSize, int ySize) throws IOException {
        return Thumbnails.of(img).forceSize(xSize, ySize).asBufferedImage();
    }
}
