/*
 * Builds a modal share card (title, message, phone, invite code, round avatar, confirm/cancel
 * buttons and a close control) on the R.style.Dialog_Common theme. The constructor inflates
 * R.layout.dialog_share and binds every view at once, so the setters can be called before the
 * dialog is shown; onCreate only attaches the already-built view. The static create factories
 * resolve text, then pass it to the setters, which hide any view whose text is null or empty.
 * Button clicks run the caller's listener and then always dismiss the dialog.
 */
package com.galralix.qianka.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galralix.qianka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Method;

public class ShareDialog extends AlertDialog {
	private static final String TAG = "PopupDialog";

	private TextView title;
	private TextView msg;
	private TextView phone;
	private TextView invitecode;
	private CircleImageView head;
	private TextView confirm;
	private TextView cancel;
	private TextView close;

	private View verticalLine;
	private LinearLayout bottomLl;
	private RelativeLayout topRl;
	private View view;

	private Context context;

	private int width;

	/**
	 * Inflates with a null parent, so root layout params are dropped; onCreate supplies
	 * MATCH_PARENT params instead.
	 */
	public ShareDialog(Context context, boolean cancelable,
                          boolean canceledOnTouchOutside) {
		super(context, R.style.Dialog_Common);
		this.context = context;

		// Seventy percent of the measured screen width, for example 1080 px gives 756; it is 0
		// when the screen size cannot be read.
		width = (int) (getScreenWidth(this.context) * 0.7);

		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
		view = LayoutInflater.from(this.context).inflate(R.layout.dialog_share,
				null);
		initView();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 0);

		setContentView(view, param);
	}

	/**
	 * Null or empty text hides the title. The close flag can only make the close control visible
	 * and never hides it.
	 */
	public void setDialogTitle(CharSequence titleText,boolean close) {
		if (titleText != null && !"".equals(titleText)) {
			if (title != null) {
				title.setText(titleText);
			}
		} else {
			if (title != null) {
				title.setVisibility(View.GONE);
			}
		}
		if (close){
			if (this.close != null) {
				this.close.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hiding is one-way here and in the setters below: a later non-empty call sets the text but
	 * leaves the view GONE.
	 */
	public void setDialogMessage(CharSequence messageText) {
		if (messageText != null && !"".equals(messageText)) {
			if (msg != null) {
				msg.setText(messageText);
			}
		} else {
			if (msg != null) {
				msg.setVisibility(View.GONE);
			}
		}

	}
	public void setInvitecode(CharSequence invitecodeText) {
		if (invitecodeText != null && !"".equals(invitecodeText)) {
			if (invitecode != null) {
				invitecode.setText(invitecodeText);
			}
		} else {
			if (invitecode != null) {
				invitecode.setVisibility(View.GONE);
			}
		}

	}
	public void setPhone(CharSequence phoneText) {
		if (phoneText != null && !"".equals(phoneText)) {
			if (phone != null) {
				phone.setText(phoneText);
			}
		} else {
			if (phone != null) {
				phone.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * Glide loads the image as a center-cropped bitmap into the round view and shows
	 * R.mipmap.ic_logo if the load fails; a null or empty url hides the avatar.
	 */
	public void setHead(String url) {
		if (url != null && !"".equals(url)) {
			if (head != null) {
				Glide.with(context).load(url).asBitmap().centerCrop().error(R.mipmap.ic_logo).into(head);

			}
		} else {
			if (head != null) {
				head.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Empty text hides the chosen button. Otherwise the text is set and the click handler runs the
	 * listener (if any) and then dismisses. Any `which` other than positive or negative is only
	 * logged.
	 */
	protected void setDialogButton(int which, CharSequence text,
								   final View.OnClickListener listener) {
		if (text == null || "".equals(text)) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					if (confirm != null) {
						confirm.setVisibility(View.GONE);
					}
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					if (cancel != null) {
						cancel.setVisibility(View.GONE);
					}
					break;

				default:
					Log.e(TAG, "Button can not be found. whichButton=" + which);
					break;
			}
		} else {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					if (confirm != null) {
						confirm.setText(text);
						confirm.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (listener != null) {
									listener.onClick(v);
								}
								dismiss();
							}
						});
					}
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					if (cancel != null) {
						cancel.setText(text);
						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (listener != null) {
									listener.onClick(v);
								}
								dismiss();
							}
						});
					}
					break;
				default:
					Log.e(TAG, "Button can not be found. whichButton=" + which);
					break;
			}
		}
	}

	/**
	 * Chooses the layout from which labels are present: none hides the whole button bar, both fill
	 * both buttons, one uses a single button.
	 */
	public void setDialogButton(String confirmText,
								final View.OnClickListener confirmClick, String cancelText,
								final View.OnClickListener cancelClick) {
		if ((confirmText == null || "".equals(confirmText))
				&& (cancelText == null || "".equals(cancelText))) {
			if (bottomLl != null) {
				bottomLl.setVisibility(View.GONE);
			}
		} else if ((confirmText != null && !"".equals(confirmText))
				&& (cancelText != null && !"".equals(cancelText))) {
			setDialogButton(DialogInterface.BUTTON_POSITIVE, confirmText,
					confirmClick);
			setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelText,
					cancelClick);
		} else {
			// Only one button: hide the divider and show the single text on the negative button
			if (verticalLine != null) {
				verticalLine.setVisibility(View.GONE);
			}
			// With one label, the confirm view is hidden and the cancel view carries the label.
			// For example, confirmText "OK" with a null cancelText shows "OK" on the cancel view,
			// and clicking it runs confirmClick.
			setDialogButton(DialogInterface.BUTTON_POSITIVE, null, null);
			if (confirmText != null && !"".equals(confirmText)) {
				setDialogButton(DialogInterface.BUTTON_NEGATIVE, confirmText,
						confirmClick);
			} else {
				setDialogButton(DialogInterface.BUTTON_NEGATIVE, cancelText,
						cancelClick);
			}
		}
	}

	/**
	 * Runs from the constructor, before onCreate, so the setters have views to work on. Each
	 * lookup may return null if the layout lacks that id, which is why every setter checks for
	 * null.
	 */
	private void initView() {

		phone = (TextView) view.findViewById(R.id.tv_phone);
		invitecode=(TextView) view.findViewById(R.id.tv_invitecode);
		head=(CircleImageView) view.findViewById(R.id.civ_head);
		title = (TextView) view.findViewById(R.id.tv_title);
		msg = (TextView) view.findViewById(R.id.tv_msg);
		confirm = (TextView) view.findViewById(R.id.tv_confirm);
		cancel = (TextView) view.findViewById(R.id.tv_cancel);
		close = (TextView) view.findViewById(R.id.tv_close);
		verticalLine = view.findViewById(R.id.v_line);
		bottomLl = (LinearLayout) view.findViewById(R.id.ll_bottom);
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Phone, invite code and avatar are not set by any factory; callers set them on the returned
	 * dialog.
	 */
	public static ShareDialog create(Context context, String title,
											String message, String confirmText,
											View.OnClickListener confirmClickListener,
											String cancelText,
											View.OnClickListener cancelClickListener,
											boolean cancelable, boolean canceledOnTouchOutside,boolean close) {

		ShareDialog d = new ShareDialog(context, cancelable,
				canceledOnTouchOutside);
		d.setDialogTitle(title,close);
		d.setDialogMessage(message);
		d.setDialogButton(confirmText,confirmClickListener,cancelText,
				cancelClickListener);
		return d;
	}

	/**
	 * Delegates to the resource-id factory with no dismiss listener.
	 */
	public static ShareDialog create(Context context,
											int title,
											int message,
											int confirmText,
											View.OnClickListener confirmClickListener,
											int cancelText,
											View.OnClickListener cancelClickListener,
											boolean cancelable,
											boolean canceledOnTouchOutside,
											boolean close) {

		return ShareDialog.create(context, title, message, confirmText,
				confirmClickListener, cancelText, cancelClickListener,
				cancelable, canceledOnTouchOutside, close, null);
	}

	public static ShareDialog create(
			Context context,
			int title,
			int message,
			int confirmText,
			View.OnClickListener confirmClickListener,
			int cancelText,
			View.OnClickListener cancelClickListener,
			boolean cancelable,
			boolean canceledOnTouchOutside,
			boolean close,
			OnDismissListener dismissListener) {

		ShareDialog d = new ShareDialog(context, cancelable,
				canceledOnTouchOutside);
		if (dismissListener != null) {
			d.setOnDismissListener(dismissListener);
		}
		String titleText = null;
		// Ids of 0 or below skip the lookup and leave the text null, so the view is hidden. A
		// missing resource is logged and treated the same way.
		if (title > 0) {
			try {
				titleText = context.getResources().getString(title);
			} catch (Resources.NotFoundException e) {
				Log.w(TAG, "Resource not found. resId=" + title, e);
			}
		}
		d.setDialogTitle(titleText,close);

		String messageText = null;
		if (message > 0) {
			try {
				messageText = context.getResources().getString(message);
			} catch (Resources.NotFoundException e) {
				Log.w(TAG, "Resource not found. resId=" + message, e);
			}
		}
		d.setDialogMessage(messageText);

		String confirmLabel = null;
		String cancelLabel = null;
		// One try covers both labels. If the confirm lookup throws, the cancel lookup never runs,
		// so both labels stay null and the button bar is hidden.
		try {
			if (confirmText > 0) {
				confirmLabel = context.getResources().getString(confirmText);
			}
			if (cancelText > 0) {
				cancelLabel = context.getResources().getString(cancelText);
			}
		} catch (Resources.NotFoundException e) {
			Log.w(TAG, "Resource not found.", e);
		}
		d.setDialogButton(confirmLabel, confirmClickListener,
				cancelLabel, cancelClickListener);

		return d;
	}

	/**
	 * Unlike the other setters, this has no null check: it needs tv_cancel to exist and textId to
	 * be a valid string resource.
	 */
	public void setCancel(int textId) {
		cancel.setText(context.getResources().getString(textId));
	}

	private int getScreenWidth(Context context) {
		return getScreenSize(context)[0];
	}

	@SuppressWarnings("unused")
	private int getScreenHeight(Context context) {
		return getScreenSize(context)[1];
	}

	/**
	 * Returns {width, height} in pixels, or {0, 0} when the window service cannot be obtained or
	 * the size query throws.
	 */
	private int[] getScreenSize(Context context) {
		WindowManager windowManager = null;
		try {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		} catch (Throwable e) {
			Log.w(TAG, e);
		}
		if (windowManager == null) {
			return new int[] { 0, 0 };
		}
		Display display = windowManager.getDefaultDisplay();
		// Before HONEYCOMB_MR2, getMetrics gives the size available to the app. From that level
		// on, getRealSize, looked up by reflection, gives the full display size, including system
		// bars.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			return new int[] { dm.widthPixels, dm.heightPixels };
		} else {
			try {
				Point point = new Point();
				Method getRealSizeMethod = display.getClass().getMethod(
						"getRealSize", Point.class);
				getRealSizeMethod.setAccessible(true);
				getRealSizeMethod.invoke(display, point);
				return new int[] { point.x, point.y };
			} catch (Throwable e) {
				Log.w(TAG, e);
				return new int[] { 0, 0 };
			}
		}
	}
}
