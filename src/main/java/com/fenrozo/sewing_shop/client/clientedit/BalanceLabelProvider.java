/*
 * Renders the balance cell of an Object[] overview row through the shared decimal formatter.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import com.fenrozo.api.CoreServiceFacade;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class BalanceLabelProvider extends ColumnLabelProvider {

  /**
   * Cells are read by the static column index on ClientSewingOverviewView2.
   */
  BalanceLabelProvider(ClientSewingOverviewView2 overviewView) {
  }

  @Override
  public String getText(Object element) {
    // A null or non-array element falls through and returns null; a null balance cell gives an
    // empty string.
    String retStr = null;
    if (element != null && element instanceof Object[]) {
      Object[] item = (Object[]) element;
      if (item[ClientSewingOverviewView2.balanceColumn] == null) {
        retStr = "";
      } else {
        retStr =
            CoreServiceFacade.getDecimalFormatter().format(
                item[ClientSewingOverviewView2.balanceColumn]);
      }
    }
    return retStr;
  }

}
