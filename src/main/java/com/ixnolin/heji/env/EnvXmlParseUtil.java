/*
 * Reads the assets file env.xml with a pull parser and returns the url entries inside the element
 * whose tag equals the environment name. The result is an insertion-ordered map from each url's
 * name attribute to its text.
 */
package com.ixnolin.heji.env;

import android.content.Context;
import android.util.Xml;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EnvXmlParseUtil {

    /**
     * Any failure while opening or parsing yields null; try-with-resources closes the stream in
     * every case.
     */
    public static Map<String, String> loadEnvUrls(Context context, String envName) {
        try (InputStream in = context.getAssets().open("env.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            return findEnvSection(parser, envName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans forward to the first start tag named targetTag and returns what readUrlEntries
     * collected there, even if it stopped early on an error. Returns null if the document ends
     * without that tag or parsing throws.
     */
    public static Map<String, String> findEnvSection(XmlPullParser parser, String targetTag) {
        try {
            final LinkedHashMap<String, String> paths = new LinkedHashMap<String, String>();
            int eventType = parser.getEventType();
            while (true) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals(targetTag)) {
                    // 找到目标标签，开始解析内部数据
                    readUrlEntries(parser, paths, targetTag);
                    return paths;
                }
                eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each url child's name attribute and text, with double quotes removed, become one entry when
     * both are present: <url name="api">"x"</url> adds api → x. Reading stops at the closing
     * targetTag. Any other start tag throws, and the exception is caught here, so entries read
     * before it are kept and the rest are dropped.
     */
    public static void readUrlEntries(XmlPullParser parser, LinkedHashMap<String, String> paths, String targetTag) {
        try {
            String key = null;
            String value = null;
            int eventType = parser.next();

            while (true) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("url".equals(parser.getName())) {
                        key = parser.getAttributeValue(null, "name");
                        // Resetting value at each url start means whitespace text between entries
                        // never becomes a value.
                        value = null;
                    } else {
                        throw new XmlPullParserException("Expected start tag at: ${parser.name}");
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    value = parser.getText().replace("\"", "");
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("url") ){
                        if (key != null && value != null) {
                            paths.put(key, value);
                        }
                        key = null;
                        value = null;
                    } else if (parser.getName().equals(targetTag)) {
                        break;
                    }
                }
                eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
