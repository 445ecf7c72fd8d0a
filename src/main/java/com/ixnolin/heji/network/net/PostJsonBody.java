/*
 * Request body that sends the string in content as JSON encoded in UTF-8. The media type is a
 * constant, and writeTo turns content into bytes each time OkHttp writes the body, so content must
 * be set before the request runs.
 */
package com.ixnolin.heji.network.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

/**
 * @Description Post请求时的JSON请求体，需要将数据封装到content中
 */
public class PostJsonBody extends RequestBody {
    // 设置内容类型为 json
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    // 设置字符集为 utf-8
    public static final Charset UTF_8_CHARSET = Util.UTF_8;
    public String content;

    @Nullable
    @Override
    public MediaType contentType() {
        // The same media type is used for every instance, whatever content holds.
        return JSON_MEDIA_TYPE;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // Bytes are counted after encoding, so a two-character text with one non-ASCII letter such
        // as "é" can write three bytes.
        final byte[] body = content.getBytes(UTF_8_CHARSET);
        Objects.requireNonNull(body, "content == null");

        Util.checkOffsetAndCount(body.length, 0, body.length);
        // All bytes go out in one write from offset 0.
        sink.write(body, 0, body.length);
    }
}
