/*
 * Shares a web page through WeChat. getInstance builds a fresh manager, which creates an API
 * object and registers it with the app id. getShareContentWebpag packs a title, text, link and
 * icon resource into one bundle, and shareByWebchat turns that bundle into a webpage message with
 * a thumbnail and sends it. Every getInstance call registers again, because nothing is cached.
 */
package com.galralix.qianka.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galralix.qianka.base.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页：分享到会话(0)或朋友圈(1)
 */
public class WechatShareManager {

    private Context mContext;
    private IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        mContext = context;
        mWXApi = WXAPIFactory.createWXAPI(context, MyApplication.WECHAT_APP_ID, false);
        mWXApi.registerApp(MyApplication.WECHAT_APP_ID);
    }

    public static WechatShareManager getInstance(Context context) {
        // Returns a new instance every time; no shared instance is kept.
        return new WechatShareManager(context);
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContentWebpage(title, content, url, pictureResource);
    }

    /**
     * @param shareType   0 微信会话，1 朋友圈
     * @param transaction 分享类型（webpage_article / webpage_invite），连同文章 id 与文章链接一起作为
     *                    req.transaction 发出，微信回调时原样带回
     */
    public void shareByWebchat(ShareContent shareContent, int shareType, String transaction, int id, String link) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        // decodeResource returns null for a resource that is not a decodable image, and
        // createScaledBitmap then throws.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), shareContent.pictureResource);
        // Scaling to 150x150 ignores the aspect ratio, so a 300x200 icon becomes square.
        msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 150, 150, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, webpage_article, 12 and a link give "webpage_article,12,<link>"; a link
        // that itself contains commas splits into more than three parts.
        req.transaction = transaction + "," + id + "," + link;
        req.message = msg;
        // The scene takes shareType directly, so 0 and 1 must match WeChat's session and timeline
        // scene constants.
        req.scene = shareType;
        mWXApi.sendReq(req);
    }

    public abstract static class ShareContent {
        String title;
        String content;
        String url;
        int pictureResource;
    }

    public static class ShareContentWebpage extends ShareContent {
        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }
}
