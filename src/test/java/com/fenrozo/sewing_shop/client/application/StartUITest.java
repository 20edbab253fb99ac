/*
 * Checks that the current workbench page shows the login perspective, compared by its id.
 */
package com.fenrozo.sewing_shop.client.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.fenrozo.sewing_shop.client.uitest.UI;

/** The workbench starts on the login perspective. */
class StartUITest {

	@Test
	void workbenchOpensOnTheLoginPerspective() {
		assertEquals(LoginPerspective.ID, UI.page().getPerspective().getId());
	}
}
