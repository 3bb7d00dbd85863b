/*
 * Event carrying the month and day chosen in DatePickerPanel; the month is zero-based, so January
 * is 0, as DatePicker returns it.
 */
package soc.hmgq;

import java.util.EventObject;

public class DatePickerPanelEvent extends EventObject {
	int month = 0;
	int day = 0;

	public DatePickerPanelEvent(Object source, int month, int day) {
		super(source);
		setMonth(month);
		setDay(day);
	}

	public void setMonth(int selectedMonth){
		month = selectedMonth;
	}
	
	public int getMonth(){
		return month;
	}
	
	public void setDay(int selectedDay){
		day = selectedDay;
	}
	public int getDay(){
		return day;
	}
}
