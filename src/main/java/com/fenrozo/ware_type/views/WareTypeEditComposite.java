/*
 * Builds the ware type edit form: a ContainerForm with a decorated heading, a two-column body with
 * labelled name and notice fields, and a right-aligned row of Save and Cancel buttons. Because it
 * implements IEditComposite, an edit view can reach the form, toolkit and buttons through the
 * interface. The toolkit is created lazily on first use.
 */
package com.fenrozo.ware_type.views;

import com.fenrozo.core.rcp.ui.ContainerForm;
import com.fenrozo.core.rcp.ui.TextRequired;
import com.fenrozo.core.rcp.views.IEditComposite;
import com.fenrozo.core.rcp.widgets.ToolkitDisposer;
import com.fenrozo.ware_type.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The ware type form: name (required), notice, Save and Cancel.
 */
public final class WareTypeEditComposite extends Composite implements IEditComposite {

	/**
	 * Not final because getFormToolkit creates it on demand; it is null until the first call.
	 */
	private FormToolkit toolkit;
	private final ContainerForm form;
	private final TextRequired nameText;
	private final Text noticeText;
	private final Button saveButton;
	private final Button closeButton;

	public WareTypeEditComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		// The first getFormToolkit() call creates the toolkit, so this must run on the UI thread.
		form = new ContainerForm(this, SWT.NONE, getFormToolkit());
		form.setText(Messages.WareTypeEditView_EditWareType);
		// Gives the heading the form toolkit's decorated style.
		getFormToolkit().decorateFormHeading(form.getForm());

		Composite body = form.getBody();
		GridLayout bodyLayout = new GridLayout(2, false);
		bodyLayout.marginWidth = 5;
		bodyLayout.marginHeight = 5;
		body.setLayout(bodyLayout);

		Label nameLabel = getFormToolkit().createLabel(body, Messages.WareTypeEditView_Name);
		nameLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		nameText = new TextRequired(body, SWT.BORDER | SWT.SINGLE, getFormToolkit());
		getFormToolkit().adapt(nameText);
		// The preferred width is 300 pixels; with no horizontal grab, the field does not stretch
		// with the window.
		GridData nameData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		nameData.widthHint = 300;
		nameText.setLayoutData(nameData);

		Label noticeLabel = getFormToolkit().createLabel(body, Messages.WareTypeEditView_Notice);
		noticeLabel.setForeground(getFormToolkit().getColors().getColor(IFormColors.TITLE));
		// A plain Text with null initial text, so it starts empty and is not marked as required.
		noticeText = getFormToolkit().createText(body, null, SWT.BORDER | SWT.SINGLE);
		GridData noticeData = new GridData(SWT.FILL, SWT.CENTER, false, false);
		noticeData.widthHint = 400;
		noticeText.setLayoutData(noticeData);

		// Save and Cancel side by side under the fields, right-aligned; their text comes from
		// AbstractEditView.translateLabels.
		FillLayout buttonsLayout = new FillLayout();
		buttonsLayout.spacing = 5;
		Composite buttonsComposite = getFormToolkit().createComposite(body);
		buttonsComposite.setLayout(buttonsLayout);
		// Spans both grid columns and sits at the right edge.
		buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 2, 1));
		saveButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		closeButton = getFormToolkit().createButton(buttonsComposite, null, SWT.PUSH);
		getFormToolkit().paintBordersFor(body);
	}

	@Override
	public ContainerForm getMyScrolledForm() {
		return form;
	}

	@Override
	public FormToolkit getFormToolkit() {
		if (toolkit == null) {
			toolkit = new FormToolkit(Display.getCurrent());
			// The ToolkitDisposer is registered once, when the toolkit is created, as a dispose
			// listener of this composite.
			addDisposeListener(new ToolkitDisposer(toolkit));
		}
		return toolkit;
	}

	@Override
	public Button getSaveButton() {
		return saveButton;
	}

	@Override
	public Button getCloseButton() {
		return closeButton;
	}

	/**
	 * The inner Text of the required name field; validator and binding attach to it.
	 */
	public Text getNameText() {
		// Returns the inner Text, not the TextRequired wrapper.
		return nameText.getText();
	}

	public Text getNoticeText() {
		return noticeText;
	}
}
