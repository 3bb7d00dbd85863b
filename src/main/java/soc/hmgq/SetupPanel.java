/*
 * Builds a font-size dialog whose seek bar previews the size on sample text. It reports the chosen
 * size to a registered listener only when Confirm is pressed.
 */
package soc.hmgq;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class SetupPanel {
	AlertDialog alertDialog = null;
	Context thisContext = null;
	Button btnConfirm = null;
	Button btnReturn = null;
	TextView tvExample = null;
	SeekBar fontSizeBar = null;
	int fontSize = 20;
	SetupPanelSelectedListener thisSelectedListener = null;

	public SetupPanel(Context context) {
		thisContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.setup_dialog, null);

		btnConfirm = layout.findViewById(R.id.btnSetupConfirm);
		btnReturn = layout.findViewById(R.id.btnSetupReturn);
		btnConfirm.setOnClickListener(new OnButtonClick());
		btnReturn.setOnClickListener(new OnButtonClick());

		tvExample = layout.findViewById(R.id.tvExampleSize);
		fontSizeBar = layout.findViewById(R.id.fontSizeBar);
		fontSizeBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Progress maps to size with an offset of 17, e.g. progress 3 gives size
						// 20.
						fontSize = progress + 17;
						tvExample.setTextSize(fontSize);
					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onStopTrackingTouch(SeekBar seekBar) {

					}

				});
		
		MessageHelper msgHelper=new MessageHelper(context);
		// This runs after the listener is attached, so a changed progress value updates fontSize
		// and the preview. A stored size of 20 sets the progress to 3.
		fontSizeBar.setProgress(msgHelper.getFontSize()-17);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		builder.setTitle(R.string.setup_title);
		alertDialog = builder.create();
	}

	public void show() {
		alertDialog.show();
	}

	public void setSelectedListener(
			SetupPanelSelectedListener selectedListener) {
		thisSelectedListener = selectedListener;
	}

	class OnButtonClick implements View.OnClickListener {

		public void onClick(View v) {
			if (v == btnReturn)
				alertDialog.cancel();
			else if (v == btnConfirm) {
				// With no listener registered, Confirm does nothing and the dialog stays open;
				// with one, the listener runs before the dialog is cancelled.
				if (thisSelectedListener != null) {
					SetupPanelEvent event = new SetupPanelEvent(
							thisContext);
					event.setFontSize(fontSize);
					thisSelectedListener
							.SetupPanelSelectedEvent(event);
					alertDialog.cancel();
				}
			}
		}

	}
}
