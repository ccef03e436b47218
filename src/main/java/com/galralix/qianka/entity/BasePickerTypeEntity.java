package com.galralix.qianka.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One named option of a picker, such as a bank type.
 */
public class BasePickerTypeEntity implements IPickerViewData {
    private String name;

    public BasePickerTypeEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
