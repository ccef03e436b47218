/*
 * Invite screen that shows the user's figures from getMyGrade and offers a bottom share sheet.
 * After ButterKnife binds the views, init asks for the storage permissions through
 * ShouTuActivityPermissionsDispatcher and sends a user who is not logged in to LoginActivity. It
 * then starts two requests: one fills the stats views, and the other stores an apk link in url.
 * Both requests pass through getThread and bindToLifecycle, so they run on an io thread, deliver
 * results on the main thread and end with the activity. The share sheet is built on the first tap
 * and reused after that.
 */
package com.galralix.qianka.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galralix.qianka.R;
import com.galralix.qianka.data.UserRequest;
import com.galralix.qianka.entity.MyGradeEntity;
import com.galralix.qianka.entity.UpdateInfoEntity;
import com.galralix.qianka.http.HttpHeper;
import com.galralix.qianka.http.callback.CommonCallBack;
import com.galralix.qianka.share.WechatShareManager;
import com.galralix.qianka.util.SpUtils;
import com.galralix.qianka.util.ToastUtils;
import com.galralix.qianka.view.dialog.PopupDialog5;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Implements IUiListener so this activity can be passed as the callback to mTencent.shareToQQ and
 * Tencent.onActivityResultData. The three callbacks at the end are empty.
 */
public class ShouTuActivity extends RxAppCompatActivity implements IUiListener {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_bg)
	ImageView ivBg;
	@BindView(R.id.btn_invite)
	Button btnInvite;
	@BindView(R.id.ll_invite)
	RelativeLayout llInvite;
	@BindView(R.id.tv_shoutu_num)
	TextView tvShoutuNum;
	@BindView(R.id.tv_today_jinbi)
	TextView tvTodayJinbi;
	@BindView(R.id.tv_sum_jinbi)
	TextView tvSumJinbi;
	@BindView(R.id.tv_tusun_num)
	TextView tvTusunNum;
	@BindView(R.id.ll_tusunnum)
	LinearLayout llTusunnum;
	@BindView(R.id.ll_disciplenum)
	LinearLayout llDisciplenum;
	@BindView(R.id.tv_mygrade)
	TextView tvMygrade;
	@BindView(R.id.tv_reward1)
	TextView tvReward1;
	@BindView(R.id.tv_reward2)
	TextView tvReward2;
	@BindView(R.id.tv_reward3)
	TextView tvReward3;
	@BindView(R.id.tv_reward4)
	TextView tvReward4;
	@BindView(R.id.tv_reward5)
	TextView tvReward5;
	@BindView(R.id.tv_reward6)
	TextView tvReward6;
	/**
	 * Set from the response of getApkLink. It stays null until that request succeeds.
	 */
	private String url;
	/**
	 * Created by the first showDialog call and kept for later taps.
	 */
	private Dialog mShareDialog;

	private WechatShareManager mShareManager;
	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shou_tu);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
		// Must follow setContentView so the layout's views exist to bind, and must precede init,
		// which writes tvTitle.
		ButterKnife.bind(this);
		init();
	}

	boolean isLogin;
	private void init() {
		// Calls onAgreePermission at once if both storage permissions are held; otherwise it
		// requests them, and the answer comes back through onRequestPermissionsResult.
		ShouTuActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
		// Defaults to false when nothing is stored, which counts as logged out.
		isLogin = (Boolean) SpUtils.get(this, "isLogin", false);
		if (!isLogin){
			ToastUtils.getInstanc(this).showToast("请先登录");
			// The login screen is started but this activity is not finished, so the requests below
			// still run.
			startActivity(new Intent(ShouTuActivity.this,LoginActivity.class));
		}
		tvTitle.setText("收徒");
		loadFirstData();
		getApkLink();
		mShareManager = WechatShareManager.getInstance(this);
	}

	private void getApkLink() {
		HttpHeper.get(this)
				.toolService().getApkLink()
				.compose(getThread())
				.compose(bindToLifecycle())
				.subscribe(new CommonCallBack<UpdateInfoEntity>(this) {
					@Override
					public void onCallBackSuccess(UpdateInfoEntity entity) {
						url=entity.getApk_link();
					}
				});
	}

	private void loadFirstData() {
		HttpHeper.get(this)
				.toolService().getMyGrade()
				.compose(getThread())
				.compose(bindToLifecycle())
				.subscribe(new CommonCallBack<MyGradeEntity>(this) {
					@Override
					public void onCallBackSuccess(MyGradeEntity entity) {
						// Appending "" turns each value into a string before setText.
						tvShoutuNum.setText(entity.getTudi_num()+"");
						tvTodayJinbi.setText(entity.getToday_gold()+"");
						tvSumJinbi.setText(entity.getTotal_gold()+"");
						tvTusunNum.setText(entity.getDisciple()+"");
						// Each reward view shows the value followed by "%的收益"; for example, 10
						// becomes "10%的收益".
						tvReward1.setText(entity.getMaster_money()+"%的收益");
						tvReward2.setText(entity.getGrand_master_money()+"%的收益");
						tvReward3.setText(entity.getV_master_money()+"%的收益");
						tvReward4.setText(entity.getV_grand_master_money()+"%的收益");
						tvReward5.setText(entity.getP_master_money()+"%的收益");
						tvReward6.setText(entity.getP_grand_master_money()+"%的收益");
					}
				});

	}


	@OnClick({R.id.iv_back,R.id.btn_invite,R.id.ll_tusunnum,R.id.ll_disciplenum})
	public void onViewClicked(View view) {
		// All four click targets bound by @OnClick land here and are told apart by view id.
		switch (view.getId()) {
			case R.id.iv_back:

				onBackPressed();
				break;
			case R.id.btn_invite:

				//邀请好友
				showDialog();
				break;

			case R.id.ll_tusunnum:
				startActivity(new Intent(ShouTuActivity.this, MyTuSunActivity.class));
				break;

			case R.id.ll_disciplenum:
				startActivity(new Intent(ShouTuActivity.this,MyDiscipleActivity.class));
				break;
		}
	}

	void onAgreePermission() {

	}

	void onDeniedPermission() {
		ToastUtils.getInstanc(this).showToast("权限获取失败");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The dispatcher runs first, so onAgreePermission or onDeniedPermission fires before the
		// superclass handles the result.
		ShouTuActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 确认分享DIalog
	 */
	private void showDialog(){
		// Builds the dialog only once, so listeners are not attached again on later taps.
		if (mShareDialog == null){
			initShareDialog();
		}
		mShareDialog.show();
	}

	/**
	 * 初始化分享
	 */
	private void initShareDialog(){
		// The bottom gravity and the full-width, wrap-height layout set below make this dialog a
		// sheet along the bottom edge.
		mShareDialog = new Dialog(this,R.style.dialog_bottom_full);
		mShareDialog.setCanceledOnTouchOutside(true);
		mShareDialog.setCancelable(true);
		Window window = mShareDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);//底部
		window.setWindowAnimations(R.style.share_animation);
		View view = View.inflate(this,R.layout.pop_share,null);
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mShareDialog != null){
					if (mShareDialog.isShowing()){
						mShareDialog.dismiss();
					}
				}
			}
		});
		view.findViewById(R.id.ll_shareTowx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes type 1 to ShareActivity__JumpCenter and starts that screen. Unlike the QR
				// code option, this does not dismiss the share sheet.
				ShareActivity__JumpCenter.builder(ShouTuActivity.this)
						.setType(1)
						.create()
						.go();
			}
		});
		view.findViewById(R.id.ll_shareQrcode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Shows the current user's phone, invite code and head image from UserRequest in a
				// PopupDialog5, then closes the share sheet.
				PopupDialog5 dialog=new PopupDialog5(ShouTuActivity.this,false,true);
				dialog.setPhone(UserRequest.getInstance().getUser().getPhone());
				dialog.setInvitecode("邀请码："+UserRequest.getInstance().getUser().getQianga_id());
				dialog.setHead(UserRequest.getInstance().getUser().getHeadimg());
				dialog.show();
				mShareDialog.dismiss();

			}
		});
		view.findViewById(R.id.ll_shareToQQ).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same path as the option above, but with type 0.
				ShareActivity__JumpCenter.builder(ShouTuActivity.this)
						.setType(0)
						.create()
						.go();
			}
		});
		// The layout is set after the content view so the match-parent width applies to the sheet
		// that was just added.
		window.setContentView(view);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	//在 io 线程订阅，在主线程接收结果
	public <T> ObservableTransformer<T, T> getThread(){
		// subscribeOn moves the request onto an io thread, and observeOn delivers results on the
		// main thread so callbacks can touch views.
		return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * 判断是否安装了微信客户端
	 */
	private boolean isWebchatAvaliable() {
		try {
			// getPackageInfo throws when the package is absent, and the catch turns that into
			// false.
			getPackageManager().getPackageInfo("com.tencent.mm",PackageManager.GET_ACTIVITIES);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isWeixinAvilible() {
		final PackageManager packageManager = getPackageManager();// 获取packagemanager
		// Compares every installed package name with com.tencent.mm exactly. A null list counts as
		// not installed.
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mTencent != null){
			// Hands the result to the Tencent SDK with this activity as the listener, so the share
			// outcome reaches onComplete, onError or onCancel.
			Tencent.onActivityResultData(requestCode,resultCode,data,this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void shareToQQ(String imagePath){
		Log.e("path",imagePath);
		// Builds the share request for mTencent.shareToQQ, with imageLocalUrl carrying the local
		// file path and the req_type and cflag values passed as they stand.
		final Bundle bundle = new Bundle();
		bundle.putInt("req_type", 5);
		bundle.putInt("cflag", 6);
		bundle.putString("imageLocalUrl", imagePath);
		bundle.putString("appName", "量冠");
		mTencent.shareToQQ(ShouTuActivity.this, bundle,ShouTuActivity.this);
	}

	private String screenShot(Context c) {

		View view = this.getWindow()
				.getDecorView();
		// Copies the decor view's drawing cache into a new Bitmap and writes it as PNG at quality
		// 100 to screenshot.png at the root of external storage. It returns that path, or null if
		// any step throws.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

		if (bitmap != null) {
			try {
				// 获取内置SD卡路径
				String sdCardPath = Environment.getExternalStorageDirectory()
						.getPath();
				// 图片文件路径
				String filePath = sdCardPath + File.separator + "screenshot.png";
				File file = new File(filePath);
				FileOutputStream os = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				// The stream is flushed and closed only on success; if an exception is thrown
				// first, the catch returns null without closing it.
				os.flush();
				os.close();

				return filePath;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	@Override
	public void onComplete(Object o) {

	}

	@Override
	public void onError(UiError uiError) {

	}

	@Override
	public void onCancel() {

	}
}
