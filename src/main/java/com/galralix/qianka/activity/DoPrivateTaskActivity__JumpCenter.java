/*
 * Carries four launch values (package name, expected time, id and money) into
 * DoPrivateTaskActivity through its Intent and copies them back into the activity's fields. A
 * caller takes a Builder from builder(context), sets values, calls create(), which also puts the
 * new object in a static slot, and then calls go() to start the activity. bind(activity) reads the
 * extras through that slot only once and then empties it.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class DoPrivateTaskActivity__JumpCenter implements ISetParamValue<DoPrivateTaskActivity> {
  private static DoPrivateTaskActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private DoPrivateTaskActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  /**
   * Each int read passes the field's current value as the default, so a missing extra leaves that
   * field unchanged. packageName becomes null when its extra is absent.
   */
  public void setValueByIntent(DoPrivateTaskActivity activity) {
    activity.packageName = activity.getIntent().getStringExtra("packageName");
    activity.expecttime = activity.getIntent().getIntExtra("expecttime", activity.expecttime);
    activity.id = activity.getIntent().getIntExtra("id", activity.id);
    // putExtra with a Double resolves to the Serializable overload, so the value is read back with
    // getSerializableExtra and cast. It is null if setMoney was never called.
    activity.money = (Double) activity.getIntent().getSerializableExtra("money");
  }

  public void go() {
    Intent intent = new Intent(mContent, DoPrivateTaskActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("packageName", builder.packageName);
    intent.putExtra("expecttime", builder.expecttime);
    intent.putExtra("id", builder.id);
    intent.putExtra("money", builder.money);
  }

  public static void bind(DoPrivateTaskActivity activity) {
    // There is no pending object if create() was not called or bind already ran. In that case the
    // activity keeps its field defaults.
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // Dropping both Context references and the static slot stops the static field from keeping the
    // launching Context alive after one use.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private String packageName;

    private int expecttime;

    private int id;

    private Double money;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public Builder setExpecttime(int expecttime) {
      this.expecttime = expecttime;
      return this;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public Builder setMoney(Double money) {
      this.money = money;
      return this;
    }

    public DoPrivateTaskActivity__JumpCenter create() {
      // This overwrites the static slot, so bind() only sees the most recently created jump
      // center.
      instance = new DoPrivateTaskActivity__JumpCenter(this);
      return instance;
    }
  }
}
