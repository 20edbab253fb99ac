package com.fenrozo.ware_type.views;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

/**
 * A double-click on a row chooses it in select mode and edits it otherwise. A double-click below
 * the rows (nothing selected) does nothing, so select mode is not left without a choice.
 */
final class WareTypeDoubleClickAdapter extends MouseAdapter {

	private final WareTypeOverviewView owner;

	WareTypeDoubleClickAdapter(WareTypeOverviewView view) {
		owner = view;
	}

	@Override
	public void mouseDoubleClick(MouseEvent mouseEvent) {
		if (!owner.getOverviewController().getColumnViewer().getSelection().isEmpty()) {
			owner.getOverviewController().doubleClickExecute();
		}
	}
}
