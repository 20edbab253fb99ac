package com.fenrozo.ware_type.forms;

/**
 * The form that adds or edits one ware type.
 */
public final class WareTypeEdit {

	public static final String PERSPECTIVE_ID = "com.fenrozo.ware_type.WareTypePerspective"; //$NON-NLS-1$

	public static final String VIEW_ID = "com.fenrozo.ware_type.WareTypeEditView"; //$NON-NLS-1$

	private WareTypeEdit() {
	}
}
