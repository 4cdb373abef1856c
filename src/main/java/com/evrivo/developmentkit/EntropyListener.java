/*
 * Callback interface whose four methods all default to no-ops, so an implementor overrides only
 * the ones it needs. The type argument tags the report's source and data holds its block.
 */
package com.evrivo.developmentkit;

/**
 * Receives the 8-byte blocks the seed and entropy threads report. Each key generator listens to
 * two of them, so the unused callbacks do nothing.
 */
interface EntropyListener {
    default void onEntropyA(int type, byte[] data) {
    }

    default void onEntropyB(int type, byte[] data) {
    }

    default void onSeedReady(int type, byte[] data) {
    }

    default void onEntropyReady(int type, byte[] data) {
    }
}
