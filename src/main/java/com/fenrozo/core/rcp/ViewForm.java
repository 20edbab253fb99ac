package com.fenrozo.core.rcp;

/**
 * A form of the application: the perspective and the view that show it. Views hand their form on
 * as "fromForm" so a controller can return to them (for example after an item was selected).
 */
public abstract class ViewForm {

	private final String perspectiveId;
	private final String viewId;

	protected ViewForm(String perspectiveId, String viewId) {
		this.perspectiveId = perspectiveId;
		this.viewId = viewId;
	}

	public String getPerspectiveId() {
		return perspectiveId;
	}

	public String getViewId() {
		return viewId;
	}
}
