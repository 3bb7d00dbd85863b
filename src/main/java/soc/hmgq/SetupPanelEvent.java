/*
 * Carries a chosen font size, which defaults to 18 until it is set.
 */
package soc.hmgq;

import java.util.EventObject;

public class SetupPanelEvent extends EventObject {
	int fontSize;

	public SetupPanelEvent(Object source) {
		super(source);
		setFontSize(18);
	}

	public void setFontSize(int size) {
		this.fontSize = size;
	}

	public int getFontSize() {
		return fontSize;
	}
}
