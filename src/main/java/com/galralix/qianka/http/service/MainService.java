/*
 * Declares the app's HTTP endpoints as a Retrofit interface in which each method maps to one
 * relative path. Retrofit builds the request from the annotations: @Field parameters become a
 * form-encoded body on POST, a bare GET sends no body, and the two upload methods send multipart
 * parts. Every method returns an Observable of CommonResult wrapping the typed payload. Callers
 * hand that to an Observer such as CommonCallBack or DownFileCallBack, which splits success from
 * failure by the result code. Form keys come from the annotation values, not the Java parameter
 * names, so renaming a parameter changes nothing on the wire.
 */
package com.galralix.qianka.http.service;

import com.galralix.qianka.activity.WithdrawalProportionEntity;
import com.galralix.qianka.entity.AboutUsEntity;
import com.galralix.qianka.entity.ArticleListEntity;
import com.galralix.qianka.entity.ArticleTypeEntity;
import com.galralix.qianka.entity.BanKaListEntity;
import com.galralix.qianka.entity.BankCardTaskListEntity;
import com.galralix.qianka.entity.BuyVipDetailEntity;
import com.galralix.qianka.entity.CardTaskDetailEntity;
import com.galralix.qianka.entity.DoingTaskEntity;
import com.galralix.qianka.entity.HelpCenterEntity;
import com.galralix.qianka.entity.IncomeDetailEntity;
import com.galralix.qianka.entity.MessageCneterEntity;
import com.galralix.qianka.entity.MyDiscipleEntity;
import com.galralix.qianka.entity.MyDisciplesEntity;
import com.galralix.qianka.entity.MyGradeEntity;
import com.galralix.qianka.entity.PrivateTaskListEntity;
import com.galralix.qianka.entity.RegisterTaskDetailEntity;
import com.galralix.qianka.entity.RegisterTaskProgressEntity;
import com.galralix.qianka.entity.TaskDetailEntity;
import com.galralix.qianka.entity.TryTaskEntity;
import com.galralix.qianka.entity.UpdateInfoEntity;
import com.galralix.qianka.entity.UserAgreementEntity;
import com.galralix.qianka.entity.UserEntity;
import com.galralix.qianka.entity.VipGoodsEntity;
import com.galralix.qianka.entity.WXPayInfoEntity;
import com.galralix.qianka.entity.WithDrawalInfoEntity;
import com.galralix.qianka.entity.WithDrawalProgressEntity;
import com.galralix.qianka.entity.exchange.ExchangeListEntity;
import com.galralix.qianka.entity.exchange.ExchangeRecordEntity;
import com.galralix.qianka.entity.shop.GoodsCatesEntity;
import com.galralix.qianka.entity.shop.GoodsDetailEntity;
import com.galralix.qianka.entity.shop.GoodsEntity;
import com.galralix.qianka.entity.shop.MyRebateEntity;
import com.galralix.qianka.entity.shop.SearchGoodsEntity;
import com.galralix.qianka.http.CommonResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * @Title: MainService
 * @Package com.galralix.qianka.http.service
 */

public interface MainService {
    /**
     * 发送验证码
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("fun/send")
    Observable<CommonResult<String>> getCode(
            @Field("phone") String phone);

    /**
     * Bare GET with no query or body; the payload is typed as a list of HelpCenterEntity rather
     * than a single object.
     */
    @GET("help/index")
    Observable<CommonResult<List<HelpCenterEntity>>> getHelpCenter();

    /**
     * 申请提现
     *
     * @param money
     * @return
     */
    @FormUrlEncoded
    @POST("withdraw/withdraw_money")
    Observable<CommonResult<String>> withdrawal(
            @Field("money") double money,
            @Field("user_id") int userId,
            @Field("t_type") int tType);

    /**
     * Both form values are primitive ints, so they are always sent; for example, current 2 and
     * trygame_type 1 produce the body current=2&trygame_type=1.
     */
    @FormUrlEncoded
    @POST("userinfo/income_list")
    Observable<CommonResult<IncomeDetailEntity>> getIncomeDetail(
            @Field("current") int current,
            @Field("trygame_type") int trygameType);

    /**
     * 提现进度
     *
     * @param current
     * @return
     */
    @FormUrlEncoded
    @POST("userinfo/tixian_list")
    Observable<CommonResult<WithDrawalProgressEntity>> getWithDrawalProgress(
            @Field("current") int current);

    /**
     * These keys are camelCase (vipId, userId), unlike most keys here, and Retrofit sends the
     * annotation strings exactly as written.
     */
    @FormUrlEncoded
    @POST("fun/buyMember")
    Observable<CommonResult<WXPayInfoEntity>> getWXPayInfo(
            @Field("vipId") String vipId,
            @Field("userId") int userId);

    /**
     * 绑定支付宝
     *
     * @param alipay
     * @return
     */
    @FormUrlEncoded
    @POST("userinfo/alipay_bind")
    Observable<CommonResult<String>> alipayBind(
            @Field("alipay") String alipay);

    /**
     * 绑定微信
     *
     * @param weixin
     * @return
     */
    @FormUrlEncoded
    @POST("userinfo/weixin_bind")
    Observable<CommonResult<String>> weixinBind(
            @Field("weixin") String weixin);

    /**
     * 绑定银行卡
     *
     * @param bank_type
     * @param bank_no
     * @return
     */
    @FormUrlEncoded
    @POST("userinfo/bank_bind")
    Observable<CommonResult<String>> bankBind(
            @Field("name") String name,
            @Field("bank_type") String bank_type,
            @Field("bank_no") String bank_no,
            @Field("phone") String phone);

    /**
     * Sends the name and id_num as form fields; Retrofit omits a field whose value is null, so a
     * null name leaves that key out entirely.
     */
    @FormUrlEncoded
    @POST("bind/binding_id")
    Observable<CommonResult<String>> certificationIDCard(
            @Field("name") String name,
            @Field("id_num") String id_num);

    /**
     * Same body shape as certificationIDCard, but with bank_no in place of id_num, posted to
     * bind/binding_back.
     */
    @FormUrlEncoded
    @POST("bind/binding_back")
    Observable<CommonResult<String>> certificationBankCard(
            @Field("name") String name,
            @Field("bank_no") String bank_no);

    /**
     * GET without parameters whose payload is typed as AboutUsEntity; the relative path resolves
     * under the configured base URL.
     */
    @GET("document/crown_content")
    Observable<CommonResult<AboutUsEntity>> aboutUs();

    /**
     * Same pattern as aboutUs, returning UserAgreementEntity from document/user_agreement.
     */
    @GET("document/user_agreement")
    Observable<CommonResult<UserAgreementEntity>> userAgreement();

    /**
     * 获取 tryGame 的任务列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/mission_list")
    Observable<CommonResult<TryTaskEntity>> getTaskList(
            @Field("machine_code") String machine_code,
            @Field("type") int type);

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("fun/login")
    Observable<CommonResult<String>> Login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 重置密码
     *
     * @param phone
     * @param code
     * @param pass
     * @return
     */
    @FormUrlEncoded
    @POST("fun/changePass")
    Observable<CommonResult<String>> resetPass(
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String pass);

    @FormUrlEncoded
    @POST("fun/register")
    Observable<CommonResult<String>> register(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code,
            @Field("invite_code") String inviteCode);

    /**
     * Takes no arguments, so the request carries no form or query data of its own; the payload is
     * typed as UserEntity.
     */
    @GET("userinfo/info")
    Observable<CommonResult<UserEntity>> getUserInfo();

    /**
     * Each map entry becomes a part named by its key, followed by the varargs file parts, which
     * carry their own names. If the map is empty and no files are given, OkHttp cannot build a
     * multipart body and the call fails.
     */
    @Multipart
    @POST("fun/upload")
    Observable<CommonResult<String>> upLoadFile(@PartMap Map<String, RequestBody> maps, @Part MultipartBody.Part... files);

    @Multipart
    @POST("fun/upload_files")
    Observable<CommonResult<String>> upLoadFiles(@PartMap Map<String, RequestBody> maps);

    /**
     * 修改头像
     *
     * @param headImg
     * @return
     */
    @FormUrlEncoded
    @POST("userinfo/edit_headimg")
    Observable<CommonResult<String>> changeHead(
            @Field("headimg") String headImg);

    /**
     * GET with no inputs whose payload is typed as UpdateInfoEntity.
     */
    @GET("shoutu/get_apk_link")
    Observable<CommonResult<UpdateInfoEntity>> getApkLink();

    /**
     * Posts try_id as a form field; being an int it is always present, so 37 goes out as
     * try_id=37.
     */
    @FormUrlEncoded
    @POST("trygame/trygame_info")
    Observable<CommonResult<TaskDetailEntity>> getTaskDetail(
            @Field("try_id") int try_id);

    /**
     * 判断是否有新公告
     *
     * @return
     */
    @GET("Notice/is_new_notice")
    Observable<CommonResult<String>> isHaveNewMessage();

    /**
     * 获取消息中心
     *
     * @param current
     * @return
     */
    @FormUrlEncoded
    @POST("notice/notice_list")
    Observable<CommonResult<MessageCneterEntity>> getMessage(
            @Field("current") int current);

    /**
     * 获取文章分类列表
     *
     * @return
     */
    @GET("fun/article_cate")
    Observable<CommonResult<List<ArticleTypeEntity>>> getArticlType();

    /**
     * 获取文章列表
     *
     * @param current
     * @param cate_id
     * @param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("fun/article_list")
    Observable<CommonResult<ArticleListEntity>> getArticleList(
            @Field("current") int current,
            @Field("cate_id") int cate_id,
            @Field("user_id") int user_id);

    /**
     * 获取文章打开金币奖励
     *
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("article/get_gold_by_look")
    Observable<CommonResult<String>> readArticleGetCoins(
            @Field("article_id") int articleId);

    /**
     * 文章是否已阅读
     *
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("article/reading")
    Observable<CommonResult<String>> isArticleRead(
            @Field("article_id") int articleId);

    /**
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("article/article_share")
    Observable<CommonResult<String>> shareArticle(
            @Field("article_id") int articleId,
            @Field("link") String link);

    /**
     * 文章分享后获取奖励
     *
     * @param articleId
     * @return
     */
    @FormUrlEncoded
    @POST("article/reward")
    Observable<CommonResult<String>> getArticleShareReward(
            @Field("article_id") int articleId);

    /**
     * Only the path and the nick_name key reach the server; the method name plays no part in the
     * request.
     */
    @FormUrlEncoded
    @POST("userinfo/edit_nickname")
    Observable<CommonResult<String>> changeNickNmae(
            @Field("nick_name") String nickName);

    /**
     * VIP 购买明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("vip/details")
    Observable<CommonResult<List<BuyVipDetailEntity>>> getBuyVipDetail(
            @Field("page") int page);

    /**
     * 提现设置信息
     *
     * @return
     */
    @GET("userinfo/tixian_info")
    Observable<CommonResult<WithDrawalInfoEntity>> getWithDrawalInfo();

    /**
     * 提现比例
     *
     * @return
     */
    @GET("fun/proportion")
    Observable<CommonResult<WithdrawalProportionEntity>> getProportion();

    /**
     * 获取 VIP 商品列表
     *
     * @return
     */
    @GET("vip/vipList")
    Observable<CommonResult<VipGoodsEntity>> getVipGoods();


    /**
     * 提交任务
     *
     * @param images
     * @param try_id
     * @param username
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/submitTask")
    Observable<CommonResult<String>> commitRegisterTask(
            @Field("images") String images,
            @Field("try_id") int try_id,
            @Field("name") String username,
            @Field("phone") String phone,
            @Field("code") String code);

    /**
     * The Java parameter is task_id but the form key is try_id; machine_code is a string, so a
     * null value is dropped from the body.
     */
    @FormUrlEncoded
    @POST("trygame/accept_trygame_redis")
    Observable<CommonResult<String>> acceptTask(
            @Field("try_id") int task_id,
            @Field("machine_code") String machine_code);


    /**
     * 任务完结奖励
     *
     * @param try_id
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/reward")
    Observable<CommonResult<String>> getRewards(
            @Field("try_id") int try_id);

    /**
     * Uses the same try_id key as getTaskDetail, acceptTask, getRewards and registerTaskDetail.
     */
    @FormUrlEncoded
    @POST("trygame/give_up")
    Observable<CommonResult<String>> giveUpTask(
            @Field("try_id") int try_id);

    /**
     * GET with no parameters; the path, including its capital E, is sent exactly as written, and
     * the payload is typed as PrivateTaskListEntity.
     */
    @GET("trygame/Exclusive_tasks")
    Observable<CommonResult<PrivateTaskListEntity>> privateTaskList();

    /**
     * Pages with a key named page, whereas the card and message lists use current and the goods
     * lists use page_id; each int is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("trygame/register_list")
    Observable<CommonResult<List<RegisterTaskProgressEntity>>> getRegisterTaskProgress(
            @Field("page") int page);

    /**
     * Posts a single try_id and parses the payload as RegisterTaskDetailEntity, a different type
     * from the TaskDetailEntity that getTaskDetail returns.
     */
    @FormUrlEncoded
    @POST("trygame/details")
    Observable<CommonResult<RegisterTaskDetailEntity>> registerTaskDetail(
            @Field("try_id") int try_id);

    /**
     * Pages through card/my_card using the current key, and the payload is parsed as
     * BanKaListEntity.
     */
    @FormUrlEncoded
    @POST("card/my_card")
    Observable<CommonResult<BanKaListEntity>> getBanKaList(
            @Field("current") int current);

    /**
     * Same current paging key as getBanKaList, but on card/card_list and typed as
     * BankCardTaskListEntity.
     */
    @FormUrlEncoded
    @POST("card/card_list")
    Observable<CommonResult<BankCardTaskListEntity>> getBankCardList(
            @Field("current") int current);

    /**
     * Sends a single card_id field, the same key that applyBnakCard sends along with the
     * applicant's name and phone.
     */
    @FormUrlEncoded
    @POST("card/card_info")
    Observable<CommonResult<CardTaskDetailEntity>> getCardTaskDetail(
            @Field("card_id") int card_id);

    /**
     * @DESC: 提交申请银行卡任务
     */
    @FormUrlEncoded
    @POST("card/apply_card")
    Observable<CommonResult<String>> applyBnakCard(
            @Field("card_id") int card_id,
            @Field("apply_name") String applyName,
            @Field("apply_phone") String applyPhone);

    /**
     * Sends page_id before cate_id in the body, so page 1 in category 5 gives page_id=1&cate_id=5.
     */
    @FormUrlEncoded
    @POST("goods/goods_list")
    Observable<CommonResult<GoodsEntity>> getGoodsList(
            @Field("page_id") int page_id,
            @Field("cate_id") int cate_id);

    /**
     * GET without parameters whose payload is typed as GoodsCatesEntity.
     */
    @GET("goods/goods_cate")
    Observable<CommonResult<GoodsCatesEntity>> getGoodsCates();

    /**
     * 我的返利商品列表
     */
    @FormUrlEncoded
    @POST("goods/shopping_mission_list")
    Observable<CommonResult<List<MyRebateEntity>>> getMyRebate(
            @Field("page_id") int page_id);

    /**
     * 提交金币商城返利任务
     */
    @FormUrlEncoded
    @POST("goods/submit_mission")
    Observable<CommonResult<String>> commitShopTask(
            @Field("goods_id") int goods_id,
            @Field("image") String image);

    /**
     * 接取返利商城任务
     *
     * @param goods_id
     * @return
     */
    @FormUrlEncoded
    @POST("goods/accept_shopping_mission")
    Observable<CommonResult<String>> acceptShopTask(
            @Field("goods_id") int goods_id,
            @Field("machine_code") String machine_code);

    /**
     * Posts only goods_id; unlike acceptShopTask, no machine_code is sent.
     */
    @FormUrlEncoded
    @POST("goods/give_up_mission")
    Observable<CommonResult<String>> giveUpShopTask(
            @Field("goods_id") int goods_id);

    /**
     * The match argument is sent under the keyword key, so a null match drops that key; cate_id
     * and page_id are ints and are always present.
     */
    @FormUrlEncoded
    @POST("goods/search")
    Observable<CommonResult<List<SearchGoodsEntity>>> searchGoods(
            @Field("keyword") String match,
            @Field("cate_id") int cate_id,
            @Field("page_id") int page_id);

    /**
     * Posts goods_id and reads the payload as GoodsDetailEntity.
     */
    @FormUrlEncoded
    @POST("goods/goods_detail")
    Observable<CommonResult<GoodsDetailEntity>> goodsDetail(
            @Field("goods_id") int goods_id);

    /**
     * pageIndex goes out as page_id after cate_id, and the payload is typed as a list of
     * ExchangeListEntity.
     */
    @FormUrlEncoded
    @POST("goods/gold_goods_list")
    Observable<CommonResult<List<ExchangeListEntity>>> getExchangeGoodsAndPhoneList(
            @Field("cate_id") int cate_id,
            @Field("page_id") int pageIndex);

    /**
     * 投递订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("goods/place_order")
    Observable<CommonResult<String>> order(
            @Field("goods_id") int goods_id,
            @Field("contact") String contact);

    /**
     * 兑换记录
     */
    @FormUrlEncoded
    @POST("goods/order_list")
    Observable<CommonResult<List<ExchangeRecordEntity>>> getExchangeRecord(
            @Field("page_id") int page_id);

    /**
     * 我的徒弟
     *
     * @return
     */
    @GET("shoutu/my_tudi")
    Observable<CommonResult<List<MyDiscipleEntity>>> getDisciple();

    /**
     * 我的门徒
     *
     * @return
     */
    @GET("shoutu/my_disciple")
    Observable<CommonResult<List<MyDisciplesEntity>>> getMyDisciples();

    /**
     * 我的成绩
     *
     * @return
     */
    @GET("shoutu/my_chengji")
    Observable<CommonResult<MyGradeEntity>> getMyGrade();

    /**
     * 接取奖励
     *
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/rewarded")
    Observable<CommonResult<String>> getPrivateRewards(
            @Field("id") int id);

    /**
     * 邀请码
     *
     * @return
     */
    @GET("shoutu/invited")
    Observable<CommonResult<String>> getInviteCode();

    /**
     * 输入邀请码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("shoutu/be_invited")
    Observable<CommonResult<String>> inputInviteCode(
            @Field("code") String code);


    /**
     * 进行中的任务
     *
     * @param flag
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/user_trygame")
    Observable<CommonResult<List<DoingTaskEntity>>> getDoingTask(
            @Field("type") int flag);

    /**
     * 试玩任务首页
     *
     * @return
     */
    @FormUrlEncoded
    @POST("trygame/index")
    Observable<CommonResult<TryTaskEntity>> getTryTask(@Field("machine_code") String code);

    /**
     * 微信绑定，更新用户信息
     *
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @POST("fun/UpdateUserInfo")
    Observable<CommonResult<String>> WXBind(
            @Field("openId") String openId,
            @Field("id") int id,
            @Field("nick_name") String nickName);

    /**
     * 解绑微信
     *
     * @return
     */
    @GET("Bind/unBand")
    Observable<CommonResult<String>> unBindWX();
}
