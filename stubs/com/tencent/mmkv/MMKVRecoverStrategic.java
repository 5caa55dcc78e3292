// Stand-in for Tencent MMKV's com.tencent.mmkv.MMKVRecoverStrategic.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard,
    OnErrorRecover
}
