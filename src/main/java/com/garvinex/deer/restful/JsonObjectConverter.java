/*
 * Turns every response body into a JSONObject and every request object into its toString() text
 * sent as UTF-8 JSON; the target Type that Retrofit passes is never consulted.
 */
package com.garvinex.deer.restful;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit 1.9 converter between HTTP bodies and {@link JSONObject}.
 */
public class JsonObjectConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // UTF-8 unless Content-Type names a charset, e.g. "text/json; charset=GBK" decodes as GBK;
        // no MIME type at all keeps UTF-8.
        String charset = "UTF-8";
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }
        try {
            InputStream in = body.in();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // The whole body is buffered in memory before parsing; a top-level JSON array or
                // text that is not JSON fails in the JSONObject constructor.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new JSONObject(new String(out.toByteArray(), charset));
            } finally {
                // The stream is closed even when reading or parsing fails.
                in.close();
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures both come out as ConversionException, which Retrofit reports
            // as a conversion error.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray("application/json; charset=UTF-8", object.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached.
            throw new AssertionError(e);
        }
    }
}
