/*
 * Shows one category of articles, chosen by `type`, as a paged list with claim, open and share
 * actions on each row. onRealLoaded calls initdata, which builds the adapter, wires load-more and
 * refresh, and fetches page 1. setData then advances `page`, so loadMore asks for the next page.
 * Each row's convert binds three click paths: the reward amount posts a claim and reloads page 1,
 * the title and image open NewsDetailActivity through its jump builder, and the share icon opens a
 * bottom sheet that hands the article to WechatShareManager. On VIP-only rows, those actions show
 * PopupDialog6 instead when the current user's is_vip is 0.
 */
package com.galralix.qianka.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.ArticleListEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.share.WechatShareManager;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.MySwipeRefreshLayout;
import com.galralix.qianka.view.dialog.PopupDialog6;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BlankFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.myswip)
    MySwipeRefreshLayout myswip;
    private BaseQuickAdapter adapter;
    private List<ArticleListEntity.ListBean> datas = new ArrayList<>();
    /**
     * Next page to request. loadFirstData resets it to 1 and every setData increments it, so after
     * the first page arrives it is 2.
     */
    private int page = 1;
    /**
     * Page-size threshold: a response with fewer than 10 items tells the adapter there is nothing
     * more to load.
     */
    private int count = 10;
    List<MultiItemEntity> contactsList = new ArrayList<>();
    private static final String KEY = "title";
    private View view;
    /**
     * Category sent with every list request. newInstance sets it, and onCreate restores it from
     * the arguments.
     */
    private int type;
    /**
     * Rebuilt on every showDialog call, so each share sheet carries the tapped row's link, id and
     * title.
     */
    private Dialog mShareDialog;
    private WechatShareManager mShareManager;
    /**
     * Holds the value written to SpUtils under "isFirstLook". The click handlers always store
     * false.
     */
    private boolean isFirstLookOne = true;

    /**
     * Uses the bound recycler and myswip, so it runs from onRealLoaded. It creates the adapter
     * over `datas`, registers load-more and refresh, then requests page 1.
     */
    private void initdata() {
        mShareManager = WechatShareManager.getInstance(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ArticleListEntity.ListBean, BaseViewHolder>(R.layout.item_articletwo, datas) {
            @Override
            protected void convert(BaseViewHolder holder, ArticleListEntity.ListBean item) {
                // The VIP tag shows for any is_vip value other than 0.
                if (item.getIs_vip() == 0) {
                    holder.setVisible(R.id.tv_vip, false);
                } else {
                    holder.setVisible(R.id.tv_vip, true);
                }
                ImageView iv_logo = holder.getView(R.id.iv_img);
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_addressAndtime, item.getAddtime());
                // Amount label for claimable rows. State 2 below replaces this text with the
                // completed label.
                holder.setText(R.id.tv_money, "+¥" + item.getShare_money());
                holder.setImageResource(R.id.iv_share, R.mipmap.ic_artilceshare);
                // A recycled row's claim listener is cleared, so only state 1 claims.
                holder.setOnClickListener(R.id.tv_money, null);
                // 分享状态（1可领取 | 2已完成）
                switch (item.getShare()) {
                    // Claimable: tapping posts getArticleShareReward for this article. On success
                    // it shows a toast and reloads page 1, so the row comes back in its new state.
                    case 1:
                        holder.setBackgroundRes(R.id.tv_money, R.drawable.text_bg11);
                        holder.setOnClickListener(R.id.tv_money, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpHeper.get(getContext()).toolService().getArticleShareReward(item.getArticle_id())
                                        .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<String>(true, getContext()) {
                                    @Override
                                    public void onCallBackSuccess(String result) {
                                        ToastUtils.getInstanc(getContext()).showToast("领取成功");
                                        loadFirstData();
                                    }
                                });
                            }
                        });
                        break;
                    // Completed: a different background, and the amount text is swapped for a done
                    // label.
                    case 2:
                        holder.setBackgroundRes(R.id.tv_money, R.drawable.text_bg10);
                        holder.setText(R.id.tv_money, "已完成");
                        break;
                    default:
                        break;
                }
                // Only the first preview image is shown. A null or empty list shows the logo.
                if (item.getPreview_img() != null && item.getPreview_img().size() != 0) {
                    // Glide falls back to the app logo if the image fails to load.
                    Glide.with(getContext()).load(item.getPreview_img().get(0)).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(iv_logo);
                } else {
                    // Cancels any pending load on this recycled ImageView, so a late image cannot
                    // overwrite the logo.
                    Glide.clear(iv_logo);
                    iv_logo.setImageResource(R.mipmap.ic_logo);
                }
                // Title tap: free rows (is_vip 0) always open the detail. VIP rows open it unless
                // a logged-in user has is_vip 0, in which case the VIP prompt shows. With no user,
                // the detail opens.
                holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIs_vip() == 0) {
                            // Passes the article link, gold, whether the row was already viewed,
                            // its id, the time value as seconds, money and share link.
                            NewsDetailActivity__JumpCenter.builder(getContext()).setUrl(item.getLink()).setGold(item.getGold()).setIsFirstLook(item.isLook())
                                    .setId(item.getArticle_id()).setSecond(item.getTime()).setMoney(item.getMoney()).setShare_url(item.getShare_link()).create().go();
                            // Records in SpUtils that an article has been opened: "isFirstLook" is
                            // stored as false.
                            isFirstLookOne = (boolean) SpUtils.get(getContext(), "isFirstLook", true);
                            isFirstLookOne = false;
                            SpUtils.put(getContext(), "isFirstLook", isFirstLookOne);


                            // Marks the row viewed so later opens pass true to setIsFirstLook.
                            // notifyDataSetChanged then rebinds every row.
                            item.setLook(true);
                            notifyDataSetChanged();
                        } else {
                            //判断是不是vip
                            if (UserRequest.getInstance().getUser() != null && UserRequest.getInstance().getUser().getIs_vip() == 0) {
                                PopupDialog6 popupDialog6 = new PopupDialog6(getContext(), false, false);
                                popupDialog6.show();
                            } else {
                                NewsDetailActivity__JumpCenter.builder(getContext()).setUrl(item.getLink()).setGold(item.getGold()).setIsFirstLook(item.isLook())
                                        .setId(item.getArticle_id()).setSecond(item.getTime()).setMoney(item.getMoney()).setShare_url(item.getShare_link()).create().go();
                                isFirstLookOne = (boolean) SpUtils.get(getContext(), "isFirstLook", true);
                                isFirstLookOne = false;
                                SpUtils.put(getContext(), "isFirstLook", isFirstLookOne);


                                item.setLook(true);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });

                // Image tap opens the article or the VIP prompt as the title tap does, but reads
                // the user's is_vip directly.
                holder.setOnClickListener(R.id.iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIs_vip() == 0) {
                            NewsDetailActivity__JumpCenter.builder(getContext()).setUrl(item.getLink()).setGold(item.getGold()).setIsFirstLook(item.isLook())
                                    .setId(item.getArticle_id()).setSecond(item.getTime()).setMoney(item.getMoney()).setShare_url(item.getShare_link()).create().go();
                            isFirstLookOne = (boolean) SpUtils.get(getContext(), "isFirstLook", true);
                            isFirstLookOne = false;
                            SpUtils.put(getContext(), "isFirstLook", isFirstLookOne);

                            item.setLook(true);
                            notifyDataSetChanged();
                        } else {
                            if (UserRequest.getInstance().getUser().getIs_vip() == 0) {
                                PopupDialog6 popupDialog6 = new PopupDialog6(getContext(), false, false);
                                popupDialog6.show();
                            } else {
                                NewsDetailActivity__JumpCenter.builder(getContext()).setUrl(item.getLink()).setGold(item.getGold()).setIsFirstLook(item.isLook())
                                        .setId(item.getArticle_id()).setSecond(item.getTime()).setMoney(item.getMoney()).setShare_url(item.getShare_link()).create().go();
                                isFirstLookOne = (boolean) SpUtils.get(getContext(), "isFirstLook", true);
                                isFirstLookOne = false;
                                SpUtils.put(getContext(), "isFirstLook", isFirstLookOne);
                                item.setLook(true);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                // Share icon: free rows, and VIP rows for VIP users, open the share sheet with
                // this row's share link, id, title and link. Otherwise the VIP prompt shows.
                holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIs_vip() == 0) {
                            showDialog(item.getShare_link(), item.getArticle_id(), item.getTitle(), item.getLink());
                        } else {
                            if (UserRequest.getInstance().getUser().getIs_vip() == 0) {
                                PopupDialog6 popupDialog6 = new PopupDialog6(getContext(), false, false);
                                popupDialog6.show();
                            } else {
                                showDialog(item.getShare_link(), item.getArticle_id(), item.getTitle(), item.getLink());
                            }
                        }
                    }
                });
            }
        };
        // Called by the adapter when the list scrolls near its end; it fetches `page`.
        adapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, recycler);
        // Swipe refresh calls onRefresh, which only stops the spinner.
        myswip.setOnRefreshListener(this);
        recycler.setAdapter(adapter);
        loadFirstData();
    }


    //文章分享
    private void showDialog(String shareurl, int id, String title, String url) {
        // Builds a fresh sheet for this article, then shows it.
        initShareDialog(shareurl, id, title, url);
        mShareDialog.show();
    }

    /**
     * Full-width dialog anchored to the bottom with two targets. Both build a webpage share from
     * the title, a fixed invitation line, the share url and ic_logo1. They differ only in scene:
     * WXSceneSession sends to a chat and WXSceneTimeline to Moments. Each then dismisses the
     * sheet.
     */
    private void initShareDialog(String shareurl, int id, String title, String url) {
        mShareDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(getContext(), R.layout.pop_articleshare, null);
        //微信
        view.findViewById(R.id.ll_shareTowx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title,
                        "快来加入量冠一起赚钱吧", shareurl, R.mipmap.ic_logo1);
                // The "webpage_article" tag, article id and url go to WechatShareManager with the
                // share content.
                mShareManager.shareByWebchat(shareContentWebpag, SendMessageToWX.Req.WXSceneSession, "webpage_article", id, url);
                mShareDialog.dismiss();
            }
        });
        //朋友圈
        view.findViewById(R.id.ll_shareTowxcicle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(title,
                        "快来加入量冠一起赚钱吧", shareurl, R.mipmap.ic_logo1);
                mShareManager.shareByWebchat(shareContentWebpag, SendMessageToWX.Req.WXSceneTimeline, "webpage_article", id, url);
                mShareDialog.dismiss();
            }
        });

        // Content is set before the size: MATCH_PARENT width and WRAP_CONTENT height give a sheet
        // as tall as its layout.
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Swipe refresh is disabled while page 1 loads and re-enabled only on success. With no
     * logged-in user, nothing is requested and swipe stays disabled.
     */
    private void loadFirstData() {
        myswip.setEnabled(false);
        page = 1;
        if (UserRequest.getInstance().getUser()!=null) {
            HttpHeper.get(getContext()).toolService().getArticleList(page, type, UserRequest.getInstance().getUser().getUser_id())
                    .compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<ArticleListEntity>(getContext()) {
                @Override
                public void onCallBackSuccess(ArticleListEntity entity) {
                    myswip.setEnabled(true);
                    // Refresh path: the list is replaced, not appended.
                    setData(true, entity);
                }

                @Override
                public void onFail(String message) {
                    myswip.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Increments page on every response, then ends load-more when fewer than `count` items
     * arrived. Example: a refresh returning 10 items makes page 2 and calls loadMoreComplete; a
     * following load-more returning 4 makes page 3 and calls loadMoreEnd(false). On a refresh,
     * loadMoreEnd(true) hides the end footer.
     */
    private void setData(boolean isRefresh, ArticleListEntity entity) {
        page++;
        // A null entity counts as zero items.
        final int size = entity == null ? 0 : entity.getList().size();
        if (isRefresh) {
            contactsList.addAll(entity.getList());
            adapter.setNewData(entity.getList());
        } else {
            if (size > 0) {
                adapter.addData(entity.getList());
            }
        }
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Requests the current page with the stored type and the user's id.
     */
    private void loadMore() {
        HttpHeper.get(getContext()).toolService().getArticleList(page, type, UserRequest.getInstance().getUser().getUser_id()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<ArticleListEntity>(getContext()) {
            @Override
            public void onCallBackSuccess(ArticleListEntity entity) {
                setData(false, entity);
            }

            @Override
            public void onFail(String message) {
                // Tells the adapter the load failed, so it shows its load-more failure state.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Stores the title under KEY and the type in arguments. The field is also set directly,
     * because loadFirstData and loadMore read `type` from the field; onCreate reads it back when
     * the system recreates the fragment.
     */
    public static BlankFragment newInstance(String title, int type) {
        BlankFragment fragment = new BlankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.type = type;
        return fragment;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments from newInstance; this restores `type` when the system recreates the
        // fragment.
        type = getArguments().getInt("type");
    }

    @Override
    protected void onRealLoaded() {
        initdata();

    }


    @Override
    public <T> ObservableTransformer<T, T> getThread() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void onRefresh() {
        myswip.setRefreshing(false);
    }

}
