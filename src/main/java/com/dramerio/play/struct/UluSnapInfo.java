/*
 * Stores a file path, a font path and a comma-separated keyword string, exactly as given at
 * construction.
 */
package com.dramerio.play.struct;

public class UluSnapInfo {
    
    //文件存储路径字符串
    private String mFilePath;
    //字体文件路径字符串
    private String mFontPath;
    //设置关键字 用逗号分隔
    private String mKeyWords;
    
    public UluSnapInfo(String filePath, String fontPath, String keywords)
    {
        this.mFilePath = filePath;
        this.mFontPath = fontPath;
        this.mKeyWords = keywords;
    }
}
