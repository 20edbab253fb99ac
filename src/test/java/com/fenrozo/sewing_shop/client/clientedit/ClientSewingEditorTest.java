package com.fenrozo.sewing_shop.client.clientedit;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.fenrozo.model.ClientSewing;

/** The new client form's passport date text, copied into the client on save (the full form). */
class ClientSewingEditorTest {

	@Test
	void emptiedPassportDateClearsTheClientsDate() {
		ClientSewing client = new ClientSewing();
		client.setId(Long.valueOf(1));
		client.setPassportDate(new Date());
		ClientSewingEditor editor = new ClientSewingEditor();
		editor.setPersistenceObject(client);
		editor.setPassportDate("");
		editor.transferDataFromUI();
		assertNull(client.getPassportDate());
	}
}
