/*
 * Fills three label views for a recommended item from its numeric category, channel, shipment,
 * mark and flag fields, and hides any view whose text comes out empty. Labels are joined as HTML,
 * with inline img tags whose src is a drawable resource id. setHtmlWithStickers parses that HTML,
 * loads each id as a drawable and wraps every resulting image range in a StickerSpan before
 * setting the text.
 */
package com.ixnolin.heji.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.heji.entity.bo.SpecialRecommendItemBo;
import com.ixnolin.heji.view.span.StickerSpan;

public class MarkFlagUtil {

    public static void bindMarkText(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            setHtmlWithStickers(tv, text);
        }
    }

    public static void bindItemMarks(SpecialRecommendItemBo.SpecialRecommendItem item, TextView
            promotionMarkTv, TextView markTypeTv, TextView markSpareTv) {
        // This visibility is provisional: bindMarkText at the end sets it again from the final
        // text, so an empty result still hides the view.
        if (3 == item.itemCategory || 1 == item.itemCategory) {
            promotionMarkTv.setVisibility(View.VISIBLE);
        } else {
            promotionMarkTv.setVisibility(View.GONE);
        }
        String marks = "";
        if (3 == item.itemCategory) {
            if (!TextUtils.isEmpty(item.depositText)) {
                marks += item.depositText;
            }
        } else if (1 == item.itemCategory) {
            marks+="特卖";
        }

        // img的src为drawable资源id，由setHtmlWithStickers解析
        if (3 != item.itemCategory){
            if (item.mark == 1) {
                if (!TextUtils.isEmpty(marks)) {
                    marks = marks + "&nbsp;<img src='2131231067'/>&nbsp;满减";
                } else {
                    marks = "满减";
                }
            } else if (item.mark == 2) {
                if (!TextUtils.isEmpty(marks)) {
                    marks = marks + "&nbsp;<img src='2131231067'/>&nbsp;立减";
                } else {
                    marks = "立减";
                }
            } else if (item.isOptional) {
                if (!TextUtils.isEmpty(marks)) {
                    marks = marks + "&nbsp;<img src='2131231067'/>&nbsp;" + item.optional;
                } else {
                    marks = item.optional;
                }
            } else if(item.feedbackMark){
                if (!TextUtils.isEmpty(marks)) {
                    marks=marks+"&nbsp;<img src='2131231067'/>&nbsp;\u8fd4\u52b5";
                }else {
                    marks="\u8fd4\u52b5";
                }
            }else if (item.markFlag){
                if (!TextUtils.isEmpty(marks)) {
                    marks=marks+"&nbsp;<img src='2131231067'/>&nbsp;买赠";
                }else {
                    marks="买赠";
                }
            }
        }

        bindMarkText(promotionMarkTv, marks);

        String channel = "";
        // Channels 3 and 6 each get their own label, and 5 plus 7 through 13 share one. Any other
        // value leaves the text empty and the view hidden.
        if (3 == item.itemChannel) {
            channel = "保税";
        } else if (6 == item.itemChannel) {
            channel = "包税";
        }else if (5== item.itemChannel||7== item.itemChannel||8== item.itemChannel||
        9== item.itemChannel||10== item.itemChannel||11== item.itemChannel||
        12== item.itemChannel||13== item.itemChannel){
            channel="直邮";
        }

        bindMarkText(markTypeTv, channel);

        // marks is reused for the third view: the pre-sale label when shipmentsType is non-zero,
        // then the new-item label, which follows a different inline image id when both apply.
        marks="";
        if (0 != item.shipmentsType) {
            marks+="预售";
        }
        if (item.newItem) {
            if (TextUtils.isEmpty(marks)) {
                marks += "新品";
            } else {
                marks =marks + "&nbsp;<img src='2131231068'/>&nbsp;新品";
            }
        }

        bindMarkText(markSpareTv, marks);
    }

    public static void setHtmlWithStickers(TextView textView, String html) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // source is the img src string, so it has to parse as an integer resource id; a
                // non-numeric src makes parseInt throw NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable drawable = Cxt.getResources().getDrawable(id);
                // Html draws the returned drawable within its bounds, so they are set to the
                // intrinsic size to show the image at its natural dimensions.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };

        CharSequence text = Html.fromHtml(html, imageGetter, null);
        // Only a SpannableStringBuilder result is rewritten; any other CharSequence is shown with
        // its plain ImageSpans.
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) text;
            int length = text.length();
            ImageSpan[] spans = builder.getSpans(0, length, ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                // The StickerSpan reuses the ImageSpan's drawable and covers exactly the same
                // range.
                builder.setSpan(new StickerSpan(drawable, 1), start, end, Spannable
                        .SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(text);
    }
}
