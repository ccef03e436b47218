/*
 * Launches WithdrawalActivity with a withdrawalType extra and copies that extra back into the
 * activity. A caller builds through Builder, whose create stores the new object in a static
 * instance, and go starts the activity. The activity's onCreate then calls bind, which reads the
 * extra and clears the static state.
 */
package com.galralix.qianka.activity;

import android.content.Context;
import android.content.Intent;

import com.example.api.ISetParamValue;

public class WithdrawalActivity__JumpCenter implements ISetParamValue<WithdrawalActivity> {
    private Builder builder;
    private Context mContent;
    private void setIntent(Intent intent) {
        intent.putExtra("withdrawalType", builder.withdrawalType);
    }
    private WithdrawalActivity__JumpCenter(Builder builder) {
        this.builder = builder;
        this.mContent = builder.context;
    }

    @Override
    public void setValueByIntent(WithdrawalActivity activity) {
        // Falls back to the activity's current field value when the intent has no such extra.
        activity.withdrawalType = activity.getIntent().getIntExtra("withdrawalType", activity.withdrawalType);
    }

    public void go() {
        Intent intent = new Intent(mContent, WithdrawalActivity.class);
        setIntent(intent);
        mContent.startActivity(intent);
    }

    private static WithdrawalActivity__JumpCenter instance;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static void bind(WithdrawalActivity activity) {
        // Only a prior create sets instance and each bind clears it, so a later onCreate, such as
        // after recreation, returns here and leaves withdrawalType at its field default 0.
        if (instance == null) return;
        instance.setValueByIntent(activity);
        instance.mContent = null;
        instance.builder.context = null;
        instance.builder = null;
        instance = null;
    }

    public static class Builder {

        private Context context;
        private int withdrawalType;
        private Builder(Context context){
            this.context = context;
        }

        public Builder setWithdrawalType(int withdrawalType) {
            this.withdrawalType = withdrawalType;
                    return this;
        }
        public WithdrawalActivity__JumpCenter create() {
            // Each create overwrites the static instance, so only the most recent builder is seen
            // by the next bind.
            instance = new WithdrawalActivity__JumpCenter(this);
            return instance;
        }

    }
}
