package com.fenrozo.ware_type.forms;

/**
 * The ware type list; the item editors open it to choose a ware type (7722, 4820).
 */
public final class WareTypeOverview {

	public static final String PERSPECTIVE_ID = "com.fenrozo.ware_type.WareTypePerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.ware_type.WareTypeOverviewView"; //$NON-NLS-1$

	private WareTypeOverview() {
	}
}
