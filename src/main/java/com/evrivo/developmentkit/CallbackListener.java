/*
 * Receives typed byte payloads through four events: status (with five extra integers), error,
 * acknowledgement and packet.
 */
package com.evrivo.developmentkit;

interface CallbackListener {
    void onStatus(int type, byte[] data, int arg1, int arg2, int arg3, int arg4, int arg5);

    void onError(int type, byte[] data);

    void onAck(int type, byte[] data);

    void onPacket(int type, byte[] data);
}
