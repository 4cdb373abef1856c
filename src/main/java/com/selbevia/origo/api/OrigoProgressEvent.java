/*
 * Marks the two points of a server round trip that progress callbacks report.
 */
package com.selbevia.origo.api;

/**
 * Steps of a transaction with the endpoint server.
 */
public enum OrigoProgressEvent {
    REQUEST_SENT,
    RESPONSE_RECEIVED
}
