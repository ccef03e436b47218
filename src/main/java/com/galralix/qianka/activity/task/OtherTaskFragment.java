/*
 * Shows the fragment_other_task layout and loads nothing, because onRealLoaded is empty.
 * newInstance puts the title and type into the arguments bundle and sets the type field as well.
 */
package com.galralix.qianka.activity.task;

import android.os.Bundle;

import com.galralix.qianka.R;
import com.galralix.qianka.activity.BaseLazyFragment;

public class OtherTaskFragment extends BaseLazyFragment {
    private static final String KEY="title";
    private int type;

    public static OtherTaskFragment newInstance(String title,int type){
        OtherTaskFragment fragment = new OtherTaskFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // This field copy is lost if the fragment is recreated, while the bundle entry is kept.
        fragment.type = type;
        return fragment;
    }
    @Override
    protected int getResId(){
        return R.layout.fragment_other_task;
    }

    @Override
    protected void onRealLoaded() {

    }
}
