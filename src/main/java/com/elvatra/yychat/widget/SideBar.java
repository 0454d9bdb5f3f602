/*
 * Draws a vertical index bar of the letters A–Z and "#", spreading them evenly over the padded
 * height. Touches are mapped to one of these bands. When the band changes, the listener is
 * notified and an optional TextView shows the letter. Lifting the finger clears the background,
 * hides that TextView and calls onTouchingEndUp. The selected index stays set after release, so
 * touching the same letter again does not re-notify.
 */
package com.elvatra.yychat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.yychat.R;

public class SideBar extends View {
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Both the drawing and the touch mapping divide the height by this array's length, 27 entries.
	 */
	public static String[] b = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
	/**
	 * Index into b; -1 means nothing is selected yet.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	private TextView mTextDialog;
	private Context mContext;
	/**
	 * 为SideBar设置显示字母的TextView
	 *
	 * @param mTextDialog
	 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public SideBar(Context context) {
		super(context);
		this.mContext = context;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int topBottomMargin = getPaddingTop();
		int height = getHeight() - topBottomMargin - getPaddingBottom();
		int width = getWidth();
		// Integer division, e.g. a height of 545 gives bands of 20 px, with the remaining 5 px
		// left unused at the bottom.
		int singleHeight = height / b.length;
		paint.setColor(getResources().getColor( R.color.color_99));
		paint.setTypeface(Typeface.DEFAULT);
		paint.setAntiAlias(true);
		paint.setTextSize(dip2px(mContext, 10));
		paint.setFakeBoldText(true);
		// With no selection, the circle is placed at the first band.
		int selectIndex = choose < 0 ? 0 : choose;
		Rect bounds = new Rect();
		String pointer = b[selectIndex];
		paint.getTextBounds(pointer, 0, pointer.length(), bounds);
		paint.setColor(getResources().getColor(R.color.transparent));
		int topViewHeight = selectIndex * singleHeight + topBottomMargin;
		// For selection 2, 20 px bands, padding 10 and text 8 px tall, the centre is 2*20 + 10 +
		// 20 - 4 = 66.
		float pY = topViewHeight + singleHeight - bounds.height()/2;
		float cx = width/2;
		canvas.drawCircle(cx, pY, dip2px(mContext, 8), paint);
		for (int i = 0; i < b.length; i++) {
			paint.setColor(getResources().getColor(R.color.color_99));
			paint.setTypeface(Typeface.DEFAULT);
			paint.setAntiAlias(true);
			paint.setTextSize(dip2px(mContext, 10));

			// Only the selected letter is white; reset at the end of each pass keeps that colour
			// from carrying into the next letter.
			if (i == choose) {
				paint.setFakeBoldText(true);

				paint.setColor(getResources().getColor(R.color.color_white));
			}

			float xPos = width / 2 - paint.measureText(b[i]) / 2;
			// Each letter's baseline sits at the bottom of its band, e.g. i 0 with padding 10 and
			// 20 px bands gives y 30.
			float yPos = singleHeight * i + topBottomMargin + singleHeight;
			canvas.drawText(b[i], xPos, yPos, paint);
			paint.reset();
		}

	}
	public int getChoose() {
		return choose;
	}
	public void setChoose(int choose) {
		this.choose = choose;
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		// Comparing with the previous index keeps moves within one band from firing repeated
		// callbacks.
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Maps y to a band index, e.g. height 540, no padding, y 100 gives 100 / (540 / 27) = 5,
		// which is "F". Touches outside the view give an index rejected below.
		final int c = (int) ((y - getPaddingTop())
				/ ((getHeight() - getPaddingTop() - getPaddingBottom()) / b.length));
		
		switch (action) {
			case MotionEvent.ACTION_UP:
			//抬起后恢复透明背景
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			if (listener != null) {
				listener.onTouchingEndUp();
			}
			break;
		default:
			// Every event other than ACTION_UP, including ACTION_CANCEL, shows the pressed
			// background.
			setBackgroundResource(R.drawable.x_sidebar_background);
			if (oldChoose != c) {
				if (c >= 0 && c < b.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(b[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(b[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}
					
					choose = c;
					invalidate();
				}
			}
			break;
		}
		// Consuming every event keeps the whole gesture, including the later moves and the lift,
		// coming to this view.
		return true;
	}

	/**
	 * 向外公开的方法
	 *
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 接口
	 */
	public interface OnTouchingLetterChangedListener {
		/**
		 * 选中后
		 * @param letter
		 */
		void onTouchingLetterChanged(String letter);
		void onTouchingEndUp();
	}

	/**
	 * dp转px
	 *
	 * @param dpVal
	 * @return
	 */
	public static int dip2px(Context context, float dpVal) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives (int) 28.0 =
		// 28.
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
