/*
 * Shows an article URL in a WebView and, after the number of seconds passed in, asks the server to
 * credit the reading reward, then toasts the gold or money amount on success. Launch parameters
 * arrive through NewsDetailActivity__JumpCenter.bind in onCreate, so url, gold, money, id and
 * second are set before initdata runs. Links with non-web schemes are handed to other apps, while
 * web links stay inside the WebView. A bottom share dialog sends share_url to a WeChat chat or the
 * timeline, and onDestroy drops the pending reward task.
 */
package com.galralix.qianka.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galralix.qianka.R;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.share.WechatShareManager;
import com.galralix.qianka.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsDetailActivity extends RxAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    /**
     * Launch parameters copied from Intent extras by NewsDetailActivity__JumpCenter. A string is
     * null and a number keeps 0 when its extra was never put.
     */
    String url;
    String gold;
    int id;
    int second;
    String money;
    boolean isFirstLook;
    String share_url;
    private WechatShareManager mShareManager;
    private Dialog mShareDialog;
    /**
     * Created along with the activity on the main thread, so the reward task posted to it runs on
     * the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // Must run before initdata, which reads url, gold, money, id and second from the fields
        // filled here.
        NewsDetailActivity__JumpCenter.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initdata();
    }

    private void initdata() {
        mShareManager = WechatShareManager.getInstance(this);
        WebSettings settings = web.getSettings();
        //设置js可用
        settings.setJavaScriptEnabled(true);
        //允许js自动打开页面
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        //支持流畅放大缩小
        settings.setSupportZoom(true);
        //使得网页在手机中正常显示。要不然网页中的正文显示的只是手机页面的一小部分
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);

        //设置字体大小
        settings.setDefaultFontSize(12);

        web.loadUrl(url);
        web.setWebViewClient(new WebViewController());
        web.setWebChromeClient(chromeClient);
        // A Handler made on the main thread runs this there after second * 1000 ms, so second = 15
        // waits 15000 ms and second = 0 runs at once. Closing the article first cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Gold takes priority. Gold "10" toasts "10" whatever money holds. Money is
                // checked only when gold is exactly "0", so gold "0" with money "0.50" toasts
                // "0.50", and gold "0" with money "0.00" sends no request at all.
                if (!gold.equals("0")) {
                    // Both branches call the same endpoint with the article id and differ only in
                    // which amount is toasted. getThread runs the call on an IO thread and
                    // delivers the result on the main thread, and bindToLifecycle stops delivery
                    // once the activity is torn down.
                    HttpHeper.get(NewsDetailActivity.this).toolService().readArticleGetCoins(id).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(NewsDetailActivity.this) {
                        @Override
                        public void onCallBackSuccess(String result) {
                            ToastUtils.getInstanc(NewsDetailActivity.this).ToastMessage(NewsDetailActivity.this, gold);
                        }
                    });
                } else if (!money.equals("0.00")) {
                    HttpHeper.get(NewsDetailActivity.this).toolService().readArticleGetCoins(id).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(NewsDetailActivity.this) {
                        @Override
                        public void onCallBackSuccess(String result) {
                            ToastUtils.getInstanc(NewsDetailActivity.this).ToastMessage(NewsDetailActivity.this, money);
                        }
                    });
                }
            }
        }, second * 1000);
    }

    /**
     * Both callbacks are empty, so load progress and the page title are ignored and tvTitle is not
     * updated from the page.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };

    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false for a null URL leaves the WebView to handle it itself.
            if (url == null) return false;

            try {
                // A scheme other than http or https, such as tel: or an app-specific scheme, goes
                // to whichever app handles ACTION_VIEW, and returning true keeps the WebView from
                // loading it.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
            }

            // Web links load in this same WebView instead of opening a browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    /**
     * Builds the dialog on first use and reuses the same instance after that.
     */
    private void showDialog() {
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    private void initShareDialog() {
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);

        View view = View.inflate(this, R.layout.pop_articleshare, null);
        view.findViewById(R.id.ll_shareTowx).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both buttons share the same title, text, link and icon. Only the scene differs:
                // WXSceneSession here sends to a chat, and WXSceneTimeline below posts to the
                // timeline.
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("量冠", "快来加入量冠一起赚钱吧", share_url, R.mipmap.ic_logo1);
                mShareManager.shareByWebchat(shareContentWebpag, SendMessageToWX.Req.WXSceneSession, "webpage_invite", -1, "");
                mShareDialog.dismiss();

            }
        });

        view.findViewById(R.id.ll_shareTowxcicle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("量冠", "快来加入量冠一起赚钱吧", share_url, R.mipmap.ic_logo1);
                mShareManager.shareByWebchat(shareContentWebpag, SendMessageToWX.Req.WXSceneTimeline, "webpage_invite", -1, "");
                mShareDialog.dismiss();
            }
        });
        window.setContentView(view);
        // Full screen width and content height, so together with bottom gravity the panel spans
        // the bottom edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ToastUtils.getInstanc(NewsDetailActivity.this).destory();
    }

    /**
     * 自定义变换
     *
     * @return 返回一个变换
     */
    public <T> ObservableTransformer<T, T> getThread() {
        // subscribeOn(io) moves the network request off the main thread, and observeOn(mainThread)
        // lets the callbacks touch views.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
