/*
 * Binds InputInviteCodeActivity's back icon, title, code field and submit button from a root view,
 * sends clicks on the back icon and submit button to onViewClicked, and undoes all of this in
 * unbind.
 */
package com.galralix.qianka.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  private View view2131230928;

  private View view2131231329;

  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    // With only the activity given, its window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // Both clickable views are kept in fields because unbind needs them to remove the listeners.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    view2131231329 = view;
    // A tap right after another is ignored, so a quick double tap on submit calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    // Throws on a second call, since the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etInviteCode = null;
    target.tvUp = null;

    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
  }
}
