/*
 * Passes the share type to ShareActivity. A caller runs builder(context).setType(n).create().go(),
 * which puts type into the launch intent and keeps the instance in a static field. ShareActivity's
 * bind() then copies the value back from the intent once, and drops the instance and its context
 * references.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class ShareActivity__JumpCenter implements ISetParamValue<ShareActivity> {
  private static ShareActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private ShareActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(ShareActivity activity) {
    // A missing extra keeps the activity's current value, which is 0 if nothing set it.
    activity.type = activity.getIntent().getIntExtra("type", activity.type);
  }

  public void go() {
    Intent intent = new Intent(mContent, ShareActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("type", builder.type);
  }

  public static void bind(ShareActivity activity) {
    // Without a pending instance the intent is not read at all, even when it carries type.
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private int type;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public ShareActivity__JumpCenter create() {
      // Replaces any earlier instance that was never bound.
      instance = new ShareActivity__JumpCenter(this);
      return instance;
    }
  }
}
