/*
 * The overview view's toolbar Back action, which createBackButton adds disabled; running it calls
 * the view's package-private backItemExecute.
 */
package com.fenrozo.core.rcp.views;

import com.fenrozo.core.rcp.Messages;

import org.eclipse.jface.action.Action;

final class OverviewBackAction extends Action {

	private final AbstractOverviewView view;

	OverviewBackAction(AbstractOverviewView view) {
		super(Messages.AbstractOverviewView_Back);
		this.view = view;
	}

	@Override
	public void run() {
		view.backItemExecute();
	}
}
