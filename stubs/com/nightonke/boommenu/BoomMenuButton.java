// Stand-in for com.nightonke.boommenu.BoomMenuButton of the Boom Menu library, which no registry
// serves: a round button that, when tapped, pops its sub-buttons up in a row; tapping sub-button i
// hides them and reports i.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Builder mBuilder;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF607D8B);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }

    /**
     * Shows the sub-buttons next to this button, each as large as it, growing in one after
     * another.
     */
    private void boom() {
        if (mBuilder == null) {
            return;
        }
        final PopupWindow popup = new PopupWindow(getContext());
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < mBuilder.drawables.size(); i++) {
            ImageView sub = new ImageView(getContext());
            sub.setImageDrawable(mBuilder.drawables.get(i));
            int[] colors = mBuilder.colors.get(i);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, circle(colors[0]));
            background.addState(new int[]{}, circle(colors[1]));
            sub.setBackground(background);
            sub.setContentDescription(mBuilder.texts.get(i));
            sub.setElevation(mBuilder.shadowOffsetY);
            final int index = i;
            sub.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    mBuilder.listener.onClick(index);
                }
            });
            row.addView(sub, new LinearLayout.LayoutParams(getWidth(), getHeight()));
            sub.setScaleX(0f);
            sub.setScaleY(0f);
            sub.animate().scaleX(1f).scaleY(1f).setDuration(mBuilder.duration).setStartDelay(mBuilder.delay * i);
        }
        popup.setContentView(row);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.showAsDropDown(this);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    public interface OnSubButtonClickListener {
        void onClick(int buttonIndex);
    }

    /**
     * Collects the sub-buttons and settings; init hands them to a button, replacing what it had.
     */
    public static class Builder {
        private final List<Drawable> drawables = new ArrayList<>();
        private final List<int[]> colors = new ArrayList<>();
        private final List<String> texts = new ArrayList<>();
        private Types.ButtonType buttonType;
        private Types.BoomType boomType;
        private Types.PlaceType placeType;
        private long duration = 300;
        private long delay;
        private int subButtonTextColor;
        private int shadowOffsetX;
        private int shadowOffsetY;
        private OnSubButtonClickListener listener;

        /**
         * colors holds the pressed colour, then the normal one.
         */
        public Builder addSubButton(Drawable drawable, int[] colors, String text) {
            drawables.add(drawable);
            this.colors.add(colors);
            texts.add(text);
            return this;
        }

        public Builder button(Types.ButtonType buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        /**
         * Here the boom type is stored and never read, so every type pops the sub-buttons up in
         * one row. In the Boom Menu library the boom type sets the path the sub-buttons fly along,
         * and place() sets how they are arranged.
         */
        public Builder boom(Types.BoomType boomType) {
            this.boomType = boomType;
            return this;
        }

        public Builder place(Types.PlaceType placeType) {
            this.placeType = placeType;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder delay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder subButtonTextColor(int color) {
            subButtonTextColor = color;
            return this;
        }

        public Builder subButtonsShadow(int offsetX, int offsetY) {
            shadowOffsetX = offsetX;
            shadowOffsetY = offsetY;
            return this;
        }

        public Builder onSubButtonClick(OnSubButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void init(BoomMenuButton button) {
            button.mBuilder = this;
        }
    }
}
