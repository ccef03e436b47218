/*
 * The Builder holds the Context and id, and create() stores the new object in a static slot. go()
 * builds the Intent and starts the activity. bind() reads the pending object once, then clears its
 * Context references and the slot.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

/**
 * Puts the card's "id" into the Intent that starts GetBankCardActivity; bind() copies it back.
 */
public class GetBankCardActivity__JumpCenter implements ISetParamValue<GetBankCardActivity> {
  private static GetBankCardActivity__JumpCenter instance;

  private Context mContent;

  private Builder builder;

  private GetBankCardActivity__JumpCenter(Builder builder) {
    this.builder = builder;
    this.mContent = builder.context;
  }

  public void setValueByIntent(GetBankCardActivity activity) {
    // Passing the current id as the default leaves it unchanged when the extra is missing.
    activity.id = activity.getIntent().getIntExtra("id", activity.id);
  }

  public void go() {
    Intent intent = new Intent(mContent, GetBankCardActivity.class);
    setIntent(intent);
    mContent.startActivity(intent);
  }

  public static Builder builder(Context mContent) {
    return new Builder(mContent);
  }

  private void setIntent(Intent intent) {
    intent.putExtra("id", builder.id);
  }

  public static void bind(GetBankCardActivity activity) {
    // This returns silently when no jump center is pending. The activity then requests detail with
    // its default id.
    if (instance == null) {
      return;
    }
    instance.setValueByIntent(activity);
    // This releases the launching Context and empties the slot, so a second bind() does nothing.
    instance.mContent = null;
    instance.builder.context = null;
    instance.builder = null;
    instance = null;
  }

  public static class Builder {
    private Context context;

    private int id;

    private Builder(Context context) {
      this.context = context;
    }

    public Builder setId(int id) {
      this.id = id;
      return this;
    }

    public GetBankCardActivity__JumpCenter create() {
      // Replaces any jump center that was created earlier but never bound.
      instance = new GetBankCardActivity__JumpCenter(this);
      return instance;
    }
  }
}
