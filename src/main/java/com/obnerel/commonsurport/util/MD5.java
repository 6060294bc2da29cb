/*
 * Computes MD5 digests of a file, a string or a byte array and returns them as 32-character hex
 * text. The file method formats its digest itself in lowercase, while both getMd5Str overloads go
 * through toHexString and produce uppercase, so the two paths differ in letter case for the same
 * bytes. Caught errors are logged or printed and give an empty string instead of an exception.
 */
package com.obnerel.commonsurport.util;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private final static String TAG = "MD5";
    // 首先初始化一个字符数组，用来存放每个16进制字符
    private static final char HEX_DIGITS[] = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    public static String getFileMd5(File f) {
        // Hex is appended only after digest(), so the buffer stays empty unless the whole file was
        // read, and an unreadable file yields "".
        StringBuffer sb = new StringBuffer("");
        FileInputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");//返回实现指定摘要算法的 MessageDigest 对象
            byte[] buffer = new byte[4096];
            in = new FileInputStream(f);//若file对象不存在抛异常
            int byteNum;
            //从文件读到buffer，最多装满buffer
            while ((byteNum = in.read(buffer)) != -1) {
                //Update using the specified byte array, from 0, byteNum bytes
                md5.update(buffer, 0, byteNum);//累加
            }
            //得到散列码，完成哈希计算,产生128位摘要
            byte[] encodeBytes = md5.digest();
            int length = encodeBytes.length;
            //一个byte=2个16进制
            for (int i = 0; i < length; i++) {
                //转换成正整数，因为byte用补码表示，chr2可能为负数
                int chr2 = encodeBytes[i] >= 0 ? encodeBytes[i] : 256 + encodeBytes[i];
                // < 0x10，用0补齐
                sb.append(chr2 < 16 ? "0" : "").append(Integer.toHexString(chr2));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            UnixUtil.closeQuietly(in);
        }
        return sb.toString();
    }

    /**
     * 对一个字符md5加密
     *
     * @param str
     * @return
     */
    public static String getMd5Str(String str) {
        String reStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text can hash differently
            // under different defaults; a null str throws and the method returns "".
            md.update(str.getBytes());
            byte b[] = md.digest();
            reStr = toHexString(b);
            L.d("MD5:convet_str = " + reStr);
        } catch (Exception e) {
            MLog.e(TAG, "MD5.toMd5 Exception", e);
        }
        return reStr;
    }

    //把digest散列转化成十六进制字符串
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xf0 before the unsigned shift keeps the index in 0..15 even for
            // negative bytes, so 0xAB gives 'A' then 'B'.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);   //&优先级低于'>>>'
            sb.append(HEX_DIGITS[b[i] & 0x0f]);

        }
        return sb.toString();
    }

    public static String getMd5Str(byte[] byteData) {
        String reStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteData);
            byte digest[] = md.digest();
            reStr = toHexString(digest);
            L.d("MD5:convet_str = " + reStr);
        } catch (Exception e) {
            MLog.e(TAG, "MD5.toMd5 Exception", e);
        }
        return reStr;
    }
}
