/*
 * Binds article items into list rows of two layouts, chosen by each item's type. Single-picture
 * rows can claim a share reward, open the share sheet or open the article detail. Multi-picture
 * rows only open the detail. Opening an article stores false under the "isFirstLook" preference,
 * marks the item as looked and rebinds every row. The adapter is its own LifecycleProvider: the
 * host's events are relayed into a BehaviorSubject, so a reward request started from a row ends
 * with the host screen.
 */
package com.galralix.qianka.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galralix.qianka.R;
import com.galralix.qianka.activity.NewsDetailActivity__JumpCenter;
import com.galralix.qianka.entity.ArticleListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.share.WechatShareManager;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class MainArticleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LifecycleProvider<ActivityEvent> {
    /**
     * Used only in the single-picture click handlers as the value written to the "isFirstLook"
     * preference.
     */
    private boolean isFirstLookOne = true;

    private boolean isFirstLookTwo = true;
    /**
     * Each item's getItemType must return one of these keys. Each key selects the layout
     * registered for it in the constructor.
     */
    public static final int TYPE_ONEPIC = 1;
    public static final int TYPE_MOREPIC = 2;
    private Context context;

    public MainArticleAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_ONEPIC, R.layout.item_articletwo);
        addItemType(TYPE_MOREPIC, R.layout.item_articlethree);
        mShareManager = WechatShareManager.getInstance(context);
        // The host screen's lifecycle events end the requests bound with bindToLifecycle().
        if (context instanceof LifecycleProvider) {
            ((LifecycleProvider<ActivityEvent>) context).lifecycle().subscribe(lifecycleSubject);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // A view type other than the two registered ones binds nothing.
        switch (helper.getItemViewType()) {
            case TYPE_ONEPIC:
                // Both cases cast the item to ListBean, so any other MultiItemEntity class in the
                // data list fails here.
                final ArticleListEntity.ListBean bean = (ArticleListEntity.ListBean) item;
                ImageView ivImg = helper.getView(R.id.iv_img);
                helper.setText(R.id.tv_title, bean.getTitle());
                helper.setText(R.id.tv_addressAndtime, bean.getAddtime());
                helper.setText(R.id.tv_money, "+¥" + bean.getShare_money());
                helper.setImageResource(R.id.iv_share, R.mipmap.ic_artilceshare);
                // Share state 1 makes the amount tappable to claim the reward; 2 replaces the
                // amount with the completed label; other values keep the amount. A recycled row's
                // listener is cleared first, so only state 1 claims.
                helper.setOnClickListener(R.id.tv_money, null);
                if (bean.getShare() == 1) {
                    helper.setBackgroundRes(R.id.tv_money, R.drawable.text_bg11);
                    helper.setOnClickListener(R.id.tv_money, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the request off the main thread and delivers the result on it.
                            // Tapping while the host is resumed makes bindToLifecycle end the
                            // request at PAUSE. Success only shows a toast; the row keeps its
                            // state until it is rebound.
                            HttpHeper.get(context).toolService().getArticleShareReward(bean.getArticle_id()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(context) {
                                @Override
                                public void onCallBackSuccess(String s) {
                                    ToastUtils.getInstanc(context).showToast("领取成功");
                                }
                            });
                        }
                    });
                } else if (bean.getShare() == 2) {
                    helper.setBackgroundRes(R.id.tv_money, R.drawable.text_bg10);
                    helper.setText(R.id.tv_money, "已完成");
                }
                // Only the first preview image is shown; a null or empty list shows the logo.
                if (bean.getPreview_img() != null && bean.getPreview_img().size() != 0) {
                    Glide.with(context).load(bean.getPreview_img().get(0)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivImg);
                } else {
                    // Cancels any load still pending from the row's previous item, so it cannot
                    // overwrite the logo.
                    Glide.clear(ivImg);
                    ivImg.setImageResource(R.mipmap.ic_logo);
                }
                // The detail screen receives the item's look flag before setLook(true) runs, so
                // the first opening passes the earlier value. notifyDataSetChanged then rebinds
                // every row, not just this one.
                helper.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity__JumpCenter.builder(context).setUrl(bean.getLink()).setGold(bean.getGold()).setIsFirstLook(bean.isLook()).setId(bean.getArticle_id()).setSecond(bean.getTime()).setMoney(bean.getMoney()).setShare_url(bean.getShare_link()).create().go();
                        // The value read here is replaced on the next line, so the preference
                        // always ends up false after a tap.
                        isFirstLookOne = (boolean) SpUtils.get(context, "isFirstLook", true);
                        isFirstLookOne = false;
                        SpUtils.put(context, "isFirstLook", isFirstLookOne);
                        bean.setLook(true);
                        notifyDataSetChanged();
                    }
                });
                // The image starts the same sequence as the title: launch, preference write, mark
                // as looked, full refresh.
                helper.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsDetailActivity__JumpCenter.builder(context).setUrl(bean.getLink()).setGold(bean.getGold()).setIsFirstLook(bean.isLook()).setId(bean.getArticle_id()).setSecond(bean.getTime()).setMoney(bean.getMoney()).setShare_url(bean.getShare_link()).create().go();
                        isFirstLookOne = (boolean) SpUtils.get(context, "isFirstLook", true);
                        isFirstLookOne = false;
                        SpUtils.put(context, "isFirstLook", isFirstLookOne);
                        bean.setLook(true);
                        notifyDataSetChanged();
                    }
                });
                helper.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog for this item's share link, id, title and
                        // article link.
                        showDialog(bean.getShare_link(), bean.getArticle_id(), bean.getTitle(), bean.getLink());
                    }
                });
                break;
            case TYPE_MOREPIC:
                final ArticleListEntity.ListBean listbean = (ArticleListEntity.ListBean) item;
                ImageView ivOne = helper.getView(R.id.iv_imgone);
                ImageView ivTwo = helper.getView(R.id.iv_imgtwo);
                ImageView ivThree = helper.getView(R.id.iv_imgthree);
                if (listbean.getPreview_img() != null && listbean.getPreview_img().size() != 0) {
                    // One image hides the second and third views, two hide the third; more show
                    // the first three.
                    if (listbean.getPreview_img().size() == 1) {
                        Glide.with(context).load(listbean.getPreview_img().get(0)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivOne);
                        ivTwo.setVisibility(View.INVISIBLE);
                        ivThree.setVisibility(View.INVISIBLE);
                    } else if (listbean.getPreview_img().size() == 2) {
                        Glide.with(context).load(listbean.getPreview_img().get(0)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivOne);
                        Glide.with(context).load(listbean.getPreview_img().get(1)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivTwo);
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.INVISIBLE);
                    } else {
                        // Visibility is restored here because a recycled row may have hidden these
                        // views while showing an item with fewer images.
                        ivTwo.setVisibility(View.VISIBLE);
                        ivThree.setVisibility(View.VISIBLE);
                        Glide.with(context).load(listbean.getPreview_img().get(0)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivOne);
                        Glide.with(context).load(listbean.getPreview_img().get(1)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivTwo);
                        Glide.with(context).load(listbean.getPreview_img().get(2)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(ivThree);
                    }
                }
                helper.setText(R.id.tv_title, listbean.getTitle());
                helper.setText(R.id.tv_addressAndtime, listbean.getAddtime());
                // Here the whole row is clickable. The preference is read before the launch, but
                // it is still overwritten with false afterwards.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isFirstLookTwo = (boolean) SpUtils.get(context, "isFirstLook", true);
                        NewsDetailActivity__JumpCenter.builder(context).setUrl(listbean.getLink()).setGold(listbean.getGold()).setIsFirstLook(listbean.isLook()).setId(listbean.getArticle_id()).setSecond(listbean.getTime()).setMoney(listbean.getMoney()).setShare_url(listbean.getShare_link()).create().go();
                        isFirstLookTwo = false;
                        SpUtils.put(context, "isFirstLook", isFirstLookTwo);
                        listbean.setLook(true);
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Holds the most recently built share dialog. The dialog's click handlers dismiss it through
     * this field, and each showDialog call replaces it.
     */
    private Dialog mShareDialog;

    /**
     * initShareDialog must run first, because it assigns mShareDialog.
     */
    private void showDialog(String shareUrl, int id, String title, String url) {
        initShareDialog(shareUrl, id, title, url);
        mShareDialog.show();
    }

    /**
     * 微信分享管理
     */
    private WechatShareManager mShareManager;

    /**
     * 初始化分享弹框
     */
    private void initShareDialog(final String shareurl, final int id, final String title, final String url) {
        // The dialog closes on back press or on a touch outside it. It opens from the bottom with
        // the share animation.
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.pop_articleshare, null);
        // Shares the article as a webpage to a WeChat chat. WXSceneSession selects the chat scene,
        // and the id and link are handed to shareByWebchat with the "webpage_article" tag.
        view.findViewById(R.id.ll_shareTowx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the title, a fixed description, the share link and the logo resource as the
                // thumbnail. The cast assumes getShareContentWebpag returns a ShareContentWebpage.
                WechatShareManager.ShareContentWebpage shareContent = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title, "快来加入量冠一起赚钱吧", shareurl, R.mipmap.ic_logo1);
                mShareManager.shareByWebchat(shareContent, SendMessageToWX.Req.WXSceneSession, "webpage_article", id, url);
                mShareDialog.dismiss();
            }
        });
        // Same share as above, but WXSceneTimeline posts to the WeChat timeline instead of a chat.
        view.findViewById(R.id.ll_shareTowxcicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShareManager.ShareContentWebpage shareContent = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title, "快来加入量冠一起赚钱吧", shareurl, R.mipmap.ic_logo1);
                mShareManager.shareByWebchat(shareContent, SendMessageToWX.Req.WXSceneTimeline, "webpage_article", id, url);
                mShareDialog.dismiss();
            }
        });

        window.setContentView(view);
        // The layout is set after the content view, so the sheet spans the full screen width and
        // wraps its height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread; the share-reward request in
     * convert applies it before bindToLifecycle().
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A BehaviorSubject replays the latest event to late subscribers, so a transformer created
     * mid-lifecycle still knows the current stage. If the constructor's context was not a
     * LifecycleProvider, no event ever arrives and bound requests are never ended by it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The stream completes when the host emits the given event. For example, passing DESTROY
        // ends the stream on the host's destroy.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Maps the latest event to the event that closes it: CREATE to DESTROY, START to STOP,
        // RESUME to PAUSE, PAUSE to STOP, and STOP to DESTROY. The stream completes when that
        // closing event arrives.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
