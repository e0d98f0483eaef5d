/*
 * Parsed list of family contacts: a name and a phone number for each entry.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

import java.util.List;

public class FamilyContactList {

    public List<Contact> contact;

    public static class Contact {

        public String fafName;
        public String fafPhone;
    }
}
