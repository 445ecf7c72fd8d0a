/*
 * Builds its view tree in code rather than from a layout: a full-screen pager on a black
 * background with a centred page counter over it. The pager reads pictures straight from the
 * static imageModels list; getCount and showIndex read its size live. The adapter is never told of
 * changes, so the list must be filled before the activity starts. Each page is a zoomable
 * GestureImageView loaded by Glide from the model's path, and tapping any page finishes the
 * activity.
 */
package com.ixnolin.heji.module.yunjialbum;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.ixnolin.heji.module.base.BaseActivityNew;
import com.ixnolin.heji.module.base.IPresenter;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看 imageModels 中的图片，可缩放，点击图片返回。
 * Opened through /album/PickBigImagesActivity; the caller fills imageModels first and passes the
 * index to show first as extra_current_pic.
 */
public class PickBigImagesActivity extends BaseActivityNew<IPresenter> {
    /**
     * Static, so it is shared by every instance and outlives the activity. Nothing here clears it,
     * so entries stay until the caller replaces them.
     */
    public static final ArrayList<SingleImageModel> imageModels = new ArrayList<>();

    public ViewPager viewPager;
    public TextView indexText;

    @Override
    public int getLayoutId() {
        // No layout resource is used, because initViews creates the views and calls setContentView
        // itself.
        return 0;
    }

    @Override
    public IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void initViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        // 16dp is converted to pixels, so the counter's padding keeps the same physical size on
        // every screen density.
        int padding = CommonUtil.dp2px(this, 16);
        indexText.setPadding(padding, padding, padding, padding);
        root.addView(indexText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageModels.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object, so a view
                // matches only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GestureImageView imageView = new GestureImageView(container.getContext());
                // A zoomed picture pans first; the pager turns only at the picture's edge.
                imageView.getController().enableScrollInViewPager(viewPager);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide is bound to this activity, so pending loads follow its lifecycle rather
                // than the page's.
                Glide.with(PickBigImagesActivity.this).load(imageModels.get(position).path).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Called for pages the pager no longer keeps near the current one, so only a few
                // image views exist at a time.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Falls back to the first picture when the caller passed no index.
        int current = getIntent().getIntExtra("extra_current_pic", 0);
        // ViewPager clamps an out-of-range index, which is why the counter below reads
        // getCurrentItem instead of using current.
        viewPager.setCurrentItem(current);
        // onPageSelected does not fire when the start page equals the pager's current item (such
        // as 0), so the counter is set once here.
        showIndex(viewPager.getCurrentItem());
    }

    public final void showIndex(int position) {
        // Shown one-based: position 2 among 5 pictures displays "3/5".
        indexText.setText((position + 1) + "/" + imageModels.size());
    }
}
