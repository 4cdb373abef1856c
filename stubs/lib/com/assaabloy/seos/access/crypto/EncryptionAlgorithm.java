// Stand-in for com.assaabloy.seos.access.crypto.EncryptionAlgorithm of the HID Seos SDK (not served
// by any registry): only the type is used (OrigoEndpointInfo.getEncryptionAlgorithm).
package com.assaabloy.seos.access.crypto;

public enum EncryptionAlgorithm {
}
