/*
 * Draws a step counter as a text label above a horizontal rounded bar, where a filled front bar
 * covers a background bar in proportion to position out of total. setPosition stores the pair,
 * formats the label and requests a new layout. onMeasure sizes the view from the label plus the
 * bar height, and onLayout stretches the background across the full width and scales the front to
 * the position's share. onDraw paints label, background and front in that order, so the front
 * covers the background.
 */
package ru.tinkoff.core.smartfields.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import me.gardavia.R;

public class ProgressView extends AbsProgressView {

	/**
	 * Позиция представления по умолчанию
	 */
	public static final int INITIAL_POSITION = 1;

	/**
	 * Current step and step count; init calls setPosition with INITIAL_POSITION and this total, so
	 * a new view shows 1 / 100.
	 */
	private int position = 0;
	private int total = 100;
	private TextView textView;
	private Drawable back;
	private Drawable front;
	/**
	 * Bar thickness in pixels; half of it is the corner radius, so both ends are fully rounded.
	 * init overwrites it from a dimension resource.
	 */
	private int barHeight = 36;

	public ProgressView(Context context) {
		super(context);
		init();
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Шаблон для текстового представления прогресса<br>
	 * (<b>по умолчанию "%d / %d"</b> в результате выводится, напр., "3 / 10")
	 */
	protected String getTextPattern() {
		// Subclasses overriding this must keep two integer placeholders, because setPosition
		// passes position and total.
		return "%d / %d";
	}

	/**
	 * Places the bar along the bottom edge, barHeight tall, and never narrower than its corner
	 * diameter, so a zero-length bar still shows as a round dot; with barHeight 36 the minimum
	 * width is 36.
	 */
	private void changeBarLength(Drawable barToChange, int maxBarLength) {
		final int height = getHeight();
		barToChange.setBounds(0, height - barHeight, Math.max(maxBarLength, getCornerRadius() * 2), height);
	}

	private Drawable createBar(@ColorInt int color) {
		final float cornerRadius = getCornerRadius();
		// Eight values give an x and y radius for each of the four corners, all the same; the null
		// inset arrays make the shape solid.
		ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[] { cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius }, null, null));
		shapeDrawable.getPaint().setColor(color);
		shapeDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		shapeDrawable.getPaint().setAntiAlias(true);
		changeBarLength(shapeDrawable, barHeight);
		return shapeDrawable;
	}

	private int getCornerRadius() {
		return (barHeight >> 1);
	}

	private void init() {
		textView = new AppCompatTextView(getContext());
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		back = createBar(ContextCompat.getColor(getContext(), R.color.core_progress_bar_back));
		front = createBar(ContextCompat.getColor(getContext(), R.color.core_progress_bar_step_color));
		textView.setTextColor(ContextCompat.getColor(getContext(), R.color.core_progress_bar_text_color));
		Resources resources = getContext().getResources();
		float textSize = resources.getDimension(R.dimen.core_progress_bar_text_size);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		barHeight = resources.getDimensionPixelSize(R.dimen.core_progress_bar_height);
		setPosition(INITIAL_POSITION, total);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		textView.draw(canvas);
		back.draw(canvas);
		front.draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// format progress bar
		changeBarLength(back, getWidth());
		// Front width is the position's share of the view width, e.g. 3 of 10 on a 500 px view
		// gives 150; Math.max keeps a total of 0 from dividing by zero.
		changeBarLength(front, position * getWidth() / Math.max(total, 1));
		// format text label
		textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int nChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int nChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// The label is measured without limits so its natural size decides how large the view asks
		// to be.
		textView.measure(nChildWidthMeasureSpec, nChildHeightMeasureSpec);
		int measuredWidth = widthSize;
		int measuredHeight = heightSize;
		// With EXACTLY the given width stays; AT_MOST takes the label width capped by the limit,
		// and UNSPECIFIED takes the label width.
		if (widthMode == MeasureSpec.AT_MOST) {
			measuredWidth = Math.min(textView.getMeasuredWidth(), widthSize);
		} else if (widthMode == MeasureSpec.UNSPECIFIED) {
			measuredWidth = textView.getMeasuredWidth();
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			// Height leaves room for the label plus the bar beneath it.
			measuredHeight = Math.min(textView.getMeasuredHeight() + barHeight, heightSize);
		} else if (heightMode == MeasureSpec.UNSPECIFIED) {
			measuredHeight = textView.getMeasuredHeight() + barHeight;
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	public void setPosition(int position, int total) {
		this.position = position;
		this.total = total;
		textView.setText(String.format(getTextPattern(), position, total));
		// Before the first layout getWidth() is 0, so the front falls back to its minimum width;
		// the requested layout recomputes it in onLayout from the real width.
		changeBarLength(front, position * getWidth() / Math.max(total, 1));
		requestLayout();
	}

}
