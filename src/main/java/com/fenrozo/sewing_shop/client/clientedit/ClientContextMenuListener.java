package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Keeps one owner for its lifetime; every menu entry comes from the owner each time the menu is
 * about to open.
 */
final class ClientContextMenuListener implements IMenuListener {
   /**
    * The owner.
    */
   private ClientSewingDetailView owner;

   /**
    * Main constructor.
    * 
    * @param owner
    *            the owner.
    */
   ClientContextMenuListener(ClientSewingDetailView owner) {
      this.owner = owner;
   }

   /**
    * Delegate to the
    * {@link ClientSewingDetailView#fillContextMenu(IMenuManager)} method of
    * the {@link #owner}.
    * 
    * @see IMenuListener#menuAboutToShow(IMenuManager)
    */
   public final void menuAboutToShow(IMenuManager manager) {
      this.owner.fillContextMenu(manager);
   }
}
