/*
 * Modal dialog for choosing a month and day. The constructor inflates the layout, initialises the
 * picker and wires both buttons to one OnButtonClick. show displays the dialog; select passes the
 * chosen values to the registered listener in a DatePickerPanelEvent, and return cancels. A
 * listener should be set before show, or select does nothing.
 */
package soc.hmgq;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerPanel {
	AlertDialog alertDialog = null;
	DatePicker dp = null;
	Context thisContext = null;
	Button btnDateSelect = null;
	Button btnReturn = null;
	DatePickerPanelSelectedListener thisSelectedListener  = null;
	
	public DatePickerPanel(Context context){
		thisContext = context;
		View layout = LayoutInflater.from(context).inflate(R.layout.datepicker_dialog, null);
		dp = layout.findViewById(R.id.datePicker);
		Calendar cal = Calendar.getInstance();
		// The year is fixed and is never passed on; only the month and day start at today's
		// values.
		dp.init(2008, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
		
		btnDateSelect = layout.findViewById(R.id.btnDateSelect);
		btnReturn = layout.findViewById(R.id.btnReturn);
		btnDateSelect.setOnClickListener(new OnButtonClick());
		btnReturn.setOnClickListener(new OnButtonClick());
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		alertDialog = builder.create();
	}
	
	public void setDatePickerSelectedListener(DatePickerPanelSelectedListener listener){
		thisSelectedListener = listener;
	}
	
	public void show(){
		alertDialog.show();
	}
	class OnButtonClick implements View.OnClickListener { 
		/**
		 * The buttons are told apart by reference, so both can share this one listener class.
		 */
		public void onClick(View v) {
			if(v==btnReturn){
				alertDialog.cancel();
			}
			else if(v==btnDateSelect){
				// With no listener set, select does nothing and the dialog stays open.
				if(thisSelectedListener!=null){
					// DatePicker months are zero-based, so March arrives as 2.
					int selectedMonth = dp.getMonth();
					int selectedDay = dp.getDayOfMonth();
					DatePickerPanelEvent event = new DatePickerPanelEvent(thisContext,selectedMonth,selectedDay);
					thisSelectedListener.datePickerSelectedEvent(event);
					alertDialog.cancel();
				}
			}
		}
	}
}
