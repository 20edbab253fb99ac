/*
 * A context-menu action labelled Delete, with a tooltip chosen by its creator; running it passes
 * the deletion to the overview controller's deleteItemExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class DeleteItemAction extends Action {

	private final AbstractOverviewController controller;

	DeleteItemAction(AbstractOverviewController controller, String toolTipText) {
		super(Messages.AbstractOverviewControl_Delete);
		setToolTipText(toolTipText);
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.deleteItemExecute();
	}
}
