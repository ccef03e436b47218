/*
 * Carries NewsDetailActivity's launch parameters from the caller to the new activity. A caller
 * chains builder(context), the setters and create(), which stores the result in a static instance.
 * go() then puts each value into an Intent extra and starts the activity. In onCreate the activity
 * calls bind, which reads those extras back into its fields and drops the static instance along
 * with its context.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class NewsDetailActivity__JumpCenter implements ISetParamValue<NewsDetailActivity> {
  /**
   * At most one pending launch exists: each create() replaces it, and bind clears it.
   */
  private static NewsDetailActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private NewsDetailActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(NewsDetailActivity activity) {
    // Keys must match those written in setIntent. A missing string extra gives null, while int and
    // boolean extras fall back to the field's current value, which is 0 or false in a fresh
    // activity.
    activity.url = activity.getIntent().getStringExtra("url");
    activity.gold = activity.getIntent().getStringExtra("gold");
    activity.isFirstLook = activity.getIntent().getBooleanExtra("isFirstLook", activity.isFirstLook);
    activity.id = activity.getIntent().getIntExtra("id", activity.id);
    activity.second = activity.getIntent().getIntExtra("second", activity.second);
    activity.money = activity.getIntent().getStringExtra("money");
    activity.share_url = activity.getIntent().getStringExtra("share_url");
  }

  public void go() {
    Intent intent = new Intent(mContent, NewsDetailActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("url", builder.url);
    intent.putExtra("gold", builder.gold);
    intent.putExtra("isFirstLook", builder.isFirstLook);
    intent.putExtra("id", builder.id);
    intent.putExtra("second", builder.second);
    intent.putExtra("money", builder.money);
    intent.putExtra("share_url", builder.share_url);
  }

  public static void bind(NewsDetailActivity activity) {
    // With no pending instance, for example when no create() preceded this launch, the fields keep
    // their defaults even if the Intent carries the extras.
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // Clearing these references means the static field no longer holds the caller's Context after
    // the launch.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private String url;

    private String gold;

    private boolean isFirstLook;

    private int id;

    private int second;

    private String money;

    private String share_url;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setGold(String gold) {
      this.gold = gold;
      return this;
    }

    public Builder setIsFirstLook(boolean isFirstLook) {
      this.isFirstLook = isFirstLook;
      return this;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public Builder setSecond(int second) {
      this.second = second;
      return this;
    }

    public Builder setMoney(String money) {
      this.money = money;
      return this;
    }

    public Builder setShare_url(String share_url) {
      this.share_url = share_url;
      return this;
    }

    public NewsDetailActivity__JumpCenter create() {
      instance = new NewsDetailActivity__JumpCenter(this);
      return instance;
    }
  }
}
