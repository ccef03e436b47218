/*
 * Wires a RegisterTaskActivity to its layout. The constructor looks up each view by id, stores it
 * into the activity's field with a type check, and gives five of those views a debouncing click
 * listener that forwards to the activity's onViewClicked(View). The five clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind clears every
 * activity field and listener, and a second call throws. Construction must come after the
 * activity's content view is set, because a required lookup throws when its id is missing.
 */
package com.galralix.qianka.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;
import com.galralix.qianka.view.CountDownTextView;

public class RegisterTaskActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a second unbind is detected.
   */
  private RegisterTaskActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the activity's own field for this
   * view is nulled separately.
   */
  private View ivBackView;

  private View tvGetcodeView;

  private View tvUpView;

  private View tvStarttaskView;

  private View llTakephotoView;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched.
   */
  public RegisterTaskActivity_ViewBinding(RegisterTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTaskActivity_ViewBinding(final RegisterTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted description goes into the
    // exception if the id is absent or the view has another type.
    target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
    target.tvStepnum = Utils.findRequiredViewAsType(source, R.id.tv_stepnum, "field 'tvStepnum'", TextView.class);
    // A clickable view is found untyped first, so the same reference can be cast into the activity
    // field and also stored for unbind; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler; the activity tells them apart by the
        // view passed in as p0.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.ivLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_logo1, "field 'ivLogo1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    // tvGetcode must be a CountDownTextView in the layout, or this cast throws.
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", CountDownTextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtCode = Utils.findRequiredViewAsType(source, R.id.rt_code, "field 'rtCode'", EditText.class);
    target.recycer1 = Utils.findRequiredViewAsType(source, R.id.recycer1, "field 'recycer1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    tvUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starttask, "field 'tvStarttask' and method 'onViewClicked'");
    target.tvStarttask = Utils.castView(view, R.id.tv_starttask, "field 'tvStarttask'", TextView.class);
    tvStarttaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_takephoto, "field 'llTakephoto' and method 'onViewClicked'");
    target.llTakephoto = Utils.castView(view, R.id.ll_takephoto, "field 'llTakephoto'", LinearLayout.class);
    llTakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be reached after this.target is
    // cleared.
    RegisterTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycer = null;
    target.tvStepnum = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvStep = null;
    target.ivLogo1 = null;
    target.tvName1 = null;
    target.tvMoney1 = null;
    target.etPhone = null;
    target.tvGetcode = null;
    target.rtCode = null;
    target.recycer1 = null;
    target.tvUp = null;
    target.tvStarttask = null;
    target.tvMoney = null;
    target.etName = null;
    target.llTakephoto = null;
    target.tvPhone = null;

    // Each anonymous listener captured target, so removing the listeners drops those references to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvStarttaskView.setOnClickListener(null);
    tvStarttaskView = null;
    llTakephotoView.setOnClickListener(null);
    llTakephotoView = null;
  }
}
