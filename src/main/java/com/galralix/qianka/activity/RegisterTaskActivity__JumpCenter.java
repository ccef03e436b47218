/*
 * Carries the id and try_id ints to RegisterTaskActivity. A caller starts with builder(context),
 * sets the values, then calls create() and go() to start the activity with them as intent extras,
 * and the activity calls bind() to read them back. create() keeps the instance in a static field,
 * which bind() uses once and then clears along with its context references.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class RegisterTaskActivity__JumpCenter implements ISetParamValue<RegisterTaskActivity> {
  private static RegisterTaskActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private RegisterTaskActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(RegisterTaskActivity activity) {
    // The activity's current value is passed as the default, so a missing extra leaves the field
    // unchanged.
    activity.id = activity.getIntent().getIntExtra("id", activity.id);
    activity.try_id = activity.getIntent().getIntExtra("try_id", activity.try_id);
  }

  public void go() {
    Intent intent = new Intent(mContent, RegisterTaskActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("id", builder.id);
    intent.putExtra("try_id", builder.try_id);
  }

  public static void bind(RegisterTaskActivity activity) {
    if (instance == null) {
      // With no pending instance, nothing is read, and the activity's fields keep their values.
      return;
    }
    instance.setValueByIntent(activity);
    // Nulls every context reference so the static field stops holding the launching context.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private int id;

    private int try_id;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public Builder setTry_id(int try_id) {
      this.try_id = try_id;
      return this;
    }

    /**
     * Each create() replaces any earlier instance that was never bound.
     */
    public RegisterTaskActivity__JumpCenter create() {
      instance = new RegisterTaskActivity__JumpCenter(this);
      return instance;
    }
  }
}
