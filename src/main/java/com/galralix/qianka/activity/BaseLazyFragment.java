/*
 * Defers building a fragment's real layout until the fragment is both visible to the user and has
 * its view, so pages a ViewPager creates ahead of time stay empty. onCreateView returns a
 * container that holds a stub for the subclass layout. Whichever of onCreateView and
 * setUserVisibleHint finds both conditions met calls realLoad, which inflates the stub, binds
 * views with ButterKnife, then calls InitView and onRealLoaded. mLoaded limits this to once per
 * instance, and the container is cached and returned again when the view is recreated. getThread
 * gives subclasses a transformer that runs requests off the main thread and delivers results on
 * it.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLazyFragment extends RxFragment {
    Unbinder unbinder;
    protected final String TAG = getClass().getSimpleName();
    //生成垃圾数据的tag
    String FRAGMENTS_TAG = "android:support:fragments";
    private View mRootView; //总的根view
    private ViewStubCompat mViewStub; //用户自己布局的根view
    private boolean mViewCreated = false;//根view是否创建
    private boolean mUserVisible = false;//用户是否可见
    private boolean mLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance drops its cached view fields, so onCreateView builds a new
        // container.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);//防止复用
            Log.d("fragment销毁", TAG + "复用");
            mViewCreated = false;
            mRootView = null;
            mViewStub = null;
        }
        setRetainInstance(false);
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root already holds the inflated content, so it is returned unchanged and
        // realLoad is not repeated.
        if (mRootView != null) {
            mViewCreated = true;
            Log.d("fragment销毁",TAG+">>>onCreateView---已创建view");
            return mRootView;
        }
        Context context = inflater.getContext();
        FrameLayout frameLayout = new FrameLayout(context); //fragment的容器-总的容器
        mViewStub = new ViewStubCompat(context, null);
        // Only the resource id is set here; realLoad inflates the subclass layout later.
        mViewStub.setLayoutResource(getResId());//设置空的根view进行懒加载.以达到viewpagerfragment预加载的目的
        frameLayout.addView(mViewStub, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView = frameLayout;
        mViewCreated = true;
        if (mUserVisible) {//由于viewpager懒加载+预加载的机制导致，先setUserVisibleHint()，在onCreateView
            realLoad();
            Log.d("fragment销毁",TAG+">>>onCreateView-可见--已创建view");

        }else{
            Log.d("fragment销毁",TAG+">>>onCreateView-不可见--已创建view");
        }
        return mRootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
        // Both flags are needed: a visible hint that arrives before the view exists only records
        // visibility, and onCreateView then performs the load.
        if (mUserVisible && mViewCreated) {
            realLoad();
        }
    }

    private void realLoad() {
        if (mLoaded) return;//已经加载了不再加载
        mLoaded = true;
        // inflate用户定义的根布局
        View inflatedView = mViewStub.inflate();
        unbinder = ButterKnife.bind(this, inflatedView);
        //初始化控件
        InitView(inflatedView);
        onRealLoaded();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //如果view被销毁,需要告诉fragment当前view需要重新创建
    @Override
    public void onDestroyView() {
        // mLoaded and mRootView are kept, so the next onCreateView hands back the same inflated
        // view without loading again.
        mViewCreated = false;
        super.onDestroyView();
    }


    /**
     * fragment真正被加载时调用
     */
    protected abstract void onRealLoaded();

    /**
     * fragment布局的资源id(例如R.layout.fragment_test)
     */
    @LayoutRes
    protected abstract int getResId();

    /**
     * 初始化一些UI控件
     */
    protected void InitView(View view) {
    }


    protected void showToast(String msg) {
        Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转到其它activity
     *
     * @param cls
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        super.startActivity(intent);
    }

    /**
     * Requests subscribe on the IO scheduler and results are observed on the Android main thread,
     * where views can be updated.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };

    }
}
