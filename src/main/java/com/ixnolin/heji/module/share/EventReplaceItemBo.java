/*
 * Carries a replacement image item and its list position as a plain mutable holder. By default
 * item is null and position is 0.
 */
package com.ixnolin.heji.module.share;

import com.ixnolin.heji.entity.bo.MaterialReplaceBo;

/**
 * 保存用户操作替换图片的数据
 */
public class EventReplaceItemBo {
    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo item;
    public int position;

    public MaterialReplaceBo.ReplaceBo.ReplaceItemBo getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    public void setItem(MaterialReplaceBo.ReplaceBo.ReplaceItemBo item) {
        this.item = item;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
