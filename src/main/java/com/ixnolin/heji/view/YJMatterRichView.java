/*
 * Shows a post's body text in an expandable text view and highlights a search keyword when one is
 * set. setBindDataView takes the text from a UserTextBo (comment content, else recommendation
 * description) and trims it for check type 1. It then hands the text to applyTextStyle, which
 * builds the spannable richText. With longPic the text is shown as plain max-line text; otherwise
 * it is collapsible, and onExpandChanged stores the expanded state back on the bound item. keyWord
 * and longPic are read only during binding, and expandTextView must already be set by
 * bindViewHolder.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FoundBo;
import com.ixnolin.heji.entity.bo.LabelBo;
import com.ixnolin.heji.entity.bo.UserTextBo;
import com.ixnolin.heji.utils.CollectionUtils;
import com.prirarix.utils.EmptyUtils;
import com.ixnolin.heji.utils.KeywordUtil;
import com.ixnolin.heji.utils.StringUtils;
import com.ixnolin.heji.view.base.YJBaseItemView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YJMatterRichView extends YJBaseItemView implements YJExpandTextView.OnExpandTextListener{

    public YJExpandTextView expandTextView;
    public int textColor;//正文颜色
    public int defaultTextColor;
    public Consumer<String> textClickListener;
    public int textSize;//正文字体大小
    public final int keywordColor;
    public FoundBo foundBo;
    public UserTextBo userTextBo;
    public String keyWord;
    public SpannableStringBuilder richText;
    public MatterRichLabelClickListener labelClickListener;
    public boolean longPic;

    public YJMatterRichView(@NonNull Context context) {
        this(context,null);
    }

    public YJMatterRichView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YJMatterRichView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both colours start from the same hex default, so each styled attribute below falls back
        // to it when absent.
        defaultTextColor =textColor= Color.parseColor("#333333");
        textSize=16;
        // Attributes are read through the base view's context field, with defStyleAttr as the
        // default style.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.MatterRichText, defStyleAttr,0);
        defaultTextColor = typedArray.getColor(R.styleable.MatterRichText_matterDefaultTextColor,defaultTextColor);
        textColor = typedArray.getColor(R.styleable.MatterRichText_matterTextColor,textColor);
        // keywordColor is final, so it is assigned only here; without the attribute it takes the
        // color_FF4335 resource.
        keywordColor = typedArray.getColor(R.styleable.MatterRichText_matterKeywordColor, ContextCompat.getColor(getContext(),R.color.color_FF4335));
        float density = getResources().getDisplayMetrics().density;
        // The attribute arrives in pixels and is divided by density back to a unitless number. For
        // example, 48px on a density-3 screen gives 16, and with no attribute the default 16*3=48
        // round-trips to 16.
        textSize = (int)(typedArray.getDimensionPixelSize(R.styleable.MatterRichText_matterTextSize,(int) (textSize*density)) / density);
        typedArray.recycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_matter_rich_view;
    }

    /**
     * Stores the expanded or collapsed state on the bound item, so the next applyTextStyle passes
     * it back to setExpandText. userTextBo takes precedence over foundBo, and with neither bound
     * nothing is stored.
     */
    @Override
    public void onExpandChanged(boolean isExpand) {
        if (userTextBo!=null) {
            userTextBo.setIsExpandText(isExpand);
        } else if (foundBo!=null) {
            foundBo.setIsExpandText(isExpand);
        }
    }

    @Override
    public void bindViewHolder(GenericViewHolder holder) {
        expandTextView = (YJExpandTextView) holder.getView(R.id.tv_matter_text);
        // The outer listener receives an empty string, not the clicked text s.
        expandTextView.setOnTextClick(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (textClickListener != null) {
                    textClickListener.accept("");
                }
            }
        });
    }

    /**
     * richText is built first because both branches display it. setTextSize(float) reads textSize
     * as sp. With longPic the expand listener is not attached; otherwise the stored expand flag
     * comes from userTextBo when it is bound, else from foundBo.
     */
    public final void applyTextStyle(int checkType,int textColor, float textSize, int defaultTextColor,String baseText,List<String> labelTexts) {
        buildHighlightedText(checkType,defaultTextColor,baseText,labelTexts);
        expandTextView.setTextSize(textSize);
        expandTextView.setTextColor(textColor);
        if (longPic) {
            expandTextView.setMaxLineText(richText);
        } else {
            expandTextView.setOnExpandTextListener(this);
            expandTextView.setExpandText(richText,userTextBo!=null ? userTextBo.getIsExpandText() : foundBo.getIsExpandText());
        }
        // LinkMovementMethod lets clickable spans inside the text receive taps.
        expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }



    /**
     * Prefers commentContent when it is non-empty, otherwise recDesc. Returns "" for a null item
     * or when both are missing.
     */
    public final String getContentText(UserTextBo userTextBo){
            if (userTextBo == null){
                return "";
            }
            StringBuilder contentStrBuilder = new StringBuilder();
            if (!EmptyUtils.isEmpty(userTextBo.getCommentContent())) {
                contentStrBuilder.append(userTextBo.getCommentContent());
            } else if (userTextBo.getRecDesc() != null) {
                contentStrBuilder.append(userTextBo.getRecDesc());
            }
            return contentStrBuilder.toString();
    }

    /**
     * The result is both stored in richText and returned. With an empty keyWord the base text is
     * wrapped with no spans.
     */
    public final SpannableStringBuilder buildHighlightedText(int checkType, int defaultTextColor,String baseText,List<String> labelTexts) {
        //关键词高亮
        if (!StringUtils.isEmpty(keyWord)){
            richText = KeywordUtil.highlightKeyword(baseText, keyWord, keywordColor);
        }else {
            richText = new SpannableStringBuilder(baseText);
        }

        return richText;
    }

    /**
     * Wraps each label name as "#name# " with a trailing space, so "food" becomes "#food# ". A
     * null or empty list yields an empty list.
     */
    public final List<String> buildLabelTexts(List<LabelBo> labelList) {
        List<String> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(labelList)){
            for (LabelBo labelBo : labelList) {
                list.add("#"+labelBo.getLabelName()+"# ");
            }
        }else {
            list.clear();
        }
        return list;
    }

    public void setBindDataView(UserTextBo bindDataView) {
        // A null item hides the whole view; a non-null one makes it visible again before filling
        // it.
        if (bindDataView == null){
            setVisibility(GONE);
            return;
        }
        userTextBo = bindDataView;
        setVisibility(VISIBLE);

        String baseText  =getContentText(bindDataView);
        // Leading and trailing whitespace is trimmed only for check type 1 with non-empty text.
        if (bindDataView.getCheckType()==1 && !StringUtils.isEmpty(baseText)) {
            //(2)去除头部/尾部空白处
            baseText = baseText.trim();
        }
        applyTextStyle(bindDataView.getCheckType(),textColor,textSize,defaultTextColor,baseText,buildLabelTexts(bindDataView.getLabelList()));


        // The copy text follows the same preference as getContentText but is passed untrimmed, and
        // recDesc may be null here.
        if (!EmptyUtils.isEmpty(bindDataView.getCommentContent())) {
            expandTextView.setCopyText(bindDataView.getCommentContent());
        } else {
            expandTextView.setCopyText(bindDataView.getRecDesc());
        }
    }

    /**
     * Must be set before setBindDataView, since the keyword is read only while the text is built.
     */
    public void setmKeyWord(String mKeyWord) {
        this.keyWord = mKeyWord;
    }


    public void setOnTextClick(Consumer<String> textClickListener) {
        this.textClickListener = textClickListener;
    }

    public void setOnMatterRichLabelClickListener(MatterRichLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    /**
     * Read only at bind time, where it chooses between fixed max-line display and expandable
     * display.
     */
    public void setLongPic(boolean longPic) {
        this.longPic = longPic;
    }

    public void setIsReprinted(boolean isReprinted) {
    }

    public interface MatterRichLabelClickListener{
    }

    /**
     * Image span that centres its drawable vertically within the line box instead of sitting on
     * the baseline.
     */
    public class CenterImageSpan extends ImageSpan {

        protected CenterImageSpan() {
            super((Bitmap) null);
        }

        /**
         * The drawable needs bounds already set. For example, top=0, bottom=60 and a drawable
         * bottom of 40 give transY=(60-40)/2+0=10, leaving 10px above and below.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();   //Save the current draw state,恢复的是保存的状态之后所执行的操作
            //计算平移的距离，使图片在行内垂直居中
            //Calculate the distance of the translation to center the image vertically in the line
              int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            //对画布中的当前点进行了指定的平移
            //Translate to the point specified in canvas
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();    //Restore the saved state,恢复之后所有的操作将在之前保存的状态上执行
        }

        //返回值代表图片的宽度
        //The return value represents the width of the picture
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // When metrics are requested, the line is reshaped around the image: ascent is half
            // the image height plus a quarter of the text height, and descent is half the image
            // minus that quarter. For a 40px image and 48px text height: half=20, space=12,
            // ascent=-32, descent=8, a 40px span. The width returned is rect.right, so bounds are
            // expected to start at x=0.
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                int textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
                int halfDrawableHeight = (rect.bottom - rect.top) / 2;
                int space = textHeight / 4;
                int fontSize = halfDrawableHeight - space;

                fm.ascent = -(halfDrawableHeight + space);
                fm.descent = fontSize;
                fm.bottom = fontSize;
                fm.top = fm.ascent;
            }
            return rect.right;
        }
    }
}
