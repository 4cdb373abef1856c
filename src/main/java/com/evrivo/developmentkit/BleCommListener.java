/*
 * Callbacks a BLE command exchange reports through, from connection and command start via data and
 * opcode traffic to its end, disconnection or automatic restart with the previous CommandSession.
 */
package com.evrivo.developmentkit;

interface BleCommListener {
    void onBleCommConnect();

    void onBleCommEnd(int status);

    void onBleCommStart(byte commandCode);

    void onBleCommDataIn(byte status, byte[] data);

    void onBleCommDataOut(byte status, byte[] data, int dataLen);

    void onBleCommOpCode(byte opcode, byte opData);

    void onBleCommDisconnected(boolean isGatt133);

    void onBleCommAutoRestart(CommandSession prevSession);
}
