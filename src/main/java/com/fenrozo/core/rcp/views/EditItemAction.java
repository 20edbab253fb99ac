/*
 * A context-menu action labelled Edit, with a tooltip supplied by its creator; running it passes
 * control to the overview controller's editItemExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class EditItemAction extends Action {

	private final AbstractOverviewController controller;

	EditItemAction(AbstractOverviewController controller, String toolTipText) {
		super(Messages.AbstractOverviewControl_Edit);
		setToolTipText(toolTipText);
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.editItemExecute();
	}
}
