package com.fenrozo.core.rcp;

/**
 * Where an entity is edited and shown in detail: one entry of AbstractPluginController's
 * navigation map, keyed by the entity's simple class name. (The entity name and the overview ids
 * are part of an entry's description; the framework navigates only to the edit and detail views.)
 */
public class Navigation {

	private final String editPerspectiveId;
	private final String editViewId;
	private final String detailPerspectiveId;
	private final String detailViewId;

	public Navigation(String entityName, String editPerspectiveId, String editViewId, String detailPerspectiveId,
			String detailViewId, String overviewPerspectiveId, String overviewViewId) {
		this.editPerspectiveId = editPerspectiveId;
		this.editViewId = editViewId;
		this.detailPerspectiveId = detailPerspectiveId;
		this.detailViewId = detailViewId;
	}

	public String getEditPerspectiveId() {
		return editPerspectiveId;
	}

	public String getEditViewId() {
		return editViewId;
	}

	public String getDetailPerspectiveId() {
		return detailPerspectiveId;
	}

	public String getDetailViewId() {
		return detailViewId;
	}
}
