/*
 * Either saves the high-score arrays as a new record or fills them from the saved one, in a single
 * call that both reads and writes its arguments.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the high-score list in the phone's record store, as one record: each row's label and
 * score, then the flag bytes.
 */
public final class HighScoreStore
{
    /**
     * rankLabels.length sets the row count, so scores needs at least as many entries, and
     * scoreFlags.length sets how many flag bytes are written or read.
     */
    public final void syncScores(int[] scores, String[] rankLabels, byte[] scoreFlags)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore("HighScore", true);

            try
            {
                // An empty store takes the arrays as they are; otherwise the saved record is read
                // back into them.
                if (store.getNumRecords() == 0)
                {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(bytes);
                    for (int i = 0; i < rankLabels.length; i++)
                    {
                        out.writeUTF(rankLabels[i]);
                        out.writeInt(scores[i]);
                    }
                    out.write(scoreFlags);
                    byte[] record = bytes.toByteArray();
                    // Each row costs a 2-byte length plus the UTF bytes and 4 score bytes; five
                    // one-character ASCII labels and two flags make 5 × 7 + 2 = 37 bytes.
                    store.addRecord(record, 0, record.length);
                }
                else
                {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                            store.getRecord(store.enumerateRecords(null, null, false).nextRecordId())));
                    for (int i = 0; i < rankLabels.length; i++)
                    {
                        rankLabels[i] = in.readUTF();
                        scores[i] = in.readInt();
                    }
                    in.readFully(scoreFlags);
                }
            }
            finally
            {
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            // Any failure is only printed; if reading stops midway, the arrays keep the rows
            // already read and their old values after that.
            System.out.println("syncScores" + e.toString());
        }
    }
}
