// Stand-in for the com.dd MorphingButton library (not served): morph(params) gives the button the
// params' colour, corner radius, text and size at once (no animation).
package com.dd.morphingbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

public class MorphingButton extends Button {

    public MorphingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void morph(Params params) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(params.color);
        background.setCornerRadius(params.cornerRadius);
        setBackground(background);
        setText(params.text);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            if (params.width != null) {
                layoutParams.width = params.width;
            }
            if (params.height != null) {
                layoutParams.height = params.height;
            }
            setLayoutParams(layoutParams);
        }
    }

    public static class Params {
        private int cornerRadius;
        private Integer width;
        private Integer height;
        private String text;
        private int color;

        public static Params create() {
            return new Params();
        }

        /**
         * The duration is dropped here; the library animates the morph over this many
         * milliseconds.
         */
        public Params duration(int duration) {
            return this;
        }

        public Params cornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Params width(int width) {
            this.width = width;
            return this;
        }

        public Params height(int height) {
            this.height = height;
            return this;
        }

        public Params text(String text) {
            this.text = text;
            return this;
        }

        public Params color(int color) {
            this.color = color;
            return this;
        }
    }
}
