/*
 * Draws an analog clock as an animated GIF whose hands sweep to a given time, stores it for the
 * calling cell and returns an HTML img tag that fetches it. run checks the plugin license and
 * activation, validates four arguments and parses the time and sizes. CreateClockTime then rotates
 * the hand images frame by frame over a copy of the dial, encodes the frames and hands the bytes
 * to CartUtils.setGifData under the cell's id. The tag's src carries that same id.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.base.BaseUtils;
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import net.coobird.thumbnailator.Thumbnails;

@EnableMetrics
@Authorize(callSignKey = "com.fr.plugin.cool.cartnoon")
public class FRClockTime extends AbstractFunction {
    @Override
    @Focus(id = "com.fr.plugin.cool.cartnoon", text = "Plugin-Function_FRClockTime", source = Original.PLUGIN)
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

        //时间处理
        String timesString = args[0].toString();
        // Only a text with exactly one colon passes: "6:30" splits into two parts, while "6" or
        // "6:30:00" returns the error value. Non-numeric parts make Integer.parseInt throw.
        if (timesString.split(":").length != 2) {
            return Primitive.ERROR_VALUE;
        }
        int hour = Integer.parseInt(timesString.split(":")[0]);
        // Afternoon hours fold onto the dial, so "15:30" gives hour 3. Hour 12 is left as it is
        // and gives 360 degrees, the same position as 0.
        if (hour > 12) {
            hour = hour % 12;
        }
        int min = Integer.parseInt(timesString.split(":")[1]);

        //参数获取
        int width = Integer.parseInt(args[1].toString());
        // Height only sets the img tag's size; the GIF itself is sized from width alone.
        int height = Integer.parseInt(args[2].toString());
        int delay = Integer.parseInt(args[3].toString());


        String cellName = CartUtils.GetCellId(this);
        String cellURL = "/webroot/decision/url/img?id=" + cellName;
        // If drawing fails, the stack trace is printed and the img tag is still returned.
        try {
            CreateClockTime(cellName, hour, min, width, delay);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "<img src=\"" + cellURL + "\" width=\"" + width + "\" height=\"" + height + "\" />";
    }

    private void CreateClockTime(String cellName,
                                 int hour,
                                 int minute,
                                 int sizeImg,
                                 int delay) throws IOException {

        //读取文件
        BufferedImage bgImg = BaseUtils.readImage("com/fr/plugin/cool/cartnoon/web/resource/images/clock.png");
        BufferedImage hourImg = BaseUtils.readImage("com/fr/plugin/cool/cartnoon/web/resource/images/hour.png");
        BufferedImage minImg = BaseUtils.readImage("com/fr/plugin/cool/cartnoon/web/resource/images/minute.png");

        // 规定大小
        bgImg = setSize(bgImg, sizeImg, sizeImg);
        // The dial without hands, put back at the start of each frame.
        Raster dial = bgImg.getData();

        //数据区
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        encoder.start(outputStream);
        // White pixels become transparent in the GIF, so the white fill drawn each frame leaves
        // no backdrop in the middle of the dial.
        encoder.setTransparent(Color.WHITE);
        encoder.setRepeat(0);
        encoder.setDelay(delay);


        Graphics2D g2d = bgImg.createGraphics();

        // 开始时钟动画
        int halfWidth = bgImg.getWidth() / 2;
        int halfHeight = bgImg.getHeight() / 2;

        // 时针、分针的角度
        int hourAngle = hour * 360 / 12;
        // Each hour is 30 degrees and each minute 6 degrees for the minute hand. hourAngleOffset
        // is how far the hour hand moves past the hour during those minutes. For "3:30" this gives
        // hourAngle 90, minAngle 180 and hourAngleOffset 15.
        int minAngle = minute * 360 / 60;
        int hourAngleOffset = minute * 30 / 60;

        // The loop runs 37 frames, i from 0 to 36, so the last frame lands exactly on the final
        // angles; at i=36 the minute hand is at minAngle and the hour hand at hourAngle+hourAngleOffset.
        int steps = 36;
        for (int i = 0; i <= steps; i++) {
            // 设置透明背景色为白色
            g2d.setColor(Color.WHITE);
            //时针
            BufferedImage hourNowImg = setFilter(hourImg, 1f, hourAngle + i * hourAngleOffset / steps);
            // Rotation can change a hand's bounds, so each hand is sized back to the dial's size
            // and drawn from the top-left corner.
            hourNowImg = setSize(hourNowImg, bgImg.getWidth(), bgImg.getHeight());

            // The dial is put back, which clears the earlier hands, and its middle quarter is filled.
            bgImg.setData(dial);
            g2d.fillRect(halfWidth / 2, halfHeight / 2, halfWidth, halfHeight);

            g2d.drawImage(hourNowImg, null, 0, 0);

            //分针
            BufferedImage minNowImg = setFilter(minImg, 1f, i * minAngle / steps);
            minNowImg = setSize(minNowImg, bgImg.getWidth(), bgImg.getHeight());
            g2d.drawImage(minNowImg, null, 0, 0);

            encoder.addFrame(bgImg);
        }

        // Ten copies of the finished frame hold the final time for ten delays before the GIF, set
        // to repeat forever, starts over.
        for (int i = 0; i < 10; i++) {
            encoder.addFrame(bgImg);
        }

        g2d.dispose();
        // finish writes the end of the GIF, so it must come before the stream's bytes are taken.
        encoder.finish();
        // 结束gif动画

        CartUtils.setGifData(cellName, outputStream.toByteArray());
    }

    /**
     * A scale of 1 keeps the hand's size; the angle is given in degrees.
     */
    private static BufferedImage setFilter(BufferedImage img, float scale, float angle) throws IOException {
        return Thumbnails.of(img).scale(scale).rotate(angle).asBufferedImage();
    }

    /**
     * size keeps the aspect ratio and fits the image inside xSize by ySize, unlike the forceSize
     * used in FRCustomAnimation.
     */
    private static BufferedImage setSize(BufferedImage img, int xSize, int ySize) throws IOException {
        return Thumbnails.of(img).size(xSize, ySize).asBufferedImage();
    }
}
