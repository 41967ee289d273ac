/*
 * Brand settings loaded from the raw brand JSON resource. readRawBrandJson reads that resource as
 * UTF-8 text, and createBrandImplementation passes the text to GsonUtil, which fills the fields by
 * their serialized keys. The string getters pass their values through Texts.safe. getMainUrl lets
 * the fennerel.legacy.url system property replace the JSON value.
 */
package com.fennerel.selfservice.application.brand;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.fennerel.selfservice.R;
import com.pelrero.data.tools.GsonUtil;
import com.pelrero.data.tools.Texts;
import com.pelrero.domain.brand.Brand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;

public class BrandImpl implements Brand {

    private static final String ENCODING = "UTF-8";


    @SerializedName("MAIN_URL")
    private String MainUrl;
    @SerializedName("CURRENCY")
    private String Currency;
    @SerializedName("DATE_FORMAT")
    private String DateFormat;
    /**
     * Keeps its default of false when the JSON has no ALLOW_SWEDEN_BANKID key.
     */
    @SerializedName("ALLOW_SWEDEN_BANKID")
    private boolean bankIdAllowed;
    @SerializedName("HTTP_HEADERS")
    private Collection<HttpHeader> HttpHeaders;

    public static BrandImpl createBrandImplementation(@NonNull Context context) {
        return GsonUtil.parse(readRawBrandJson(context), BrandImpl.class);
    }

    /**
     * Copies the stream in chunks of up to 1024 chars into a StringWriter. On an IOException the
     * stack trace is printed and only the text read before the failure is returned, which may be
     * empty.
     */
    public static String readRawBrandJson(@NonNull Context context) {
        InputStream resourceReader = context.getResources().openRawResource(R.raw.brand);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(resourceReader, ENCODING));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            resourceReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return writer.toString();
    }

    @Override
    public String getCurrency() {
        return Texts.safe(Currency);
    }

    @Override
    public String getDateFormat() {
        return Texts.safe(DateFormat);
    }

    /**
     * Builds a new map on each call. If two headers share a name, the one that comes later in the
     * collection wins, because put overwrites the earlier value.
     */
    @Override
    public HashMap<String, String> getHttpHeaders() {
        HashMap<String, String> returnHeaders = new HashMap<String, String>();
        for (HttpHeader header : HttpHeaders) {
            returnHeaders.put(header.getName(), header.getValue());
        }
        return returnHeaders;
    }

    @Override
    public String getMainUrl() {
        // When the property is unset, getProperty returns MainUrl as the default, so the JSON
        // value is used.
        return Texts.safe(System.getProperty("fennerel.legacy.url", MainUrl));
    }

    @Override
    public boolean isBankIdAllowed() {
        return bankIdAllowed;
    }
}
