/*
 * Builds a Retrofit client for the API and hands out service proxies plus an RxJava thread
 * transformer. Each get call makes a fresh instance, and its constructor builds a new
 * OkHttpClient. That client reads the saved login token from SharedPreferences at that moment and
 * attaches it to the requests it sends. A request is made through get(context), then toolService()
 * or create(), then getThread() applied to the returned Observable.
 */
package com.galralix.qianka.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.galralix.qianka.http.service.MainService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHeper {

    private Object tag;
    private Retrofit retrofit;
    private Context context;

    private HttpHeper(Object tag, Context context) {
        // context must be set before the builder below runs, because getOkHttpClient reads
        // SharedPreferences through it. Reversing the order would throw a NullPointerException.
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
        this.tag = tag;
    }


    /** 获取调度线程规则 */
    public <T> ObservableTransformer<T, T> getThread() {
        // Subscribes on the IO scheduler and delivers results on the Android main thread, so the
        // request runs off the UI thread and its results arrive on it.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static HttpHeper get(Context context) {
        // Nothing is cached. Every call builds a new Retrofit and OkHttpClient, which is how a
        // token saved after login reaches the next request.
        return new HttpHeper(new Object(), context);
    }

    /** 获取 MainService */
    public MainService toolService() {
        return create(MainService.class);
    }


    public <T> T create(Class<T> tClass) {

        // Retrofit generates a proxy implementing the annotated interface. Its calls use this
        // instance's client and base URL.
        return retrofit.create(tClass);
    }


    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private OkHttpClient getOkHttpClient() {
        /** okHttp数据监听 */
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /** log拦截器，不输出请求内容以免 token 进入日志 */
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        BasicParamsInterceptor.Builder paramsBuilder = new BasicParamsInterceptor.Builder();
        sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The token is read once, here. A token saved or cleared later does not change this
        // client, only instances created afterwards.
        String token = sharedPreferences.getString("token", "");
        // An empty token means no login, so no token parameter is added rather than sending an
        // empty one.
        if (!token.equals("")) {
            paramsBuilder.addParam("token", token);
        }
        // The params interceptor is added first, so the token is already on the request when the
        // logging interceptor sees it.
        builder.addInterceptor(paramsBuilder.build())
                .addInterceptor(interceptor)
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS);
        return builder.build();
    }

}
