/*
 * Single place that resolves the key file name, delegating to FileNameSource so the writer and the
 * reader use the same name.
 */
package com.evrivo.developmentkit;

/**
 * Name of the key file KeyFileGenerator writes and KeyRefresher reads back.
 */
final class FileNames {

    private FileNames() {
    }

    static String build() {
        return FileNameSource.getFileName();
    }
}
