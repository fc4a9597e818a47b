/*
 * Checks the date helpers and CryptLib. DateFormatter parses unpadded year-month-day text to
 * midnight and shows a date as "Today" or as weekday, day and short month. DateUtils compares
 * calendar days and converts the gap between two dates with truncation. The crypt test encrypts
 * with the standard javax.crypto AES in CBC mode with PKCS5 padding, and CryptLib must give back
 * the plain text from the same key and IV strings.
 */
package com.zendefen.sporteventz.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void isoDatesParseUnpaddedAndShowAsTodayOrWeekdayDayMonth() {
        Calendar parsed = DateFormatter.parseIsoDate("2030-1-5");
        assertEquals(2030, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, parsed.get(Calendar.MONTH));
        assertEquals(5, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, parsed.get(Calendar.HOUR_OF_DAY));
        // 5 January 2030 falls on a Saturday, and English short names are expected.
        assertEquals("Sat 5 Jan", DateFormatter.formatIsoDate("2030-1-5"));
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, so 1 is added. The parts are not padded, which matches
        // the parser's accepted form.
        assertEquals("Today", DateFormatter.formatIsoDate(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH)));
        // An unreadable date falls back to now.
        assertEquals("Today", DateFormatter.formatIsoDate("soon"));
    }

    @Test
    public void sameDayIgnoresTheTimeAndDifferencesTruncate() {
        Calendar morning = DateFormatter.parseIsoDate("2030-1-5");
        Calendar evening = (Calendar) morning.clone();
        // 23 hours later is still 5 January, but 24 hours later is the 6th, so the check compares
        // calendar dates rather than a 24-hour window.
        evening.add(Calendar.HOUR_OF_DAY, 23);
        assertTrue(DateUtils.isSameDay(morning, evening));
        evening.add(Calendar.HOUR_OF_DAY, 1);
        assertFalse(DateUtils.isSameDay(morning, evening));
        Date start = new Date(0);
        // 90 minutes in hours truncates to 1 instead of rounding to 2. The result is the second
        // date minus the first, so swapping them gives minus 90 minutes.
        assertEquals(1, DateUtils.convertDifference(start, new Date(90 * 60 * 1000L), TimeUnit.HOURS));
        assertEquals(-90, DateUtils.convertDifference(new Date(90 * 60 * 1000L), start, TimeUnit.MINUTES));
    }

    @Test(expected = IllegalArgumentException.class)
    public void sameDayRefusesNull() {
        DateUtils.isSameDay(null, Calendar.getInstance());
    }

    @Test
    public void cryptLibDecryptsWhatJavaxCryptoEncrypted() throws Exception {
        // The 32 characters make 32 UTF-8 bytes, which selects AES-256. The 16-byte IV matches the
        // AES block size. decrypt receives the ciphertext as Base64.
        String key = "0123456789abcdef0123456789abcdef";
        String iv = "fedcba9876543210";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(iv.getBytes("UTF-8")));
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("Heute live: Rapid - Sturm".getBytes("UTF-8")));
        assertEquals("Heute live: Rapid - Sturm", new CryptLib().decrypt(encrypted, key, iv));
    }
}
