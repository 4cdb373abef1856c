/*
 * Keeps a version number and a byte array, stored by reference rather than copied, and returns
 * both through package-private getters.
 */
package com.evrivo.developmentkit;

import java.io.Serializable;

/*
 * Serializable holder of a versioned byte payload
 */
final class CodedPayload implements Serializable {
	private int version;
	private byte[] payload;
	
	CodedPayload(int variant, int version, byte[] payload) {
		this.version = version;
		this.payload = payload;
	}
	
	byte[] getPayload() {
		return payload;
	}
	
	int getVersion() {
		return version;
	}
	
}
