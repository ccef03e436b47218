/*
 * Builds and immediately shows a centered, non-cancelable dialog of fixed 260×123 dp size from a
 * layout resource. The constructor inflates the layout through ViewHepler and passes it with the
 * dialog to the subclass's initLayout, which fills and wires views. Only then does it set the
 * content and show the dialog. ViewHepler caches looked-up views by id, so repeated setters skip
 * findViewById.
 */
package com.galralix.qianka.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.galralix.qianka.R;

public abstract class DialogUtils{
	private Dialog dialog = null;

	private Activity activity;
	private int xmlLayout;

	public DialogUtils(Activity activity,int xmlLayout) {
		this.activity= activity;
		this.xmlLayout=xmlLayout;
		// Called from the constructor, so a subclass's initLayout runs before the subclass's own
		// field initializers and constructor body, and its fields are still unset there.
		createDialogView();
	}
	private void createDialogView(){
		dialog = new Dialog(activity, R.style.normal_dialog);
		ViewHepler viewHepler=getViewHepler();
		// Must precede setContentView and show so texts and click handlers are in place when the
		// dialog appears.
		initLayout(viewHepler,dialog);
		dialog.setContentView(viewHepler.getContentView());
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setBackgroundDrawable(new BitmapDrawable());
		LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.height = DisplayUtils.dp2px(activity,123);   // 高度设置为Dialog的高度
		p.width = DisplayUtils.dp2px(activity,260); // 宽度设置为Dialog的宽度
		dialogWindow.setAttributes(p);
		// With both cancel options off, neither the back key nor an outside touch closes it, so a
		// click callback must dismiss the dialog passed to initLayout.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	private ViewHepler getViewHepler(){
		return ViewHepler.get(activity,xmlLayout);
	}
	public abstract void initLayout(ViewHepler viewHepler,Dialog dialog);
	// ViewHolser
	public static class ViewHepler{
		private final SparseArray<View> mViews;
		private View mConvertView;
		private OnClickListener mListener;

		private ViewHepler(Context context,int layoutID){
			mViews=new SparseArray<View>();
			// Inflating with a null root drops the layout root's layout_* attributes, and the
			// window size set in createDialogView governs instead.
			mConvertView=LayoutInflater.from(context).inflate(layoutID,null);

		}

		// Each dialog gets its own inflated view; a shared one would already have a parent
		public static ViewHepler get(Context context,int layoutID){
			return new ViewHepler(context,layoutID);
		}

		public View getContentView(){
			return mConvertView;
		}

		/**
		 * Unchecked cast: asking for the wrong view type fails with ClassCastException at the
		 * caller's assignment, and an unknown id yields null.
		 */
		public <T extends View> T getView(int viewId){
			View view = mViews.get(viewId);
			if(view==null){
				view=mConvertView.findViewById(viewId);
				mViews.put(viewId, view);
			}
			return (T) view;
		}
		public ViewHepler setText(int viewId,String text){
			// A null text clears the TextView.
			if(text==null){
				text="";
			}
			TextView textView=getView(viewId);
			textView.setText(text);
			return this;
		}
		public ViewHepler setImageResource(int viewId,int resId){
			ImageView imageView=getView(viewId);
			imageView.setImageResource(resId);
			return this;
		}
		public ViewHepler setImageByUrl(int viewId,String url){
			return this;
		}

		public ViewHepler setImageBitmap(int viewId,Bitmap bitmap){
			ImageView imageView=getView(viewId);
			imageView.setImageBitmap(bitmap);
			return this;

		}

		public void setViewClick(int viewId,final ViewClickCallBack markCallBack) {
			// Same cached lookup as getView; an unknown id throws NullPointerException at
			// setOnClickListener.
			View view=mViews.get(viewId);
			if(view==null){
				view=mConvertView.findViewById(viewId);
				mViews.put(viewId, view);
			}
			view.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					markCallBack.doClickAction(v);
				}
			});
		}

		public interface ViewClickCallBack{

			public void doClickAction(View view);		
		}
	}
}
