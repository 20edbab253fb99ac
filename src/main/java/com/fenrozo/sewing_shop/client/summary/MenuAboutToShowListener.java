/*
 * Hands each menu-about-to-show event to the view. The view refills the emptied context menu with
 * the refresh action every time the menu opens.
 */
package com.fenrozo.sewing_shop.client.summary;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

final class MenuAboutToShowListener implements IMenuListener {
	
	private SummaryView view;

	MenuAboutToShowListener(SummaryView view) {
		this.view = view;
	}
	
	  public final void menuAboutToShow(IMenuManager manager) {
		  view.fillContextMenu(manager);
	  }
	
}
