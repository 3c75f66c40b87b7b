/*
 * Static helpers around the device record store, where each name holds one record at id 1, plus a
 * shared Random for game rolls. saveRecord overwrites or adds that record. The load helpers read
 * it back and turn any failure into null, or -1 for loadByte, while saveString and saveByte
 * swallow errors. Strings are stored as UTF-8 bytes, and images are decoded from the stored bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordUtil
{
    /**
     * Returns a value from min up to but not including max. When min >= max it returns min
     * unchanged.
     */
    public static int randomRange(int min, int max)
    {
        if(min >= max)
            return min;
        else
            return min + rnd.nextInt(max - min);
    }

    public static int randomInt(int bound)
    {
        // The result takes the sign of nextInt, so it falls between -(bound-1) and bound-1. A
        // bound of 0 throws ArithmeticException.
        return rnd.nextInt() % bound;
    }

    public static void saveRecord(String recordName, byte data[]) throws RecordStoreException
    {
        // Opening with true creates the store when absent. Record 1 is replaced if any record
        // exists; otherwise addRecord creates it, and the first record in a store gets id 1.
        RecordStore rs = RecordStore.openRecordStore(recordName, true);
        if(rs.getNumRecords() > 0)
            rs.setRecord(1, data, 0, data.length);
        else
            rs.addRecord(data, 0, data.length);
        rs.closeRecordStore();
    }

    public static void deleteRecord(String recordName) throws RecordStoreException
    {
        RecordStore.deleteRecordStore(recordName);
    }

    public static byte[] loadRecord(String recordName)
    {
        byte data[];
        try
        {
            // With false, a missing store throws; the catch turns that, and any other failure,
            // into null.
            RecordStore rs = RecordStore.openRecordStore(recordName, false);
            data = rs.getRecord(1);
            rs.closeRecordStore();
        }
        catch(Exception ex)
        {
            data = null;
        }
        return data;
    }

    public static void saveString(String recordName, String value)
    {
        try
        {
            saveRecord(recordName, value.getBytes("UTF-8"));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static String loadString(String recordName)
    {
        byte data[] = loadRecord(recordName);
        if(data == null)
            return null;
        String s;
        try
        {
            s = new String(data, "UTF-8");
        }
        catch(Exception ex)
        {
            // Falls back to the platform default encoding if UTF-8 decoding throws.
            s = new String(data);
        }
        return s;
    }

    public static Image loadImage(String recordName)
    {
        Image img;
        try
        {
            // A missing record gives a null array, and the exception that follows also ends as a
            // null image.
            ByteArrayInputStream bais = new ByteArrayInputStream(loadRecord(recordName));
            img = Image.createImage(bais);
        }
        catch(Exception ex)
        {
            img = null;
        }
        return img;
    }

    public static void saveByte(String recordName, int value)
    {
        try
        {
            byte data[] = new byte[1];
            // Only the low 8 bits are kept: saving 200 stores -56, which loadByte returns as -56.
            data[0] = (byte)value;
            saveRecord(recordName, data);
        }
        catch(Exception ex) { }
    }

    public static int loadByte(String recordName)
    {
        byte data[] = loadRecord(recordName);
        // -1 stands for a missing or unreadable record.
        if(data == null)
            return -1;
        else
            return data[0];
    }

    public static void clearVector(Vector vector)
    {
        // A null vector is ignored rather than throwing.
        if(vector != null)
            vector.removeAllElements();
    }

    private static Random rnd = new Random();
}
