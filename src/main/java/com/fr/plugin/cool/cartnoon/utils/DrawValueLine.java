/*
 * Draws onto a caller's image a line from (x1, y1) to (x2, y2) and two strokes of length corner
 * from the end point that form the arrowhead, all antialiased with round caps and joins. Each
 * DrawLine call paints through a new Graphics2D with the given width and colour, then disposes it.
 */
package com.fr.plugin.cool.cartnoon.utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * 在图片上画一条带箭头的线段，箭头在终点
 */
public class DrawValueLine {
    private final BufferedImage image;
    private final int x1;
    private final int y1;
    private final int x2;
    private final int y2;
    /**
     * 箭头两边的长度
     */
    private final double corner;

    public DrawValueLine(BufferedImage image, int x1, int y1, int x2, int y2, double corner) {
        this.image = image;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.corner = corner;
    }

    /**
     * 画线段及箭头
     *
     * @param width 线宽
     * @param color 颜色
     */
    public void DrawLine(float width, Color color) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g.drawLine(x1, y1, x2, y2);

        // 箭头两边与线段各成30度，从终点向后张开
        double angle = Math.atan2(y2 - y1, x2 - x1);
        // Turning the angle by ±150° points each side back toward the start. For a rightward line
        // (angle 0) with corner 10, the offsets are 10·cos 150° ≈ -8.66 and 10·sin ±150° = ±5, so
        // the sides end at (x2-9, y2+5) and (x2-9, y2-5) after rounding. A zero-length line gives
        // atan2(0, 0) = 0, so its arrowhead takes the rightward shape.
        for (double side : new double[]{angle + Math.PI * 5 / 6, angle - Math.PI * 5 / 6}) {
            g.drawLine(x2, y2, (int) Math.round(x2 + corner * Math.cos(side)), (int) Math.round(y2 + corner * Math.sin(side)));
        }
        g.dispose();
    }
}
