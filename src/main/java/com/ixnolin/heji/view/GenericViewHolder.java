/*
 * Holds a root view, either passed in or inflated from a layout id, and caches child lookups by id
 * in a SparseArray so that findViewById is searched once per found id. Every lookup method and the
 * text helpers share that cache.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.utils.Cxt;

public class GenericViewHolder {
    /**
     * Maps a view id to its found view. A null result is stored too, but it reads back as null, so
     * the lookup runs again next time.
     */
    public SparseArray<View> views = new SparseArray<View>();
    public View rootView;

    public GenericViewHolder(View rootView) {
        views = new SparseArray<View>();
        this.rootView = rootView;
    }

    public GenericViewHolder(Context context, int layoutId) {
        views = new SparseArray<View>();
        // Inflated with no parent, so the layout's root does not receive LayoutParams from its XML
        // attributes.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);

    }

    /**
     * 通过viewId获取控件
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller expects the wrong view type, a ClassCastException is
        // thrown where the result is assigned.
        return (T) view;
    }

    public ImageView findImageView(int viewId) {
        // The cast also applies to cached views, so the same id must always refer to an ImageView
        // here.
        ImageView imageview = (ImageView) views.get(viewId);
        if (imageview == null) {
            imageview = (ImageView) rootView.findViewById(viewId);
            views.put(viewId, imageview);
        }
        return imageview;
    }

    public TextView findTextView(int viewId) {
        TextView textview = (TextView) views.get(viewId);
        if (textview == null) {
            textview = (TextView) rootView.findViewById(viewId);
            views.put(viewId, textview);
        }
        return textview;
    }

    public View getView(int viewId) {
        View res = views.get(viewId);
        if (res == null) {
            res = rootView.findViewById(viewId);
            views.put(viewId, res);
        }
        return res;
    }

    /**
     * 获取该holder所管理的rootView
     */
    public View getRootView() {
        return this.rootView;
    }

    public View setOnClickListener(int viewId, View.OnClickListener listener) {
        View v = this.findView(viewId);
        // The id must exist under rootView, because the result is used without a null check.
        v.setOnClickListener(listener);
        return v;
    }

    /**
     * 设置text内容
     *
     * @param resId  文本内容的资源id，比如R.string.sdfsdf类似
     */
    public TextView setTextFromResource(int viewId, int resId) {
        return setText(viewId, Cxt.getString(resId));
    }

    public TextView setText(int viewId, CharSequence text) {
        TextView view = findTextView(viewId);
        // A missing view is returned as null without an error. A null text clears the old text by
        // setting an empty string.
        if (view != null) {
            if (text != null)
                view.setText(text);
            else
                view.setText("");
        }
        return view;
    }

}
