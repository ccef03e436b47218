/*
 * Wires the views of the ShopTaskActivity layout into the activity's fields and routes clicks on
 * five of them to its onViewClicked method, then undoes both in unbind. The two-argument
 * constructor does the work against a given root view, and the one-argument form supplies the
 * activity window's decor view as that root. Each clickable view is also kept in a field here, so
 * unbind can detach its listener after the activity's fields are cleared. unbind works once; a
 * second call finds target null and throws.
 */
package com.galralix.qianka.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galralix.qianka.R;

public class ShopTaskActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind. A null value afterwards marks the binding as cleared.
	 */
	private ShopTaskActivity target;

	/**
	 * Each of these five fields keeps a view that was given a click listener, so unbind can remove
	 * the listener without reading the target's fields.
	 */
	private View view2131230928;
	private View view2131231305;
	private View view2131231018;
	private View view2131231329;
	private View view2131231294;

	public ShopTaskActivity_ViewBinding(ShopTaskActivity target) {
		// Using the decor view as root makes the lookups search the whole window, so
		// setContentView must already have run or every required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	public ShopTaskActivity_ViewBinding(final ShopTaskActivity target, View source) {
		this.target = target;

		View view;
		// The view is looked up once and then both cast into the field and given a listener. The
		// description string only appears in the exception that findRequiredView throws when the
		// id is absent.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		view2131230928 = view;
		// DebouncingOnClickListener ignores repeated clicks that arrive before the first has been
		// handled and reset. All five views share the target's single onViewClicked, which tells
		// them apart by the view passed in.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views with no click handler are found and cast in one step.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
		target.tvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tvGoodsname'", TextView.class);
		target.tvGoodsincome = Utils.findRequiredViewAsType(source, R.id.tv_goodsincome, "field 'tvGoodsincome'", TextView.class);
		target.tvStepnum = Utils.findRequiredViewAsType(source, R.id.tv_stepnum, "field 'tvStepnum'", TextView.class);
		target.recycer = Utils.findRequiredViewAsType(source, R.id.recycer, "field 'recycer'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_starttask, "field 'tvStarttask' and method 'onViewClicked'");
		target.tvStarttask = Utils.castView(view, R.id.tv_starttask, "field 'tvStarttask'", TextView.class);
		view2131231305 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.recycer1 = Utils.findRequiredViewAsType(source, R.id.recycer1, "field 'recycer1'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_takephoto, "field 'llTakephoto' and method 'onViewClicked'");
		target.llTakephoto = Utils.castView(view, R.id.ll_takephoto, "field 'llTakephoto'", LinearLayout.class);
		view2131231018 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
		target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
		view2131231329 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.nestsscroll = Utils.findRequiredViewAsType(source, R.id.nestsscroll, "field 'nestsscroll'", NestedScrollView.class);
		target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tvRighttitle' and method 'onViewClicked'");
		target.tvRighttitle = Utils.castView(view, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
		view2131231294 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ShopTaskActivity target = this.target;
		// Clearing this.target right after the check makes any later call fail here instead of
		// touching a released activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to these views.
		target.ivBack = null;
		target.tvTitle = null;
		target.ivGoods = null;
		target.tvGoodsname = null;
		target.tvGoodsincome = null;
		target.tvStepnum = null;
		target.recycer = null;
		target.tvStarttask = null;
		target.recycer1 = null;
		target.llTakephoto = null;
		target.tvUp = null;
		target.nestsscroll = null;
		target.tvStep = null;
		target.tvRighttitle = null;

		// Listeners are removed through the kept references, because the target's fields were
		// nulled above.
		view2131230928.setOnClickListener(null);
		view2131230928 = null;
		view2131231305.setOnClickListener(null);
		view2131231305 = null;
		view2131231018.setOnClickListener(null);
		view2131231018 = null;
		view2131231329.setOnClickListener(null);
		view2131231329 = null;
		view2131231294.setOnClickListener(null);
		view2131231294 = null;
	}
}
