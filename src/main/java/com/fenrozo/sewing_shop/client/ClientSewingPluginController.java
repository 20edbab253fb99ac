/*
 * Adds no members; all behaviour comes from BasePluginController.
 */
package com.fenrozo.sewing_shop.client;

import com.fenrozo.sewing_shop.client.controller.BasePluginController;

public class ClientSewingPluginController extends BasePluginController
{
    
}
