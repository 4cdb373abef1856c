// Stand-in for com.assaabloy.mobilekeys.api.EndpointOptionFlags of the HID mobile-keys SDK (not
// served by any registry): only the type is used (OrigoEndpointInfo.getOptionFlags).
package com.assaabloy.mobilekeys.api;

public final class EndpointOptionFlags {
}
