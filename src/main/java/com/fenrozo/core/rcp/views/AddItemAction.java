/*
 * A context-menu action labelled Add, with a tooltip given by its creator; running it hands the
 * work to the overview controller's addItemExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class AddItemAction extends Action {

	private final AbstractOverviewController controller;

	AddItemAction(AbstractOverviewController controller, String toolTipText) {
		super(Messages.AbstractOverviewControl_Add);
		setToolTipText(toolTipText);
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.addItemExecute();
	}
}
