/*
 * Screens paste actions in a text field. Before a context-menu paste, it checks each character of
 * the clipboard text with InputFilterUtils.isValidChar. It cancels the paste with a short toast if
 * any character fails. Every other menu action goes straight to CustomEditText.
 */
package com.ixnolin.heji.view.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.ixnolin.heji.utils.CommonToast;
import com.ixnolin.heji.utils.InputFilterUtils;
import com.ixnolin.heji.view.CustomEditText;

public class FeedBackEditText extends CustomEditText
{
    public FeedBackEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                              final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            if (!clipboardContainsEmoji())
                return super.onTextContextMenuItem(id);
        } else {
            return super.onTextContextMenuItem(id);
        }
        // This is reached only for paste when the clipboard check found a rejected character.
        // Returning false without calling super means nothing is inserted.
        return false;
    }

    /**
     * Shows the toast itself at the first rejected character and stops scanning. It returns false
     * when there is no clipboard service or no text.
     */
    public boolean clipboardContainsEmoji()
    {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null && cmb.getText() != null) {
            CharSequence charSequence = cmb.getText();
            for (int i = 0; i < charSequence.length(); i++) {
                if (!InputFilterUtils.isValidChar(charSequence.charAt(i))) {
                    CommonToast.showShortToast("暂不支持输入表情");
                    return true;
                }
            }
        }
        return false;
    }
}
