/*
 * Starts LookPicActivity with its arguments and later copies them into the activity. Call order:
 * builder(context), then the setters, then create(), then go(). go() puts the values into the
 * Intent as extras, and the activity calls bind in onCreate. bind reads from those extras, not
 * from the Builder, and then drops the static instance and its Context references. If create() was
 * not called first, bind does nothing.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

import java.util.ArrayList;

public class LookPicActivity__JumpCenter implements ISetParamValue<LookPicActivity> {
  private static LookPicActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private LookPicActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(LookPicActivity activity) {
    activity.imgUrls = activity.getIntent().getStringArrayListExtra("imgUrls");
    // The default is the field's current value, 0 unless already set. The Builder's startPos also
    // starts at 0.
    activity.startPos = activity.getIntent().getIntExtra("startPos", activity.startPos);
  }

  public void go() {
    Intent intent = new Intent(mContent, LookPicActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("imgUrls", builder.imgUrls);
    intent.putExtra("startPos", builder.startPos);
  }

  public static void bind(LookPicActivity activity) {
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // Clears the launching Context so the static field no longer keeps it alive.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private ArrayList<String> imgUrls;

    private int startPos;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setImgUrls(ArrayList<String> imgUrls) {
      this.imgUrls = imgUrls;
      return this;
    }

    public Builder setStartPos(int startPos) {
      this.startPos = startPos;
      return this;
    }

    public LookPicActivity__JumpCenter create() {
      // Each create replaces the static instance, so only the most recent one is cleared by bind.
      instance = new LookPicActivity__JumpCenter(this);
      return instance;
    }
  }
}
