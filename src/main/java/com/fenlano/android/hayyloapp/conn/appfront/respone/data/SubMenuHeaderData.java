/*
 * Immutable holder for one instruction string, set once in the constructor and read through its
 * getter.
 */
package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

public class SubMenuHeaderData {

    private final String instruction;

    public SubMenuHeaderData(String instruction) {
        this.instruction = instruction;
    }

    public String getInstruction() {
        return instruction;
    }
}
