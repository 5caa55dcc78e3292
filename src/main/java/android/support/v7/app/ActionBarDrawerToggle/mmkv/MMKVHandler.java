/*
 * Lets an implementer return an MMKV recovery strategy, per mmapID, when a CRC check or file
 * length check fails, and receive log messages with source location.
 */
package android.support.v7.app.ActionBarDrawerToggle.mmkv;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

public interface MMKVHandler {
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);
    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);
    void logMessage(MMKVLogLevel level, String file, int line, String func, String message);
}
