package com.xz.tool;

/**
 * 解析XML生成的实体必须实现这个接口
 * 
 */
public interface XmlItem {

}
