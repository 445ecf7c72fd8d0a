package com.ixnolin.heji.utils.image.gif;

/**
 * 按文件头辨认 GIF 数据
 */
public class GifLibByteBufferDecoder {

    /**
     * GIF 数据以 "GIF87a" 或 "GIF89a" 开头
     */
    public static boolean isGif(byte[] data) {
        return data != null && data.length >= 6
                && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8'
                && (data[4] == '7' || data[4] == '9') && data[5] == 'a';
    }
}
