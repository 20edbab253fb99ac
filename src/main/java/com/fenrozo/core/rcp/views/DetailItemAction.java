package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

/**
 * Shows the selected row in the detail view the navigation map names for the list's entity.
 */
final class DetailItemAction extends Action {

	private final AbstractOverviewController controller;

	DetailItemAction(AbstractOverviewController controller) {
		super(Messages.AbstractOverviewControl_Details);
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.detailItemExecute();
	}
}
