/*
 * Standalone program that runs the same mosaic-reveal sequence as FRMasaicText outside the report
 * server. It loads an image over the network, encodes 36 block-filtered frames from coarse to fine
 * followed by 30 unfiltered frames, and writes the GIF to a local file.
 */
package com.fr.plugin.cool.cartnoon;

import com.fr.base.BaseUtils;
import com.fr.plugin.cool.cartnoon.utils.AnimatedGifEncoder;
import com.jhlabs.image.BlockFilter;

import java.awt.Color;
import java.awt.image.BufferedImage;

public class TestFun {
    public static void main(String[] args) throws Exception {
        BufferedImage source = BaseUtils.readImage("http://www.jhlabs.com/shadowheader.jpg");
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        e.start("d:\\out.gif");
        // White pixels are marked transparent in the output, which FRMasaicText does not do.
        e.setTransparent(Color.WHITE);
        e.setRepeat(0);
        e.setDelay(100);

        for (int i = 36; i > 0; i--) {
            e.addFrame(setFilter(source, i));
        }

        for (int i = 0; i < 30; i++) {
            e.addFrame(source);
        }

        e.finish();

    }


    /**
     * Same per-frame filter as FRMasaicText, returning a new image so the source can be reused
     * unchanged.
     */
    private static BufferedImage setFilter(BufferedImage img, int blockSize) {
        BufferedImage dest = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        BlockFilter filter = new BlockFilter();
        filter.setBlockSize(blockSize);
        filter.filter(img, dest);
        return dest;
    }
}
