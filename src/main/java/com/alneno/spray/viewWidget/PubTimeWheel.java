/*
 * Builds a picker dialog with two wheels, one for a day in the coming week and one for a
 * time-of-day slot, and reports the choice to a listener. The constructor fills the day labels and
 * the slot lists once, using the clock at that moment. makeCenterView then binds these lists to
 * wheels whose select handlers update the shared selected indices and swap the slot list. On
 * submit, the chosen day index also serves as the day offset from today to rebuild that day's full
 * date.
 */
package com.alneno.spray.viewWidget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.qqtheme.framework.util.LogUtils;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PubTimeWheel extends WheelPicker {
	/**
	 * Callbacks fire from the wheel select handlers and from onSubmit, and are skipped when no
	 * listener is set.
	 */
	public interface OnWheelListener {
		void onDayWheeled(int curIndex, String newValue);
		void onHourWheeled(int curIndex, String newValue);
		/**
		 * 点击提交时的回调
		 * @param day 选中的日期
		 * @param date 选中日期的yyyy-MM-dd格式
		 * @param hour 选中的小时时间段
		 */
		void onSubmit(String day, String date, String hour);
	}

	/**没有日期或时间选择器控件*/
	public static final int NONE = -1;
	/**x年x月x日*/
	public static final int YEAR_MONTH_DAY = 0;
	/**xxxx年x月*/
	public static final int YEAR_MONTH = 1;
	/**x月x日*/
	public static final int MONTH_DAY = 2;

	/**x时0分*/
	@Deprecated
	public static final int HOUR_OF_DAY = 3;
	/**x时x分*/
	@Deprecated
	public static final int HOUR = 4;
	/**Calendar中的HOUR_OF_DAY*/
	public static final int HOUR_24 = 3;
	/**Calendar中的HOUR*/
	public static final int HOUR_12 = 4;

	@IntDef({YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY})
	@Retention(RetentionPolicy.SOURCE)
	public @interface DateMode {}
	@IntDef({HOUR_OF_DAY, HOUR})
	@Retention(RetentionPolicy.SOURCE)
	public @interface TimeMode {}

	/**
	 * Slots whose end is still ahead at construction time; the list is not refreshed later.
	 */
	private ArrayList<String> hoursToday = new ArrayList<>();
	private ArrayList<String> days = new ArrayList<>();
	/**
	 * Mirrors the hour wheel's current items; the hour handler and onSubmit index into it, so it
	 * must be refilled whenever the wheel's items change.
	 */
	private ArrayList<String> hours = new ArrayList<>();
	private ArrayList<String> hoursAll = new ArrayList<>();

	private int selectedHourIndex = 0;
	/**
	 * Also used as the day offset from today, since index i of days labels today plus i days.
	 */
	private int selectedDayIndex = 0;

	private int dateMode = YEAR_MONTH_DAY;
	private int timeMode = HOUR_OF_DAY;

	private int textSize = 16;
	private boolean resetWhileWheel = true;
	private OnWheelListener onWheelListener;

	public PubTimeWheel(Activity activity, @TimeMode int timeMode) {
		this(activity, YEAR_MONTH_DAY, timeMode);
	}

	public PubTimeWheel(Activity activity, @DateMode int dateMode, @TimeMode int timeMode) {
		super(activity);
		// At least one wheel must be shown.
		if (dateMode == NONE && timeMode == NONE) {
			throw new IllegalArgumentException("The modes are NONE at the same time");
		}
		this.dateMode = dateMode;
		this.timeMode = timeMode;

		if (dateMode == YEAR_MONTH_DAY && timeMode != NONE) {
			// Screens narrower than 720 pixels get a smaller text size so the two wheels fit side
			// by side, and those narrower than 480 a smaller one still.
			if (screenWidthPixels < 480) {
				textSize = 12;
			} else if (screenWidthPixels < 720) {
				textSize = 14;
			}
		}

		// Seven entries, indices 0 to 6, each i standing for today plus i days.
		days.add("今天");
		days.add("明天");
		for (int i = 2; i < 7; i++) {
			days.add(getOldDate(i, "MM月dd日"));
		}

		hoursAll.add("全天(00:00-24:00)");
		hoursAll.add("凌晨(00:00-06:00)");
		hoursAll.add("上午(06:00-12:00)");
		hoursAll.add("下午(12:00-18:00)");
		hoursAll.add("晚上(18:00-24:00)");

		// 今天只列出尚未结束的时间段
		int hour24 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
		// hour24 is one past the current hour, so a slot stays while its end lies ahead: at 14:30
		// it is 15, keeping afternoon and evening and giving 全天, 下午, 晚上; at 18:00 it is 19,
		// leaving only 全天 and 晚上.
		hoursToday.add("全天(00:00-24:00)");
		hoursToday.add("晚上(18:00-24:00)");
		if (hour24 <= 18) {
			// Every insert goes at index 1, latest slot first, so the earlier slots end up in
			// order from early to late right after 全天.
			hoursToday.add(1, "下午(12:00-18:00)");
		}
		if (hour24 <= 12) {
			hoursToday.add(1, "上午(06:00-12:00)");
		}
		if (hour24 <= 6) {
			hoursToday.add(1, "凌晨(00:00-06:00)");
		}

		// The day wheel starts at today, so the first slots shown are today's.
		hours.addAll(hoursToday);
	}
	/**
	 * Moves distanceDay days from now and formats the result with the pattern; a lenient Calendar
	 * rolls past month end, so the 30th plus 3 in a 31-day month gives the 2nd of the next month.
	 */
	public static String getOldDate(int distanceDay, String pattern) {
		DateFormat format = new SimpleDateFormat(pattern);
		Date beginDate = new Date();
		Calendar date = Calendar.getInstance();
		date.setTime(beginDate);
		date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
		Date endDate = null;
		try {
			endDate = format.parse(format.format(date.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return format.format(endDate);
	}
	
	@NonNull
	@Override
	protected View makeCenterView() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		// Both wheels are created first so the day handler can refill hourView.
		WheelView dayView = createWheelView();
		WheelView hourView = createWheelView();
		if (dateMode == YEAR_MONTH_DAY || dateMode == MONTH_DAY) {
			dayView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			dayView.setItems(days, selectedDayIndex);
			dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
				@Override
				public void onSelected(int curIndex) {
					selectedDayIndex = curIndex;
					if (onWheelListener != null) {
						onWheelListener.onDayWheeled(selectedDayIndex, days.get(selectedDayIndex));
					}
					// Today gets the shorter list. Both branches reset the hour to slot 0, 全天,
					// because the old index may not exist in the new list.
					if(selectedDayIndex == 0) {
						selectedHourIndex = 0;
						hours.clear();
						hours.addAll(hoursToday);
						hourView.setItems(hours, selectedHourIndex);
					}else {
						selectedHourIndex = 0;
						hours.clear();
						hours.addAll(hoursAll);
						hourView.setItems(hours, selectedHourIndex);
					}
				}
			});
			layout.addView(dayView);
		}

		if (timeMode != NONE) {
			hourView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			hourView.setItems(hoursToday, selectedHourIndex);
			hourView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
				@Override
				public void onSelected(int curIndex) {
					selectedHourIndex = curIndex;
					if(onWheelListener != null) {
						onWheelListener.onHourWheeled(selectedHourIndex, hours.get(selectedHourIndex));
					}
					LogUtils.verbose(this, "change minutes after hour wheeled");
				}
			});
			layout.addView(hourView);
		}

		return layout;
	}
	
	@Override
	protected void onSubmit() {
		if(onWheelListener == null) {
			return;
		}

		if(onWheelListener != null) {
			// Since the day index doubles as the offset, picking 明天 at index 1 yields tomorrow's
			// yyyy-MM-dd.
			onWheelListener.onSubmit(days.get(selectedDayIndex), getOldDate(selectedDayIndex, "yyyy-MM-dd"), hours.get(selectedHourIndex));
		}
	}

	/**
	 * Without a listener, onSubmit reports nothing.
	 */
	public void setOnWheelListener(OnWheelListener listener) {
		onWheelListener = listener;
	}

}
