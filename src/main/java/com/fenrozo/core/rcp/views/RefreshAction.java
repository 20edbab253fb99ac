/*
 * A context-menu action labelled Refresh, with a tooltip from its creator; running it makes the
 * overview controller load its rows again through reloadData.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class RefreshAction extends Action {

	private final AbstractOverviewController controller;

	RefreshAction(AbstractOverviewController controller, String toolTipText) {
		super(Messages.AbstractOverviewControl_Refresh);
		setToolTipText(toolTipText);
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.reloadData();
	}
}
