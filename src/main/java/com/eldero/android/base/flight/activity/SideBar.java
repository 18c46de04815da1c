/*
 * Draws the index letters down the view. On touch it shows the touched letter in a separate
 * TextView and scrolls the hosting CityList to the first city under it. The letter depends only on
 * the touch's height, and lifting or cancelling the touch hides it again.
 */
package com.eldero.android.base.flight.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** The A–Z index beside the city list: a touched letter is shown large and the list moves to its first city. */
public class SideBar extends View {

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled by density, so the letters are 12dp high on any screen.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /** The view that shows the touched letter. */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot, with its baseline three quarters down the slot; for a
        // 540px view h is 20 and A is drawn at 15.
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 1) - h / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Slot under the finger: y 110 in a 540px view gives 110/540*27 = 5.5, so 5, which is F.
        // The clamp keeps drags above or below the view on A or #.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        if (textView != null) {
            textView.setText(letter);
            textView.setVisibility(View.VISIBLE);
        }
        // Scrolling needs CityList; hosted elsewhere the bar only shows the letter, and -1 means
        // no row is found for it.
        if (getContext() instanceof CityList) {
            CityList screen = (CityList) getContext();
            int position = screen.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                screen.listView.setSelection(position);
            }
        }
        return true;
    }
}
