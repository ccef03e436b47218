/*
 * Starts ShopTaskActivity with an int id extra and later copies that id into the started activity.
 * A caller chains builder(context).setId(...).create().go(). create stores the new object in the
 * static instance, and go writes the id under the key "id" and starts the activity. The activity
 * then calls bind, which reads the extra into activity.id and clears the instance and its context
 * references. If no instance is pending, bind does nothing.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class ShopTaskActivity__JumpCenter implements ISetParamValue<ShopTaskActivity> {

    private static ShopTaskActivity__JumpCenter instance;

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

        public ShopTaskActivity__JumpCenter create() {
            // Only the latest create() is remembered, so two creates before one bind leave bind
            // using the second.
            instance = new ShopTaskActivity__JumpCenter(this);
            return instance;
        }
    }
    
    private Builder builder;

    private Context mContent;

    private ShopTaskActivity__JumpCenter(Builder builder) {
        this.builder = builder;
        mContent = builder.context;
    }
    
    @Override
    public void setValueByIntent(ShopTaskActivity activity) {
        // If the intent has no "id" extra, the activity's current id is kept.
        activity.id = activity.getIntent().getIntExtra("id", activity.id);
    }
    
    public void go() {
        Intent intent = new Intent(mContent, ShopTaskActivity.class);
        setIntent(intent);
        mContent.startActivity(intent);
    }
    
	public static Builder builder(Context context) {
        return new Builder(context);
    }
    
    private void setIntent(Intent intent) {
        intent.putExtra("id", builder.id);
    }

    public static void bind(ShopTaskActivity activity) {
        // A second bind, or a bind with no preceding create, returns here without touching the
        // activity.
        if (instance == null) return;
        instance.setValueByIntent(activity);
        // Clearing the context references after use stops the static instance from holding the
        // starting Context.
        instance.mContent = null;
        instance.builder.context = null;
        instance.builder = null;
        instance = null;
    }
}
