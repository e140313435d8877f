/*
 * Keeps saved logins in the "accounts" record as an int count followed by name and password UTF
 * pairs. Saving reads the whole list back, appends one pair and rewrites the full record.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The accounts saved on the phone, as {name, password} pairs in the "accounts" record.
 */
public final class AccountStore {

    public static Vector loadAccounts() {
        Vector accounts = new Vector();
        DataInputStream in = ItemFactory.open("accounts");
        try {
            // A missing record (null stream) gives an empty list. A read error keeps the pairs
            // already read.
            int n = in == null ? 0 : in.readInt();
            for (int i = 0; i < n; i++)
                accounts.addElement(new String[] { in.readUTF(), in.readUTF() });
        } catch (IOException e) {
        }
        return accounts;
    }

    public static void saveAccount(String user, String password) throws IOException {
        Vector accounts = loadAccounts();
        // Names are not checked for repeats, so saving the same name twice stores two pairs.
        accounts.addElement(new String[] { user, password });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(accounts.size());
        for (int i = 0; i < accounts.size(); i++) {
            String[] account = (String[]) accounts.elementAt(i);
            out.writeUTF(account[0]);
            out.writeUTF(account[1]);
        }
        // A failed record write is reported to the caller as an IOException.
        if (!MathUtil.saveBytes("accounts", bytes.toByteArray()))
            throw new IOException("accounts");
    }
}
