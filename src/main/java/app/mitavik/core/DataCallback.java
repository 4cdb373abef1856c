package app.mitavik.core;

import device.session.AcDevice;

/**
 * Both methods receive the raw bytes together with the device they relate to.
 */
public interface DataCallback {
    /**
     * 데이터를 받았을때 발생하는 메시지이다.
     * @param data 데이터
     * @param device 장치
     */
    void onData(byte[] data, AcDevice device);
    void onError(byte[] data, AcDevice device);

}
