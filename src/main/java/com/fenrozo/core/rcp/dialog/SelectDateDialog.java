/*
 * Shows a calendar placed under a date field's button: createDialogArea seeds it from the field's
 * text, and OK writes the chosen day back through the same format before the dialog closes.
 */
package com.fenrozo.core.rcp.dialog;

import com.fenrozo.core.rcp.Messages;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A calendar opened below a date field's button. It starts on the date in the field (today when
 * the field holds none) and OK writes the picked date into the field in the given format.
 */
public class SelectDateDialog extends Dialog {

	private final Text text;
	private final Button button;
	private final DateFormat format;
	/**
	 * Created in createDialogArea, so okPressed relies on the dialog area having been built.
	 */
	private DateTime calendar;

	public SelectDateDialog(Text text, Button button, DateFormat format) {
		super(button.getShell());
		this.text = text;
		this.button = button;
		this.format = format;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.SelectDateDialog_Title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		calendar = new DateTime(area, SWT.CALENDAR | SWT.BORDER);
		// Parsing with a ParsePosition returns null instead of throwing on empty or unreadable
		// text, which leaves the calendar on today.
		Date date = format.parse(text.getText(), new ParsePosition(0));
		if (date != null) {
			Calendar value = Calendar.getInstance();
			value.setTime(date);
			// Both Calendar and DateTime count months from zero, so the month passes through
			// unchanged.
			calendar.setDate(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value.get(Calendar.DAY_OF_MONTH));
		}
		return area;
	}

	@Override
	protected Point getInitialLocation(Point initialSize) {
		// The dialog's top-left corner goes to the button's bottom-left corner in display
		// coordinates, so it opens just below the button.
		return button.toDisplay(0, button.getSize().y);
	}

	@Override
	protected void okPressed() {
		Calendar value = Calendar.getInstance();
		// Clearing first drops the current time, so the written date is midnight of the chosen
		// day.
		value.clear();
		value.set(calendar.getYear(), calendar.getMonth(), calendar.getDay());
		text.setText(format.format(value.getTime()));
		super.okPressed();
	}
}
