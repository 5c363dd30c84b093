/*
 * Wraps one RMS record store, which the constructor opens by name and can create. The other
 * methods read, add and overwrite whole records through that handle, and deleteStore closes it
 * before removing it by name. The static helpers convert record bytes to and from text as UTF-8.
 */
package data.store;

import java.io.UnsupportedEncodingException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One record store of javax.microedition.rms, opened by name; records are numbered from 1.
 */
public class RecordStorage {
    private final String name;
    private RecordStore store;

    public RecordStorage(String name, boolean create) throws RecordStoreException {
        this.name = name;
        store = RecordStore.openRecordStore(name, create);
    }

    public int recordCount() throws RecordStoreException {
        return store.getNumRecords();
    }

    public int addRecord(byte[] data) throws RecordStoreException {
        // The whole array is written, and the id of the new record is returned. A null array
        // throws NullPointerException at data.length before the store is touched.
        return store.addRecord(data, 0, data.length);
    }

    public byte[] getRecord(int id) throws RecordStoreException {
        return store.getRecord(id);
    }

    public void setRecord(int id, byte[] data) throws RecordStoreException {
        store.setRecord(id, data, 0, data.length);
    }

    public void close() {
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // already closed
        }
    }

    /**
     * Closes the store and deletes it with all its records.
     */
    public void deleteStore() throws RecordStoreException {
        // Closing comes first because deleting a store that is still open fails with
        // RecordStoreException.
        close();
        RecordStore.deleteRecordStore(name);
    }

    public static String asString(byte[] data) throws UnsupportedEncodingException {
        return new String(data, "UTF-8");
    }

    public static byte[] toBytes(String text) throws UnsupportedEncodingException {
        return text.getBytes("UTF-8");
    }
}
