/*
 * Callback interface that DatePickerPanel calls when the user confirms a date.
 */
package soc.hmgq;

import java.util.EventListener;

public interface DatePickerPanelSelectedListener extends EventListener {
	public void datePickerSelectedEvent(DatePickerPanelEvent e);
}
