/*
 * Plain JVM-side tests, run under Robolectric, for the text, date, hash, regex, encoding,
 * number-format and shell helpers. Each test feeds fixed inputs and edge cases (empty, null,
 * missing file, unknown charset) into static methods and compares the exact strings or numbers
 * that come back. Temporary files cover the helpers that read from disk.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U2 (collections, IPv4), U3, U6, U9, U11, U12, U16: the text and number utilities. */
@RunWith(RobolectricTestRunner.class)
public class TextUtilsJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void covertUtilConvertsCollectionsAndAddresses() throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("a", "1");
        // An entry with an empty key is left out, so only the values of "a" and "b" remain, in
        // insertion order.
        map.put("", "skipped");
        map.put("b", "2");
        assertEquals(Arrays.asList("1", "2"), CovertUtil.map2ArrayList(map));
        assertArrayEquals(new String[] {"x", "y"}, CovertUtil.list2Arr(new ArrayList<>(Arrays.asList("x", "y"))));
        // An empty list becomes null rather than an empty array. Reversing a null list gives an
        // empty list.
        assertNull(CovertUtil.list2Arr(new ArrayList<String>()));
        assertEquals(Arrays.asList(3, 2, 1), CovertUtil.getRevertStations(Arrays.asList(1, 2, 3)));
        assertTrue(CovertUtil.getRevertStations(null).isEmpty());

        // The first octet is the highest byte: 192·2^24 + 168·2^16 + 1·2^8 + 2 = 3232235778.
        assertEquals(3232235778L, CovertUtil.ip2long("192.168.1.2"));
        // int2long reads the int as unsigned, so −1 becomes 2^32 − 1 = 4294967295. byte2int
        // likewise turns 0xC0 into 192.
        assertEquals(4294967295L, CovertUtil.int2long(-1));
        assertEquals(192, CovertUtil.byte2int((byte) 0xC0));
        // long2ip reads the lowest byte first, the order of an address held little-endian
        assertEquals("1.2.3.4", CovertUtil.long2ip(0x04030201L));
    }

    @Test
    public void dateUtilParsesFormatsAndTellsTimeAgo() {
        Date d = DateUtil.str2Date("2024-01-15 08:30:00");
        assertEquals("2024-01-15 08:30:00", DateUtil.date2Str(d));
        // The date and time are formatted in the default time zone, so a parse followed by a
        // format gives back the same fields.
        assertEquals("2024-01-15", DateUtil.long2Datestr_date(d.getTime()));
        assertEquals("01-15", DateUtil.long2ShortDate(d.getTime()));
        assertEquals("08:30:00", DateUtil.long2Datestr_time(d.getTime()));
        assertEquals(d.getTime(), DateUtil.str2long("2024-01-15 08:30:00"));
        // str2long_xie reads the same fields with slashes as date separators.
        assertEquals(d.getTime(), DateUtil.str2long_xie("2024/01/15 08:30:00"));
        assertNull(DateUtil.str2Date("not a date"));

        Calendar now = Calendar.getInstance();
        // getToday has no zero padding, so the month is Calendar.MONTH + 1 as a bare number.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE),
                DateUtil.getToday());
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1), DateUtil.getLastYear());
        assertEquals(now.get(Calendar.YEAR) - 2, DateUtil.getLastNYear(2));
        assertTrue(DateUtil.getFormat_week().startsWith("星期"));

        long t = System.currentTimeMillis();
        // Elapsed time is cut down to whole units: 90 minutes shows as 1 hour, 36 hours as
        // yesterday, and 3 days plus one second as 3 days.
        assertEquals("1小时前", DateUtil.getTimeStr(t - 90 * DateUtil.MIN));
        assertEquals("5分钟前", DateUtil.getTimeStr(t - 5 * DateUtil.MIN - 500));
        assertEquals("昨天", DateUtil.getTimeStr(t - 36 * DateUtil.HOUR));
        assertEquals("3天前", DateUtil.getTimeStr(t - 3 * DateUtil.DAY - 1000));
        // a time in the future is shown as a random time up to 160 minutes ago
        String future = DateUtil.getTimeStr(t + DateUtil.DAY);
        assertTrue(future, future.endsWith("前") && !future.endsWith("天前"));
    }

    @Test
    public void md5HashesStringsBytesAndFiles() throws Exception {
        String abc = "900150983cd24fb0d6963f7d28e17f72";
        // The expected value is the standard hex MD5 digest of "abc". Case is ignored because only
        // lower-cased output is compared.
        assertEquals(abc, MD5.getMd5Str("abc").toLowerCase());
        assertEquals(abc, MD5.getMd5Str("abc".getBytes()).toLowerCase());
        File f = tmp.newFile("abc.txt");
        Files.write(f.toPath(), "abc".getBytes());
        assertEquals(abc, MD5.getFileMd5(f).toLowerCase());
        assertNotEquals(abc, MD5.getMd5Str("abd").toLowerCase());
    }

    @Test
    public void regExUtilFiltersValidatesAndScrapes() {
        // Characters that are not letters or digits are removed, such as ".", "/" and "?".
        assertEquals("comsyberaapp", RegExUtil.filterSpecialStr("com.sybera/app?"));
        assertEquals("", RegExUtil.filterSpecialStr(""));
        // The bracketed emoticon tag is removed and both spaces around it stay. An empty input
        // gives null.
        assertEquals("hi  there", RegExUtil.filterGif("hi [mobcent_phiz=1] there"));
        assertNull(RegExUtil.filterGif(""));
        assertEquals("ab", RegExUtil.filterSpaceText(" a\tb\r\n "));
        assertTrue(RegExUtil.isNumber("0123"));
        // Only unsigned digit strings count as numbers; a minus sign fails and null is false.
        assertFalse(RegExUtil.isNumber("-1"));
        assertFalse(RegExUtil.isNumber(null));
        // The number is trimmed first and must be 11 digits starting with 1. With the second
        // argument true, digits and "#" are accepted in any length.
        assertTrue(RegExUtil.isPhoneNumber(" 13800138000 "));
        assertFalse(RegExUtil.isPhoneNumber("23800138000"));
        assertFalse(RegExUtil.isPhoneNumber("1380013800"));
        assertFalse(RegExUtil.isPhoneNumber(""));
        assertTrue(RegExUtil.isPhoneNumber("12345#", true));
        assertFalse(RegExUtil.isPhoneNumber("12a4", true));

        List<String> params = RegExUtil.getParames("x location.replace(\"http://h/p?a=1&b=2\") y");
        // The first list element is always a fixed label, followed by the URL and the query
        // string. Input with no match leaves only the label, so the size is 1.
        assertEquals(Arrays.asList("group(2)内容为以&连接的参数串", "http://h/p", "a=1&b=2"), params);
        assertEquals(1, RegExUtil.getParames("nothing").size());
        // With several "s" parameters the last one wins. With none the result is empty.
        assertEquals("3", RegExUtil.getS("a=1&s=2&s=3"));
        assertEquals("", RegExUtil.getS("a=1"));
        assertEquals(Arrays.asList("全部", "a/b.jpg"), RegExUtil.getZMUrl("x=a/b.jpg"));
        // The match keeps the closing quote.
        assertEquals(Arrays.asList("/go'"), RegExUtil.getAction("portalForm.action='/go';"));
    }

    @Test
    public void stringCoderEncodesUrlsAndTellsCharsets() throws Exception {
        // The escaped "%2f" is decoded back to "/" while the space becomes "%20". Non-ASCII text
        // is percent-encoded as UTF-8 bytes, and a surrogate pair becomes one 4-byte sequence.
        assertEquals("http://h/a/b?x=1%202", StringCoder.encodingURL("http://h/a%2fb?x=1 2"));
        assertEquals("http://h/%E4%B8%AD?q=%E6%96%87", StringCoder.encodingURL("http://h/中?q=文"));
        assertEquals("http://h/%F0%9F%98%80?q=%F0%9F%98%80", StringCoder.encodingURL("http://h/\uD83D\uDE00?q=\uD83D\uDE00"));
        assertEquals("", StringCoder.encodingURL(""));
        // Unlike the plain URLEncoder output, a space becomes "%20" and "*" becomes "%2A".
        assertEquals("a%20b%2A", StringCoder.encode2utf8("a b*"));
        assertNull(StringCoder.encode2utf8(null));

        File utf8 = tmp.newFile("u.txt");
        // The sentence of 26 characters, repeated 20 times, gives 1560 bytes of three-byte UTF-8
        // sequences.
        Files.write(utf8.toPath(), "中文的文字，这是一段比较长的中文文本，用来判断编码。".repeat(20).getBytes(StandardCharsets.UTF_8));
        assertEquals("UTF-8", StringCoder.getFileCode(utf8));
        assertNull(StringCoder.getFileCode(new File(tmp.getRoot(), "missing.txt")));

        File bom = tmp.newFile("bom.txt");
        Files.write(bom.toPath(), new byte[] {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a'});
        // getTxtEncode looks at the leading bytes: EF BB BF gives UTF-8, FE FF gives UTF-16, and
        // with no byte-order mark it falls back to GBK.
        assertEquals("UTF-8", StringCoder.getTxtEncode(new FileInputStream(bom)));
        Files.write(bom.toPath(), new byte[] {(byte) 0xFE, (byte) 0xFF, 0, 'a'});
        assertEquals("UTF-16", StringCoder.getTxtEncode(new FileInputStream(bom)));
        Files.write(bom.toPath(), "abc".getBytes());
        assertEquals("GBK", StringCoder.getTxtEncode(new FileInputStream(bom)));
    }

    @Test
    public void stringUtilFormatsAndParses() {
        // Sizes of 1024 bytes or more are divided by 1024 and cut to whole KiB with grouping:
        // 500000 → 488 and 1040000 → 1,015. Below 1024 the byte count is shown without a unit.
        assertEquals("488KiB", StringUtil.formatSize(500000));
        assertEquals("1,015KiB", StringUtil.formatSize(1040000));
        assertEquals("1,023", StringUtil.formatSize(1023));
        // Counts are cut to whole ten-thousands (12.3456 → 12) or, for larger counts,
        // hundred-millions (2.5 → 2).
        assertEquals("12万字", StringUtil.formatBookSize(123456));
        assertEquals("2亿字", StringUtil.formatBookSize(250000000));
        // 1572864 bytes is 1.5 × 1048576 and shows one decimal with "M" in the default locale's
        // format. 512000 is 500 × 1024 and shows as "500KB".
        assertEquals(String.format("%.1f", 1.5f) + "M", StringUtil.formatAppSize(1572864));
        assertEquals("500KB", StringUtil.formatAppSize(512000));
        assertEquals(42, StringUtil.string2Integer("42"));
        // Each parser falls back on bad input: −1 for string2Integer and str2Long, 0 for
        // string2Integer0 and string2Float. Only "Y" parses as true.
        assertEquals(-1, StringUtil.string2Integer("x"));
        assertEquals(0, StringUtil.string2Integer0(""));
        assertEquals(-1, StringUtil.str2Long(null));
        assertEquals(2.5, StringUtil.string2Double("2.5"), 0);
        assertEquals(0, StringUtil.string2Float("bad"), 0);
        assertTrue(StringUtil.string2Boolean("Y"));
        assertFalse(StringUtil.string2Boolean("yes"));
        assertEquals("httphostaimgpng", StringUtil.urlToFileName("http://host/a/img.png"));
        String longUrl = "http://h/" + "x".repeat(60);
        // After stripping, the URL leaves 65 characters ("httph" plus 60 x's), and only the last
        // 50 are kept.
        assertEquals("x".repeat(50), StringUtil.urlToFileName(longUrl));
        byte[] gbk = "中文".getBytes(Charset.forName("GBK"));
        assertEquals("中文", StringUtil.stream2String(new ByteArrayInputStream(gbk), "GBK"));
        // An unknown charset name gives an empty string instead of throwing.
        assertEquals("", StringUtil.stream2String(new ByteArrayInputStream(gbk), "no-such-charset"));
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.setTime(StringUtil.getDate("2024-01-15 12:30:00"));
        // getDate reads the hour on the 24-hour clock, so 12:30 stays hour 12.
        assertEquals(12, noon.get(java.util.Calendar.HOUR_OF_DAY));
    }

    @Test
    public void unixUtilRunsCommandsAndClosesQuietly() throws Exception {
        assertEquals("hello\n", UnixUtil.exec(new String[] {"echo", "hello"}));
        // The error text of a failing command is part of the returned output. A command that
        // cannot start returns an empty string.
        assertTrue(UnixUtil.exec(new String[] {"ls", "/no/such/dir"}).contains("No such file"));
        assertEquals("", UnixUtil.exec(new String[] {"/no/such/command"}));
        File f = tmp.newFile("c");
        FileOutputStream out = new FileOutputStream(f);
        UnixUtil.closeQuietly(out);
        // Closing the same stream twice, or a null stream, must not throw.
        UnixUtil.closeQuietly(out);
        UnixUtil.closeQuietly((java.io.InputStream) null);
    }
}
