package com.ixnolin.heji.view.indexbar.helper;

import android.icu.text.Transliterator;

import com.ixnolin.heji.view.indexbar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fills the pinyin and index tag of IndexBar entries and sorts them: A to Z by pinyin, "#" last.
 */
public class IndexBarDataHelper {
    private static final String OTHER_TAG = "#";
    private Transliterator toPinyin;

    /**
     * Entries that need pinyin get it from their target, upper case without tones or spaces, and
     * their first letter as index tag ("#" when it is no letter). Others keep the tag they have.
     */
    public void convert(List<? extends BaseIndexPinyinBean> datas) {
        if (toPinyin == null) {
            toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String target = bean.getTarget() == null ? "" : bean.getTarget();
            String pinyin = toPinyin.transliterate(target).replace(" ", "");
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? ' ' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
        }
    }

    public void sortSourceData(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        convert(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean left, BaseIndexPinyinBean right) {
                boolean leftOther = OTHER_TAG.equals(left.getBaseIndexTag());
                boolean rightOther = OTHER_TAG.equals(right.getBaseIndexTag());
                if (leftOther != rightOther) {
                    return leftOther ? 1 : -1;
                }
                return pinyinOf(left).compareTo(pinyinOf(right));
            }
        });
    }

    private static String pinyinOf(BaseIndexPinyinBean bean) {
        return bean.getBaseIndexPinyin() == null ? "" : bean.getBaseIndexPinyin();
    }

    /**
     * The distinct index tags of the entries, in list order.
     */
    public List<String> getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas) {
        List<String> tags = new ArrayList<>();
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            if (tag != null && !tags.contains(tag)) {
                tags.add(tag);
            }
        }
        return tags;
    }
}
