package com.fr.plugin.cool.cartnoon.utils;

/**
 * 动画GIF编码器，由 com.madgag.gif.fmsware.AnimatedGifEncoder 完成编码
 */
public class AnimatedGifEncoder extends com.madgag.gif.fmsware.AnimatedGifEncoder {
}
