/*
 * Carries the chosen item's five values from a calling screen to ExchangeNextActivity through
 * Intent extras. A caller runs builder(context), the setters and create(), which stores the new
 * object in a static slot, then go(), which writes the extras and starts the activity. The started
 * activity calls bind(), which copies the extras into its fields and then clears the slot and its
 * context references. If the slot is empty when bind() runs, nothing is copied.
 */
package com.galralix.qianka.activity.exchange;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

/**
 * Puts the chosen item (type, goodsname, price, url, id) into the Intent that starts
 * ExchangeNextActivity; bind() copies it back.
 */
public class ExchangeNextActivity__JumpCenter implements ISetParamValue<ExchangeNextActivity> {
  /**
   * Set by create() and cleared by bind(). Only one pending launch is remembered, so a second
   * create() before bind() replaces the first.
   */
  private static ExchangeNextActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private ExchangeNextActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(ExchangeNextActivity activity) {
    // Int extras fall back to the field's current value when the key is absent. String extras come
    // back null.
    activity.type = activity.getIntent().getIntExtra("type", activity.type);
    activity.goodsname = activity.getIntent().getStringExtra("goodsname");
    activity.price = activity.getIntent().getIntExtra("price", activity.price);
    activity.url = activity.getIntent().getStringExtra("url");
    activity.id = activity.getIntent().getIntExtra("id", activity.id);
  }

  /**
   * Must be called on the object returned by create(). Otherwise bind() finds no instance and the
   * activity keeps its defaults.
   */
  public void go() {
    Intent intent = new Intent(mContent, ExchangeNextActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  /**
   * These keys must match the ones read in setValueByIntent, or the values arrive as defaults.
   */
  private void setIntent(Intent intent) {
    intent.putExtra("type", builder.type);
    intent.putExtra("goodsname", builder.goodsname);
    intent.putExtra("price", builder.price);
    intent.putExtra("url", builder.url);
    intent.putExtra("id", builder.id);
  }

  public static void bind(ExchangeNextActivity activity) {
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // Drops every reference to the calling context, so the static slot no longer holds the
    // previous screen.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    /**
     * Any value whose setter is never called is sent as 0 or null.
     */
    private int type;

    private String goodsname;

    private int price;

    private String url;

    private int id;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Builder setGoodsname(String goodsname) {
      this.goodsname = goodsname;
      return this;
    }

    public Builder setPrice(int price) {
      this.price = price;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public ExchangeNextActivity__JumpCenter create() {
      // Storing the instance in the static slot is what lets the separately created activity find
      // these values in bind().
      instance = new ExchangeNextActivity__JumpCenter(this);
      return instance;
    }
  }
}
