/*
 * Builds a share-card dialog that shows a title, message, masked phone number, invite code and a
 * head image, with up to two buttons. The constructor inflates the layout and looks up its views,
 * so the setters and the create factories can fill them before the dialog is first shown. onCreate
 * only attaches the already filled view. A long press on the card asks for confirmation and then
 * passes a bitmap to saveImageToGallery. That method writes a JPEG to external storage, adds the
 * image to MediaStore, broadcasts a media scan and reports the result in a toast.
 */
package com.galralix.qianka.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galralix.qianka.R;
import com.galralix.qianka.util.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class PopupDialog5 extends AlertDialog{

    private static final String TAG = "PopupDialog";

    private Context context;
    private View view;

    private int width;

    private TextView confirm;

    private TextView cancel;

    private TextView title;

    private ImageView head;

    private TextView msg;

    private TextView phone;

    private TextView invitecode;

    private TextView close;

    private View verticalLine;

    private LinearLayout bottomLl;

    private RelativeLayout topRl,img;

    /**
     * Read only when the user confirms a save, so a bitmap set after the dialog is shown is still
     * used.
     */
    private Bitmap bitmap;

    /**
     * Views are inflated and looked up here rather than in onCreate, so the setters called right
     * after construction already find non-null views.
     */
    public PopupDialog5(Context context, boolean cancelable, boolean isOutSideClose) {
        super(context, R.style.Dialog_Common);
        this.context=context;
        // 70% of the screen width in pixels, e.g. 1080 gives 756; it is 0 when the screen size
        // can't be read.
        width= (int) (getScreenWidth(context)*0.7);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(isOutSideClose);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share_pic, null);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content fills the width and is a fixed 500dp tall, converted to pixels for this
        // device. onCreate runs on the first show, after the constructor and setters have filled
        // the views.
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context,500),0);
        setContentView(view,params);
    }

    /**
     * A null or empty title hides the title view. isShowCancel can only make the close view
     * visible and never hides it, so otherwise its visibility comes from the layout.
     */
    public void setDialogTitle(CharSequence title,boolean isShowCancel){
        if(title!=null&&!"".equals(title)){
            if(this.title!=null){
                this.title.setText(title);
            }
        }else {
            if(this.title!=null){
                this.title.setVisibility(View.GONE);
            }
        }
        if(isShowCancel){
            if(close!=null){
                close.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty message hides the message view. A later non-empty call sets the text but
     * does not make the view visible again.
     */
    public void setDialogMessage(CharSequence msg){
        if(msg!=null&&!"".equals(msg)){
            if(this.msg!=null){
                this.msg.setText(msg);
            }
        }else {
            if(this.msg!=null){
                this.msg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the number with its fourth to seventh characters masked. phonenum must not be null,
     * because getDisplayStr calls toCharArray on it.
     */
    public void setPhone(String phonenum){
        if(this.phone!=null){
            phone.setText(getDisplayStr(phonenum));
        }
    }


    public void setInvitecode(String invitecode){
        if(this.invitecode!=null){
            this.invitecode.setText(invitecode);
        }
    }

    /**
     * Loads headurl as a bitmap through Glide, center-cropped into the head view, and shows the
     * app logo if loading fails.
     */
    public void setHead(String headurl){
        if(this.head!=null){
            Glide.with(context).load(headurl).asBitmap().centerCrop().error(R.mipmap.ic_logo)
                    .into(head);
        }
    }

    /**
     * Replaces the characters at indexes 3 to 6 with '*', e.g. 13812345678 becomes 138****5678. A
     * shorter string is masked only as far as it reaches, so 12345 becomes 123**.
     */
    private String getDisplayStr(String num){
        char[] nums = num.toCharArray();
        for (int i = 0; i < nums.length; i++) {
            if(i>=3&&i<=6){
                nums[i]='*';
            }
        }
        return new String(nums);
    }

    /**
     * A bitmap set here is saved on a long press instead of the card's snapshot.
     */
    public void setDialogBitmap(Bitmap bitmap){
        this.bitmap=bitmap;
    }

    /**
     * A non-empty label sets the text and a listener that runs the handler, if there is one, and
     * then dismisses the dialog. A null or empty label hides the view. Any constant other than
     * BUTTON_POSITIVE or BUTTON_NEGATIVE is only logged.
     */
    protected void setDialogButton(int button,CharSequence msg, final View.OnClickListener handler) {
        if(msg!=null&&!"".equals(msg)){
            switch (button) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(confirm!=null){
                        confirm.setText(msg);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(handler!=null){
                                    handler.onClick(v);
                                }
                                // The handler runs first, so the dialog is still showing while it
                                // runs.
                                dismiss();
                            }
                        });
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if(cancel!=null){
                        cancel.setText(msg);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(handler!=null){
                                    handler.onClick(v);
                                }
                                dismiss();
                            }
                        });
                    }
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + button);
            }
        }else {
            switch (button) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(confirm!=null){
                        confirm.setVisibility(View.GONE);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if(cancel!=null){
                        cancel.setVisibility(View.GONE);
                    }
                    break;
                default:
                    Log.e(TAG, "Button can not be found. whichButton=" + button);
            }
        }

    }

    /** 共用的方法 */
    public void setDialogButton(String okBtnMsg, final View.OnClickListener okClickListener,
                                   String cancelBtnMsg, final View.OnClickListener cancelClickListener){
        // With a single label, it goes on the negative view with its matching listener, and the
        // positive view is hidden. With no labels the whole button bar is hidden.
        if(cancelBtnMsg==null||"".equals(cancelBtnMsg)){
            if(okBtnMsg==null||"".equals(okBtnMsg)){
                if(bottomLl!=null){
                    bottomLl.setVisibility(View.GONE);
                }
            }else {
                if(verticalLine != null){
                    verticalLine.setVisibility(View.GONE);
                }
                setDialogButton(DialogInterface.BUTTON_POSITIVE, null,null);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, okBtnMsg,okClickListener);
            }
        }else {
            if(okBtnMsg==null||"".equals(okBtnMsg)){
                if(verticalLine != null){
                    verticalLine.setVisibility(View.GONE);
                }
                setDialogButton(DialogInterface.BUTTON_POSITIVE, null,null);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnMsg,cancelClickListener);
            }else {
                // With both labels present, each view gets its own label and listener, and the
                // divider stays as the layout has it.
                setDialogButton(DialogInterface.BUTTON_POSITIVE, okBtnMsg,okClickListener);
                setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnMsg,cancelClickListener);
            }
        }
    }


    /**
     * Each field is filled from an id in the inflated layout. The setters check for null, so a
     * view missing from the layout is skipped rather than crashing them.
     */
    private void initView() {
        img=view.findViewById(R.id.rl_share);
        phone=view.findViewById(R.id.tv_phone);
        invitecode=view.findViewById(R.id.tv_invitecode);
        head=view.findViewById(R.id.civ_head);
        title=view.findViewById(R.id.tv_title);
        msg=view.findViewById(R.id.tv_msg);
        confirm=view.findViewById(R.id.tv_confirm);
        cancel=view.findViewById(R.id.tv_cancel);
        close=view.findViewById(R.id.tv_close);
        bottomLl=view.findViewById(R.id.ll_bottom);
        // The card container's drawing cache provides the image that is saved when no bitmap has
        // been set.
        img.setDrawingCacheEnabled(true);
        img.buildDrawingCache();
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if(img!=null){
            // A long press asks for confirmation before writing the bitmap set by setDialogBitmap
            // or, without one, a snapshot of the card as shown then.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确定保存至相册?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The choice between the set bitmap and the drawing cache is made when
                            // the user confirms, not when the long press starts.
                            saveImageToGallery(context,bitmap!=null?bitmap:img.getDrawingCache());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
    }


    /**
     * Fills the title, then the message, then the buttons from plain strings. The caller still has
     * to show the returned dialog.
     */
    public static PopupDialog5 create(Context context,
                                     String title, String msg,
                                     String confirmBtnMsg, final View.OnClickListener confirmClickListener,
                                     String cancelBtnMsg, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel) {
        PopupDialog5 dialog = new PopupDialog5(context,cancelable,isOutSideClose);
        dialog.setDialogTitle(title,isShowCancel);
        dialog.setDialogMessage(msg);
        dialog.setDialogButton(confirmBtnMsg, confirmClickListener,cancelBtnMsg,cancelClickListener);
        return dialog;
    }

    public static PopupDialog5 create(Context context,
                                     int titleId, int msgId,
                                     int confirmBtnMsgId, final View.OnClickListener confirmClickListener,
                                     int cancelBtnMsgId, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel) {
        // Same as the overload below, with no dismiss listener attached.
        return create(context, titleId, msgId, confirmBtnMsgId, confirmClickListener,cancelBtnMsgId,cancelClickListener,cancelable, isOutSideClose, isShowCancel, null);
    }

    /**
     * Resolves each resource id to text before calling the same setters as the string factory.
     */
    public static PopupDialog5 create(Context context,
                                     int titleId, int msgId,
                                     int confirmBtnMsgId, final View.OnClickListener confirmClickListener,
                                     int cancelBtnMsgId, final View.OnClickListener cancelClickListener,
                                     boolean cancelable, boolean isOutSideClose, boolean isShowCancel,
                                     DialogInterface.OnDismissListener onDismissListener) {

        PopupDialog5 dialog = new PopupDialog5(context,cancelable,isOutSideClose);
        if(onDismissListener != null){
            dialog.setOnDismissListener(onDismissListener);
        }

        String title = null;
        // An id of 0 or below counts as no text, so the title view is hidden. A missing resource
        // is logged and treated the same way.
        if(titleId > 0){
            try{
                title = context.getResources().getString(titleId);
            }catch(Resources.NotFoundException ex){
                Log.w(TAG,"Resource not found. resId=" + titleId, ex);
            }
        }
        dialog.setDialogTitle(title,isShowCancel);

        String msg = null;
        if(msgId > 0){
            try{
                msg = context.getResources().getString(msgId);
            }catch(Resources.NotFoundException ex){
                Log.w(TAG,"Resource not found. resId=" + msgId, ex);
            }
        }
        dialog.setDialogMessage(msg);

        String confirmBtnMsg = null, cancelBtnMsg = null;
        // Both button lookups share one try block. If the confirm id is missing, the cancel text
        // is never read, both labels stay null, and the button bar is hidden.
        try{
            if(confirmBtnMsgId > 0){
                confirmBtnMsg = context.getResources().getString(confirmBtnMsgId);
            }
            if(cancelBtnMsgId > 0){
                cancelBtnMsg = context.getResources().getString(cancelBtnMsgId);
            }
        }catch (Resources.NotFoundException ex){
            Log.w(TAG,"Resource not found.", ex);
        }
        dialog.setDialogButton(confirmBtnMsg, confirmClickListener,cancelBtnMsg,cancelClickListener);

        return dialog;
    }

    /**
     * Replaces only the negative view's text and keeps its listener. textId must name an existing
     * string, otherwise getString throws Resources.NotFoundException.
     */
    public void setCancel(int textId){
        this.cancel.setText(context.getResources().getString(textId));
    }

    /**获取屏幕的宽度*/
    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /**获取屏幕的高度*/
    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**获取屏幕的大小（第一个元素是宽度，第二个是高度，单位：像素）（getSize）*/
    private int[] getScreenSize(Context context) {
        // Returns {0, 0} when no window manager can be obtained or when the reflective call fails.
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable ex) {
            Log.w(TAG, ex);
        }
        if (wm == null) return new int[]{0, 0};
        Display display = wm.getDefaultDisplay();

        // Below API 13 the size comes from getMetrics. From API 13 on, getRealSize is found by
        // reflection and fills outPoint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return new int[]{metrics.widthPixels, metrics.heightPixels};
        } else {
            // 通过反射调用 getRealSize 获取真实尺寸
            try {
                Point outPoint = new Point();
                Method getRealSize = display.getClass().getMethod("getRealSize", Point.class);
                getRealSize.setAccessible(true);
                getRealSize.invoke(display, outPoint);
                return new int[]{outPoint.x, outPoint.y};
            } catch (Throwable ex) {
                Log.w(TAG, ex);
                return new int[]{0, 0};
            }
        }
    }

    /** 保存方法 */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        String path = null;
        // 首先保存图片
        String brand= Build.BRAND;
        String appDir;
        // The folder depends only on Build.BRAND, which must equal "Xiaomi" exactly, including
        // case, to select the camera subfolder.
        if(brand.equals("Xiaomi")){//小米手机,专用目录
            appDir=Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/head";
        }else {//其他手机，通用目录
            appDir=Environment.getExternalStorageDirectory().getPath()+"/DCIM/head";
        }
        // The file name is fixed, so each save overwrites the previous head.jpg in the chosen
        // folder.
        File file = new File(appDir, "head.jpg");
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = file.toString();

            fos = new FileOutputStream(path);
            // Writes JPEG at quality 90. Any failure up to here is caught and told below.
            saved = bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Only a true result from compress counts as saved. Any exception thrown earlier leaves
        // saved false.
        if (!saved) {
            Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, path, null);

        // 最后通知图库更新

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show();
    }

}
