/*
 * Wraps creation of a single-column options picker from the pickerview library, where the list
 * supplies the options and the listener receives the selection.
 */
package com.galralix.qianka.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * Builds the app's option pickers.
 */
public class PickerViewProvider {

    /** 单列选择器，选项为 IPickerViewData 时显示其文字 */
    public static OptionsPickerView getCommonPicker(Context context, List list, OnOptionsSelectListener listener) {
        OptionsPickerView picker = new OptionsPickerView(context, listener);
        // The list becomes the only column as passed; the returned picker is not shown here, so
        // the caller has to show it.
        picker.setPicker(list);
        return picker;
    }
}
