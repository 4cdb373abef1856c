// Stand-in for com.assaabloy.seos.access.crypto.HashAlgorithm of the HID Seos SDK (not served by
// any registry): only the type is used (OrigoEndpointInfo.getHashAlgorithm).
package com.assaabloy.seos.access.crypto;

public enum HashAlgorithm {
}
