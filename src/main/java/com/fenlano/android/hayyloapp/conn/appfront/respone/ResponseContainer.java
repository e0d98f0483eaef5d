package com.fenlano.android.hayyloapp.conn.appfront.respone;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** The envelope of every answer: a code (0 when all went well), a message, and the data. */
public class ResponseContainer {

    private int code;
    private String message;
    private JsonElement data;

    public boolean hasError() {
        return code != 0;
    }

    public String getMessage() {
        return message;
    }

    public <T> T getResponse(Class<T> clazz) {
        return new Gson().fromJson(data, clazz);
    }
}
