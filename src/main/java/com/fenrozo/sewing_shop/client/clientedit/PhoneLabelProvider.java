/*
 * Supplies the phone column text for a JFace table whose rows are Object arrays, reading the cell
 * at ClientSewingOverviewView2.phoneColumn.
 */
package com.fenrozo.sewing_shop.client.clientedit;

import org.eclipse.jface.viewers.ColumnLabelProvider;

final class PhoneLabelProvider extends ColumnLabelProvider {

  PhoneLabelProvider(ClientSewingOverviewView2 overviewView) {
  }

  @Override
  public String getText(Object element) {
    // Stays null for rows that are not Object arrays. A null phone cell becomes an empty string
    // instead.
    String retStr = null;
    if (element != null && element instanceof Object[]) {
      Object[] item = (Object[]) element;
      if (item[ClientSewingOverviewView2.phoneColumn] == null) {
        retStr = "";
      } else {
        retStr =
            item[ClientSewingOverviewView2.phoneColumn]
                .toString();
      }
    }
    return retStr;
  }

}
