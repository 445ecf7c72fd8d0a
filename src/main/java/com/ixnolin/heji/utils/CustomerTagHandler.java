/*
 * Turns font tags met while HtmlParser builds text into absolute text-size spans. An opening tag
 * pushes the current text length onto sizeStack and its size value onto valueStack; the closing
 * tag pops both and spans from that position to the current end. Nested font tags therefore pair
 * up last-in, first-out.
 */
package com.ixnolin.heji.utils;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * 解析Html的自定义标签的一些TagHandler
 */
public class CustomerTagHandler implements HtmlParser.TagHandler {
    /**
     * 存储Html中font标签的起始位置
     */
    public Stack<Integer> sizeStack;
    /**
     * Html中font标签的size属性值
     */
    public Stack<String> valueStack;

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (opening) {
            handleStartTag(tag, output, attributes);
        } else {
            handleEndTag(tag, output);
        }
        return false;
    }

    /**
     * 处理font标签的结束标签
     */
    public final void handleEndTag(String tag, Editable output) {
        if ("font".equalsIgnoreCase(tag)) {
            applyFontSize(output);
        }
    }

    /**
     * 设置font标签的内容的大小
     */
    public final void applyFontSize(Editable text) {
        if (CollectionUtils.isEmpty(valueStack)) {
            return;
        }
        // Both stacks are popped before parsing, so a missing size (null) or an unparsable value
        // such as large is dropped without a span, and the stacks stay paired for the tags still
        // open.
        try {
            String value = valueStack.pop();
            int start = sizeStack.pop();
            int value2;
            // The suffix is stripped and the number is always treated as dp: 14px and 14dp both
            // become dpToPx(14).
            if (value.endsWith("dp") || value.endsWith("px")) {
                value2 = Integer.parseInt(value.substring(0, value.length() - 2));
            } else {
                value2 = Integer.parseInt(value);
            }
            text.setSpan(new AbsoluteSizeSpan(CommonTools.dpToPx(Cxt.getAppContext(), value2)),
                    start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
    }

    /**
     * 处理font标签的起始标签
     */
    public final void handleStartTag(String tag, Editable output, Attributes attributes) {
        if ("font".equalsIgnoreCase(tag)) {
            pushFontSize(output, attributes);
        }
    }

    /**
     * 把起始值入栈
     */
    public final void pushFontSize(Editable output, Attributes attributes) {
        if (sizeStack == null) {
            sizeStack = new Stack<>();
        }
        sizeStack.push(output.length());
        if (valueStack == null) {
            valueStack = new Stack<>();
        }
        // font-size wins over size; when neither is present, null is pushed so the end tag still
        // has an entry to pop.
        String size = HtmlParser.getAttributeValue(attributes, "font-size");
        if (size == null) {
            size = HtmlParser.getAttributeValue(attributes, "size");
        }
        valueStack.push(size);
    }
}
