/*
 * Singleton that supplies a fixed list of bank names for a picker, each name wrapped in a
 * BasePickerTypeEntity.
 */
package com.galralix.qianka.data;

import com.galralix.qianka.entity.BasePickerTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class LeaveTypeData {
    /**
     * Built eagerly when the class loads; the constructor is private, so getInstance is the only
     * way in.
     */
    private static final LeaveTypeData ourInstance = new LeaveTypeData();

    public static LeaveTypeData getInstance() {
        return ourInstance;
    }

    private LeaveTypeData() {
    }

    /**
     * Builds a fresh list of 22 entries on each call, in the order they are added below, so a
     * caller can change its copy without affecting later calls.
     */
    public List<BasePickerTypeEntity> getTypeEntityList(){
        List<BasePickerTypeEntity> list = new ArrayList<>();
        list.add(new BasePickerTypeEntity("中国工商银行"));
        list.add(new BasePickerTypeEntity("招商银行"));
        list.add(new BasePickerTypeEntity("中国农业银行"));
        list.add(new BasePickerTypeEntity("中国建设银行"));
        list.add(new BasePickerTypeEntity("中国银行"));
        list.add(new BasePickerTypeEntity("中国民生银行"));
        list.add(new BasePickerTypeEntity("中国广大银行"));
        list.add(new BasePickerTypeEntity("中信银行"));
        list.add(new BasePickerTypeEntity("交通银行"));
        list.add(new BasePickerTypeEntity("兴业银行"));
        list.add(new BasePickerTypeEntity("上海浦东发展银行"));
        list.add(new BasePickerTypeEntity("中国人民银行"));
        list.add(new BasePickerTypeEntity("华夏银行"));
        list.add(new BasePickerTypeEntity("深圳发展银行"));
        list.add(new BasePickerTypeEntity("广东发展银行"));
        list.add(new BasePickerTypeEntity("国家开发银行"));
        list.add(new BasePickerTypeEntity("厦门国际银行"));
        list.add(new BasePickerTypeEntity("中国进出口银行"));
        list.add(new BasePickerTypeEntity("中国农业发展银行"));
        list.add(new BasePickerTypeEntity("北京银行"));
        list.add(new BasePickerTypeEntity("上海银行"));
        list.add(new BasePickerTypeEntity("中国邮政储蓄银行"));
        return list;
    }


}
