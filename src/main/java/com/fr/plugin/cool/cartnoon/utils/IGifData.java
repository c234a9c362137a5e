/*
 * Gives every implementer one shared, thread-safe map from cell id to encoded GIF bytes.
 */
package com.fr.plugin.cool.cartnoon.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各函数生成的GIF数据，按单元格唯一id存放，由GIF请求处理读取
 */
public interface IGifData {
    Map<String, byte[]> gifData = new ConcurrentHashMap<>();
}
