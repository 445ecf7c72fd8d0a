/*
 * Shows a list of several item types in which each item's getItemType picks a layout from
 * layoutIds, and each row is inflated through data binding with the binding kept in the row view's
 * tag. For each row, convert sets the item into the binding under variableId, applies the binding
 * at once, and then hands the holder to the subclass's bindItem for anything the layout can't
 * express. When a row is removed, any expanded children below it are removed first, and the item
 * is taken out of its parent's sub-item list before the row itself goes.
 */
package com.ixnolin.heji.adapter;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixnolin.heji.R;
import com.ixnolin.heji.hotstyle.base.FooterHeaderQuickAdapter;

import java.util.List;

/**
 * 支持dataBinding的通用Adapter
 * <p>
 * 绑定item的方法{@link #bindItem(CommonDataBindingHolder holder, T item)}
 * <p>
 * 需要在布局文件中命名一个对应的变量名
 */

public abstract class CommonDataBindingMultiItemAdapter<T extends MultiItemEntity>
        extends FooterHeaderQuickAdapter<T, CommonDataBindingMultiItemAdapter.CommonDataBindingHolder> {

    /**
     * Id of the layout variable that receives the item in every row; each item layout must declare
     * a variable under this id, or setVariable has nothing to set.
     */
    public int variableId;
    /**
     * Maps item type to layout resource. getLayoutId reads it without a null check, so it has to
     * be filled before the first row is created.
     */
    public SparseIntArray layoutIds;

    protected CommonDataBindingMultiItemAdapter() {
        // No single layout and no data are given here; layouts are chosen per view type through
        // layoutIds.
        super(0, null);
    }

    /**
     * 返回具体数据的item布局id
     */
    public final int getLayoutId(int viewType) {
        // A type with no entry gives -404, e.g. type 5 with no put for 5 returns -404, and that
        // value is passed on as the layout id.
        return layoutIds.get(viewType, -404);
    }


    @Override
    public void convert(CommonDataBindingHolder helper, T item) {
        try {
            ViewDataBinding binding = helper.getBinding();
            if (binding != null) {
                binding.setVariable(variableId, item);
                // Applies the new variable now instead of on the next frame, so a recycled row
                // shows this item's values before bindItem runs.
                binding.executePendingBindings();
            }

            bindItem(helper, item);
        } catch (Exception e) {
            // Any exception from binding or bindItem is printed and passed on to the caller.
            e.printStackTrace();
            throw e;
        }
    }

    public abstract void bindItem(CommonDataBindingHolder holder, T item);

    @Override
    public CommonDataBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public int getDefItemViewType(int position) {
        T bean = mData.get(position);
        // A null entry gets type -255, which getLayoutId maps to -404 unless layoutIds has a key
        // for -255.
        if (bean != null) {
            return bean.getItemType();
        }
        return -255;
    }

    /**
     * 通过dataBinding加载item布局，并把binding存入tag
     *
     * @param layoutResId 布局ID
     * @param parent      ViewGroup
     * @return View
     */
    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout without data binding; that row is
        // inflated the plain way, and getBinding then returns null, so convert skips setVariable.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }

    /**
     * 支持dataBinding的Holder
     */
    public static class CommonDataBindingHolder extends BaseViewHolder {

        public CommonDataBindingHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding() {
            // Reads the binding stored by getItemView; it is null for rows inflated without data
            // binding.
            return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }

    }

    @Override
    public void remove(@IntRange(from = 0) int position) {
        // Positions outside the data are ignored without any error.
        if (mData != null && position >= 0 && position < mData.size()) {
            MultiItemEntity item = mData.get(position);
            // An expanded group's children sit in the rows right after it, so they go first, while
            // position still points at the group.
            if (item instanceof IExpandable) {
                removeAllChild((IExpandable) item, position);

            }

            // Keeps the parent's sub-item list in step, so the item doesn't return when its parent
            // is expanded again.
            removeDataFromParent((T) item);

            super.remove(position);
        }
    }

    public void removeAllChild(IExpandable expandable, int position) {
        if (expandable.isExpanded()) {
            //remove all child
            List list = expandable.getSubItems();
            // A group with no children has no rows below it to remove.
            if (list == null || list.size() == 0) {
                return;
            }
            // The count is fixed before the loop, because the removals below also take children
            // out of their parent's sub-item list.
            int count = list.size();

            for (int j = 0; j < count; j++) {
                // Each removal pulls the next child up into position + 1. For example, a group at
                // 4 with children at 5, 6 and 7 gets remove(5) three times. Going through remove
                // also clears the children of any expanded nested group.
                remove(position + 1);
            }

        }
    }


    public void removeDataFromParent(T item) {
        // Top-level items have no parent position, so nothing is changed for them.
        int parentPos = getParentPosition(item);
        if (parentPos >= 0) {
            IExpandable parentEntity = (IExpandable) mData.get(parentPos);
            parentEntity.getSubItems().remove(item);
        }
    }


}
