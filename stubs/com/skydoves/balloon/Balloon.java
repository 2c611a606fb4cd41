// Stand-in for the skydoves Balloon library (not served): a PopupWindow tooltip with the built text,
// colours, corner radius, size (dp) and a bottom arrow, shown above its anchor view.
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Balloon {

    private final PopupWindow popup;
    private final int width;
    private final int height;

    private Balloon(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setTextSize(builder.textSize);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius * density);
        text.setBackground(background);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setAlpha(builder.alpha);
        if (builder.rtl) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (builder.height * density)));
        int arrowSize = builder.arrowVisible ? (int) (builder.arrowSize * density) : 0;
        if (arrowSize > 0) {
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(2, 0);
            path.lineTo(1, 1);
            path.close();
            ShapeDrawable arrowShape = new ShapeDrawable(new PathShape(path, 2, 1));
            arrowShape.getPaint().setColor(builder.arrowColor);
            View arrow = new View(context);
            arrow.setBackground(arrowShape);
            layout.addView(arrow, new LinearLayout.LayoutParams(2 * arrowSize, arrowSize));
        }
        width = (int) (builder.width * density);
        height = (int) (builder.height * density) + arrowSize;
        popup = new PopupWindow(layout, width, height);
        if (builder.animation == BalloonAnimation.FADE) {
            popup.setAnimationStyle(android.R.style.Animation_Toast);
        }
    }

    public void showAlignTop(View anchor) {
        popup.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, -(height + anchor.getHeight()));
    }

    public void dismissWithDelay(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, delay);
    }

    public static class Builder {
        private final Context context;
        /**
         * arrowSize starts at 0 and arrowVisible at false, so no arrow shows unless both are set;
         * Balloon shows an arrow by default.
         */
        private int arrowSize;
        private boolean arrowVisible;
        private int arrowColor;
        private int width;
        private int height;
        private float textSize = 12f;
        private float cornerRadius;
        private float alpha = 1f;
        private boolean rtl;
        private CharSequence text;
        private int textColor;
        private int backgroundColor;
        private BalloonAnimation animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setArrowSize(int arrowSize) {
            this.arrowSize = arrowSize;
            return this;
        }

        /**
         * Ignores the orientation, so any arrow is always drawn under the text; Balloon puts the
         * arrow on the given side.
         */
        public Builder setArrowOrientation(ArrowOrientation orientation) {
            return this;
        }

        public Builder setArrowVisible(boolean arrowVisible) {
            this.arrowVisible = arrowVisible;
            return this;
        }

        public Builder setArrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder isRtlSupport(boolean rtl) {
            this.rtl = rtl;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setBalloonAnimation(BalloonAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }
}
