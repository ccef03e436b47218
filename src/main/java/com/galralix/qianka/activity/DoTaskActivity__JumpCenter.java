/*
 * Passes one int, try_id, from the caller to DoTaskActivity through the launch Intent. The flow is
 * builder(context), setTry_id, create(), then go(). create() places the object in a static slot,
 * and bind(activity) copies the extra back into activity.try_id once and then empties that slot.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class DoTaskActivity__JumpCenter implements ISetParamValue<DoTaskActivity> {
  private static DoTaskActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private DoTaskActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(DoTaskActivity activity) {
    // A missing extra falls back to the activity's current try_id, so the field keeps its default.
    activity.try_id = activity.getIntent().getIntExtra("try_id", activity.try_id);
  }

  public void go() {
    Intent intent = new Intent(mContent, DoTaskActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("try_id", builder.try_id);
  }

  public static void bind(DoTaskActivity activity) {
    // This returns without touching the activity when no jump center is pending, for example after
    // a second bind.
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // Clearing these references lets the launching Context be released once the values have been
    // delivered.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private int try_id;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setTry_id(int try_id) {
      this.try_id = try_id;
      return this;
    }

    public DoTaskActivity__JumpCenter create() {
      // Each create() replaces the pending static instance, so only the last one built is
      // delivered by bind().
      instance = new DoTaskActivity__JumpCenter(this);
      return instance;
    }
  }
}
