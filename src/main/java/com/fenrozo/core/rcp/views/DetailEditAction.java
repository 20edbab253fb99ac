/*
 * An Edit action bound to one detail view, with no tooltip set; running it calls that view's
 * editItemExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class DetailEditAction extends Action {

	private final AbstractDetailView view;

	DetailEditAction(AbstractDetailView view) {
		super(Messages.AbstractDetailView_Edit);
		this.view = view;
	}

	@Override
	public void run() {
		view.editItemExecute();
	}
}
