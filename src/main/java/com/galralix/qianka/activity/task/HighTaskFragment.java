/*
 * Shows the fragment_high_task layout, and a tap on the go-get-money text starts TJSDK with the
 * current user's id and opens its screen over the hosting activity. newInstance puts the title and
 * type into the arguments bundle and also sets the type field. onRealLoaded is empty, so the
 * fragment loads no data of its own.
 */
package com.galralix.qianka.activity.task;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fc.tjcpl.sdk.TJSDK;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.BaseLazyFragment;
import com.galralix.qianka.data.UserRequest;

public class HighTaskFragment extends BaseLazyFragment {
    private static final String KEY="title";
    private int type;
    @BindView(R.id.iv_hightask)
    ImageView ivHightask;
    @BindView(R.id.tv_gogetmoney)
    TextView tvGogetmoney;

    Unbinder unbinder;

    public static HighTaskFragment newInstance(String title,int type){
        HighTaskFragment hightaskfragment = new HighTaskFragment();
        Bundle bundle=new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt("type", type);
        hightaskfragment.setArguments(bundle);
        // The field copy is lost if the system recreates the fragment, but the bundle's "type"
        // entry is kept.
        hightaskfragment.type = type;
        return hightaskfragment;
    }
    @Override
    protected int getResId(){
        return R.layout.fragment_high_task;
    }

    @Override
    protected void onRealLoaded() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check stops unbind from being called on a binder that was never set.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    @OnClick(R.id.tv_gogetmoney)
    public void onViewClicked() {
        // init runs again on every tap, with the user id turned into a string, and always before
        // show.
        TJSDK.init("YOUR_TJSDK_APP_ID", "YOUR_TJSDK_APP_KEY", UserRequest.getInstance().getUser().getUser_id() + "");
        TJSDK.show(getActivity());
    }
}
