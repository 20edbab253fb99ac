package com.fenrozo.model;

/**
 * A client of the sewing shop. Rows of table CLIENT are always loaded as ClientSewing.
 */
public class ClientSewing extends Client {
}
