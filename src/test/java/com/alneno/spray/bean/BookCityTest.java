/*
 * Parses a mall page with one banner from JSON with Gson, writes it through Java serialization and
 * reads it back, checking that the banner's click_url survives. writeObject throws
 * NotSerializableException if BookCity or anything it holds is not Serializable.
 */
package com.alneno.spray.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BookCityTest {
    @Test
    public void aMallPageWithBannersCanBePassedOnSerialized() throws Exception {
        BookCity city = new Gson().fromJson("{\"banner\":[{\"click_url\":\"101\",\"pic_url\":\"a.jpg\"}]}", BookCity.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(city);
        }
        BookCity back = (BookCity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("101", back.getBanner().get(0).getClick_url());
    }
}
