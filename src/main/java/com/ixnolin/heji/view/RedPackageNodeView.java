/*
 * Renders one red-packet node as a text view whose background, padding, text color and amount text
 * follow an integer state. setState treats state 2 as unopened, 1 as opened and any other value as
 * current, and state 3 also gets larger padding and font.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.PriceManager;

public class RedPackageNodeView extends AppCompatTextView {

    public RedPackageNodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface NodeState {
    }

    public final CharSequence buildOpenedText(String animMoneyAmount) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendText("已开");
        builder.setFontSizeSp(11);
        builder.appendText(String.format("\n¥%s", animMoneyAmount));
        builder.setFontSizeSp(16);
        return builder.build();
    }

    /**
     * Yuan sign, then the amount, each followed by the same font size.
     */
    public final CharSequence buildStateText(String animMoneyAmount, int fontSize) {
        PriceManager.PriceBuilder builder = new PriceManager.PriceBuilder();
        builder.appendYuan();
        builder.setFontSizeSp(fontSize);
        builder.appendText(animMoneyAmount);
        builder.setFontSizeSp(fontSize);
        return builder.build();
    }

    public void setState(int state, String animMoneyAmount) {
        int resId;
        if (state == 2) {
            resId = R.mipmap.activity_rp_unopen;
        } else if (state == 1) {
            resId = R.mipmap.activity_rp_opened;
        } else {
            resId = R.mipmap.activity_rp_current;
        }
        setBackgroundResource(resId);
        // Bottom padding is 16dp only for state 3 and 5dp otherwise, so state 0 gets the current
        // background with 5dp padding and 14sp text.
        setPadding(0, 0, 0, PhoneUtils.dip2px(Cxt.getAppContext(), state == 3 ? 16 : 5));
        int textColorId = state == 1 ? R.color.color_F21409 : R.color.color_FEE876;
        int textColor = ContextCompat.getColor(getContext(), textColorId);
        setTextColor(textColor);
        CharSequence text;
        // Only opened nodes show the two-line label with the amount below it; the others show just
        // the price.
        if(state == 1){
            text = buildOpenedText(animMoneyAmount);
        }else{
            int fontSize = state == 3 ? 17 : 14;
            text = buildStateText(animMoneyAmount, fontSize);
        }

        setText(text);

    }
}
