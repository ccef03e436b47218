// Stand-in for the zsml dialoglibrary CustomDialog (com.zsml.dialoglibrary.widget), written from the app's callers:
// a dialog showing an inflated layout at a size given in dp, with click listeners on views of that layout.
package com.zsml.dialoglibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog extends Dialog {
    private final View view;
    private final int width;
    private final int height;

    private CustomDialog(Builder builder) {
        super(builder.context);
        view = builder.view;
        float density = builder.context.getResources().getDisplayMetrics().density;
        width = (int) (builder.widthDP * density);
        height = (int) (builder.heightDP * density);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        if (builder.anim != 0) {
            getWindow().setWindowAnimations(builder.anim);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(width, height);
    }

    public static final class Builder {
        private final Context context;
        private View view;
        private int anim;
        private boolean cancelTouchout;
        private int heightDP;
        private int widthDP;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder setDialogAnim(int anim) {
            this.anim = anim;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder setHeightDP(int heightDP) {
            this.heightDP = heightDP;
            return this;
        }

        public Builder setWidthDP(int widthDP) {
            this.widthDP = widthDP;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
