/*
 * Shows a two-level picker anchored to the bottom of the screen. The first wheel lists firstItems,
 * and the second wheel lists the sublist of secondItems at the first wheel's index, so the two
 * lists must run in parallel. Callers set the lists, an optional filter, a listener and an
 * optional preselection before the first show, because onCreate builds both adapters from them.
 * Scrolling the first wheel swaps the second wheel's adapter and resets it to item 0. Confirm
 * dismisses the dialog and reports both indices and texts, each text passed through itemFilter,
 * which by default returns it unchanged.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MonthPickerDialog extends Dialog {

    @BindView(R.id.timepicker)
    public LinearLayout timepicker;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.wheelview1)
    public WheelView wheelView1;
    @BindView(R.id.wheelview2)
    public WheelView wheelView2;

    public List<String> firstItems = new ArrayList<>();
    /**
     * Entry i holds the second-wheel options shown while entry i of firstItems is selected.
     */
    public List<List<String>> secondItems = new ArrayList<>();
    public WheelAdapter<String> adapter2;

    public MonthPickerItemSelectListener itemSelectListener;
    public MonthPickerDialogItemFilter itemFilter;
    public WheelAdapter<String> adapter1;
    /**
     * Preselected positions; both start at 0. onCreate applies them, or selectValues moves the
     * wheels at once when called after onCreate.
     */
    public int selectedIndex1;
    public int selectedIndex2;

    public MonthPickerDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogStyle);
        initView();
        bindClickListeners();
    }

    public final void initView() {
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        // The layout is set before ButterKnife.bind so the bound views exist, and the wheels are
        // styled only after binding.
        setContentView(R.layout.dialog_month_picker_layout);
        ButterKnife.bind(this);
        styleWheel(wheelView1);
        styleWheel(wheelView2);
        itemFilter = new MonthPickerDialogItemFilterAdapter();
    }

    /**
     * Gives both wheels the same look; with cyclic scrolling off, a wheel stops at its first and
     * last items.
     */
    public final void styleWheel(WheelView wheelView) {
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setTextSize(20);
        wheelView.setTextColorCenter(ContextCompat.getColor(getContext(),R.color.color_212121));
        wheelView.setTextColorOut(ContextCompat.getColor(getContext(),R.color.color_7A7A7A));
        //设置分割线的颜色
        wheelView.setDividerColor(ContextCompat.getColor(getContext(),R.color.transparent));
        // 循环滚动
        wheelView.setCyclic(false);
    }

    /**
     * Finds value1 in firstItems and value2 in the sublist at that index; if either is absent,
     * nothing changes. With firstItems ["2023","2024"] and secondItems [["1","2"],["1","2","3"]],
     * selectValues("2024","3") gives indices 1 and 2.
     */
    public void selectValues(String value1,String value2){
        try {
            if (firstItems != null) {
                int index1 = firstItems.indexOf(value1);
                if (index1 != -1){
                    List<String> items = secondItems.get(index1);
                    int index2 = items.indexOf(value2);
                    if (index2 != -1){
                        selectedIndex1 = index1;
                        selectedIndex2 = index2;
                        // Before onCreate there is no adapter, so the indices are only stored for
                        // onCreate to apply.
                        if (adapter1 == null) {
                            return;
                        }
                        wheelView1.setCurrentItem(index1);
                        // The second wheel always gets the sublist matching index1.
                        if (index1 >= 0) {
                            updateSecondWheel(index1, index2);
                        } else {
                            wheelView2.setCurrentItem(index2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, for example when secondItems is shorter than firstItems, is printed
            // and the selection is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter because each sublist can have a different length; an index1 outside
     * secondItems leaves the second wheel as it was.
     */
    public final void updateSecondWheel(int index1, int index2) {
        if (index1 >= 0 && index1 <= secondItems.size() - 1) {
            adapter2 = new ArrayWheelAdapter<>(secondItems.get(index1));
            wheelView2.setAdapter(adapter2);
            wheelView2.setCurrentItem(index2);
        }
    }

    public final void bindClickListeners() {
        CommonTools.setClickListener(tvCancel, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        CommonTools.setClickListener(tvConfirm, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog closes before the listener runs. No callback happens when the first
                // wheel's index is past the end of firstItems.
                dismiss();
                if (itemSelectListener != null) {
                    if(wheelView1.getCurrentItem()  <= firstItems.size() - 1 ){
                        if(firstItems.isEmpty() || secondItems.isEmpty() || (firstItems.size() != secondItems.size())){
                            // Empty lists, or lists of unequal length, report indices 0 and 0 with
                            // both texts filtered from an empty string.
                            itemSelectListener.onSelect(0,0,itemFilter.filterFirst(""),itemFilter.filterSecond(""));
                        }else{
                            List<String> seconds = secondItems.get(wheelView1.getCurrentItem());
                            if(seconds == null || seconds.isEmpty() || wheelView2.getCurrentItem() < 0 || wheelView2.getCurrentItem() > (seconds.size() - 1) ){
                                // A second index outside the current sublist still reports both
                                // indices, but the second text is filtered from an empty string.
                                itemSelectListener.onSelect(wheelView1.getCurrentItem(),wheelView2.getCurrentItem(),itemFilter.filterFirst(firstItems.get(wheelView1.getCurrentItem())),itemFilter.filterSecond(""));
                            }else{
                                itemSelectListener.onSelect(wheelView1.getCurrentItem(),wheelView2.getCurrentItem(),itemFilter.filterFirst(firstItems.get(wheelView1.getCurrentItem())),itemFilter.filterSecond(seconds.get(wheelView2.getCurrentItem())));
                            }
                        }
                    }

                }
            }
        });
    }

    public void setItemFilter(MonthPickerDialogItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    public void setItemSelectListener(MonthPickerItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setFirstItems(List<String> firstItems) {
        this.firstItems = firstItems;
    }

    public void setSecondItems(List<List<String>> secondItems) {
        this.secondItems = secondItems;
    }

    /**
     * Runs on the first show, and the first wheel's adapter is built only here, so setFirstItems
     * called after that does not rebuild it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter1 = new ArrayWheelAdapter<>(firstItems);
        wheelView1.setAdapter(adapter1);
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing a new first item shows its sublist and puts the second wheel back at
                // index 0, whatever was preselected.
                updateSecondWheel(index,0);
            }
        });
        if (!firstItems.isEmpty()) {
            if (selectedIndex1 >= 0 && selectedIndex1 <= (firstItems.size() - 1)) {
                wheelView1.setCurrentItem(selectedIndex1);
            }
        }

        if (!secondItems.isEmpty()) {
            if (selectedIndex1 >= 0 && selectedIndex1 <= (secondItems.size() - 1)) {
                adapter2 = new ArrayWheelAdapter<>(secondItems.get(selectedIndex1));
            } else {
                // When selectedIndex1 is out of range, the second wheel shows the first sublist.
                adapter2 = new ArrayWheelAdapter<>(secondItems.get(0));
            }

            wheelView2.setAdapter(adapter2);
            try {
                wheelView2.setCurrentItem(selectedIndex2);
            } catch (Exception e) {
                // If applying selectedIndex2 throws, the wheel falls back to item 0 when its
                // adapter has any items.
                if (adapter2.getItemsCount() > 0) {
                    wheelView2.setCurrentItem(0);
                }
            }
        }

    }

    public interface MonthPickerItemSelectListener{
        /**
         * Receives the two wheel positions and the texts after they have passed through
         * itemFilter.
         */
        void onSelect(int index1, int index2, String text1, String text2);
    }

    /**
     * Lets callers rewrite texts before they reach onSelect; it is also called with an empty
     * string when a value is missing.
     */
    public interface MonthPickerDialogItemFilter {
        String filterFirst(String text);
        String filterSecond(String text);
    }

    public static class MonthPickerDialogItemFilterAdapter implements MonthPickerDialogItemFilter {
        @Override
        public String filterFirst(String text) {
            return text;
        }

        @Override
        public String filterSecond(String text) {
            return text;
        }
    }
}
