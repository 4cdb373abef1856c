/*
 * Contract for turning an option, a length and a byte body into a CodedPayload.
 */
package com.evrivo.developmentkit;

interface BlockProcessor {
    CodedPayload process(int option, int length, byte[] body);
}
